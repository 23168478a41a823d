/**
 * Static text helpers: stripSpaces copies a string without its ' ' characters, other whitespace
 * left in, and isDigit tests for the ASCII characters '0' to '9'.
 */
public class TextUtil {

  public static boolean guard = false;

  public static String stripSpaces(String value) {

    String result = "";
    int i = 0;
    while (i < value.length()) {
      if (value.charAt(i) != ' ') {
        result += value.charAt(i);
      }
      i++;
      if (guard) {
        break;
      }
    }
    return ( result);
  }

  public static boolean isDigit(char c) {
    return ( ('0' <= c) && (c <= '9'));
  }

}
