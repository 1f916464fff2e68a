/*
 * Loads a script through Play, runs one or more frames, then checks pixel colours in the back
 * buffer or fields of named objects. The features covered are images, buttons, coordinate systems
 * with plots, points, treks, explosions, lakes, hot areas and quiz masks. Each test builds a fresh
 * Play, so no state carries from one test to the next. Mouse input goes straight to the player's
 * handlers, and a frame is run after it so that the change is painted. rgb masks off alpha, so 0
 * means a black pixel.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 14 to 23: images, BUTTON, CBSYSTEM and plots, POINT, TREK, EXPLOSION, LAKE, HOT_AREA, QUIZZ_MASK. */
public class ArtTest {

  @Test
  public void imagesAnchoredScaledAndFramed() throws Exception {
    // One frame is one tick followed by one paint, so the buffer holds the first picture.
    Play p = new Play("art.txt").frames(1);
    assertEquals(0xFF0000, p.rgb(40, 45));
    assertEquals(0xFF0000, p.rgb(59, 54));
    // Black at x=39 beside red at x=40 shows that the image's left edge falls exactly on x=40.
    assertEquals(0, p.rgb(39, 45));
    assertEquals(0xFF0000, p.rgb(139, 29));
    // Red at x=139 and black at x=140 put the right edge of this image on x=139.
    assertEquals(0, p.rgb(140, 29));
    assertEquals(0x00FF00, p.rgb(15, 105));
    assertEquals(0, p.rgb(15, 110));
    assertEquals(0x0000FF, p.rgb(35, 105));
  }

  @Test
  public void buttonStatesToggleAndAction() throws Exception {
    Play p = new Play("button.txt").frames(1);
    // The colours follow the bands Play.art paints into btn.png: green, then yellow on hover, then
    // red while pressed. After the release come btn2.png's cyan and, once disabled, its 404040
    // grey, so the release switches to the second image set.
    assertEquals(0x00FF00, p.rgb(25, 25));
    p.mp.mouseMove(null, 25, 25);
    p.frames(1);
    assertEquals(0xFFFF00, p.rgb(25, 25));
    p.mp.mouseDown(null, 25, 25);
    p.frames(1);
    assertEquals(0xFF0000, p.rgb(25, 25));
    p.mp.mouseUp(null, 25, 25);
    p.frames(1);
    // cnt's m_dxDrag serves as a tally: the release ran the button's action once.
    assertEquals(1, p.obj("cnt").m_dxDrag);
    assertEquals(0x00FFFF, p.rgb(25, 25));
    p.cmd("B_SetButton", "DISABLED;b;");
    p.click(25, 25);
    p.frames(1);
    assertEquals(0x404040, p.rgb(25, 25));
    // The tally is still 1, so clicking the disabled button ran no action.
    assertEquals(1, p.obj("cnt").m_dxDrag);
  }

  @Test
  public void coordinateSystemPlacesChildrenInWorldUnits() throws Exception {
    Play p = new Play("cbs.txt").frames(1);
    assertEquals(0xFF0000, p.rgb(0, 50));
    assertEquals(0xFFFFFF, p.rgb(5, 5));
    assertEquals(0, p.rgb(10, 30));
    assertEquals(0, p.rgb(50, 89));
    assertEquals(0xFF0000, p.rgb(60, 41));
    assertEquals(0xFFFFFF, p.rgb(58, 41));
    // Each coloured pixel sits beside a white or black one, which pins down where each drawn part
    // stops.
    assertEquals(0xFF00FF, p.rgb(24, 24));
  }

  @Test
  public void functionCurveAndAreaBetweenX1AndX2() throws Exception {
    Play p = new Play("cbs.txt").frames(1);
    // count scans an inclusive rectangle, here the single column x=30 from y=65 to y=73. One green
    // pixel there shows the curve crosses it, while the two regions checked next hold no green at
    // all.
    assertTrue(p.count(0x00FF00, 30, 65, 30, 73) > 0);
    assertEquals(0, p.count(0x00FF00, 30, 20, 30, 60));
    assertEquals(0, p.count(0x00FF00, 60, 20, 90, 88));
    // Blue at x=78 but white at x=92 on the same row, and white above at y=55, bound the filled
    // area.
    assertEquals(0x0000FF, p.rgb(78, 75));
    assertEquals(0xFFFFFF, p.rgb(78, 55));
    assertEquals(0xFFFFFF, p.rgb(92, 75));
    // fp and ap lie under a FILLRECT at (120,100), in pixels from the default origin (1,1).
    assertEquals(0xFF0000, p.rgb(131, 91));
    assertEquals(0x0000FF, p.rgb(155, 95));
    // No blue anywhere on x=155 from y=0 to y=66, so the blue below does not reach that high.
    assertEquals(0, p.count(0x0000FF, 155, 0, 155, 66));
  }

