// The applet's call for the page that hosts it: the same four seeds give the same problems
public interface Resettable {
  /**
   * Takes the seeds as an int array; ElapsedTimeTest passes four.
   */
  public void restoreState(int[] seed);
}
