// Flow counter read by ElapsedTime: 0 runs its normal path
public class FlowCounter {
  /**
   * One public static count for the whole program, zero until set.
   */
  public static int count = 0;
}
