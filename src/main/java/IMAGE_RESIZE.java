/*
 * Image drawn at a size given by WIDTH and HEIGHT behaviors and placed by an anchor chosen in the
 * description. init loads the picture through the player, reads anchor keys that set
 * FlagDX/FlagDY, passes shared keys to ParsingStandart, and at the end copies scale and centre
 * from a CBSYSTEM parent. Prepaint then either maps behavior values through that scale or adds
 * drag offsets. paint shifts the anchor to the top-left corner, draws the image and rebuilds the
 * hot-spot polygon and corner array.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/*--------------------CBS--------------------------------*/
class IMAGE_RESIZE extends GfxObject
{
    private Image Picture;

    public int m_dx0;
    public int m_dy0;

    Behavior mBehaviorH;
    Behavior mBehaviorW;

    /**
     * Frame size in pixels from the HEIGHT and WIDTH behaviors, refreshed in each Prepaint.
     */
    private int m_HeightFrame;  //.. Высота картинки 
    private int m_WidthFrame;   //       ширина

    // If 1 means X_CENTER, if =2 mean X_RIGHT, else ==0 (left)
    private int FlagDX;
    /**
     * FlagDY uses the same codes for Y_CENTER (1) and Y_BOTTOM (2); 0 keeps the top edge.
     */
    private int FlagDY;


    /*-----------------*/
    public void Prepaint() {

        mBehaviorSc.setTime(m_parentApplet.m_Count);
        int t = mBehaviorSc.applyInt();

        mBehaviorX.setTime(t);
        mBehaviorH.setTime(t);
        mBehaviorW.setTime(t);

        m_HeightFrame = mBehaviorH.applyInt();
        m_WidthFrame = mBehaviorW.applyInt();

        // Если рисуем в спец.системе
        if (m_is_CBS) {

            // In a CBSYSTEM parent, the X behavior value is scaled from the system centre and no
            // drag offset applies: xC=100, kX=2 and a value of 5 give m_x0=110.
            m_x0 = xC + (int)(mBehaviorX.applyDbl()*kX);

            // Y is evaluated at the X value rather than at t, so the object follows a curve y(x).
            // Screen y grows downward, hence the subtraction: yC=200, kY=10 and Y(5)=3 give 170.
            mBehaviorY.setTime(mBehaviorX.applyDbl());
            m_y0 = yC - (int)(mBehaviorY.applyDbl()*kY);

        } else {

            if (mBehaviorSc != null) {
                mBehaviorY.setTime(t);
            }

            m_x0 = mBehaviorX.applyInt() + m_dxDrag;
            m_y0 = mBehaviorY.applyInt() + m_dyDrag;
        }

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
                int poz2 = st_in.indexOf("=");
                if (poz2 > -1) {
                    String leftS = st_in.substring(0, poz2).trim();

                    if (leftS.equalsIgnoreCase("FILE")) {
                        String ID_Picture = st_in.substring(poz2 + 1).trim();
                        // The player loads the picture once, from the trimmed identifier.
                        Picture = m_parentApplet.loadImage(ID_Picture);
                        
                    } else if (leftS.equalsIgnoreCase("X_CENTER")) {
                        // X_LEFT and Y_TOP go through ParsingStandart and leave the flags at 0.
                        FlagDX = 1;
                        mBehaviorX = readParameter(in, st_in, poz2);

                    } else if (leftS.equalsIgnoreCase("Y_CENTER")) {
                        FlagDY = 1;
                        mBehaviorY = readParameter(in, st_in, poz2);

                    } else if (leftS.equalsIgnoreCase("X_RIGHT")) {
                        FlagDX = 2;
                        mBehaviorX = readParameter(in, st_in, poz2);

                    } else if (leftS.equalsIgnoreCase("Y_BOTTOM")) {
                        FlagDY = 2;
                        mBehaviorY = readParameter(in, st_in, poz2);

                    } else if (leftS.equalsIgnoreCase("WIDTH")) {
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


                    if (st_in.equalsIgnoreCase("CHILDREN:")) readChilds(in);

                    if (m_parent != null) m_parent.addChildren(this);

                    CBSYSTEM cbs = null;
                    // A parent of another type throws ClassCastException, which is swallowed, and
                    // a null parent casts to null. In either case the object keeps normal
                    // coordinates.
                    try { cbs = (CBSYSTEM)m_parent;
                    }catch(ClassCastException e){  }// если не CBS объект
                    if (cbs != null) {
                        m_is_CBS = true;
                        // Scale and centre are copied once, at the end of init, after the children
                        // have been read.
                        kX = cbs.get_kX();
                        kY = cbs.get_kY();
                        xC = cbs.get_xC();
                        yC = cbs.get_yC();
                    }

                    vHotSpot = new int[8];
                    break;
                }
            }
        } catch (IOException ie) {
        }
    }
    

    /*-----------------*/
    public void paint(Graphics g, boolean isPaint, boolean isRentgen, boolean isVertex) {
    
        int x0s = m_x0 + m_dx0; 
        int y0s = m_y0 + m_dy0; 

        if (FlagDX == 1) {
            // Anchor to top-left: with width 50, X_CENTER at 100 gives a left edge of 75, and
            // X_RIGHT at 100 gives 50. Odd widths round the half down, so width 51 also gives 75.
            x0s -= m_WidthFrame / 2;
        } else if (FlagDX == 2) {
            x0s -= m_WidthFrame;
        } 

        if (FlagDY == 1) {
            y0s -= m_HeightFrame / 2;
        } else if (FlagDY == 2) {
            y0s -= m_HeightFrame;
        } 

        // Without isPaint nothing is drawn, but the hot spot below is still updated.
        if (isPaint) {
            g.drawImage(Picture, x0s, y0s, m_WidthFrame, m_HeightFrame, null);
        }

        if (isRentgen) {
            // The polygon is replaced, not updated, so hit tests use the rectangle from the latest
            // paint with isRentgen.
            pHotSpot = null;
            pHotSpot = new Polygon();
            pHotSpot.addPoint(x0s, y0s);
            pHotSpot.addPoint(x0s + m_WidthFrame, y0s);
            pHotSpot.addPoint(x0s + m_WidthFrame, y0s + m_HeightFrame);
            pHotSpot.addPoint(x0s, y0s + m_HeightFrame);
            if (isVertex) {
                vHotSpot[0] = x0s;
                vHotSpot[1] = y0s;
                vHotSpot[2] = x0s + m_WidthFrame;
                vHotSpot[3] = y0s;
                vHotSpot[4] = x0s + m_WidthFrame;
                vHotSpot[5] = y0s + m_HeightFrame;
                vHotSpot[6] = x0s;
                vHotSpot[7] = y0s + m_HeightFrame;
            }

        } else if (isVertex) {
                vHotSpot[0] = x0s;
                vHotSpot[1] = y0s;
                vHotSpot[2] = x0s + m_WidthFrame;
                vHotSpot[3] = y0s;
                vHotSpot[4] = x0s + m_WidthFrame;
                vHotSpot[5] = y0s + m_HeightFrame;
                vHotSpot[6] = x0s;
                vHotSpot[7] = y0s + m_HeightFrame;
        }


    }
}
