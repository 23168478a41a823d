/*
 * Finds the applet's page on the classpath as /<class name>.html and reads it as UTF-8. It then
 * scans the page with two patterns: one for applet and param tags, one for name="value" pairs
 * inside a tag. A param tag adds its name and value to the table, and the applet tag adds its
 * width and height.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Reads the applet's HTML page, the resource named after the applet's class
public class AppletParams {

  static final Pattern TAG = Pattern.compile("<(applet|param)\\s([^>]*)>", Pattern.CASE_INSENSITIVE);
  /**
   * Only double-quoted values match, so an unquoted or single-quoted attribute is skipped.
   */
  static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

  // Each param's name and value and the applet tag's width and height; null when the page can't be read
  public static Hashtable load(Applet applet) {
    Hashtable params = new Hashtable();
    String page;
    try (InputStream in = applet.getClass().getResourceAsStream("/" + applet.getClass().getName() + ".html")) {
      if (in == null) return null;
      page = new String(in.readAllBytes(), "UTF-8");
    } catch (IOException e) {
      return null;
    }
    Matcher tag = TAG.matcher(page);
    while (tag.find()) {
      Hashtable attributes = new Hashtable();
      Matcher attribute = ATTRIBUTE.matcher(tag.group(2));
      while (attribute.find()) {
        attributes.put(attribute.group(1).toLowerCase(), attribute.group(2));
      }
      if (tag.group(1).equalsIgnoreCase("param")) {
        // A later tag overwrites an earlier one of the same name. Hashtable takes no null, so each
        // param needs both a name and a value.
        params.put(attributes.get("name"), attributes.get("value"));
      } else {
        params.put("width", attributes.get("width"));
        params.put("height", attributes.get("height"));
      }
    }
    return params;
  }

}
