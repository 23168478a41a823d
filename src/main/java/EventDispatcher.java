/*
 * Delivers one numbered event to a Vector of listeners on a thread that the constructor starts.
 * With TextUtil.guard false, a target that prefers text gets an ActionEvent carrying the id as
 * text, and any other target gets an AWT Event carrying the id boxed. Both events use id -11 and
 * the Ticker as source, and the thread field is cleared once the loop ends.
 */
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

class EventDispatcher implements Runnable {

    //<editor-fold defaultstate="collapsed" desc="initialisers"> 
    Vector listeners;
    int eventId;
    Ticker source;
    private volatile Thread thread = null;
    //</editor-fold>

    public EventDispatcher(Ticker source, Vector listeners, int eventId) {

        this.source = source;
        this.listeners = listeners;
        this.eventId = eventId;
        // The fields are assigned before the thread starts because run can begin before the
        // constructor returns.
        thread = new Thread(this);
        thread.start();
        if (AbstractKeyed.debugFlag != 0) 
        {
            TextUtil.guard = !TextUtil.guard;
            
        }

    }

    public void run() {

        // The Vector is the caller's own list, read through an Enumeration.
        Enumeration e = listeners.elements();
      
        while (e.hasMoreElements()) {
            EventTarget target = (EventTarget) e.nextElement();
            if (target.prefersText()) 
            {
                target.handleAction(new ActionEvent(source, -11, "" + eventId));
                if (!TextUtil.guard) {
                    continue;
                }
            } 
            target.handleEvent(new Event(source, -11, new Integer(
                    eventId)));
            if (TextUtil.guard) {
                break;
            }
            
        }
       
        // When run is on the dispatcher's own thread, t is the current thread, so the interrupt
        // and join are skipped and only the field is cleared.
        Thread t = thread;
        
        thread = null;
        if (t != null && t != Thread.currentThread()) 
        {
            try 
            {
                t.interrupt();
                t.join(1000);
            } 
            catch (InterruptedException ignore) 
            {
            }

        }
      
       
    }

}
