/*
 * Draws a filled elliptical arc whose centre, size, start angle and sweep come from Behavior
 * objects set up by key=value lines read from a stream. init reads lines until a "CHILDREN:" or
 * "}" line, storing a behavior for each recognised key, handing other keys to ParsingStandart,
 * then registering with the parent. Prepaint works out the centre m_x0/m_y0 that paint reads, so
 * it must run first. paint fills the arc and can record a diamond hotspot.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class FILLARC extends GfxObject
{
    public int m_dx0;
    public int m_dy0;
    /**
     * Drag offsets added to the width and height behaviors in paint, as m_dxDrag and m_dyDrag are
     * added to the centre in Prepaint.
     */
    public int m_dwDrag, m_dhDrag;
    Behavior mBehaviorW;
    Behavior mBehaviorH;
    Behavior mBehaviorAngleStart;
    Behavior mBehaviorAngle;
    public Color m_Color;

    public FILLARC()
    {
        super();
        m_Color=Color.white;
    }

    public void Prepaint()
    {
        // When a scaling behavior is present, its value at the applet's current m_Count becomes
        // the time of all six behaviors, so centre, size and angles advance together.
        if (mBehaviorSc!=null)
            {
                mBehaviorSc.setTime(m_parentApplet.m_Count);
                int sc=mBehaviorSc.applyInt();
                mBehaviorX.setTime(sc);
                mBehaviorY.setTime(sc);
                mBehaviorH.setTime(sc);
                mBehaviorW.setTime(sc);
                mBehaviorAngleStart.setTime(sc);
                mBehaviorAngle.setTime(sc);
            }
        m_x0=mBehaviorX.applyInt()+m_dxDrag;
        m_y0=mBehaviorY.applyInt()+m_dyDrag;
        if(m_parent!=null)
            {
                // The parent's coordinate origin is added so the centre read from X_CENTER and
                // Y_CENTER is relative to the parent.
                m_x0=m_x0+m_parent.getCoordSystX();
                m_y0=m_y0+m_parent.getCoordSystY();
            }
    }
    
    public void init(DataInputStream dis,MediaPlayer Applet,GfxObject Parent)
    {
        m_parent=Parent;
        m_parentApplet=Applet;

        //parse input and initialise the class
        String line;
        String id;
        int index;

        // An IOException ends parsing silently, before the object is added to its parent or
        // vHotSpot is allocated.
        try{
            while (true)
            {
                line=dis.readLine().trim();
                if(line.startsWith("/")) continue; //commented line
                index=line.indexOf("=");
                if(index>-1) //we have found a line wit possible anotation
                {
                    id=line.substring(0,index).trim();
                    if (id.equalsIgnoreCase("COLOR"))
                    {
                        m_Color=zUtil.parseHTMLColor(line.substring(index+1).trim());
                    }
                    else if (id.equalsIgnoreCase("X_CENTER"))
                    {
                        mBehaviorX=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("Y_CENTER"))
                    {
                        mBehaviorY=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("ANGLE_START"))
                    {
                        mBehaviorAngleStart=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("ANGLE"))
                    {
                        mBehaviorAngle=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("WIDTH"))
                    {
                        mBehaviorW=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("HEIGHT"))
                    {
                        mBehaviorH=readParameter(dis, line, index);
                    }
                    else ParsingStandart(dis, id,line,index);
                }
                // Child definitions are read before the object adds itself to its parent.
                if(line.equalsIgnoreCase("CHILDREN:") || line.equalsIgnoreCase("}"))
                {
                    if(line.equalsIgnoreCase("CHILDREN:"))
                        readChilds(dis);
                    if(m_parent != null) m_parent.addChildren(this);
                    // Four x,y pairs, filled by paint when Scale is true.
                    vHotSpot=new int[8];
                    return;
                }
            }
        } catch (IOException e) { }
    }

    public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
    {
        // With centre (100,50), WIDTH 40 and HEIGHT 20: x=80, y=40.
        int h=mBehaviorH.applyInt()+m_dhDrag;
        int w=mBehaviorW.applyInt()+m_dwDrag;
        // Both angles go to Graphics.fillArc, which takes degrees, measures from the 3 o'clock
        // direction and sweeps counterclockwise for positive values.
        int startAngle=mBehaviorAngleStart.applyInt();
        int Angle=mBehaviorAngle.applyInt();
        int x=m_x0-w/2;
        int y=m_y0-h/2;

       if(paint)
       {
           g.setColor(m_Color);
           g.fillArc(x,y,w,h,startAngle,Angle);
       }

       // The hotspot is a diamond through the edge midpoints of the bounding box whatever the
       // angles; for x=80, y=40, w=40, h=20 it is (80,50), (100,40), (120,50), (100,60).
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
           // With Scale but no HotSpots, vHotSpot still gets the same diamond corners while
           // pHotSpot keeps its previous polygon.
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
