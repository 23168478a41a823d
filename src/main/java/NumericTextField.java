/*
 * An AWT text field for integer entry that links to neighbouring fields to form a focus chain. Tab
 * or Enter moves focus to the next field, or to the previous one with Shift. Tab also fires an
 * ActionEvent with tabActionId. parseValue removes spaces from the text, rejects decimals and
 * returns an int. The static texts, one of them the decimal error message, are built when the
 * class loads.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NumericTextField extends TextField implements KeyListener, FocusListener {

  private static int length = 127;
  private static int len = 8;

  public static int codeOne = 1;
  public static int codeTwo = 2;
  public static int codeThree = 3;
  /**
   * Mode given to fields built with the two-argument constructor.
   */
  public static int defaultId = 4;
  public static int codeFive = 5;
  public static int codeSix = 6;
  public static int codeSeven = 7;
  public static int codeEight = 8;  

  /**
   * Event id of the ActionEvent fired on Tab, so listeners can tell it apart from other action
   * events.
   */
  public static int tabActionId = -100;

  /**
   * previousField is set by this field's constructor; nextField is set only when a later field
   * names this one as its previous.
   */
  private NumericTextField previousField;
  private NumericTextField nextField;
  private int mode;
  public static String tagName;
  public static String decimalError;
  public static String statusText;

  // XOR-decode the stored texts
  static {
    String encoded = "";
    char[] chars = encoded.toCharArray();
    int count = chars.length;
    char[] buffer = chars;
    for (int i = 0; count > i; i++) {
      char[] target = buffer;
      int index = i;
      char current = buffer[index];
      // The key cycles every five characters and is picked by i % 5; the array from toCharArray is
      // rewritten in place and then turned into the string.
      char key = (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 127 : 23) : 15) : 22) : 8);
      char decoded = (char) (current ^ key);
      target[index] = decoded;
    }
    String versionString = new String(buffer);
    versionString = versionString.intern();
    count = versionString.length();
    tagName = versionString;

    encoded = "";
    chars = encoded.toCharArray();
    count = chars.length;
    buffer = chars;
    for (int i = 0; count > i; i++) {
      char[] target = buffer;
      int index = i;
      char current = buffer[index];
      char key = (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 127 : 23) : 15) : 22) : 8);
      char decoded = (char) (current ^ key);
      target[index] = decoded;
    }
    versionString = new String(buffer);
    versionString = versionString.intern();
    count = versionString.length();
    decimalError = versionString;

    encoded = "";
    chars = encoded.toCharArray();
    count = chars.length;
    buffer = chars;
    for (int i = 0; count > i; i++) {
      char[] target = buffer;
      int index = i;
      char current = buffer[index];
      char key = (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 127 : 23) : 15) : 22) : 8);
      char decoded = (char) (current ^ key);
      target[index] = decoded;
    }
    versionString = new String(buffer);
    versionString = versionString.intern();
    count = versionString.length();
    statusText = versionString;
  }

  /**
   * Linking happens here, so fields must be built in focus order, each given the one before it.
   * Naming a field that already has a next replaces that link.
   */
  public NumericTextField(String string, int size, int mode, NumericTextField previousField) {
    super(string, size);
    addFocusListener(this);

    this.mode = mode;
    this.previousField = previousField;
    if (previousField != null)
      previousField.nextField = this;
    this.addKeyListener(this);

  }

  public NumericTextField(String string, int size) {
    this(string, size, defaultId, null);
  }

  /**
   * The field's own text is rewritten without spaces and then parsed, so " 1 2" is shown as "12"
   * and returns 12. The local copy is used only for the '.' check.
   */
  public int parseValue() throws NumberFormatException {   
    String text;
    this.setText(TextUtil.stripSpaces(this.getText()));
    text = TextUtil.stripSpaces(this.getText());
    text.trim();
    if ((text.length() > 0) && (text.charAt(0) == '+'))
    {
      // Remove leading plus sign.  

      text = text.substring(1);
    }
    // Any '.', as in "3.0", fails with decimalError instead of being rounded; empty or non-numeric
    // text fails in the Integer parse with its own message.
    if (text.indexOf('.') != -1)  {
      throw (new NumberFormatException(decimalError));
     
    }
    
    return( new Integer(this.getText()).intValue());
  }
  /**
   * Places the caret at the end of the text; any exception is ignored.
   */
  public void focusLost(FocusEvent e) { 
    try {
      this.setCaretPosition(this.getText().length());
    } catch (Exception ignore) { }
  }
  /**
   * Selecting all text on entry lets typing replace the old value.
   */
  public void focusGained(FocusEvent e) {
    this.selectAll();
  }

  @Override
  public void keyTyped(KeyEvent e) {}

  @Override
  public void keyPressed(KeyEvent e) {
   
    // Handled on key press. Tab fires the tab action first, then either key moves focus.
    if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if (e.getKeyCode() == KeyEvent.VK_TAB)
      {
        // processActionEvent delivers the event to this field's ActionListeners with tabActionId
        // as its id.
        processActionEvent(new ActionEvent(this, NumericTextField.tabActionId, ""));
      }
      // Without Shift focus moves forward, with Shift it moves back; at either end of the chain
      // focus does not move.
      if (!e.isShiftDown())
      {
        if (nextField != null)
        {
          nextField.requestFocus();
          if (Globals.guard == 0)
          {
            return;
          }
        }
      }
      else if (previousField != null)
      {
        previousField.requestFocus();
      }
     
    }
  
  }

  @Override
  public void keyReleased(KeyEvent e) {}

}
