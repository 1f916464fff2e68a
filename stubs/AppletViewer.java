// Stand-in for the applet host (a browser or appletviewer, which Java 17 no longer has): it does the
// host's part and no more. Arguments are name=value: width, height and the applet's parameters
// (mediascript, mediabase, background). Code and document base are the current directory.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletViewer implements AppletStub, AppletContext {

  private Hashtable params = new Hashtable();
  private Applet applet;
  private URL base;

  public AppletViewer(Applet applet, String[] args) throws MalformedURLException {
    this.applet = applet;
    for (int i = 0; i < args.length; i++) {
      int eq = args[i].indexOf("=");
      if (eq > -1) params.put(args[i].substring(0, eq).trim().toLowerCase(), args[i].substring(eq + 1).trim());
    }
    base = new File(".").getAbsoluteFile().toURI().toURL();
    applet.setStub(this);
  }

  public static void main(String[] args) throws Exception {
    final Applet applet = new MediaPlayer();
    AppletViewer viewer = new AppletViewer(applet, args);
    Frame frame = new Frame("MediaPlayer");
    frame.add(applet);
    frame.addNotify();
    Insets in = frame.getInsets();
    frame.setSize(viewer.getSize("width", 640) + in.left + in.right,
                  viewer.getSize("height", 480) + in.top + in.bottom);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    applet.init();
    applet.start();
    applet.requestFocus();
  }

  private int getSize(String name, int def) {
    String s = getParameter(name);
    return s == null ? def : Integer.parseInt(s);
  }

  // AppletStub
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return (String)params.get(name.toLowerCase()); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * Always null here, while an applet context returns the applet of that name on the page.
   */
  public Applet getApplet(String name) { return null; }
  public Enumeration getApplets() {
    Vector v = new Vector();
    v.addElement(applet);
    return v.elements();
  }
  /**
   * Ignored here, where a browser would open the URL.
   */
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  /**
   * null here rather than an Iterator over the stream keys.
   */
  public Iterator getStreamKeys() { return null; }
}
