/*
 * applet.helpButton must exist before this constructor runs; the right-aligned flow keeps the
 * button at the right edge.
 */
import java.awt.FlowLayout;
import java.awt.Panel;

// The applet's bottom row, set off to the right, with its help button
public class OffsetPanel extends Panel {

  public OffsetPanel(ElapsedTime applet) {
    super(new FlowLayout(FlowLayout.RIGHT));
    add(applet.helpButton);
  }

}
