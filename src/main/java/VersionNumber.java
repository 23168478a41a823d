/**
 * A key value for version strings such as "1.2" or "0.10.3". The constructor rejects, with an
 * IllegalArgumentException, any text that isValidVersion refuses. Equality and hashCode both use
 * the stored string as it is, so "1.2" and "1.02" are different keys. The exception message is
 * built from two texts set up once when the class loads.
 */
public class VersionNumber extends AbstractName {

  String version;
                  
  /**
   * In the error message, index 1 comes before the rejected text and index 0 after it.
   */
  private static final String[] errorParts;

  // XOR-decode the stored message parts
  static {

    String[] parts = new String[2];
    String encoded = "";
    char[] chars = encoded.toCharArray();
    int count = chars.length;
    char[] buffer = chars;
    for (int i = 0; count > i; i++) 
    {
      char[] target = buffer;
      int index = i;
      char current = buffer[index];
      char key = (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 15 : 83) : 2) : 42) : 114);
      char decoded = (char) (current ^ key);
      target[index] = decoded;
    }
    String versionString = new String(buffer);
    versionString = versionString.intern();
    count = versionString.length();
    parts[0] = versionString;

    encoded = "";
    chars = encoded.toCharArray();
    count = chars.length;
    buffer = chars;
    for (int i = 0; count > i; i++) {
      char[] target = buffer;
      int index = i;
      char current = buffer[index];
      char key = (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 15 : 83) : 2) : 42) : 114);
      char decoded = (char) (current ^ key);
      target[index] = decoded;
    }

    versionString = new String(buffer);
    versionString = versionString.intern();
    count = versionString.length();
    parts[1] = versionString;

    errorParts = parts;

  }

  /**
   * A null version fails inside isValidVersion with a NullPointerException, not the
   * IllegalArgumentException.
   */
  public VersionNumber(String version) {

    if (!isValidVersion(version)) 
    {

      throw new IllegalArgumentException(errorParts[1] + version + errorParts[0]);

    }
    this.version = version;

  }
  //<editor-fold defaultstate="collapsed" desc="Getter methods">  
  public String getVersion() {

    return( version);

  }
  //</editor-fold>

  public int hashCode() {

    return( version.hashCode());

  }

  /**
   * Only another VersionNumber with an identical string matches; other KeyValue subclasses never
   * do.
   */
  boolean matches(KeyValue other) {

    if (!(other instanceof VersionNumber)) {
      return( false);
    }
    return( version.equals(((VersionNumber) other).version));

  }

  public String toString() {

    return( getVersion());

  }

  /**
   * Accepts a first digit 0 to 2, then a '.', then dot-separated groups of digits, each group with
   * at least one digit. The backward scan sets digitSeen for each group, and a '.' with no digit
   * after it fails. So "1.2" and "2.0.15" pass, while "1.", "1..2", "3.1" and "1.a" fail.
   */
  private static boolean isValidVersion(String text) {

    if (text.length() < 3 || text.charAt(1) != '.') {
      return( false);
    }
    char firstChar = text.charAt(0);
    if (firstChar < '0' || firstChar > '2') {
      return( false);
    }
    int digitSeen = 0;
    // Starts at index 2, since index 1 is already known to be '.'.
    for (int i = text.length() - 1; i >= 2; i--) {
      char ch = text.charAt(i);
      if ('0' <= ch && ch <= '9') {
        digitSeen = 1;
      } else if (ch == '.') {
        if (digitSeen != 1) {
          return( false);
        }
        digitSeen = 0;
      } else {
        return( false);
      }
    }
    // Here digitSeen covers the group right after the first '.', which must hold a digit.
    if (digitSeen == 1) {
      return( true);
    }
    return( false);

  }

}
