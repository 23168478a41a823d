import java.awt.Event;

public interface EventTarget {
    public boolean prefersText();
    public void handleAction(ActionInfo actionInfo);
    public void handleEvent(Event event);
}
