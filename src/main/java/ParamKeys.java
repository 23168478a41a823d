/*
 * Lists the page parameter names and tells whether a key is one of them.
 */
import java.util.Arrays;

// The names of the applet's parameters on its page, in the order that ElapsedTime reads them
public class ParamKeys {

  public static final String[] names = {
          "soundDelay", "wrongSounds", "rightSound", "rightSounds", "wrongSound", "sound"
  };

  // True for these names, which the applet asks its stub for
  public static boolean isHtmlParam(String key) {
    // A case-sensitive linear search over the six names, so "Sound" gives false.
    return Arrays.asList(names).contains(key);
  }

}
