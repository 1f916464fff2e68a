/*
 * Fills the ellipse inscribed in a box centred on m_x0/m_y0, sized by the inherited width and
 * height behaviors plus drag offsets and coloured with m_Color; everything else comes from CIRCLE.
 */
import java.awt.Graphics;
import java.awt.Polygon;

class FILLCIRCLE extends CIRCLE
{
   public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
   {
       // The box is centred by subtracting half of each size.
       int h=mBehaviorH.applyInt()+m_dhDrag;
       int w=mBehaviorW.applyInt()+m_dwDrag;
       int x=m_x0-w/2;
       int y=m_y0-h/2;

       if(paint)
       {
           g.setColor(m_Color);
           g.fillOval(x,y,w,h);
       }

       // The hotspot is a diamond through the box's edge midpoints, stored as a polygon and, when
       // Scale is true, as four x,y pairs in vHotSpot.
       if(HotSpots==true)
       {
           pHotSpot=null;
           pHotSpot=new Polygon();
           pHotSpot.addPoint(x  ,  y+h/2);
           pHotSpot.addPoint(x+w/2,y  );
           pHotSpot.addPoint(x+w,  y+h/2);
           pHotSpot.addPoint(x+w/2,y+h  );
           if(Scale==true)
           {
               vHotSpot[0]  =x;
               vHotSpot[1]=y+h/2;
               vHotSpot[2]=x+w/2;
               vHotSpot[3]=y;
               vHotSpot[4]=x+w;
               vHotSpot[5]=y+h/2;
               vHotSpot[6]=x+w/2;
               vHotSpot[7]=y+h;
            }
       }
       else
       {
           if(Scale==true)
           {
               vHotSpot[0]  =x;
               vHotSpot[1]=y+h/2;
               vHotSpot[2]=x+w/2;
               vHotSpot[3]=y;
               vHotSpot[4]=x+w;
               vHotSpot[5]=y+h/2;
               vHotSpot[6]=x+w/2;
               vHotSpot[7]=y+h;
            }
        }
    }
}
