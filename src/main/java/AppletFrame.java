/*
 * Runs an applet outside a browser. The constructor makes this frame the applet's stub, sizes the
 * applet from the page's width and height, then calls init and start before packing and showing
 * the frame. The stub answers getParameter from the params table and gives the class folder as
 * both code base and document base.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

// The Frame that hosts the applet when it runs as a program, and the applet's stub
public class AppletFrame extends Frame implements AppletStub {

  Hashtable params;
  Applet applet;
  URL base; // the folder holding the applet's class and page
  boolean active = false;

  public AppletFrame(Hashtable params, Applet applet, WindowListener closer) {
    this.params = params;
    this.applet = applet;
    try {
      // Resolving "." against the URL of the applet's class file gives the folder that holds it.
      base = new URL(applet.getClass().getResource(applet.getClass().getName() + ".class"), ".");
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    // The stub must be set before init, so that getParameter calls made in init reach the params
    // table.
    applet.setStub(this);
    add(applet);
    addWindowListener(closer);
    // As a browser does: displayable, and the page's size, before init
    addNotify();
    if (params != null) {
      // Both values go through Integer.parseInt, so a missing or non-numeric value throws
      // NumberFormatException; with no table, the applet keeps its own size.
      applet.setSize(Integer.parseInt((String) params.get("width")),
              Integer.parseInt((String) params.get("height")));
    }
    applet.init();
    applet.start();
    active = true;
    // pack comes after init, so the frame fits what init has added.
    pack();
    setVisible(true);
  }

  public String getParameter(String name) {
    return (String) params.get(name);
  }

  public URL getCodeBase() {
    return base;
  }

  public URL getDocumentBase() {
    return base;
  }

  public boolean isActive() {
    return active;
  }

  public AppletContext getAppletContext() {
    return null;
  }

  // The applet has taken a new size: fit the frame round it
  public void appletResize(int width, int height) {
    Insets insets = getInsets();
    setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

}
