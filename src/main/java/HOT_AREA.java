/*
 * Invisible rectangular hot spot. init reads WIDTH and HEIGHT behaviors plus the shared keys until
 * a } or CHILDREN: line. Prepaint places the area each frame from the scenario time and the
 * parent's position. paint draws nothing but rebuilds the hit rectangle and the corner array used
 * by the base-class mouse handlers.
 */
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class HOT_AREA extends GfxObject
{
    public int m_dx0;
    public int m_dy0;

    /**
     * Prepaint and paint apply these without a null check, so the description must give WIDTH and
     * HEIGHT.
     */
    Behavior mBehaviorH;
    Behavior mBehaviorW;


    /*-----------------*/
    public void Prepaint() {

        // The scenario time t drives all four behaviors; width and height are evaluated later, in
        // paint.
        if (mBehaviorSc != null) {
            mBehaviorSc.setTime(m_parentApplet.m_Count);
            int t = mBehaviorSc.applyInt();

            mBehaviorX.setTime(t);
            mBehaviorY.setTime(t);
            mBehaviorH.setTime(t);
            mBehaviorW.setTime(t);
        }

        // Example: an X behavior value of 30, a drag offset of 5 and a parent at 100 give m_x0 =
        // 135.
        m_x0 = mBehaviorX.applyInt() + m_dxDrag;
        m_y0 = mBehaviorY.applyInt() + m_dyDrag;
        
        if (m_parent != null) {
            m_x0 += m_parent.getCoordSystX();
            m_y0 += m_parent.getCoordSystY();
        }
    }


    /*-----------------*/
    public void init(DataInputStream in, MediaPlayer prnt, GfxObject obj0)
    {
        m_parent = obj0;
        m_parentApplet = prnt;
        String st_in = "";

        try {
            for (;;) {

                st_in = in.readLine().trim();
                // Comment lines are skipped. The closing line has no '=', so it falls through to
                // the end test below.
                if (st_in.startsWith("/")) continue;

                int poz2 = st_in.indexOf("=");
                if (poz2 > -1) {
                    String leftS = st_in.substring(0, poz2).trim();

                    if (leftS.equalsIgnoreCase("WIDTH")) {
                        mBehaviorW = readParameter(in, st_in, poz2);

                    } else if (leftS.equalsIgnoreCase("HEIGHT")) {
                        mBehaviorH = readParameter(in, st_in, poz2);

                    } else {
                        ParsingStandart(in, leftS, st_in, poz2);
                    }
                }

                //.. конец описания объекта или начало списка детей
                if (st_in.equalsIgnoreCase("CHILDREN:") ||
                    st_in.equalsIgnoreCase("}")) {


                    // Children are read and attached to this object before this object attaches
                    // itself to its parent.
                    if (st_in.equalsIgnoreCase("CHILDREN:")) readChilds(in);

                    if (m_parent != null) m_parent.addChildren(this);

                    // Allocated only when the description ends, so paint with isVertex relies on
                    // init having finished.
                    vHotSpot = new int[8];
                    break;
                }
            }
        } catch (IOException ie) {
        }
    }
    

    /*-----------------*/
    public void paint(Graphics g, boolean isPaint, boolean isRentgen, boolean isVertex) {

        int x0s = m_x0;
        int y0s = m_y0;

        // Rectangle: m_x0=10, m_y0=20, w=30 and h=40 give the corners (10,20), (40,20), (40,60),
        // (10,60), clockwise from the top-left.
        int h = mBehaviorH.applyInt();
        int w = mBehaviorW.applyInt();

        if (isRentgen) {
            pHotSpot = null;
            pHotSpot = new Polygon();
            pHotSpot.addPoint(x0s, y0s);
            pHotSpot.addPoint(x0s + w, y0s);
            pHotSpot.addPoint(x0s + w, y0s + h);
            pHotSpot.addPoint(x0s, y0s + h);
            if (isVertex) {
                vHotSpot[0] = x0s;
                vHotSpot[1] = y0s;
                vHotSpot[2] = x0s + w;
                vHotSpot[3] = y0s;
                vHotSpot[4] = x0s + w;
                vHotSpot[5] = y0s + h;
                vHotSpot[6] = x0s;
                vHotSpot[7] = y0s + h;
            }

        } else if (isVertex) {
                vHotSpot[0] = x0s;
                vHotSpot[1] = y0s;
                vHotSpot[2] = x0s + w;
                vHotSpot[3] = y0s;
                vHotSpot[4] = x0s + w;
                vHotSpot[5] = y0s + h;
                vHotSpot[6] = x0s;
                vHotSpot[7] = y0s + h;
        }


    }
}
