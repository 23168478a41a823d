/*
 * Builds a modeless dialog with a label over a centred button, sizes it with pack and places it
 * over its owner. Both the button and the close box dispose it. The caller shows it with
 * setVisible, and findFrame finds an owner for a component that sits inside a frame.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// A modeless dialog with a message and a button that closes it, as does its close box
public class MessageDialog extends Dialog implements ActionListener {

  Button button;

  public MessageDialog(Frame owner, String title, String message) {
    super(owner, title, false);
    add(new Label(message), BorderLayout.CENTER);
    button = new Button("");
    button.addActionListener(this);
    Panel buttonPanel = new Panel(new FlowLayout());
    buttonPanel.add(button);
    add(buttonPanel, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    pack();
    // pack comes first because placing needs the final size; a null owner centres the dialog on
    // the screen.
    setLocationRelativeTo(owner);
  }

  public void actionPerformed(ActionEvent e) {
    dispose();
  }

  // The first Frame among the component and its parents, null if there is none
  public static Frame findFrame(Component component) {
    // Walks up through getParent; for an applet inside AppletFrame, this returns that frame.
    while (component != null && !(component instanceof Frame)) {
      component = component.getParent();
    }
    return (Frame) component;
  }

}
