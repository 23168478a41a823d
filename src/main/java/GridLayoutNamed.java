import java.awt.GridLayout;

// A GridLayout of the given rows and columns
public class GridLayoutNamed extends GridLayout {

  public GridLayoutNamed(int rows, int cols) {
    super(rows, cols);
  }

}
