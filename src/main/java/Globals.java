// Flow flag read by NumericTextField: 0 runs its normal path
public class Globals {
  /**
   * One public static value, shared by the whole program, zero at start.
   */
  public static int guard = 0;
}
