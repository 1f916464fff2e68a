/*
 * Reads an outline ellipse's settings as key = value lines from a stream, then each frame works
 * out its position and size, draws it and can build a four-point hit area. init stores behaviors
 * for the centre and size, passes any other key to ParsingStandart, and stops at a "CHILDREN:" or
 * "}" line. Prepaint sets m_x0 and m_y0 from the position behaviors, the drag offsets and the
 * parent's coordinate origin. paint reads those values as Prepaint last left them.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * MovieMovie
 * CIRCLE.java  
 *  
 */

/**
 * Прозрачный Эллипс
 */
class CIRCLE extends GfxObject
{
	public Color m_Color=Color.white;
    public int m_dx0;
    public int m_dy0;

	Behavior mBehaviorW;
	Behavior mBehaviorH;
	
    public int m_dwDrag;
    public int m_dhDrag;


    public void Prepaint() {

    // mBehaviorX, mBehaviorY - положение, mBehaviorW, mBehaviorH - размер,
    // mBehaviorSc - время для них
    if (mBehaviorSc != null) {  
        // The player's m_Count drives the time behavior, and its integer result is the common time
        // for all four behaviors; when mBehaviorSc is null they keep their current time.
        mBehaviorSc.setTime(m_parentApplet.m_Count);
        int nT = mBehaviorSc.applyInt();
        mBehaviorX.setTime(nT);
        mBehaviorY.setTime(nT);
        mBehaviorH.setTime(nT);
        mBehaviorW.setTime(nT);
	}

    m_x0 =  mBehaviorX.applyInt()+m_dxDrag; //вызов переопределяемого метода
    m_y0 =  mBehaviorY.applyInt()+m_dyDrag; //вызов переопределяемого метода

    if (m_parent != null) {
            m_x0 +=  m_parent.getCoordSystX();
            m_y0 +=  m_parent.getCoordSystY();
	}

    }
/**
 * init
 */

	public void init(DataInputStream dis, MediaPlayer owner, GfxObject parent) {
	    m_parent = parent;
	    m_parentApplet = owner;
	    String line;
	    int index = -1;
	    
	    try {
	        do {
	        	line = dis.readLine().trim();
	        	// Lines starting with "/" are skipped as comment lines.
	        	if (line.startsWith("/")) continue;
	        	if ((index = line.indexOf("=")) > -1){
	        	    String id = line.substring(0,index).trim(); 
		        	
	        		if (id.equalsIgnoreCase( "COLOR"))			// COLOR = 000000
	        			m_Color = zUtil.parseHTMLColor(line.substring(index+1).trim());
	        		
	        		else if (id.equalsIgnoreCase( "X_CENTER")) {
	        			mBehaviorX = readParameter(dis, line, index);
	        		}
	        		
	        		else if (id.equalsIgnoreCase( "Y_CENTER")) {
	        			mBehaviorY = readParameter(dis, line, index);
	        		}

	        		else if (id.equalsIgnoreCase( "WIDTH")) {
	        			mBehaviorW = readParameter(dis, line, index);
	        		}

	        		else if (id.equalsIgnoreCase( "HEIGHT")) {
	        			mBehaviorH = readParameter(dis, line, index);
	        		}

	        		else ParsingStandart(dis, id, line, index);
	        	}

	        	// With "CHILDREN:" the children are read before this ellipse adds itself to its
	        	// parent.
	        	if (line.equalsIgnoreCase("CHILDREN:") || line.equalsIgnoreCase("}") ) {
					if (line.equalsIgnoreCase("CHILDREN:"))
						readChilds(dis);
					
					if(	m_parent!=null) m_parent.addChildren(this);

					// Holds four x,y pairs (left, top, right, bottom) that paint fills when asked
					// for vertices.
					vHotSpot = new int[8];
					return;
					}
			} while(true);
		} catch (IOException ioe) {}
	    ;
	}

/**
 * paint
 */
	public void paint(Graphics g, boolean BUsePaint, boolean BUseAskPol, boolean BUseVertices) {

        int h, w, x, y;

            // Drag offsets are added to the sizes produced by the behaviors.
            h = mBehaviorH.applyInt()+m_dhDrag;
            w = mBehaviorW.applyInt()+m_dwDrag;

            // This converts the centre to the top-left corner: width 50 at centre x 100 gives x
            // 75.
            x = m_x0 - w/2;
            y = m_y0 - h/2;	// т.к. оси находятся в центре картинки


			if (BUsePaint)
	        {
	
				g.setColor(m_Color);

				g.drawOval(x, y, w, h);

				
			}


        if (BUseAskPol){	// askForHotSpot

        	pHotSpot = null;
        	pHotSpot = new Polygon();
        	// The hit area is the diamond through the midpoints of the bounding box's sides: x=75,
        	// y=40, w=50, h=20 gives (75,50), (100,40), (125,50), (100,60).
        	pHotSpot.addPoint(x, 			 y+h/2	 );
        	pHotSpot.addPoint(x+w/2,	 y		 );
        	pHotSpot.addPoint(x+w, 		 y+h/2	 );
        	pHotSpot.addPoint(x+w/2,	 y+h	 );

        	if (BUseVertices){
     			vHotSpot[0]  = x;			vHotSpot[1]  = y+h/2; 
     			vHotSpot[2]  = x+w/2;	vHotSpot[3]  = y; 
     			vHotSpot[4]  = x+w;		vHotSpot[5]  = y+h/2; 
     			vHotSpot[6]  = x+w/2;	vHotSpot[7]  = y+h; 
  			}

		} else 
			if (BUseVertices){
     			vHotSpot[0]  = x;			vHotSpot[1]  = y+h/2; 
     			vHotSpot[2]  = x+w/2;	vHotSpot[3]  = y; 
     			vHotSpot[4]  = x+w;		vHotSpot[5]  = y+h/2; 
     			vHotSpot[6]  = x+w/2;	vHotSpot[7]  = y+h; 
  			}

	}
}
