/*
 * Plays sound objects: the first test waits up to 30 seconds of real time for the 0.2-second tone
 * and a looping sound to report through cnt and cnt2. The second test counts frames until an
 * AudioClip finishes.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 24 and 25: SOUND through JMF on the ALSA null device, SOUND_AU as an AudioClip. */
public class SoundTest {

  @Test
  public void soundPlaysToItsEndThenFinishesAndLoopGoesOn() throws Exception {
    Play p = new Play("sound.txt").frames(1);
    long end = System.currentTimeMillis() + 30000;
    while ((p.obj("cnt").m_dxDrag == 0 || p.obj("cnt2").m_dxDrag < 2) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertEquals(1, p.obj("cnt").m_dxDrag);
    assertFalse(p.obj("snd").m_is_Show);
    assertTrue(p.obj("cnt2").m_dxDrag >= 2);
    assertTrue(p.obj("lp").m_is_Show);
  }

  @Test
  public void clipFinishesAfterItsDuration() throws Exception {
    Play p = new Play("clip.txt").frames(1);
    assertTrue(p.obj("au").m_is_Play);
    p.frames(5);
    assertTrue(p.obj("au").m_is_Show);
    p.frames(1);
    // The clip stays shown for six frames in all and is hidden on the seventh, which runs its
    // finish action once.
    assertFalse(p.obj("au").m_is_Show);
    assertEquals(1, p.obj("cnt").m_dxDrag);
  }
}
