import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Test helper: a MediaPlayer in a Frame, given its parameters by the host stand-in, its script
 * loaded by run(); the player's own timer is stopped and the test drives the ticks and paints.
 */
class Play {
  MediaPlayer mp = new MediaPlayer();
  Graphics screen = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB).getGraphics();

  static {
    try {
      new File("target/art").mkdirs();
      art("red", 20, 10, 0xFF0000);
      art("sheet", 10, 30, 0x0000FF, 0x00FF00, 0xFF0000);
      art("btn", 10, 40, 0x808080, 0x00FF00, 0xFFFF00, 0xFF0000);
      art("btn2", 10, 40, 0x404040, 0x00FFFF, 0xFF00FF, 0xFFFFFF);
      art("pic", 10, 10, 0x0000FF);
      art("mask", 200, 150, 0xFF0000, 0x00FF00);
      byte[] tone = new byte[3200];
      for (int i = 0; i < tone.length; i += 2) tone[i + 1] = (byte)(40 * Math.sin(i / 4.0));
      AudioFormat f = new AudioFormat(8000, 16, 1, true, false);
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(tone), f, 1600),
                        AudioFileFormat.Type.WAVE, new File("target/art/tone.wav"));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** target/art/name.png, w x h, in horizontal bands of the given colours from the top. */
  static void art(String name, int w, int h, int... bands) throws Exception {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < h; y++)
      for (int x = 0; x < w; x++) img.setRGB(x, y, bands[y * bands.length / h]);
    ImageIO.write(img, "png", new File("target/art/" + name + ".png"));
  }

  Play(String script, String... params) throws Exception {
    String[] args = new String[params.length + 1];
    args[0] = "mediascript=src/test/resources/" + script;
    System.arraycopy(params, 0, args, 1, params.length);
    new AppletViewer(mp, args);
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(mp);
    mp.setBounds(0, 0, 200, 150);
    frame.addNotify();
    mp.setVisible(false); // repaint() posts nothing: the test paints
    mp.init();
    quiet(new Runnable() { public void run() { mp.run(); } });
  }

  /** Runs what (re)loads a script, so that the new timer's ticks do nothing, then stops it. */
  void quiet(Runnable load) {
    mp.m_paint = false;
    load.run();
    mp.timer.stop();
    mp.m_paint = true;
  }

  Play frames(int n) {
    for (int i = 0; i < n; i++) {
      mp.timerAction(mp.timer);
      mp.paint(screen);
    }
    return this;
  }

  int rgb(int x, int y) {
    return ((BufferedImage)mp.m_backBuffer).getRGB(x, y) & 0xFFFFFF;
  }

  int count(int rgb, int x0, int y0, int x1, int y1) {
    int n = 0;
    for (int x = x0; x <= x1; x++)
      for (int y = y0; y <= y1; y++) if (rgb(x, y) == rgb) n++;
    return n;
  }

  GfxObject obj(String name) {
    return (GfxObject)mp.gfxObjectTable.get(name);
  }

  /** A COMMAND line's behaviour, built as the script builds it, applied once. */
  int cmd(String cls, String params) {
    return mp.m_Scene.setBehavior(cls, params).applyInt();
  }

  void click(int x, int y) {
    mp.mouseDown(null, x, y);
    mp.mouseUp(null, x, y);
  }
}
