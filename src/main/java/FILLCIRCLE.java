import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A filled oval centred on (m_x0, m_y0). paint relies on the position computed earlier in the
 * frame.
 */
class FILLCIRCLE extends CIRCLE
{
   public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
   {
       // w comes from HEIGHT and h from WIDTH. The box is centred by subtracting half of each.
       int w=mBehaviorH.applyInt()+m_dhDrag;
       int h=mBehaviorW.applyInt()+m_dwDrag;
       int x=m_x0-h/2;;
       int y=m_y0-w/2;

       if(paint)
       {
           g.setColor(m_Color);
           g.fillOval(x,y,h,w);
       }

       // The hit area is the diamond inscribed in the bounding box, stored as left, top, right,
       // bottom.
       if(HotSpots==true)
       {
           pHotSpot=null;
           pHotSpot=new Polygon();
           pHotSpot.addPoint(x  ,  y+w/2);
           pHotSpot.addPoint(x+h/2,y  );
           pHotSpot.addPoint(x+h,  y+w/2);
           pHotSpot.addPoint(x+h/2,y+w  );
           if(Scale==true)
           {
               vHotSpot[0]  =x;
               vHotSpot[1]=y+w/2;
               vHotSpot[2]=x+h/2;
               vHotSpot[3]=y;
               vHotSpot[4]=x+h;
               vHotSpot[5]=y+w/2;
               vHotSpot[6]=x+h/2;
               vHotSpot[7]=y+w;
            }
       }
       else
       {
           if(Scale==true)
           {
               vHotSpot[0]  =x;
               vHotSpot[1]=y+w/2;
               vHotSpot[2]=x+h/2;
               vHotSpot[3]=y;
               vHotSpot[4]=x+h;
               vHotSpot[5]=y+w/2;
               vHotSpot[6]=x+h/2;
               vHotSpot[7]=y+w;
            }
        }
    }
}
