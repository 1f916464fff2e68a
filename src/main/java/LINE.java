/*
 * Draws a straight segment whose two endpoints each follow their own X and Y behaviors, either as
 * a one-pixel line or as a filled band of the configured width lying to one side of it. init reads
 * key=value lines up to "CHILDREN:" or "}", sizes the hotspot array to match the width, and
 * registers with the parent. paint then advances the behaviors, computes the endpoints, draws, and
 * records the hotspot. Prepaint does nothing, so all timing happens in paint.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * LINE
 **/
class LINE extends GfxObject {

    public int m_dx0, m_dy0;

    Behavior mBehaviorX2;
    Behavior mBehaviorY2;
    private int m_HeightFrame;
    /**
     * Widths below 2 draw a plain line; 2 or more draw a filled band.
     */
    private int m_WidthFrame = 1;
    private Color m_Color = Color.white;

    public void Prepaint() {
    }

    /**
     * Loacal initialization
     */
    public void init(DataInputStream keyin, MediaPlayer parentApplet, GfxObject parent) {
        String key, symb;
        int pos = 0;

        m_parent = parent;
        m_parentApplet = parentApplet;
        try {
            do {

                symb = keyin.readLine();
                symb = symb.trim();

                // Lines starting with "/" are skipped as comments.
                if (!symb.startsWith("/")) {
                    pos = symb.indexOf("=");
                    if (pos > -1) {
                        key = symb.substring(0, pos).trim();
                        if (key.equalsIgnoreCase("COLOR")) {
                            m_Color = zUtil.parseHTMLColor(symb.substring(pos + 1).trim());
                        } else if (key.equalsIgnoreCase("X1")) {
                            mBehaviorX = readParameter(keyin, symb, pos);
                        } else if (key.equalsIgnoreCase("X2")) {
                            mBehaviorX2 = readParameter(keyin, symb, pos);
                        } else if (key.equalsIgnoreCase("Y1")) {
                            mBehaviorY = readParameter(keyin, symb, pos);
                        } else if (key.equalsIgnoreCase("Y2")) {
                            mBehaviorY2 = readParameter(keyin, symb, pos);
                        } else if (key.equalsIgnoreCase("WIDTH")) {
                            m_WidthFrame = Integer.parseInt(symb.substring(pos + 1).trim());
                        } else {
                            ParsingStandart(keyin, key, symb, pos);
                        }
                    }
                }

            } while (!(symb.equalsIgnoreCase("CHILDREN:") || symb.equalsIgnoreCase("}")));

            if (symb.equalsIgnoreCase("CHILDREN:")) {
                readChilds(keyin);
            }

            // A thin line stores its two endpoints as 4 ints and a band its four corners as 8
            // ints, matching what paint writes.
            if (m_WidthFrame < 2) {
                vHotSpot = new int[4];
            } else {
                vHotSpot = new int[8];
            }

            // regist in parent
            if (m_parent != null) {
                m_parent.addChildren(this);
            }

        } // try
        catch (IOException e) {
        }
    }

    /**
     * Paint the GfxObject.
     */
    public void paint(Graphics g, boolean paintImmediately, boolean actionEnabled, boolean mapPaint) {

        // current position
        if (mBehaviorSc != null) {
            // When a scale behavior exists, all four coordinate behaviors must be set, since each
            // receives the mapped time.
            mBehaviorSc.setTime(m_parentApplet.m_Count);
            int currentTime = mBehaviorSc.applyInt();
            mBehaviorX.setTime(currentTime);
            mBehaviorY.setTime(currentTime);
            mBehaviorX2.setTime(currentTime);
            mBehaviorY2.setTime(currentTime);
        }

        // The drag offset moves both endpoints together, so dragging shifts the segment without
        // changing its shape.
        int x1 = mBehaviorX.applyInt() + m_dxDrag;
        int x2 = mBehaviorX2.applyInt() + m_dxDrag;
        int y1 = mBehaviorY.applyInt() + m_dyDrag;
        int y2 = mBehaviorY2.applyInt() + m_dyDrag;

        if (m_parent != null) {
            m_x0 += m_parent.getCoordSystX();
            m_y0 += m_parent.getCoordSystY();
            x1 += m_parent.getCoordSystX();
            x2 += m_parent.getCoordSystX();
            y1 += m_parent.getCoordSystY();
            y2 += m_parent.getCoordSystY();
        }

        // The midpoint becomes the object's position.
        m_x0 = (x1 + x2) / 2;
        m_y0 = (y1 + y2) / 2;
        g.setColor(m_Color);
        if (m_WidthFrame < 2) {
            if (paintImmediately) {
                g.drawLine(x1, y1, x2, y2);
            }

            if (mapPaint) {
                vHotSpot[0] = x1;
                vHotSpot[1] = y1;
                vHotSpot[2] = x2;
                vHotSpot[3] = y2;
            }
        } else {
            // (dx0, dy0) is the unit direction scaled by the width, and (-dy0, dx0) is that turned
            // a quarter turn, so the band extends to one side of the segment. From (0,0) to
            // (100,0) with width 4, theta is 0, dx0 = 4, dy0 = 0, and the corners are (0,0),
            // (0,4), (100,4), (100,0).
            double theta = Math.atan2(y2 - y1, x2 - x1);
            int dx0 = (int) (m_WidthFrame * Math.cos(theta));
            int dy0 = (int) (m_WidthFrame * Math.sin(theta));
            pHotSpot = null;
            // The polygon is rebuilt on every paint in this branch, whether or not mapPaint is
            // set; the thin branch leaves it unchanged.
            pHotSpot = new Polygon();

            pHotSpot.addPoint(x1, y1);
            pHotSpot.addPoint(x1 - dy0, y1 + dx0);
            pHotSpot.addPoint(x2 - dy0, y2 + dx0);
            pHotSpot.addPoint(x2, y2);
            if (paintImmediately) {
                g.fillPolygon(pHotSpot);
            }
            if (mapPaint) {
                vHotSpot[0] = x1;
                vHotSpot[1] = y1;
                vHotSpot[2] = x1 - dy0;
                vHotSpot[3] = y1 + dx0;
                vHotSpot[4] = x2 - dy0;
                vHotSpot[5] = y2 + dx0;
                vHotSpot[6] = x2;
                vHotSpot[7] = y2;
            }
        }

    }
}

// End of LINE
