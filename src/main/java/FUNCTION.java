/*
 * Plots a curve y = f(x) as a chain of line segments, one pixel column each, between the x values
 * given by the X1 and X2 behaviors, using the Y behavior as the function: its time is set to an x
 * value and its output is read as y. init parses key=value lines like the other shapes and, when
 * the parent is a CBSYSTEM, copies its scale factors and origin so that units map to pixels.
 * Prepaint is empty, so paint both updates m_x0/m_y0 and draws.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;

class FUNCTION extends GfxObject
{
    public int m_dx0;
    public int m_dy0;
    /**
     * Given a behavior before init runs, so X2 still has one to apply when no X2 line is read.
     */
    Behavior mBehaviorX2=setBehavior("B_const","0;");
    public Color m_Color;

    public FUNCTION()
    {
        super();
        m_Color=Color.black;
    }

    public void Prepaint()
    {
    }
    
    public void init(DataInputStream dis,MediaPlayer Applet,GfxObject Parent)
    {
        m_parent=Parent;
        m_parentApplet=Applet;

        //parse input and initialise the class
        String line;
        String id;
        int index;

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
                    else if (id.equalsIgnoreCase("X1"))
                    {
                        mBehaviorX=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("X2"))
                    {
                        mBehaviorX2=readParameter(dis, line, index);
                    }
                    else if (id.equalsIgnoreCase("Y"))
                    {
                        mBehaviorY=readParameter(dis, line, index);
                    }
                    else ParsingStandart(dis, id,line,index);
                }
                if(line.equalsIgnoreCase("CHILDREN:") || line.equalsIgnoreCase("}"))
                {
                    if(line.equalsIgnoreCase("CHILDREN:"))
                        readChilds(dis);
                    if(m_parent != null) m_parent.addChildren(this);
                    //check for CoordSystem
                    // A parent that is not a CBSYSTEM leaves cbs null, and pixels are used.
                    CBSYSTEM cbs=null;
                    try { cbs=(CBSYSTEM)m_parent; } catch (ClassCastException e) { }
                    if (cbs!=null)
                    {
                        m_is_CBS=true;
                        // Scale and origin are copied once here, so later changes to the parent
                        // are not seen.
                        kX=cbs.get_kX();
                        kY=cbs.get_kY();
                        xC=cbs.get_xC();
                        yC=cbs.get_yC();
                    }
                    break;
                }
            }
        } catch (IOException e) { }
    }

    public void paint(Graphics g, boolean paint, boolean HotSpots, boolean Scale)
    {
        if (mBehaviorSc!=null)
            {
                mBehaviorSc.setTime(m_parentApplet.m_Count);
                int sc=mBehaviorSc.applyInt();
                mBehaviorX.setTime(sc);
                mBehaviorX2.setTime(sc);
            }
        // Units become pixel columns as xC plus kX times the value, truncated; with xC=50 and
        // kX=10, X1=2 gives 70.
        int x1=xC+(int)(kX*mBehaviorX.applyDbl());
        int x2=xC+(int)(kX*mBehaviorX2.applyDbl());

       // The pixel column of x = 0, moved with the parent as x1 and x2 are.
       int xAxis=xC;
       if(m_parent==null)
       {
       }
       else
       {
           m_x0=m_x0+m_parent.getCoordSystX();
           m_y0=m_y0+m_parent.getCoordSystY();
           x1=x1+m_parent.getCoordSystX();
           x2=x2+m_parent.getCoordSystX();
           xAxis=xAxis+m_parent.getCoordSystX();
       }
       // The object's x is the midpoint of the plotted range, e.g. 90 for columns 70 and 110.
       m_x0=(x1+x2)/2;

       int min=Math.min(x1,x2);
       int y1,y=0;
       if(paint)
       {
           g.setColor(m_Color);
           // Nothing is drawn unless X1 maps left of X2; otherwise y stays 0 and m_y0 becomes 0.
           if(x1<x2)
           {
               mBehaviorY.setTime(mBehaviorX.applyDbl());
               // y is subtracted from yC because screen rows grow downward.
               y=yC-(int)(kY*mBehaviorY.applyDbl());
               if(m_parent != null) y=y+m_parent.getCoordSystY();
               for(int i=x1+1;i<=x2;i++)
               {
                   // Each column is mapped back to units relative to xAxis, e.g. column 80 with
                   // xAxis 50 and kX 10 gives 3.
                   mBehaviorY.setTime((i-xAxis)/kX);
                   y1=yC-(int)(kY*mBehaviorY.applyDbl());
                   if(m_parent != null) y1=y1+m_parent.getCoordSystY();
                   g.drawLine(i-1,y,i,y1);
                   y=y1;
               }
            }
           m_y0=y;
       }
    }
}
