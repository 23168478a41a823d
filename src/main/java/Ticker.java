import java.util.Vector;

//! Ticker thread that can be shared with multiple listeners.

public class Ticker implements Runnable
{
  /**
   * Volatile because stop() clears this from another thread and run() polls it, so the loop sees
   * the change.
   */
  private volatile Thread worker = null;
  int intervalMillis;
  Vector entries;
  Vector pending;
  int tickCount = 0;

  /*****************************************************************************/

  //: Construct a new ticker thread object with the given time between ticks
  //| and target object.

  public Ticker(int timeMillis, EventTarget eventTarget)
  {
    intervalMillis = timeMillis;
    entries = new Vector();
    pending = new Vector();
    // A null target leaves the list empty.
    if (eventTarget != null)
      entries.addElement(eventTarget);
    if (Flags.enabled)
      Counter.value++;
  } //_ Ticker.Ticker()

  /*****************************************************************************/

  //: Start this thread.

  public void start()
  {
    // run() loops only while this field is its own thread, so a previous worker exits at its next
    // check.
    worker = new Thread(this);
    tickCount = 0;
    worker.start();
  } //_ Ticker.start()

  /*****************************************************************************/

  //: Stop this thread.

  public void stop()
  {
    // Keep the old thread before clearing the field, so run() exits its loop while stop() can
    // still interrupt and join it.
    Thread savedWorker = worker;
    worker = null;
    // Don't interrupt or wait on the calling thread itself.
    if ((savedWorker != null) && (savedWorker != Thread.currentThread()))
      try
      {
        // Wake the worker if it is sleeping.
        savedWorker.interrupt();
        // Then wait for it to finish.
        savedWorker.join(1000);
      }
      catch (InterruptedException e)
      {
        // Keep the caller's interrupt.
        Thread.currentThread().interrupt();
      }
  } //_ Ticker.stop()

  /*****************************************************************************/

  public void run()
  {
    Thread thisThread = Thread.currentThread();
    // Lowest priority so other threads get to run.
    thisThread.setPriority(Thread.MIN_PRIORITY);

    // Run until I am told to stop.
    while (worker == thisThread)
    {
      // Wait for next tick.
      try
      {
        // An interrupt from stop() ends the sleep early, and one more tick is still dispatched
        // before the loop test.
        Thread.sleep(intervalMillis);
      }
      catch (InterruptedException e)
      {
      }
      // Send a tick to everyone.
      new EventDispatcher(this, entries, tickCount++);
      if (Flags.enabled)
        break;
    } // while
  } //_ Ticker.run()

  /*****************************************************************************/

} // class Ticker
