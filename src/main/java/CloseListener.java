/*
 * Hides the given frame from its close box; hidden but not disposed, the frame can be shown again
 * with setVisible(true).
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Hides a frame when its window is closed
public class CloseListener extends WindowAdapter {

  Frame frame;

  public CloseListener(Frame frame) {
    this.frame = frame;
  }

  public void windowClosing(WindowEvent e) {
    frame.setVisible(false);
  }

}
