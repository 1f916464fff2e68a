/*
 * Holds a scene's playback settings and, when the scene is the root object, hands them to the
 * player applet as frame timing. init reads DURATION in milliseconds, FPS, PLAY and LOOP, and
 * passes other keys to ParsingStandart. It then copies the derived timing to the applet before it
 * reads any children. Prepaint positions the scene like other objects but treats the X and Y
 * behaviors as optional, and paint draws nothing.
 */
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;

class SCENE extends GfxObject {

  public int mDuration, mFPS;
  public boolean mPlay, mLoop;

  /**
   * Defaults describe a 10 second scene at 40 frames per second that plays and loops.
   */
  public SCENE() {
    mDuration = 10000;
    mFPS = 40;
    mPlay = true;
    mLoop = true;
  }

  public void Prepaint() {

    // Position calculation for the current time.

    if (mBehaviorSc != null) {
      // Time calculation in accord with scaling factor.
      mBehaviorSc.setTime(m_parentApplet.m_Count);
      int t = mBehaviorSc.applyInt();

      // Time is set to act for functions of the objects behavior.

      if (mBehaviorX != null) {
        mBehaviorX.setTime(t);
      }
      if (mBehaviorY != null) {
        mBehaviorY.setTime(t);
      }

    }

    // Calculation of the new position.
    if (mBehaviorX != null) {
      m_x0 = mBehaviorX.applyInt();
    }
    if (mBehaviorY != null) {
      m_y0 = mBehaviorY.applyInt();
    }

    // Adjust relative coordinate system to father.
    if (m_parent != null) {
      m_x0 += m_parent.getCoordSystX();
      m_y0 += m_parent.getCoordSystY();
    }

  }


  public void init(DataInputStream in, MediaPlayer parent, GfxObject father) {

    m_parent = father;

    m_parentApplet = parent;

    String szLine = "";
    int indiceIgual;

    try {

      while (true) {

        szLine = in.readLine().trim();

		  // Line no comment.
        if (!szLine.startsWith("/")) {
          indiceIgual = szLine.indexOf("=");

          if (indiceIgual > -1) {

			  // Input of the standard parameters.
            String tmpS = szLine.substring(0, indiceIgual).trim();

            if (tmpS.equalsIgnoreCase("DURATION")) {
              mDuration = Integer.parseInt(szLine.substring(indiceIgual + 1).trim());
            }

            else if (tmpS.equalsIgnoreCase("FPS")) {
              mFPS = Integer.parseInt(szLine.substring(indiceIgual + 1).trim());
            }

            else if (tmpS.equalsIgnoreCase("PLAY")) {
              tmpS = szLine.substring(indiceIgual + 1).trim();

              // Only the literal false, in any case, clears the flag; any other value leaves it
              // true.
              if (tmpS.equalsIgnoreCase("false")) {
                mPlay = false;
              }

            }

            else if (tmpS.equalsIgnoreCase("LOOP")) {
              tmpS = szLine.substring(indiceIgual + 1).trim();

              if (tmpS.equalsIgnoreCase("false")) {
                mLoop = false;
              }

            }

            else {
              ParsingStandart(in, tmpS, szLine, indiceIgual);
            }

          }

          if (szLine.equalsIgnoreCase("CHILDREN:") ||
              szLine.equalsIgnoreCase("}")) {
            break;
          }

        }
      } // End while.

      // Only a scene without a parent sets the applet's timing, so a nested scene keeps these
      // values to itself.
      if (m_parent == null) {
		  // Transmit the SCENE parameters to the main applet.
        m_parentApplet.m_isLoop = mLoop;
        // The frame counter restarts at zero.
        m_parentApplet.m_Count = 0;
        m_parentApplet.m_isRender = mPlay;
        // Integer division gives the milliseconds per frame: 40 fps gives 25 ms and 30 fps gives
        // 33 ms.
        m_parentApplet.m_Delay = 1000 / mFPS;
        // Multiplying before dividing keeps precision: 10000 ms at 40 fps gives 400 frames, and
        // 2500 ms at 30 fps gives 75.
        m_parentApplet.m_MaxCount = mDuration * mFPS / 1000;
      }

      if (szLine.equalsIgnoreCase("CHILDREN:")) {
		  // Children read independently.
        readChilds(in);
      }

    }
    catch (IOException e) {}

  } // End init.


  public void paint(Graphics g, boolean bPaint, boolean bHotSpot,
                    boolean bSaveOnPaint) {}

}
