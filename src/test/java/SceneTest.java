/*
 * Checks the player from start-up to scene control. That covers the host path through
 * AppletViewer.main, a script that cannot be opened, the scene clock's count and stop, looping,
 * timeline entries, actions, collisions and player commands. All tests except the first use Play,
 * so ticks and paints happen only when a test calls frames.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import org.junit.Test;

/** Jobs 1 to 5 and 28: start, scene clock, TIMELINE, ACTIONS, COLLISIONS, player commands. */
public class SceneTest {

  @Test
  public void hostStartsThePlayerWithItsParameters() throws Exception {
    // main opens a visible Frame titled MediaPlayer with the player as its first component.
    AppletViewer.main(new String[] {"mediabase=src/test/resources/", "mediascript=start.txt",
                                    "background=FFFF00", "width=120", "height=80"});
    MediaPlayer mp = null;
    for (Frame f : Frame.getFrames())
      if (f.isShowing() && f.getTitle().equals("MediaPlayer")) mp = (MediaPlayer)f.getComponent(0);
    long end = System.currentTimeMillis() + 20000;
    while ((mp.m_backBuffer == null || mp.m_Count < 3) && System.currentTimeMillis() < end) Thread.sleep(20);
    java.awt.image.BufferedImage img = (java.awt.image.BufferedImage)mp.m_backBuffer;
    assertEquals(120, img.getWidth());
    // (2,2) shows the FFFF00 background given as a parameter.
    assertEquals(0xFFFF00, img.getRGB(2, 2) & 0xFFFFFF);
    assertEquals(0xFF0000, img.getRGB(60, 40) & 0xFFFFFF);
    // The player is stopped and its frame hidden, so no running window stays behind.
    mp.stop();
    mp.getParent().setVisible(false);
  }

  @Test
  public void scriptThatCannotBeOpenedLeavesAnEmptyCanvas() throws Exception {
    Play p = new Play("missing.txt", "background=00FF00").frames(2);
    // With no scene, frames still paint the background from the extra parameter.
    assertNull(p.mp.m_Scene);
    assertEquals(0x00FF00, p.rgb(100, 75));
  }

  @Test
  public void sceneClockStopsAtItsDuration() throws Exception {
    Play p = new Play("clock.txt");
    // The clock script sets 20 ms per frame and a maximum count of 5. After five frames rendering
    // stops, and three more frames leave the count at 5.
    assertEquals(20, p.mp.m_Delay);
    assertEquals(5, p.mp.m_MaxCount);
    p.frames(5);
    assertFalse(p.mp.m_isRender);
    p.frames(3);
    assertEquals(5, p.mp.m_Count);
  }

  @Test
  public void loopRestartsAndPlayFalseHolds() throws Exception {
    Play p = new Play("loop.txt").frames(5);
    // After five frames the loop has wrapped the count back to 0 while rendering goes on. The
    // paused script keeps its count at 0.
    assertEquals(0, p.mp.m_Count);
    assertTrue(p.mp.m_isRender);
    p = new Play("paused.txt").frames(3);
    assertEquals(0, p.mp.m_Count);
  }

  @Test
  public void timelineFiresEachEntryOnceInOrder() throws Exception {
    Play p = new Play("timeline.txt").frames(2);
    // a is shown after 2 frames, hidden after 3 and shown after 4. It is still shown, with x 20,
    // after 24, so no entry fires twice.
    assertTrue(p.obj("a").m_is_Show);
    p.frames(1);
    assertFalse(p.obj("a").m_is_Show);
    p.frames(1);
    assertTrue(p.obj("a").m_is_Show);
    p.frames(20);
    assertTrue(p.obj("a").m_is_Show);
    assertEquals(20, p.obj("a").m_x0);
  }

  @Test
  public void actionsRunFromMouseValuesAndBAction() throws Exception {
    Play p = new Play("actions.txt").frames(1);
    p.click(50, 50);
    assertFalse(p.obj("box").m_is_Show);
    p.frames(2);
    assertTrue(p.obj("box").m_is_Show);
  }

  @Test
  public void collisionFiresWhenACornerEntersTheHotSpot() throws Exception {
    Play p = new Play("collide.txt").frames(10);
    assertEquals(0, p.obj("cnt").m_dxDrag);
    p.frames(15);
    // No hit in the first ten frames, at least one by the 25th.
    assertTrue(p.obj("cnt").m_dxDrag > 0);
  }

  @Test
  public void collisionSwitchesOfPlayerAndObject() throws Exception {
    Play p = new Play("collide.txt");
    // Collisions are stopped before any frame, so 18 frames pass with no hits. Starting them again
    // gives hits on the very next frame.
    p.cmd("B_MPL_StopCollision", "");
    p.frames(18);
    assertEquals(0, p.obj("cnt").m_dxDrag);
    p.cmd("B_MPL_StartCollision", "");
    p.frames(1);
    int hits = p.obj("cnt").m_dxDrag;
    assertTrue(hits > 0);
    // Turning off the wall's own collisions alone stops the tally from growing.
    p.cmd("B_GfxO_StopCollision", "wall;");
    p.frames(1);
    assertEquals(hits, p.obj("cnt").m_dxDrag);
    p.cmd("B_GfxO_StartCollision", "wall;");
    p.frames(1);
    assertTrue(p.obj("cnt").m_dxDrag > hits);
  }

  @Test
  public void playerCommands() throws Exception {
    final Play p = new Play("player.txt").frames(2);
    p.cmd("B_MPL_Stop", "");
    p.frames(2);
    // Stop holds the count at 2 over two frames; Start lets one frame take it to 3.
    assertEquals(2, p.mp.m_Count);
    p.cmd("B_MPL_Start", "");
    p.frames(1);
    assertEquals(3, p.mp.m_Count);
    p.cmd("B_MPL_StartStop", "");
    assertFalse(p.mp.m_isRender);
    p.cmd("B_MPL_StartStop", "");
    p.cmd("B_MPL_TimeStart", "");
    assertEquals(0, p.mp.m_Count);
    p.cmd("B_MPL_SetTime", "200;");
    // SetTime 200 gives a count of 10, a step of 20 ms per count.
    assertEquals(10, p.mp.m_Count);
    p.frames(1);
    assertEquals(0xFF0000, p.rgb(42, 45));
    assertEquals(0x0000FF, p.rgb(55, 45));
    p.cmd("B_MPL_SetZCoor", "bg;blue;");
    p.frames(1);
    assertEquals(0xFF0000, p.rgb(55, 45));
    // The click at (60,45) loads another script, inside quiet. Afterwards red is gone and a
    // exists, so the object table now holds the new script's objects.
    p.quiet(new Runnable() { public void run() { p.click(60, 45); } });
    assertNull(p.obj("red"));
    assertNotNull(p.obj("a"));
  }

  @Test
  public void loadedScriptStartsItsTimelineFromTheFirstEntry() throws Exception {
    final Play p = new Play("player.txt").frames(1);
    assertEquals(1, p.obj("red").m_dxDrag);
    p.quiet(new Runnable() { public void run() { p.click(60, 45); } });
    p.frames(3);
    // Three frames after the reload a is hidden, as the new timeline starts from its first entry.
    assertFalse(p.obj("a").m_is_Show);
  }
}