  @Test
  public void pointDrawsTheNamedObjectAtItsPosition() throws Exception {
    Play p = new Play("fx.txt").frames(1);
    assertEquals(0xFF0000, p.rgb(20, 20));
    // cmd builds the behaviour from "pt;dot2;" and applies it once. The new object shows only
    // after the next frame repaints.
    p.cmd("B_GfxO_Set_POINT_Obj", "pt;dot2;");
    p.frames(1);
    assertEquals(0x00FF00, p.rgb(20, 20));
  }

  @Test
  public void trekDrawsItsChildrenAlongTheParentsTrail() throws Exception {
    // Ten frames give the parent time to move and leave a trail for the children.
    Play p = new Play("fx.txt").frames(10);
    assertEquals(0x00FF00, p.rgb(10, 60));
    assertEquals(0x00FF00, p.rgb(30, 60));
    assertEquals(0, p.rgb(10, 70));
  }

  @Test
  public void explosionBurstsThenHidesAndResetRearmsIt() throws Exception {
    Play p = new Play("fx.txt").frames(1);
    // count covers 41 x 41 = 1681 pixels, inclusive at both ends, so 1681 minus the black count is
    // the number of painted pixels. Zero means ex draws nothing on the first frame, while ex2
    // already does.
    assertEquals(0, 1681 - p.count(0, 130, 90, 170, 130));
    assertTrue(1681 - p.count(0, 30, 100, 70, 140) > 0); // ex2 plays from its first frame
    p.frames(2);
    assertTrue(1681 - p.count(0, 130, 90, 170, 130) > 0);
    p.frames(5);
    // After eight frames in all, the burst is over and ex has hidden itself.
    assertFalse(p.obj("ex").m_is_Show);
    p.frames(1);
    assertEquals(0, 1681 - p.count(0, 130, 90, 170, 130));
    // Reset alone does not show ex again; Show follows so the burst can play within three frames.
    p.cmd("B_GfxO_Reset", "ex;");
    p.cmd("B_GfxO_Show", "ex;");
    p.frames(3);
    assertTrue(1681 - p.count(0, 130, 90, 170, 130) > 0);
  }

  @Test
  public void lakeMirrorsTheStripAboveIt() throws Exception {
    Play p = new Play("fx.txt").frames(3);
    assertTrue(p.count(0xFF0000, 150, 30, 199, 39) > 0);
    // Red in rows 30 to 39 but none in rows 20 to 27 of the same columns.
    assertEquals(0, p.count(0xFF0000, 150, 20, 199, 27));
  }

  @Test
  public void hotAreaIsInvisibleAndAnswersTheMouse() throws Exception {
    Play p = new Play("fx.txt").frames(1);
    // After a frame the hot area leaves (50,20) black, so it paints nothing there.
    assertEquals(0, p.rgb(50, 20));
    // A click away from the area leaves box shown; only the click on it hides box.
    p.click(5, 5);
    assertTrue(p.obj("box").m_is_Show);
    p.click(50, 20);
    assertFalse(p.obj("box").m_is_Show);
  }

  @Test
  public void quizPictureDroppedOnItsPlaceStays() throws Exception {
    Play p = new Play("quiz.txt").frames(1);
    assertEquals(0x0000FF, p.rgb(25, 25));
    // mouseDown returns true when it picks the picture up at (25,25).
    assertTrue(p.mp.mouseDown(null, 25, 25));
    p.mp.mouseDrag(null, 60, 90);
    p.frames(1);
    // While dragging, the picture is drawn where the pointer is.
    assertEquals(0x0000FF, p.rgb(60, 90));
    p.mp.mouseUp(null, 60, 100);
    p.frames(1);
    // Released on its place, the picture settles at (105,105).
    assertEquals(0x0000FF, p.rgb(105, 105));
    // A later press at the old spot returns false: nothing is picked up there any more.
    assertFalse(p.mp.mouseDown(null, 25, 25));
  }

  @Test
  public void quizDropOnTheWrongPlaceIsRefusedAndAReleaseWithNothingPickedPassesOn() throws Exception {
    Play p = new Play("quiz.txt").frames(1);
    p.mp.mouseDown(null, 25, 25);
    p.mp.mouseUp(null, 30, 30);
    p.frames(1);
    // The drop at (30,30) is refused, so nothing lands at (105,105).
    assertEquals(0, p.rgb(105, 105));
    p.click(155, 105);
    // The click at (155,105) with nothing picked is passed on and adds 1 to cnt's tally.
    assertEquals(1, p.obj("cnt").m_dxDrag);
    // The refused picture can still be picked up from its starting place.
    assertTrue(p.mp.mouseDown(null, 25, 25));
  }
}
