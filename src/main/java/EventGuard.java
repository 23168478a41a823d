/*
 * Holds two static helpers for the standalone run: a test that blocks one action id, and a window
 * listener that ends the program.
 */
import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// The standalone program's guards: the actions it ignores and the end of the program
public class EventGuard {

  // The action that NumericTextField sends on TAB, which would apply a half-typed offset
  public static boolean isBlocked(ActionEvent event) {
    // Only the id is compared, so any action carrying that id is blocked, whatever its source.
    return event.getID() == NumericTextField.tabActionId;
  }

  // Closing the window stops and destroys the applet and ends the program
  public static WindowListener wrap(final Applet applet) {
    return new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // stop comes before destroy, in the order of an applet's life cycle; System.exit then ends
        // the JVM with any other windows.
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    };
  }

}
