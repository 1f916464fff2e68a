/*
 * Draws a filled triangle whose three vertices each come from a pair of X and Y behaviors. init
 * reads the colour and vertex behaviors, skips lines starting with "/", and stops at "CHILDREN:"
 * or "}". paint does all the per-frame work: it optionally remaps time through a scenario, adds
 * drag and parent offsets, and fills the triangle, which also serves as the hot spot.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class TRIANGLE  extends GfxObject
{   public int 	m_dx0;
    public int 	m_dy0;

    /**
     * Behaviors for the second and third vertices; the first vertex uses the inherited mBehaviorX
     * and mBehaviorY.
     */
    Behavior mBehaviorX2;
    Behavior mBehaviorY2;
    Behavior mBehaviorX3;
    Behavior mBehaviorY3;

    private Color m_Color=Color.white;

    public void Prepaint(){}

    public void init(DataInputStream stream, MediaPlayer Parent, GfxObject m_parent)
    {   this.m_parent=m_parent;
        m_parentApplet=Parent;

	try
	{
		while (true)
		{
			String line=stream.readLine().trim();
			// Lines starting with "/" are skipped as remarks, but they are still checked for the
			// end markers below.
			if (!(line.startsWith("/")))
			{
				int equ=line.indexOf("=");
				if (equ>-1)
				{
					String str=line.substring(0,equ).trim();
					if (str.equalsIgnoreCase("COLOR"     )) m_Color=zUtil.parseHTMLColor(line.substring(equ+1).trim());else
					if (str.equalsIgnoreCase("X1")) mBehaviorX     =readParameter(stream,line,equ);else
					if (str.equalsIgnoreCase("X2")) mBehaviorX2     =readParameter(stream,line,equ);else
					if (str.equalsIgnoreCase("Y1")) mBehaviorY     =readParameter(stream,line,equ);else
					if (str.equalsIgnoreCase("Y2")) mBehaviorY2     =readParameter(stream,line,equ);else
					if (str.equalsIgnoreCase("X3")) mBehaviorX3     =readParameter(stream,line,equ);else
					if (str.equalsIgnoreCase("Y3")) mBehaviorY3     =readParameter(stream,line,equ);
					else ParsingStandart(stream,str,line,equ);
				}
			}
		      if ((line.equalsIgnoreCase("CHILDREN:")) || (line.equalsIgnoreCase("}")))
		      {
			if (line.equalsIgnoreCase("CHILDREN:")) readChilds(stream);
			if (this.m_parent!=null)this.m_parent.addChildren(this);
			break;
		      }
		}
	}
	catch (IOException ioe){}
    }
    public void paint(Graphics g, boolean is_Main, boolean is_HotSpot, boolean is_Action)
    {
	// paint evaluates all six vertex behaviors without null checks, so X1, X2, X3, Y1, Y2 and Y3
	// must all be present in the stream.
	if (mBehaviorSc!=null)/** если есть сценарий */
	{
		mBehaviorSc.setTime(m_parentApplet.m_Count);
		int at2=mBehaviorSc.applyInt();
		mBehaviorX.setTime(at2);
		mBehaviorY.setTime(at2);
		mBehaviorX2.setTime(at2);
		mBehaviorY2.setTime(at2);
		mBehaviorX3.setTime(at2);
		mBehaviorY3.setTime(at2);
        }
	int x1=mBehaviorX.applyInt()+m_dxDrag;
	int x2=mBehaviorX2.applyInt()+m_dxDrag;
	int x3=mBehaviorX3.applyInt()+m_dxDrag;
	int y1=mBehaviorY.applyInt()+m_dyDrag;
	int y2=mBehaviorY2.applyInt()+m_dyDrag;
	int y3=mBehaviorY3.applyInt()+m_dyDrag;

        if (m_parent!=null)
	{
		m_x0+=m_parent.getCoordSystX();
		m_y0+=m_parent.getCoordSystY();
		x1+=m_parent.getCoordSystX();
		x2+=m_parent.getCoordSystX();
		x3+=m_parent.getCoordSystX();
		y1+=m_parent.getCoordSystY();
		y2+=m_parent.getCoordSystY();
		y3+=m_parent.getCoordSystY();
	}

	// The object's reference point is set to the midpoint of the first edge: x1 = 10 and x2 = 30
	// give 20.
	m_x0=(x1+x2)/2;
	m_y0=(y1+y2)/2;

////////////////////////////////////////////////////////////////////////////////		    	
	pHotSpot = new Polygon();
	pHotSpot.addPoint(x1,y1);
	pHotSpot.addPoint(x2,y2);
	pHotSpot.addPoint(x3,y3);
	g.setColor(m_Color);
	// The colour is set on every call, but the triangle is filled only on the main pass; the
	// hot-spot polygon is rebuilt either way.
	if (is_Main) {g.fillPolygon(pHotSpot);}
    }
}
