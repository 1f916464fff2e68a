/*
 * Fills an axis-aligned rectangle centred on m_x0/m_y0, sized by the inherited width and height
 * behaviors plus drag offsets, in m_Color; the rest comes from RECT.
 */
import java.awt.Graphics;
import java.awt.Polygon;

class FILLRECT extends RECT
{
	 public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
    {
        // With centre (60,30), WIDTH 20 and HEIGHT 10, the box starts at (50,25).
        int h=mBehaviorH.applyInt()+m_dhDrag;
      	int w=mBehaviorW.applyInt()+m_dwDrag;
      	int x=m_x0-w/2;
      	int y=m_y0-h/2;

        if(paint)
        {
            g.setColor(m_Color);
            g.fillRect(x, y, w, h);
        }

        // The hotspot is the four corners clockwise on screen from top-left; for the box above
        // they are (50,25), (70,25), (70,35), (50,35).
        if(HotSpots==true)
        {
            pHotSpot=null;
            pHotSpot=new Polygon();
            pHotSpot.addPoint(x  ,  y);
            pHotSpot.addPoint(x+w,  y);
            pHotSpot.addPoint(x+w,  y+h);
            pHotSpot.addPoint(x  ,y+h  );
            if(Scale==true)
            {
                vHotSpot[0  ]=x;
                vHotSpot[1]=y;
                vHotSpot[2]=x+w;
                vHotSpot[3]=y;
                vHotSpot[4]=x+w;
                vHotSpot[5]=y+h;
                vHotSpot[6]=x;
                vHotSpot[7]=y+h;
            }
        }
        else
        {
            // vHotSpot gets the same corners even when no polygon is built.
            if(Scale==true)
            {
                vHotSpot[0]  =x;
                vHotSpot[1]=y;
                vHotSpot[2]=x+w;
                vHotSpot[3]=y;
                vHotSpot[4]=x+w;
                vHotSpot[5]=y+h;
                vHotSpot[6]=x;
                vHotSpot[7]=y+h;
            }
        }

    }
}
