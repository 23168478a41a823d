/*
 * Drives a real Clock through its Ticker with a source that counts steps and stops. It then checks
 * the number of steps, the minute it lands on, and that each animation brings exactly one stop.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

// A Clock's animation through its Ticker: the steps, the landing and its one stop
public class ClockTest {

  /**
   * volatile, as the ticker's thread writes these and the test thread reads them.
   */
  volatile int stops = 0;
  volatile int steps = 0;

  TimeSource source = new TimeSource() {
    public void onStop() {
      stops++;
    }

    public void advancePhase() {
      steps++;
    }
  };

  void animate(Clock clock, int target, int step, int stopsBefore) throws Exception {
    clock.animateTo(target, step, 0);
    // Waits up to 200 x 10 ms for the stop.
    for (int i = 0; i < 200 && stops == stopsBefore; i++) Thread.sleep(10);
    // The tick that Ticker sends after stop() is not a second stop
    Thread.sleep(3 * Clock.TICK);
    assertEquals(stopsBefore + 1, stops);
    assertTrue(clock.isSet());
    assertEquals(target, clock.minutes);
  }

  @Test
  public void landsOnTheTargetForwardAndBackAndStopsOnce() throws Exception {
    Clock clock = new Clock(100, 0, Color.cyan, null, source);
    animate(clock, 12, 5, 0);
    assertEquals(3, steps); // 5, 10, 12
    animate(clock, 700, -5, 1);
    assertEquals(3 + 7, steps); // 7, 2, 717 ... 702, 700
    // Already on 700, the clock takes no step but still stops once.
    animate(clock, 700, 5, 2);
    assertEquals(10, steps);
  }

  @Test
  public void tickerStopKeepsTheCallersInterrupt() {
    Ticker ticker = new Ticker(Clock.TICK, null);
    ticker.start();
    Thread.currentThread().interrupt();
    ticker.stop();
    // Thread.interrupted also clears the flag, so it does not reach later tests.
    assertTrue(Thread.interrupted());
  }

}
