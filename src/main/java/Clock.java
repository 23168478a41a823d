/*
 * Draws a clock face whose hands show a time in minutes, 0 to 719. setTime moves the hands at
 * once; animateTo moves them in ticks. animateTo starts a Ticker whose actions reach tick through
 * the ticks target. Each tick steps the hands and calls advancePhase; on arrival it stops the
 * ticker and calls onStop. The ticker field, guarded by the clock's lock, marks the current
 * ticker, so ticks from an older one do nothing.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;

// An analog clock face showing a time in minutes (0..719) with its hour and minute hands.
// It can move its hands to a new time step by step, driven by a Ticker of its own,
// and tells its TimeSource of each step and of its arrival.

public class Clock extends Canvas {

  static final int TICK = 50; // milliseconds between steps of an animation

  int size;
  int minutes; // the time shown
  Color face;
  Font font;
  TimeSource source;
  String hand = ""; // label of the hand box under the clock
  // The animation: its ticker (null at rest), the time it goes to,
  // minutes per tick (negative to go back) and the ticks to wait before it moves
  Ticker ticker;
  int target;
  int step;
  int delay;
  // The ticks of the ticker (a Component can't be an EventTarget: handleEvent is taken)
  EventTarget ticks = new EventTarget() {
    public boolean prefersText() {
      return true;
    }

    public void handleAction(ActionEvent actionEvent) {
      tick(actionEvent.getSource());
    }

    public void handleEvent(Event event) {
    }
  };

  public Clock(int size, int minutes, Color face, Font font, TimeSource source) {
    this.size = size;
    this.minutes = minutes;
    this.face = face;
    this.font = font;
    this.source = source;
  }

  public Dimension getPreferredSize() {
    return new Dimension(size, size);
  }

  // Show the time m at once
  public synchronized void setTime(int m) {
    // Stopping here ends the animation without any call to onStop. A late tick from the old ticker
    // is dropped by the sender check.
    if (ticker != null) ticker.stop();
    ticker = null;
    minutes = m;
    repaint();
  }

  public void refresh() {
    repaint();
  }

  // True while the clock is at rest on the time it was last given
  public synchronized boolean isSet() {
    return ticker == null;
  }

  public void setHand(String label) {
    hand = label;
    repaint();
  }

  // Move the hands to the target time, step minutes each tick, after delay ticks
  public synchronized void animateTo(int target, int step, int delay) {
    // A running animation is replaced, not queued; the new one starts from the minutes shown now.
    if (ticker != null) ticker.stop();
    this.target = target;
    this.step = step;
    this.delay = delay;
    ticker = new Ticker(TICK, ticks);
    ticker.start();
  }

  // One tick of the ticker that sent it
  void tick(Object sender) {
    synchronized (this) {
      // A tick from a stopped or replaced ticker is ignored
      if (sender != ticker) return;
      if (delay > 0) {
        delay--;
        return;
      }
      if (minutes != target) {
        // Minutes left to go in the direction of the step, around the dial
        int direction = step > 0 ? 1 : -1;
        // Forward: minutes 0, target 12, step 5 gives left 12, then 7, then 2, so the hands show
        // 5, 10, 12. Backward: minutes 12, target 700, step -5 gives left 32, and the hands go 7,
        // 2, 717 ... 702, 700. A step of 0 never moves the hands, so step must be nonzero to
        // arrive.
        int left = ((target - minutes) * direction + 720) % 720;
        // Adding 720 keeps the sum positive before %, since Java's % keeps the sign of a negative
        // left operand; (-3) % 720 is -3.
        minutes = (minutes + direction * Math.min(Math.abs(step), left) + 720) % 720;
        source.advancePhase();
        repaint();
      }
      // When the minutes already equal the target, even after zero steps, the ticker stops and
      // onStop runs once.
      if (minutes != target) return;
      ticker.stop();
      ticker = null;
    }
    // The clocks stop on threads of their own: tell the source of one at a time
    synchronized (Clock.class) {
      source.onStop();
    }
  }

  public void paint(Graphics g) {
    // A radius 2 pixels under half the size keeps the outline inside: size 100 gives r 48.
    int r = size / 2 - 2;
    int x = getWidth() / 2;
    int y = getHeight() / 2;
    g.setColor(face);
    g.fillOval(x - r, y - r, 2 * r, 2 * r);
    g.setColor(Color.black);
    g.drawOval(x - r, y - r, 2 * r, 2 * r);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    for (int h = 1; h <= 12; h++) {
      String numeral = "" + h;
      g.drawString(numeral, x + (int) (Math.sin(h * Math.PI / 6) * r * 0.82) - fm.stringWidth(numeral) / 2,
              y - (int) (Math.cos(h * Math.PI / 6) * r * 0.82) + fm.getAscent() / 2 - 1);
    }
    g.drawString(hand, x - fm.stringWidth(hand) / 2, y + r / 3 + fm.getAscent() / 2);
    ((Graphics2D) g).setStroke(new BasicStroke(4));
    // Hour hand: 720 minutes make a full turn, so 180 minutes (three o'clock) gives π/2, pointing
    // right.
    drawHand(g, x, y, minutes * Math.PI / 360, r / 2);
    ((Graphics2D) g).setStroke(new BasicStroke(2));
    // Minute hand: 60 minutes make a full turn, so 15 past gives π/2.
    drawHand(g, x, y, (minutes % 60) * Math.PI / 30, r * 3 / 4);
  }

  void drawHand(Graphics g, int x, int y, double angle, int length) {
    g.drawLine(x, y, x + (int) (Math.sin(angle) * length), y - (int) (Math.cos(angle) * length));
  }

}
