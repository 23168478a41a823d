/*
 * A canvas that prefers 1x6 pixels, stretched across by a layout such as ColumnLayout; the line
 * sits at y 3.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

// A thin horizontal line across the width it is given
public class Separator extends Canvas {

  public Dimension getPreferredSize() {
    return new Dimension(1, 6);
  }

  public void paint(Graphics g) {
    g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
  }

}
