/*
 * Builds a MessageDialog on the applet's nearest frame, with the last encoded label as its text.
 * The given listener joins the dialog's own listener on the button.
 */
import java.awt.event.ActionListener;

// The applet's help text in a modeless dialog on the applet's frame;
// the listener hears the button that closes it too
public class HelpDialog extends MessageDialog {

  public HelpDialog(ElapsedTime applet, ActionListener listener) {
    super(findFrame(applet), "", ElapsedTime.encodedLabels[ElapsedTime.encodedLabels.length - 1]);
    button.addActionListener(listener);
  }

}
