/*
 * Draws an outlined elliptical arc whose centre, width, height, start angle and sweep come from
 * Behavior objects read from a key=value block. init reads lines from the stream until "}" or
 * "CHILDREN:", then adds itself to its parent. Prepaint must run before paint: it sets the centre
 * from the X and Y behaviors, the drag offsets and the parent's origin. paint turns that centre
 * into a bounding box, draws the arc, and fills a diamond hot spot and eight edit-handle
 * coordinates.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class ARC extends GfxObject
{
  public int m_dx0,m_dy0;
  public int m_dwDrag, m_dhDrag;

  /**
   * The block must supply WIDTH, HEIGHT, ANGLE_START and ANGLE, because paint calls applyInt on
   * all four without a null check.
   */
  Behavior mBehaviorW,mBehaviorH,mBehaviorAngleStart,mBehaviorAngle;

  public Color m_Color = Color.white;

  // ------------------------------------------------------------------------------------------------- 
  public void Prepaint()
  {
    // With a scale behavior, its value at the player's frame count becomes one shared time for all
    // six behaviors, so they advance on one clock; all six must then be non-null.
    if (mBehaviorSc!=null){mBehaviorSc.setTime(m_parentApplet.m_Count);int tCounter=mBehaviorSc.applyInt();mBehaviorX.setTime(tCounter);mBehaviorY.setTime(tCounter);mBehaviorH.setTime(tCounter);mBehaviorW.setTime(tCounter);mBehaviorAngleStart.setTime(tCounter);mBehaviorAngle.setTime(tCounter);}
    m_x0=mBehaviorX.applyInt()+m_dxDrag; // beh-X - центр круга; по x
    m_y0=mBehaviorY.applyInt()+m_dyDrag;       // по y

    // The parent's origin is added after the drag offset, e.g. behavior X 50, drag 5, parent
    // origin 100 gives m_x0 155.
    if (m_parent!=null) {m_x0 += m_parent.getCoordSystX(); m_y0 += m_parent.getCoordSystY();}
  }
  // ------------------------------------------------------------------------------------------------- 
  public void init(DataInputStream di,MediaPlayer theApplet, GfxObject theParent)
  {
    m_parent=theParent;
    String tFirstStr;
    String tStrKey, tStrValue;
    int sep1;
    m_parentApplet=theApplet;
    try
	  {
	    while(true)
		  	{
				  tFirstStr=di.readLine().trim(); // Clean space
					if (tFirstStr.startsWith("/")) // Comments
						continue;
		  	  // The split is at the first '=' only, so a value may itself contain '='; lines
		  	  // without '=' matter only as block terminators.
		  	  if((sep1=tFirstStr.indexOf("="))>-1)
		    		{
				      tStrKey=tFirstStr.substring(0,sep1).trim();
		  	  		if (tStrKey.equalsIgnoreCase("COLOR"))
					{
				      tStrValue=tFirstStr.substring(sep1+1).trim(); 
						m_Color = zUtil.parseHTMLColor(tStrValue);
		  	  		}
					else if(tStrKey.equalsIgnoreCase("X_CENTER"))		mBehaviorX = readParameter(di,tFirstStr,sep1);
		  	  		else if(tStrKey.equalsIgnoreCase("Y_CENTER"))		mBehaviorY = readParameter(di,tFirstStr,sep1); 
					else if(tStrKey.equalsIgnoreCase("ANGLE_START"))	mBehaviorAngleStart = readParameter(di,tFirstStr,sep1);
					else if(tStrKey.equalsIgnoreCase("ANGLE"))			mBehaviorAngle = readParameter(di,tFirstStr,sep1);
		  	  		else if(tStrKey.equalsIgnoreCase("WIDTH"))			mBehaviorW = readParameter(di,tFirstStr,sep1); 
		  	  		else if(tStrKey.equalsIgnoreCase("HEIGHT"))			mBehaviorH = readParameter(di,tFirstStr,sep1); 
		  	  		else ParsingStandart(di,tStrKey,tFirstStr,sep1);//	Стандартные переменные
				}
			  // Child blocks are read from the same stream before this object is added to its
			  // parent.
			  if (tFirstStr.equalsIgnoreCase("CHILDREN:")||  // Finish line file, END OBJECT
				  tFirstStr.equalsIgnoreCase("}")) 
					 { if (tFirstStr.equalsIgnoreCase("CHILDREN:")) readChilds(di); // READ CHILDS
					   if (m_parent!=null) m_parent.addChildren(this);  // INSERT SELF
					   // Four x,y pairs, allocated only when the block ends; paint writes them in
					   // edit state.
					   vHotSpot=new int[8]; 
					   return;
					 }
		  	} 
	}
    catch (IOException e) { return; }
  }
  // ------------------------------------------------------------------------------------------------- 
  public void paint(Graphics g,boolean isRun,boolean isHot_Spot,boolean isEditState)
  {
	int h=mBehaviorH.applyInt()+m_dhDrag;
	int w=mBehaviorW.applyInt()+m_dwDrag;
	int angleStart = mBehaviorAngleStart.applyInt();
	int angle = mBehaviorAngle.applyInt();
    // Centre to top-left corner: centre (100,80) with w 40 and h 20 gives a box at (80,70);
    // drawArc takes both angles in degrees.
    int x0=m_x0-w/2;
    int y0=m_y0-h/2;
    if (isRun) {g.setColor(m_Color);
				g.drawArc(x0,y0,w,h,angleStart,angle);
				}
	// ---

	if (isHot_Spot)
	{
	  pHotSpot=null;
	  // The diamond's vertices are the midpoints of the box's left, top, right and bottom sides.
	  pHotSpot=new Polygon();   //Area - ромб, вписанный в прямоугольник (+ + + +) 
	  pHotSpot.addPoint(x0,y0+h/2); 
	  pHotSpot.addPoint(x0+w/2,y0); 
	  pHotSpot.addPoint(x0+w,y0+h/2); 
	  pHotSpot.addPoint(x0+w/2,y0+h);
	  if (isEditState) // Отметка mouse
	  {
	    vHotSpot[0]=x0; vHotSpot[1]=y0+h/2;
	    vHotSpot[2]=x0+w/2;vHotSpot[3]=y0; //Вершина маленького прямоугольничка
	    vHotSpot[4]=x0+w;vHotSpot[5]=y0+h/2; 
	    vHotSpot[6]=x0+w/2;vHotSpot[7]=y0+h;
	  } //===
	}
	else
	  if (isEditState) // ==== Показываем границы прямоугольника!!!
	  {
	    vHotSpot[0]=x0; vHotSpot[1]=y0+h/2;
	    vHotSpot[2]=x0+w/2;vHotSpot[3]=y0; //Вершина маленького прямоугольничка
	    vHotSpot[4]=x0+w;vHotSpot[5]=y0+h/2; 
	    vHotSpot[6]=x0+w/2;vHotSpot[7]=y0+h;
	  } //===
  }
  // ------------------------------------------------------------------------------------------------- 
}
