/*
 * prefersText tells EventDispatcher whether to call handleAction or handleEvent.
 */
import java.awt.Event;
import java.awt.event.ActionEvent;

public interface EventTarget {
    public boolean prefersText();
    public void handleAction(ActionEvent actionEvent);
    public void handleEvent(Event event);
}
