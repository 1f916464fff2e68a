/*
 * Runs scripts whose objects are placed by value behaviours on the scenario clock, and applies
 * single object commands through Play.cmd. After each step it checks the fields these change:
 * m_x0, m_y0, m_is_Show, m_is_Play, the drag offsets and the hot-spot flag. Command arguments form
 * a semicolon-terminated list whose first item names the target object.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 26 and 27: value behaviours and object commands. */
public class BehaviorTest {

  @Test
  public void valueBehavioursPlaceObjectsOnTheScenarioClock() throws Exception {
    Play p = new Play("values.txt").frames(5);
    assertEquals(69, p.obj("p").m_x0);
    assertEquals(10, p.obj("s").m_x0);
    assertEquals(100, p.obj("m").m_x0);
    assertEquals(2, p.obj("c").m_x0);
    assertEquals(69, p.obj("n").m_x0);
    assertEquals("1.00", p.obj("ramp").getString());
  }

  @Test
  public void areaCompareAndFinishRules() throws Exception {
    // The frame totals checked are 4, 5, 6, then 48 and 49. So q steps once per frame from the
    // fifth on, and z switches between the 48th and 49th frame.
    Play p = new Play("values.txt").frames(4);
    assertEquals(0, p.obj("q").m_x0);
    assertEquals(-1, p.obj("z").m_x0);
    p.frames(1);
    assertEquals(1, p.obj("q").m_x0);
    assertEquals(50, p.obj("k").m_x0);
    p.frames(1);
    assertEquals(2, p.obj("q").m_x0);
    p.frames(42);
    assertEquals(-1, p.obj("z").m_x0);
    p.frames(1);
    assertEquals(1, p.obj("z").m_x0);
  }

  @Test
  public void objectCommands() throws Exception {
    Play p = new Play("cmds.txt").frames(1);
    GfxObject box = p.obj("box");
    p.cmd("B_GfxO_Hide", "box;");
    assertFalse(box.m_is_Show);
    p.cmd("B_GfxO_Show", "box;");
    assertTrue(box.m_is_Show);
    p.cmd("B_GfxO_Show_Hide", "box;");
    assertFalse(box.m_is_Show);
    p.cmd("B_GfxO_Start", "box;");
    assertTrue(box.m_is_Show && box.m_is_Play);
    // The second name, f, goes to Stop as well. f's text is captured here so the later check can
    // show that Reset and the moves leave it unchanged.
    p.cmd("B_GfxO_Stop", "box;f;");
    assertFalse(box.m_is_Show);
    String text = p.obj("f").getString();
    p.cmd("B_GfxO_Show", "f;");
    p.cmd("B_GfxO_Reset", "box;");
    assertFalse(box.m_is_Play);
    // MoveToXY sets (10,20), and the two offsets of (5,5) add 10 on each axis, giving (20,30) once
    // a frame has run.
    p.cmd("B_GfxO_MoveToXY", "box;10;20;");
    p.cmd("B_GfxO_OffsetXY", "box;5;5;");
    p.cmd("B_GfxO_OffsetXY", "box;5;5;");
    p.frames(1);
    assertEquals(20, box.m_x0);
    assertEquals(30, box.m_y0);
    assertEquals(text, p.obj("f").getString());
    p.cmd("B_GfxO_ResetOffsetXY", "box;1;2;");
    assertEquals(1, box.m_dxDrag);
    p.cmd("B_GfxO_SetDragXY", "box;3;4;");
    assertEquals(4, box.m_dyDrag);
    p.cmd("B_GfxO_SetHotSpot", "box;");
    assertTrue(box.m_isHot_Spot);
    p.cmd("B_GfxO_RemoveHotSpot", "box;");
    assertFalse(box.m_isHot_Spot);
    // Both command names install a behaviour. The results after the frame are 73 = 70 + the drag x
    // of 3 and 64 = 60 + the drag y of 4.
    p.cmd("B_GfxO_setBehavior", "x[box];B_const;70;");
    p.cmd("B_setBehavior", "y[box];B_const;60;");
    // MOUSE_CLICK[box] installs a B_GfxO_Hide as box's click behaviour.
    p.cmd("B_GfxO_setBehavior", "MOUSE_CLICK[box];B_GfxO_Hide;box;");
    p.frames(1);
    assertEquals(73, box.m_x0);
    assertEquals(64, box.m_y0);
    assertTrue(box.mBehaviorClick instanceof B_GfxO_Hide);
  }

  @Test
  public void animationCommandReachesTextAndTextField() throws Exception {
    Play p = new Play("cmds.txt").frames(1);
    // ANIMATION[...] with B_constf and 4 sets the shown value, which both text kinds print with
    // two decimals as 4.00.
    p.cmd("B_GfxO_setBehavior", "ANIMATION[t];B_constf;4;");
    p.cmd("B_GfxO_setBehavior", "ANIMATION[f];B_constf;4;");
    p.frames(1);
    assertEquals("4.00", p.obj("t").getString());
    assertEquals("4.00", p.obj("f").getString());
  }
}
