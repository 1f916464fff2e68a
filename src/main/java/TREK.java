/*
 * Draws a trail: at fixed frame intervals, it records the parent's coordinate origin into a
 * growing array, then paints all its children once at each recorded point. init reads the interval
 * and lag and derives CountDelayFrame from the applet's frame delay. Reset clears the recorded
 * points so the trail starts again.
 */
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;

class TREK  extends GfxObject
{
    public int   mDelayTrek = 1000;
    public int	CountDelayFrame=40;
    public int 	maxvert;
    public int   mLag;

     /**
      * Recorded points as x,y pairs: point k is at indices 2k and 2k+1.
      */
     public int[]mTrekPoint;


    public void Prepaint()
    {
    }

    public void Reset()
    {
    	// After a reset, the next paint starts a new trail with a single point.
    	mTrekPoint = null;
	maxvert=0;
    }

    public void init(DataInputStream stream, MediaPlayer Parent, GfxObject m_parent)
    {   this.m_parent=m_parent;
        m_parentApplet=Parent;
	try 
	{ 
	  String line;
	  do 
	  {
	     line=stream.readLine().trim();
	     int equ=line.indexOf("=");  
	     if (equ>-1) 
	     {
	        String str=line.substring(0,equ).trim();
		if (str.equalsIgnoreCase("DELAY_TREK")) mDelayTrek=Integer.parseInt(line.substring(equ+1).trim());
                if (str.equalsIgnoreCase("LAG")) mLag=Integer.parseInt(line.substring(equ+1).trim());
	     } 
          }
          while (!(line.equalsIgnoreCase("CHILDREN:")) && !(line.equalsIgnoreCase("}")));
          if (line.equalsIgnoreCase("CHILDREN:")) readChilds(stream);
          if (this.m_parent!=null)this.m_parent.addChildren(this);
            // Frames between trail points. Example: DELAY_TREK 1000 with m_Delay 25 gives 40.
            // m_Delay must not be 0. A DELAY_TREK smaller than m_Delay gives a point every frame.
            CountDelayFrame=Math.max(1,mDelayTrek/m_parentApplet.m_Delay);
	} 
	catch (IOException ioe){}
    }
    
    public void paint(Graphics g, boolean is_Main, boolean is_HotSpot, boolean is_Action)
    {
        // Number of intervals elapsed: with m_Count 200 and CountDelayFrame 40 this is 5, so a
        // point is added while maxvert is 5 or less. At most one point is added per call, even if
        // several intervals have passed.
        int countvertex=m_parentApplet.m_Count/CountDelayFrame;

        if (countvertex>=maxvert)
            if (mTrekPoint==null)
            {   maxvert=1;
                mTrekPoint=new int[maxvert*2];
                mTrekPoint[0]=m_parent.getCoordSystX();
                mTrekPoint[1]=m_parent.getCoordSystY();
            } else
            {   maxvert++;
                int arra[];
                arra=new int[maxvert*2];
                // The array is reallocated one point larger and copied on every new point.
                System.arraycopy(mTrekPoint, 0, arra, 0, mTrekPoint.length);
                mTrekPoint=arra;
                mTrekPoint[2*maxvert-2]=m_parent.getCoordSystX();
                mTrekPoint[2*maxvert-1]=m_parent.getCoordSystY();
            }

	if (is_Main)
	{
            // дочерние элементы рисуются в каждой точке следа
            for (int i=0; i<mTrekPoint.length-mLag; i+=2)
            {
                // This object's position is moved to each point in turn before its children are
                // prepared and drawn, so each child is drawn once per point.
                m_x0=mTrekPoint[i];
                m_y0=mTrekPoint[i+1];
                if (m_children!=null)
                for (int j=0; j<m_children.size(); j++)
                {   GfxObject gfx	= (GfxObject)m_children.elementAt(j);
                    if (gfx!=null)
                    {
                        gfx.Prepaint();
                        gfx.paint(g, is_Main, is_HotSpot, is_Action);
                    }
                }
            }
	}
    }
}
