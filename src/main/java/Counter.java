// Flow counter kept by Ticker
public class Counter {
  /**
   * Public and static: one count for the whole program, starting at zero.
   */
  public static int value = 0;
}
