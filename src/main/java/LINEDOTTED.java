/*
 * Draws a segment between two behavior-driven endpoints, as a dashed line when thin or as a row of
 * short perpendicular ticks when WIDTH is 2 or more. init parses key=value lines and registers
 * with the parent. Prepaint must run before paint so the behaviors hold the current time; paint
 * then computes the endpoints and draws. No hotspot data is written.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;

class LINEDOTTED extends GfxObject {

    public int m_dx0, m_dy0;

    Behavior mBehaviorX2;
    Behavior mBehaviorY2;
    private int m_HeightFrame;
    private int m_WidthFrame = 1;
    private Color m_Color = Color.yellow;
    
    /**
     * Updates the behaviors to the current time
     */
    public void Prepaint() {

        // The scale behavior maps the applet tick count to one time shared by all four coordinate
        // behaviors, so every one of them must be set when it is.
        if (mBehaviorSc != null) {
            mBehaviorSc.setTime(m_parentApplet.m_Count);
            int currentTime = mBehaviorSc.applyInt();
            mBehaviorX.setTime(currentTime);
            mBehaviorY.setTime(currentTime);
            mBehaviorX2.setTime(currentTime);
            mBehaviorY2.setTime(currentTime);
        }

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

                // Lines starting with "/" are ignored as comments.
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

    public void paint(Graphics g, boolean paintImmediately, boolean mapPaint, boolean actionEnabled) {

        // current position
        int x1 = mBehaviorX.applyInt() + m_dxDrag;
        // The drag offset shifts both endpoints equally, so dragging moves the segment without
        // reshaping it.
        int x2 = mBehaviorX2.applyInt() + m_dxDrag;
        int y1 = mBehaviorY.applyInt() + m_dyDrag;
        int y2 = mBehaviorY2.applyInt() + m_dyDrag;

        if (m_parent != null) {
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

                double k;
                int x, y;
                // Dashes are laid from the end that comes first on the longer axis.
                if ((Math.abs(x2 - x1) < Math.abs(y2 - y1)) ? (y2 < y1) : (x2 < x1)) {
                    x = x1; x1 = x2; x2 = x; y = y1; y1 = y2; y2 = y;
                }
                x = x1;
                y = y1;
                // The longer axis drives the loop, so each step moves one pixel there and at most
                // one on the other axis, which keeps dashes evenly spaced on steep lines.
                if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
                    // k is the change on the short axis per pixel on the long axis; the swap above
                    // made y2 - y1 positive here.
                    k = (x2 - x1) / (double) (y2 - y1);
                    // Each 10-pixel step draws a 6-pixel dash and leaves a 4-pixel gap, so it draws
                    // only when the line is at least 10 long. A length of 25 gives dashes ending
                    // at steps 6 and 16, and the rest stays blank.
                    for (int i=10;i<=(y2 - y1);i+=10) {
                        g.drawLine(x,y,(int)((i-4)*k + x1),y1 + i-4);
                        x = (int)(i*k + x1);
                        y = y1+i;
                    }
                } else {
                    // A zero-length segment takes this branch with k = 0/0, but the loop condition
                    // 10 <= 0 fails, so nothing is drawn.
                    k = (y2 - y1) / (double) (x2 - x1);
                    for (int i=10;i<=(x2 - x1);i+=10) {
                        g.drawLine(x,y,x1 + (i-4),(int)((i-4)*k + y1));
                        x = x1+i;
                        y = (int)(i*k + y1);
                    }
                }
            }

        } else {
            // (dx0, dy0) is the direction scaled by the width, and each tick runs from a point on
            // the segment along (-dy0, dx0), at right angles to it.
            double theta = Math.atan2(y2 - y1, x2 - x1);

            int dx0, dy0;

            dx0 = (int) (m_WidthFrame * Math.cos(theta));
            dy0 = (int) (m_WidthFrame * Math.sin(theta));

            if (paintImmediately) {
                double k;

                if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
                    k = (x2 - x1) / (double) (y2 - y1);
                    // Ticks sit every 5 pixels along the longer axis, starting at the first
                    // endpoint and counting down when the end lies before it. From (0,0) to (0,20)
                    // there are ticks at 0, 5, 10, 15 and 20.
                    for (int i = 0; Math.abs(i) <= Math.abs(y2 - y1); i += (y2 < y1) ? -5 : 5) {
                        g.drawLine((int)(i*k + x1), y1 + i, (int)(i*k + x1)- dy0, y1 + i+ dx0);
                    }
                } else {
                    // Equal x values here mean both extents are zero; the guard keeps k at 0 so
                    // the single tick at the start point is still drawn.
                    k = (x2 == x1) ? 0 : (y2 - y1) / (double) (x2 - x1);
                    for (int i = 0; Math.abs(i) <= Math.abs(x2 - x1); i += (x2 < x1) ? -5 : 5) {
                        g.drawLine(x1+i, (int)(i*k + y1), x1+i - dy0, (int)(i*k + y1)+ dx0);
                    }
                }

            }

        }

    }
}

// End of LINEDOTTED
