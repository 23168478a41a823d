// What a Clock tells the one who drives it
public interface TimeSource {
  // The clock has arrived at the time it was sent to
  public void onStop();
  // The clock has moved one step
  public void advancePhase();
}
