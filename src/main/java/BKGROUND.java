/*
 * Shows an image from a FILE key, anchored either at a pixel position driven by behaviors or, when
 * the parent is a CBSYSTEM, at a point on that parent's graph. init reads the block, turns the
 * anchor keys into pixel offsets based on the image size, and copies the parent's scale and
 * centre. Prepaint computes the anchor each frame. paint draws the image at the anchor plus offset
 * and builds a rectangular hot spot and edit handles.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class BKGROUND extends GfxObject
{
  private Image Picture; 
  private int m_WidthFrame, m_HeightFrame;
  /**
   * Offset from the anchor to the image's top-left corner; X_CENTER on a 100-wide image gives -50,
   * and X_RIGHT gives -100.
   */
  public int m_dx0;
  public int m_dy0;

  // ------------------------------------------------------------------------------------------------- 
  public void Prepaint()
  {
    // Unlike the other objects, this line uses mBehaviorSc with no null check, so a scale behavior
    // is required here.
    mBehaviorSc.setTime(m_parentApplet.m_Count);int tCounter=mBehaviorSc.applyInt();mBehaviorX.setTime(tCounter);
	
    // In graph mode X yields a value in graph units, scaled by kX about xC. Y is then evaluated at
    // that value, so the image follows the curve y=f(x). The y result is subtracted because screen
    // y grows downward. For example, xC 200, kX 20 and X 1.5 give m_x0 230.
    if (m_is_CBS) // Если в системе координат
    {
      m_x0=xC+(int)(mBehaviorX.applyDbl()*kX);
      mBehaviorY.setTime(mBehaviorX.applyDbl());
	  m_y0=yC-(int) (mBehaviorY.applyDbl()*kY); 
    }
    else
    {
	  // In pixel mode Y shares the scaled time, and the drag offsets apply.
	  if (mBehaviorSc!=null) mBehaviorY.setTime(tCounter);
      m_x0=mBehaviorX.applyInt()+m_dxDrag; 
      m_y0=mBehaviorY.applyInt()+m_dyDrag;
    }
	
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
	      if((sep1=tFirstStr.indexOf("="))>-1)
		    {
		      tStrKey=tFirstStr.substring(0,sep1).trim(); if (tStrKey.equalsIgnoreCase("FILE"))
		  	  {
		        tStrValue=tFirstStr.substring(sep1+1).trim(); //Get Address of the File
		        Picture=m_parentApplet.loadImage(tStrValue);
		        // The anchor keys below read m_WidthFrame and m_HeightFrame, so FILE must come
		        // before them in the block. Each anchor key subtracts again, so repeating one adds
		        // up.
		        m_WidthFrame=Picture.getWidth(null); m_HeightFrame=Picture.getHeight(null);
		  	  }
	  	  	  else 
	  	  	  if (tStrKey.equalsIgnoreCase("X_CENTER"))   { m_dx0-=m_WidthFrame/2;    mBehaviorX = readParameter(di,tFirstStr,sep1); }
		  	  else if (tStrKey.equalsIgnoreCase("Y_CENTER"))  { m_dy0-=m_HeightFrame/2;   mBehaviorY = readParameter(di,tFirstStr,sep1); }
		  	  else if (tStrKey.equalsIgnoreCase("X_RIGHT"))   { m_dx0-=m_WidthFrame;      mBehaviorX = readParameter(di,tFirstStr,sep1); }
		  	  else if (tStrKey.equalsIgnoreCase("Y_BOTTOM"))  { m_dy0-=m_HeightFrame;     mBehaviorY = readParameter(di,tFirstStr,sep1); }
		  	  else ParsingStandart(di,tStrKey,tFirstStr,sep1);//	Стандартные переменные
		    }
	      // The block ends here; child blocks are read before this object is added to its parent.
	      if (tFirstStr.equalsIgnoreCase("CHILDREN:")||  // Finish block file, END OBJECT
		      tFirstStr.equalsIgnoreCase("}")) { if (tFirstStr.equalsIgnoreCase("CHILDREN:")) readChilds(di); // READ CHILDS
		                                         if (m_parent!=null) m_parent.addChildren(this);  // INSERT SELF
                                                 // определяем обеъект в котором создается (CBS) - (GfxObject) пустышка-обертка не в счет
                                                 // объект должен цепляться на иерархию выше
                                                 CBSYSTEM ltrans=null; 
                                                 // A failed cast leaves ltrans null, and the object
                                                 // stays in pixel mode.
                                                 try { ltrans=(CBSYSTEM)m_parent; } catch (ClassCastException ex) { }
										         if (ltrans!=null)  // создаем как объект-элемент CBS
									             {
												       // The scale and centre are copied once, when the
												       // block ends.
												       m_is_CBS=true; kX=ltrans.get_kX(); kY=ltrans.get_kY(); xC=ltrans.get_xC(); yC=ltrans.get_yC();
										         }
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
    // Top-left corner = anchor + size-derived offset.
    int x0=m_x0+m_dx0; 
	int y0=m_y0+m_dy0; // Начало с - ++++ Frame, а не центра
    if (isRun) g.drawImage(Picture,x0,y0,null);
    // ---
    if (isHot_Spot){
					pHotSpot=null;
					pHotSpot=new Polygon();   
					// The hot spot covers the whole image, with its corners listed clockwise from
					// the top-left.
					pHotSpot.addPoint(x0,y0); 
					pHotSpot.addPoint(x0+m_WidthFrame,y0); 
					pHotSpot.addPoint(x0+m_WidthFrame,y0+m_HeightFrame); 
					pHotSpot.addPoint(x0,y0+m_HeightFrame);
					if (isEditState){ vHotSpot[0]=x0;               vHotSpot[1]=y0;
							  vHotSpot[2]=x0+m_WidthFrame;  vHotSpot[3]=y0;
							  vHotSpot[4]=x0+m_WidthFrame;  vHotSpot[5]=y0+m_HeightFrame; 
							  vHotSpot[6]=x0;               vHotSpot[7]=y0+m_HeightFrame;
							  }
					}
    else if (isEditState){ vHotSpot[0]=x0;               vHotSpot[1]=y0; // Показываем границы фрейма
				   vHotSpot[2]=x0+m_WidthFrame;  vHotSpot[3]=y0;
				   vHotSpot[4]=x0+m_WidthFrame;  vHotSpot[5]=y0+m_HeightFrame; 
				   vHotSpot[6]=x0;               vHotSpot[7]=y0+m_HeightFrame;
				   }
  }
  // ------------------------------------------------------------------------------------------------- 
}
