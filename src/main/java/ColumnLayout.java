/*
 * Lays out a container's visible children as one column. It reads the children from the container
 * at each call, so the add and remove hooks and the constructors have nothing to keep.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// Stacks the components one under another, each at its preferred height and as wide as the column;
// the column is as wide as the widest of them
public class ColumnLayout implements LayoutManager {

  public ColumnLayout() {
  }

  public ColumnLayout(String name) {
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(0, 0);
    // Example: visible children of 100x20 and 150x30 with no insets give 150x50; hidden children
    // take no room.
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        size.width = Math.max(size.width, d.width);
        size.height += d.height;
      }
    }
    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
    return size;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int y = insets.top;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (c.isVisible()) {
        // Heights are never stretched. Extra height stays empty at the bottom, and too little
        // pushes the last children past the edge.
        int height = c.getPreferredSize().height;
        c.setBounds(insets.left, y, width, height);
        y += height;
      }
    }
  }

}
