// Flow flag read by Ticker: false runs its normal path
public class Flags {
  /**
   * One public static flag for the whole program, false until set.
   */
  public static boolean enabled = false;
}
