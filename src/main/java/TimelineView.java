/*
 * Holds two controls for a TallyFrame: the button shows the frame, and the checkbox sets its sound
 * flag. The checkbox starts from the frame's own sound state, so the two agree from the start.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// The applet's controls of its score frame: a button that shows it
// and a box that turns the answer sounds on and off
public class TimelineView extends Panel implements ActionListener, ItemListener {

  TallyFrame timeline;
  Button showButton;
  Checkbox soundBox;

  public TimelineView(TallyFrame timeline) {
    super(new FlowLayout());
    this.timeline = timeline;
    showButton = new Button(TallyFrame.TITLES[0]);
    showButton.addActionListener(this);
    add(showButton);
    soundBox = new Checkbox(TallyFrame.TITLES[1], timeline.isSoundEnabled());
    soundBox.addItemListener(this);
    add(soundBox);
  }

  public Button firstControl() {
    return showButton;
  }

  public Checkbox secondControl() {
    return soundBox;
  }

  public void actionPerformed(ActionEvent e) {
    // Only shows the frame; the frame's own close button and close box hide it.
    timeline.setVisible(true);
  }

  public void itemStateChanged(ItemEvent e) {
    // Reads the checkbox, not the event, so a null event works, as the tests use.
    timeline.setSoundEnabled(soundBox.getState());
  }

}
