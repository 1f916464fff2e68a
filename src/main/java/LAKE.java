/*
 * Renders a rippling reflection: each paint copies the screen strip just above the object's
 * rectangle out of the applet's back buffer, flips it vertically, shifts each row by a sine
 * offset, and draws the result into the rectangle. init must finish first, because it reads WIDTH
 * and HEIGHT and only then sizes the two offscreen images that paint reuses every frame. Prepaint
 * must run before paint, since paint places everything at the m_x0/m_y0 that Prepaint computes.
 * The ripple phase advances one step per painted frame.
 */
import com.maris.util.zUtil;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class LAKE extends GfxObject {

    private int m_Width, m_Height; // < image size

    /**
     * Ripple period in frames; makeWaves maps frames 0..NUM_FRAMES-1 onto one full sine cycle.
     */
    private int NUM_FRAMES = 86;

	/**
	 * Frame index passed to makeWaves; paint keeps it within 0..NUM_FRAMES-1.
	 */
	private int m_nCurrImage;



    private Graphics backG;

    private Graphics m_WaveGraphics;

    /**
     * backImg has one extra row used as scratch during the flip. m_WaveImage is twice as wide: its
     * right half holds the flipped strip and its left half receives the rippled copy.
     */
    private Image backImg, m_WaveImage;



    /**

     * Computes the current position of the GfxObject

     */

    public void Prepaint() {



        if (mBehaviorSc != null) {

            mBehaviorSc.setTime(m_parentApplet.m_Count);

            // The scale behavior turns the applet's tick count into the time fed to the X and Y
            // behaviors.
            int currentTime = mBehaviorSc.applyInt();

            mBehaviorX.setTime(currentTime);

            mBehaviorY.setTime(currentTime);

        }

        // current position

        m_x0 = mBehaviorX.applyInt() + m_dxDrag;

        // Position is behavior value plus drag offset, then shifted into the parent's coordinate
        // system.
        m_y0 = mBehaviorY.applyInt() + m_dyDrag;

        if (m_parent != null) {

            m_x0 += m_parent.getCoordSystX();

            m_y0 += m_parent.getCoordSystY();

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

                pos = symb.indexOf("=");

                if (pos > -1) {

                    key = symb.substring(0, pos).trim();



                    {

                        if (key.equalsIgnoreCase("HEIGHT")) {

                            m_Height = Integer.parseInt(symb.substring(pos + 1).trim());

                        } else if (key.equalsIgnoreCase("WIDTH")) {

                            m_Width = Integer.parseInt(symb.substring(pos + 1).trim());

                        } else

                        {

                            ParsingStandart(keyin, key, symb, pos);

                        }



                    }

                }

            } while (!(symb.equalsIgnoreCase("CHILDREN:") || symb.equalsIgnoreCase("}")));

            if (symb.equalsIgnoreCase("CHILDREN:")) {

                readChilds(keyin);

            }

            // regist in parent

            if (m_parent != null)

                m_parent.addChildren(this);



            backImg = m_parentApplet.createImage(m_Width, m_Height +1);

            backG = backImg.getGraphics();



            m_WaveImage = m_parentApplet.createImage(m_Width * 2, m_Height);

            m_WaveGraphics = m_WaveImage.getGraphics();



        } catch (IOException e) {

        }

    }



    public void makeWaves(Graphics g, int frame) {

        double theta = 2 * Math.PI * frame / NUM_FRAMES;



        for (int y = 0; y < m_Height; y++) {

            // Integer division makes m_Height / 14 zero for heights below 14, so there is no
            // ripple. For a height of 28 it is 2, so row 0 gets an offset within ±2 while lower
            // rows swing wider.
            int offset = (int) (m_Height / 14 * (y + 28.0) * Math.sin(m_Height / 14 * (m_Height - y) / (double) (y + 1) + theta) / m_Height);

            // When the offset would read above row 0, the row is copied unshifted instead.
            if (y < -offset)

                g.copyArea(m_Width, y, m_Width, 1, -m_Width, 0);

            else

                g.copyArea(m_Width, y + offset, m_Width, 1, -m_Width, -offset);

        }

    }



    /**

     * Paint the GfxObject.

     */





    public void paint(Graphics g, boolean paint, boolean mapPaint, boolean actionEnabled) {

                

                if(paint) {

                // Row r of backImg receives back-buffer row m_y0 - 1 - m_Height + r, so the strip
                // ending just above the lake lands in rows 0..m_Height.
                backG.drawImage(m_parentApplet.m_backBuffer,-m_x0,-m_y0+1+m_Height,null);



                // Swaps rows i and m_Height-1-i through scratch row m_Height. A height of 4 swaps
                // 0 with 3 and 1 with 2; with 5 the middle row stays.
                for(int i=0;i<(m_Height>>1); i++) {

                        backG.copyArea(0,i,m_Width,1,0,m_Height-i);

                        backG.copyArea(0,m_Height-1-i,m_Width,1,0,-m_Height+1+(i<<1));

                        backG.copyArea(0,m_Height,m_Width,1,0,-1-i);

                }



                m_WaveGraphics.drawImage(backImg,m_Width,0,null);

                makeWaves(m_WaveGraphics, m_nCurrImage);

                m_nCurrImage++;

                if(m_nCurrImage == NUM_FRAMES) m_nCurrImage = 0;



                               // The source rectangle is the left half, where makeWaves wrote the
                               // rippled rows.
                               zUtil.drawImage(g, m_WaveImage, m_x0, m_y0, m_x0+m_Width, m_y0+m_Height, 0, 0, m_Width, m_Height);



                                if(mapPaint) {

            pHotSpot = null;

                                        // The hotspot is rebuilt as the lake rectangle at its
                                        // current position.
                                        pHotSpot = new   Polygon();

                                        pHotSpot.addPoint(m_x0, m_y0);

                                        pHotSpot.addPoint(m_x0+m_Width, m_y0);

                                        pHotSpot.addPoint(m_x0+m_Width, m_y0+m_Height);

                                        pHotSpot.addPoint(m_x0, m_y0+m_Height);

                                                           }

                }

                

    }



}

// End of LAKE
