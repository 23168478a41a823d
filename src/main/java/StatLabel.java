/*
 * Paints text in a canvas of fixed preferred size. It draws frame nested one-pixel rectangles and
 * places the text left, centred or right. setDisplayText and setDisplayFont repaint it.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

// A fixed-size text display, aligned as a Label (LEFT, CENTER, RIGHT),
// with a border of the given thickness drawn round it
public class StatLabel extends Canvas {

  String text;
  int width;
  int height;
  int align;
  int frame;

  public StatLabel(String text, int width, int height, int align, int frame) {
    this.text = text;
    this.width = width;
    this.height = height;
    this.align = align;
    this.frame = frame;
  }

  public StatLabel(String text, int width, int height, int align) {
    this(text, width, height, align, 0);
  }

  // A blank spacer of the given width
  public StatLabel(String text, int width) {
    this(text, width, 1, Label.LEFT);
  }

  public Dimension getPreferredSize() {
    return new Dimension(width, height);
  }

  public void setDisplayText(String text) {
    this.text = text;
    repaint();
  }

  public void setMessage(String text) {
    setDisplayText(text);
  }

  public void setDisplayFont(Font font) {
    setFont(font);
    repaint();
  }

  public void paint(Graphics g) {
    // Each pass draws one pixel further in: frame 2 draws the outer edge and the ring inside it.
    for (int i = 0; i < frame; i++) {
      g.drawRect(i, i, getWidth() - 1 - 2 * i, getHeight() - 1 - 2 * i);
    }
    FontMetrics fm = g.getFontMetrics();
    // Left and right alignment leave frame plus 2 pixels of margin, while centring ignores the
    // frame. text must not be null for paint.
    int x = frame + 2;
    if (align == Label.CENTER) x = (getWidth() - fm.stringWidth(text)) / 2;
    if (align == Label.RIGHT) x = getWidth() - frame - 2 - fm.stringWidth(text);
    // Centres the text vertically: height 20, ascent 12 and descent 3 give a baseline at y 14.
    g.drawString(text, x, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
  }

}
