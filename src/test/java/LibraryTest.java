/*
 * Calls the helpers that ElapsedTime builds on, one at a time and with no applet window. It covers
 * page reading, version numbers and keyed equality, the text helpers, number parsing and focus
 * moves in NumericTextField, and the EventGuard check.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import org.junit.Test;

// The parts that the applet's jobs rest on, called as library calls
public class LibraryTest {

  @Test
  public void appletParamsReadsThePageOrGivesNull() {
    Hashtable params = AppletParams.load(new ElapsedTime());
    // The table holds the attributes' text, so width and height come back as the strings "620" and
    // "480".
    assertEquals("620", params.get("width"));
    assertEquals("480", params.get("height"));
    assertEquals("false", params.get("sound"));
    for (int i = 0; i < ParamKeys.names.length; i++) {
      assertNotNull(ParamKeys.names[i], params.get(ParamKeys.names[i]));
    }
    // A plain Applet looks for /java.applet.Applet.html, which is not there, so load gives null.
    assertNull(AppletParams.load(new Applet()));
  }

  @Test
  public void versionNumbersFollowTheirRuleAndCompareByKey() {
    String[] good = {"1.0", "0.12", "2.3.45"};
    for (String version : good) assertEquals(version, new VersionNumber(version).getVersion());
    // Each of these is expected to throw IllegalArgumentException; fail names the one that did
    // not.
    String[] bad = {"3.0", "1.", "1..2", "12", "1.2.", "1.a", "1-2"};
    for (String version : bad) {
      try {
        new VersionNumber(version);
        fail(version);
      } catch (IllegalArgumentException expected) {
      }
    }
    // Two numbers built from the same text are equal.
    assertEquals(new VersionNumber("1.2"), new VersionNumber("1.2"));
    assertNotEquals(new VersionNumber("1.2"), new VersionNumber("1.3"));

    AbstractKeyed keyed = new AbstractKeyed() {
      public KeyValue computeKey() {
        return new VersionNumber("2.1");
      }
    };
    // The keyed object equals a VersionNumber with the same key, but not a String of the same
    // text.
    assertTrue(keyed.equals(new VersionNumber("2.1")));
    assertFalse(keyed.equals(new VersionNumber("2.2")));
    assertFalse(keyed.equals("2.1"));
  }

  @Test
  public void textUtilStripsSpacesAndTellsDigits() {
    assertEquals("12a", TextUtil.stripSpaces(" 1 2 a "));
    assertTrue(TextUtil.isDigit('0') && TextUtil.isDigit('9'));
    // '/' and ':' sit just below '0' and just above '9' in ASCII, so they test both ends of the
    // digit range.
    assertFalse(TextUtil.isDigit('/') || TextUtil.isDigit(':'));
  }

  @Test
  public void parseValueTakesALeadingPlusAndRefusesDecimals() {
    NumericTextField field = new NumericTextField("+ 3", 5);
    // A leading plus and a space inside the text are both accepted.
    assertEquals(3, field.parseValue());
    field.setText("2.5");
    try {
      field.parseValue();
      fail();
    } catch (NumberFormatException e) {
      assertEquals(NumericTextField.decimalError, e.getMessage());
    }
  }

  /**
   * Set by the Field subclass in place of a real focus change.
   */
  NumericTextField focused;

  // Records the field that asks for the focus, as no window is shown
  class Field extends NumericTextField {
    Field(NumericTextField previousField) {
      super("", 5, NumericTextField.defaultId, previousField);
    }

    public void requestFocus() {
      focused = this;
    }
  }

  @Test
  public void enterMovesToTheNextFieldAndShiftEnterBack() {
    Field first = new Field(null);
    // Built with first as its previous field; Enter on first is expected to reach second, so the
    // link works both ways.
    Field second = new Field(first);
    first.keyPressed(new KeyEvent(first, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertSame(second, focused);
    second.keyPressed(new KeyEvent(second, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_ENTER, '\n'));
    assertSame(first, focused);
    // the two-argument field handles each focus event once
    assertEquals(1, new NumericTextField("", 5).getFocusListeners().length);
  }

  @Test
  public void eventGuardBlocksTheTabActionOnly() {
    assertTrue(EventGuard.isBlocked(new ActionEvent(this, NumericTextField.tabActionId, "")));
    assertFalse(EventGuard.isBlocked(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "")));
  }

}
