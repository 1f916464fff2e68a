/*
 * Reads an outlined rectangle's settings from the scene description, then positions and draws it
 * each frame. init turns COLOR, X_LEFT, Y_TOP, WIDTH and HEIGHT lines into a colour and four
 * Behavior objects, and passes other keys to ParsingStandart. Prepaint moves all four behaviors to
 * the scaled time and fixes the top-left corner. paint then reads the width and height from their
 * behaviors and draws the outline. The order init, Prepaint, paint matters, because paint uses the
 * corner that Prepaint stores and the vHotSpot array that init allocates.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class RECT extends GfxObject {

  /**
   * Of these offsets, m_dwDrag and m_dhDrag are added to the behavior width and height in paint.
   */
  public int m_dx0, m_dy0, m_dwDrag, m_dhDrag;

  Behavior mBehaviorW, mBehaviorH;


  public Color m_Color;

  /**
   * White unless a COLOR line in the description overrides it.
   */
  public RECT() {
    m_Color = Color.white;
  }

  public void Prepaint() {

    // Position calculation for the current time.

    if (mBehaviorSc != null) {
      // Time calculation in accord with scaling factor.
      mBehaviorSc.setTime(m_parentApplet.m_Count);
      int t = mBehaviorSc.applyInt();

      // Time is set to act as funcion of the animated behavior.
      mBehaviorX.setTime(t);
      mBehaviorY.setTime(t);

      // Width and height follow the same scaled time as the position, so the size animates in step
      // with the corner.
      mBehaviorH.setTime(t);
      mBehaviorW.setTime(t);

    }

    // Calculation of the new position.
    m_x0 = mBehaviorX.applyInt() + m_dxDrag;
    m_y0 = mBehaviorY.applyInt() + m_dyDrag;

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

            if (tmpS.equalsIgnoreCase("COLOR")) {
              m_Color = zUtil.parseHTMLColor(szLine.substring(indiceIgual + 1).trim());
            }

            else if (tmpS.equalsIgnoreCase("X_LEFT")) {
              mBehaviorX = readParameter(in, szLine, indiceIgual);
            }

            else if (tmpS.equalsIgnoreCase("Y_TOP")) {
              mBehaviorY = readParameter(in, szLine, indiceIgual);
            }

            else if (tmpS.equalsIgnoreCase("WIDTH")) {
              mBehaviorW = readParameter(in, szLine, indiceIgual);
            }

            else if (tmpS.equalsIgnoreCase("HEIGHT")) {
              mBehaviorH = readParameter(in, szLine, indiceIgual);
            }

            // Others.
            else {
              ParsingStandart(in, tmpS, szLine, indiceIgual);
            }

          }

          // Only these two bare lines end the block, and lines starting with '/' never reach this
          // test, so a commented-out terminator does not stop reading.
          if (szLine.equalsIgnoreCase("CHILDREN:") ||
              szLine.equalsIgnoreCase("}")) {
            break;
          }

        }
      } // End while.

      if (szLine.equalsIgnoreCase("CHILDREN:")) {
		  // Children read independently.
        readChilds(in);
      }

      if (m_parent != null) {
		  // Reference from the note to father (maybe the coordinate system).
        m_parent.addChildren(this);
      }

      // Eight ints hold the four corners as x,y pairs, clockwise from the top-left; paint fills
      // them when bSaveOnPaint is set.
      vHotSpot = new int[8];

    }
    catch (IOException e) {}

  } // End init.


  public void paint(Graphics g, boolean bPaint, boolean bHotSpot,
                    boolean bSaveOnPaint) {

	// Rectangle height.
    int h = mBehaviorH.applyInt() + m_dhDrag;

	// Rectangle width.
    int w = mBehaviorW.applyInt() + m_dwDrag;

    int x0 = m_x0;
    int y0 = m_y0;

    if (bPaint) {
      g.setColor(m_Color);
      // drawRect covers w+1 by h+1 pixels, so the right and bottom edges lie on x0+w and y0+h, the
      // same corners the hotspot uses.
      g.drawRect(x0, y0, w, h);
    }

    if (bHotSpot) {
	  // Must update pHotSpot.
      pHotSpot = null;
      // Rebuilt on each call so the hotspot tracks the animated size; for example, corner (10,20)
      // with w=30 and h=5 gives points (10,20), (40,20), (40,25), (10,25).
      pHotSpot = new Polygon();
      pHotSpot.addPoint(x0, y0);
      pHotSpot.addPoint(x0 + w, y0);
      pHotSpot.addPoint(x0 + w, y0 + h);
      pHotSpot.addPoint(x0, y0 + h);

      if (bSaveOnPaint) {
        vHotSpot[0] = x0;
        vHotSpot[1] = y0;
        vHotSpot[2] = x0 + w;
        vHotSpot[3] = y0;
        vHotSpot[4] = x0 + w;
        vHotSpot[5] = y0 + h;
        vHotSpot[6] = x0;
        vHotSpot[7] = y0 + h;
      }

    }
    else {

      // Corners are still saved when no hotspot polygon is built.
      if (bSaveOnPaint) {
        vHotSpot[0] = x0;
        vHotSpot[1] = y0;
        vHotSpot[2] = x0 + w;
        vHotSpot[3] = y0;
        vHotSpot[4] = x0 + w;
        vHotSpot[5] = y0 + h;
        vHotSpot[6] = x0;
        vHotSpot[7] = y0 + h;
      }

    }

  } // End paint.

}
