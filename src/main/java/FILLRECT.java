import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A filled rectangle centred on (m_x0, m_y0) rather than anchored at its corner.
 */
class FILLRECT extends RECT
{
	 public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
    {
        // w is the vertical size from HEIGHT and h the horizontal size from WIDTH. With centre
        // (60,30), WIDTH 20 and HEIGHT 10, the box starts at (50,25).
        int w=mBehaviorH.applyInt()+m_dhDrag;
      	int h=mBehaviorW.applyInt()+m_dwDrag;
      	int x=m_x0-h/2;
      	int y=m_y0-w/2;

        if(paint)
        {
            g.setColor(m_Color);
            g.fillRect(x, y, h, w);
        }

        // Corners are stored clockwise from top-left, in the same order in both arrays.
        if(HotSpots==true)
        {
            pHotSpot=null;
            pHotSpot=new Polygon();
            pHotSpot.addPoint(x  ,  y);
            pHotSpot.addPoint(x+h,  y);
            pHotSpot.addPoint(x+h,  y+w);
            pHotSpot.addPoint(x  ,y+w  );
            if(Scale==true)
            {
                vHotSpot[0  ]=x;
                vHotSpot[1]=y;
                vHotSpot[2]=x+h;
                vHotSpot[3]=y;
                vHotSpot[4]=x+h;
                vHotSpot[5]=y+w;
                vHotSpot[6]=x;
                vHotSpot[7]=y+w;
            }
        }
        else
        {
            if(Scale==true)
            {
                vHotSpot[0]  =x;
                vHotSpot[1]=y;
                vHotSpot[2]=x+h;
                vHotSpot[3]=y;
                vHotSpot[4]=x+h;
                vHotSpot[5]=y+w;
                vHotSpot[6]=x;
                vHotSpot[7]=y+w;
            }
        }

    }
}
