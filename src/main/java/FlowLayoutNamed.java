/*
 * A FlowLayout made from a name; the implicit super() gives the default centred flow.
 */
import java.awt.FlowLayout;

// A FlowLayout that is given a name
public class FlowLayoutNamed extends FlowLayout {

  public FlowLayoutNamed(String name) {
  }

}
