import java.awt.event.ActionEvent;

// The action that an EventDispatcher hands to an EventTarget that prefers text
public class ActionInfo extends ActionEvent {

  public ActionInfo(Object source, int id, String command) {
    super(source, id, command);
  }

}
