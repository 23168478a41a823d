/*
 * Builds ElapsedTime in an AppletFrame to get its TallyFrame, records hits and misses, and opens
 * the frame through the TimelineView's real button. It then reads the text of the frame's fields.
 * A second test packs a two-category TallyFrame on its own.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import org.junit.Test;

// The score frame as the applet makes it and shows it through its TimelineView
public class TallyFrameTest {

  @Test
  public void countsPercentagesTotalsResetAndCountingOff() {
    ElapsedTime applet = new ElapsedTime();
    AppletFrame frame = new AppletFrame(AppletParams.load(applet), applet, EventGuard.wrap(applet));
    TallyFrame timeline = applet.timeline;
    try {
      timeline.recordHit(0);
      timeline.recordMiss(0);
      timeline.recordHit(4);
      // dispatchEvent goes through the button's listeners, so TimelineView's actionPerformed runs.
      applet.timelineView.firstControl().dispatchEvent(
              new ActionEvent(applet.timelineView.firstControl(), ActionEvent.ACTION_PERFORMED, ""));
      assertTrue(timeline.isShowing());
      // counts show as hits, a blank text, total
      assertEquals("12", timeline.totalFields[0].text);
      assertEquals("50", timeline.percentFields[0].text);
      assertEquals("11", timeline.totalFields[4].text);
      assertEquals("100", timeline.percentFields[4].text);
      assertEquals("00", timeline.totalFields[1].text);
      assertEquals("0", timeline.percentFields[1].text);
      assertEquals("23", timeline.totalTotalField.text);
      // Two hits of three tries give 66.67, shown as 67, so percentages round to the nearest whole
      // number.
      assertEquals("67", timeline.totalPercentField.text);

      timeline.actionPerformed(new ActionEvent(timeline.resetButton, ActionEvent.ACTION_PERFORMED, ""));
      assertEquals("00", timeline.totalFields[0].text);
      assertEquals("0", timeline.totalPercentField.text);

      timeline.setCountingEnabled(false);
      timeline.recordHit(0);
      timeline.recordMiss(1);
      // With counting off, both records are ignored.
      assertEquals(0, timeline.totalCount);

      timeline.actionPerformed(new ActionEvent(timeline.closeButton, ActionEvent.ACTION_PERFORMED, ""));
      assertFalse(timeline.isVisible());
      timeline.setVisible(true);
      timeline.dispatchEvent(new WindowEvent(timeline, WindowEvent.WINDOW_CLOSING));
      assertFalse(timeline.isVisible());
    } finally {
      timeline.dispose();
      frame.dispose();
    }
  }

  @Test
  public void twoCategoryTotalsRowKeepsItsHeight() {
    TallyFrame tally = new TallyFrame("", "", new String[] {"", ""}, "", true, null, null, 200, 200);
    try {
      tally.pack();
      assertEquals(tally.totalTotalField.getHeight(), tally.totalNameField.getHeight());
    } finally {
      tally.dispose();
    }
  }

}
