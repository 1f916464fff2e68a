/*
 * Paints scripts of outline shapes, filled shapes, texts, text boxes and text fields. It then
 * probes single pixels, or counts one colour in a rectangle, to find where each edge falls. Text
 * widths come from the player's own FontMetrics, so the expected edges follow the fonts installed
 * rather than fixed numbers.
 */
import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.FontMetrics;
import org.junit.Test;

/** Jobs 9 to 13: outline and filled shapes, TEXT, TEXTBOX, TEXTFIELD. */
public class DrawTest {

  @Test
  public void outlineShapes() throws Exception {
    Play p = new Play("shapes.txt").frames(1);
    // Each white-then-black pair along row 15 brackets one edge of a shape.
    assertEquals(0xFFFFFF, p.rgb(10, 15));
    assertEquals(0, p.rgb(20, 15));
    assertEquals(0xFFFFFF, p.rgb(50, 15));
    assertEquals(0, p.rgb(60, 15));
    assertEquals(0xFFFFFF, p.rgb(110, 15));
    assertEquals(0, p.rgb(90, 15));
    assertEquals(0xFFFFFF, p.rgb(30, 40));
    assertEquals(0, p.rgb(30, 41));
    assertEquals(0xFFFFFF, p.rgb(30, 52));
    assertEquals(0xFFFF00, p.rgb(12, 70));
    assertEquals(0, p.rgb(18, 70));
    assertEquals(0xFFFF00, p.rgb(15, 80));
    assertEquals(0, p.rgb(17, 80));
    // p2, p3, d2, d3 run from right to left.
    assertEquals(0xFFFF00, p.rgb(15, 90));
    assertEquals(0, p.rgb(17, 90));
    assertEquals(0xFFFF00, p.rgb(15, 98));
    assertEquals(0xFFFF00, p.rgb(12, 110));
    assertEquals(0, p.rgb(18, 110));
    assertEquals(0xFFFF00, p.rgb(15, 118));
  }

  @Test
  public void filledShapes() throws Exception {
    Play p = new Play("fill.txt").frames(1);
    assertEquals(0xFF0000, p.rgb(25, 15));
    assertEquals(0, p.rgb(15, 25));
    assertEquals(0x00FF00, p.rgb(60, 20));
    assertEquals(0, p.rgb(51, 11));
    assertEquals(0x0000FF, p.rgb(90, 15));
    assertEquals(0, p.rgb(89, 15));
    assertEquals(0xFFFF00, p.rgb(30, 55));
    assertEquals(0, p.rgb(12, 42));
  }

  @Test
  public void textDrawsItsStringWithFontColoursAnchorsAndAnimation() throws Exception {
    Play p = new Play("text.txt").frames(1);
    FontMetrics bold = p.mp.getFontMetrics(new Font("Times New Roman", Font.BOLD, 20));
    // w is the width of "Hi" in bold 20-point Times New Roman. Red at 9+w and black at 10+w show
    // that the text's box spans exactly w pixels from x=10.
    int w = bold.stringWidth("Hi");
    assertEquals(0xFF0000, p.rgb(10, 11));
    assertEquals(0xFF0000, p.rgb(9 + w, 11));
    assertEquals(0, p.rgb(10 + w, 11));
    // Some white pixels inside that box show a second colour drawn within it.
    assertTrue(p.count(0xFFFFFF, 10, 10, 9 + w, 10 + bold.getHeight()) > 0);
    FontMetrics plain = p.mp.getFontMetrics(new Font("Times New Roman", Font.PLAIN, 11));
    assertEquals("2.50", p.obj("t2").getString());
    // t2 is centred on x=150. Its x0 is 150 minus half the plain 11-point width of "2.50", using
    // integer division.
    assertEquals(150 - plain.stringWidth("2.50") / 2, p.obj("t2").m_x0);
    assertEquals(30, p.obj("t2").m_y0);
  }

  @Test
  public void textBoxFrameRingsBackgroundAndTransparency() throws Exception {
    Play p = new Play("text.txt").frames(1);
    // Along row 60 there is red at x=10, green at x=11, red again at x=69 and black at x=70. So
    // the outer ring is one pixel wide and the box covers x=10 to x=69.
    assertEquals(0xFF0000, p.rgb(10, 60));
    assertEquals(0x00FF00, p.rgb(11, 60));
    assertEquals(0x0000FF, p.rgb(13, 53));
    assertEquals(0xFF0000, p.rgb(69, 60));
    assertEquals(0, p.rgb(70, 60));
    assertTrue(p.count(0xFFFFFF, 12, 52, 67, 77) > 0);
    // Down column 130, blue, black, blue at rows 50 to 52: the background shows through between
    // two blue rings.
    assertEquals(0x0000FF, p.rgb(130, 50));
    assertEquals(0, p.rgb(130, 51));
    assertEquals(0x0000FF, p.rgb(130, 52));
  }

  @Test
  public void textFieldShowsActiveColourUnderTheMouseAndAnimates() throws Exception {
    Play p = new Play("text.txt").frames(1);
    assertEquals(0x0000FF, p.rgb(10, 101));
    p.mp.mouseMove(null, 12, 105);
    p.frames(1);
    // Resting the mouse inside at (12,105) turns the field's edge from blue to green on the next
    // frame.
    assertEquals(0x00FF00, p.rgb(10, 101));
    assertEquals("abc", p.obj("f").getString());
    assertTrue(p.count(0xFFFFFF, 10, 100, 40, 120) > 0);
    assertEquals("1.50", p.obj("g").getString());
  }
}
