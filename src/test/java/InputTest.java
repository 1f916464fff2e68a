/*
 * Feeds mouse and key events straight into the player's handlers, using null events with raw
 * coordinates or key codes. It then checks the frame's cursor, the active object, drag offsets,
 * visibility and text-field contents. cnt's m_dxDrag is read as a value the scripts' behaviours
 * build up, so its value after each sequence shows which behaviours ran.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Frame;
import org.junit.Test;

/** Jobs 6 to 8: mouse, dragging, keyboard. */
public class InputTest {

  @Test
  public void mouseEventsRunTheirBehaviours() throws Exception {
    Play p = new Play("input.txt").frames(1);
    // The player's parent is the Frame that Play built; the hover changes that frame's cursor.
    Frame frame = (Frame)p.mp.getParent();
    assertTrue(p.mp.mouseMove(null, 50, 50));
    p.mp.mouseMove(null, 52, 52);
    assertEquals(Frame.HAND_CURSOR, frame.getCursorType());
    p.mp.mouseMove(null, 5, 5);
    assertEquals(Frame.DEFAULT_CURSOR, frame.getCursorType());
    assertEquals(11, p.obj("cnt").m_dxDrag);
    p.mp.mouseDown(null, 50, 50);
    assertSame(p.obj("t"), p.mp.mActGfxObject);
    p.mp.mouseUp(null, 50, 50);
    p.mp.mouseDown(null, 50, 50);
    p.mp.mouseUp(null, 5, 5);
    // The value goes from 11 to 11211 over a press and release inside, then a press inside and a
    // release outside at (5,5).
    assertEquals(11211, p.obj("cnt").m_dxDrag);
  }

  @Test
  public void releaseOutsideOnlyAfterPressInsideAndActiveFrontOff() throws Exception {
    Play p = new Play("input.txt").frames(1);
    p.mp.mouseDown(null, 5, 5);
    p.mp.mouseUp(null, 6, 6);
    // Pressing and releasing outside leave the value at 0: the release-outside behaviour needs a
    // press inside first.
    assertEquals(0, p.obj("cnt").m_dxDrag);
    assertTrue(p.mp.mouseDown(null, 150, 50));
    // Pressing at (150,50) is handled but sets no active object.
    assertNull(p.mp.mActGfxObject);
  }

  @Test
  public void dragIsLimitedByAreaAndDragLineMovesAnother() throws Exception {
    Play p = new Play("drag.txt").frames(1);
    p.mp.mouseDown(null, 50, 50);
    p.mp.mouseDrag(null, 80, 70);
    assertEquals(30, p.obj("d").m_dxDrag);
    // The pointer moved 20 down but dy is only 10, so the area cuts the vertical drag.
    assertEquals(10, p.obj("d").m_dyDrag);
    p.mp.mouseDrag(null, 100, 70);
    p.mp.mouseUp(null, 100, 70);
    // The further drag to x=100 stops dx at 40 rather than 50.
    assertEquals(40, p.obj("d").m_dxDrag);
    p.frames(1);
    assertEquals(0xFF0000, p.rgb(95, 55));
    p.mp.mouseDown(null, 150, 50);
    p.mp.mouseDrag(null, 145, 50);
    assertEquals(30, p.obj("d").m_dxDrag);
    // Dragging at (150,50) changes d from 40 back to 30 while l's own offset stays 0, so this drag
    // moves the other object.
    assertEquals(0, p.obj("l").m_dxDrag);
  }

  @Test
  public void sceneKeyPressRunsItsAction() throws Exception {
    Play p = new Play("keys.txt").frames(1);
    p.mp.keyDown(null, 'k');
    assertFalse(p.obj("box").m_is_Show);
  }

  /**
   * One key, then a frame so the field redraws.
   */
  void key(Play p, int key) {
    p.mp.keyDown(null, key);
    p.frames(1);
  }

  @Test
  public void textFieldEditing() throws Exception {
    Play p = new Play("keys.txt").frames(1);
    // Hovering at (12,15) makes f the field that receives the keys.
    p.mp.mouseMove(null, 12, 15);
    p.frames(1);
    GfxObject f = p.obj("f");
    key(p, Event.RIGHT);
    key(p, Event.RIGHT);
    key(p, 'X');
    assertEquals("abXd", f.getString());
    // 8 deletes before the caret and 127 after it: abXd becomes abd, then ab.
    key(p, 8);
    assertEquals("abd", f.getString());
    key(p, 127);
    assertEquals("ab", f.getString());
    key(p, Event.HOME);
    key(p, 'Z');
    key(p, Event.END);
    key(p, Event.LEFT);
    key(p, 127);
    key(p, 'c');
    assertEquals("Zc", f.getString());
    assertTrue(p.obj("box").m_is_Show);
    assertEquals(3, p.obj("cnt").m_dxDrag);
    // Eight more W's still leave fewer than 10 characters, so the field caps its length.
    for (int i = 0; i < 8; i++) key(p, 'W');
    assertTrue(f.getString().length() < 10);
    assertTrue(f.getString().startsWith("Zc"));
  }

  @Test
  public void keysReachTheNewSceneAfterAReload() throws Exception {
    final Play p = new Play("keys.txt").frames(1);
    p.mp.mouseMove(null, 12, 15);
    p.frames(1);
    // The reload runs inside quiet so the new timer's ticks stay idle. The key after it must still
    // reach the newly loaded scene and hide box.
    p.quiet(new Runnable() { public void run() { p.cmd("B_MPL_LoadScript", "src/test/resources/keys.txt;"); } });
    p.mp.keyDown(null, 'k');
    assertFalse(p.obj("box").m_is_Show);
  }
}
