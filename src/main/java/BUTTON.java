/*
 * Shows a clickable button whose FILE image is a vertical strip of four equal frames, one per
 * state. An optional FILE2 strip gives a second face that alternates on each click. init parses
 * the block, cuts each strip into frames with CropImageFilter and waits for them with a
 * MediaTracker. setMyCursor, mouseDown and mouseUp switch the state, and mouseUp also runs the
 * BUTTON_ACTION behavior. paint draws the frame chosen by face and state.
 */
import com.maris.util.zUtil;

import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.DataInputStream;
import java.io.IOException;

class BUTTON extends GfxObject
{
  //Константы и переменные из Автора
  final int NUM_OF_SUBIMAGES = 4;

  /**
   * The state values 0 to 3 double as the frame index inside the strip, so the image's frames must
   * be stacked disabled, active, mouseover, pressed from the top down.
   */
  int FIRST = 0;
  final int SECOND = 1;
  int DISABLED = 0;
  final int ACTIVE = SECOND  ;
  final int MOUSEOVER = SECOND + 1;
  final int PRESSED = SECOND + 2;
  //Переменные для Таблицы из Автора
  private Image Picture; 
  private Image Picture2; 
  /**
   * Indexed [face][state]; face 0 comes from FILE and face 1 from FILE2.
   */
  Image m_image[][]; 

  /**
   * Starts ACTIVE unless a STATUS key says otherwise.
   */
  private int m_ModeButton=ACTIVE;
  private int m_CurButton=0; // Текущая кнопка
  /**
   * 0 without FILE2, 1 with it; it sets the number of faces and turns on face toggling.
   */
  private int m_CountButton=0; //  Количество маленьких кнопок режимов

  private int ButtonWidth, ButtonHeight; //Высота маленького прямоугольника (для кнопки) и Ширина

  Behavior mBehaviorAction;
  
  // ------------------------------------------------------------------------------------------------- 
  public void Prepaint()
  {
    if (mBehaviorSc!=null){mBehaviorSc.setTime(m_parentApplet.m_Count);int tCounter=mBehaviorSc.applyInt();mBehaviorX.setTime(tCounter); 
					  mBehaviorY.setTime(tCounter); }
    m_x0 = mBehaviorX.applyInt()+m_dxDrag; // beh-X - левый верхний угол кнопки
    m_y0 = mBehaviorY.applyInt()+m_dyDrag;
    if (m_parent!=null) {m_x0 += m_parent.getCoordSystX(); m_y0 += m_parent.getCoordSystY();}
  }
  /**
   * No range check is made; paint uses the value as an array index, so it must be 0 to 3.
   */
  public void SetStatus(int newStatus)  { m_ModeButton=newStatus;  }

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
	  do{	
		tFirstStr=di.readLine().trim(); // Clean space
	  if((sep1=tFirstStr.indexOf("="))>-1)
	  {
		tStrKey=tFirstStr.substring(0,sep1).trim(); if (tStrKey.equalsIgnoreCase("FILE"))
	      {
							  tStrValue=tFirstStr.substring(sep1+1).trim(); //Get Address of the File
							  Picture=m_parentApplet.loadImage(tStrValue);//
					   }
		else if (tStrKey.equalsIgnoreCase("FILE2"))
	      {
			   m_CountButton=1;
							  tStrValue=tFirstStr.substring(sep1+1).trim(); //Get Address of the File
							  Picture2=m_parentApplet.loadImage(m_parentApplet,m_parentApplet.getCodeBase(),tStrValue);//
					   }
		  else if(tStrKey.equalsIgnoreCase("BUTTON_ACTION"))		mBehaviorAction = readParameter(di,tFirstStr,sep1);
		  else if (tStrKey.equalsIgnoreCase("STATUS"))
		  {
			tStrValue=tFirstStr.substring(sep1+1).trim();
			// A STATUS value that matches none of these, including "ACTIVE", leaves the mode
			// unchanged.
			if (tStrValue.equalsIgnoreCase("DISABLED")) m_ModeButton = DISABLED;
			else if (tStrValue.equalsIgnoreCase("MOUSEOVER")) m_ModeButton = MOUSEOVER;
			else if (tStrValue.equalsIgnoreCase("PRESSED")) m_ModeButton = PRESSED;
		  }  
		  else ParsingStandart(di,tStrKey,tFirstStr,sep1);//	Стандартные переменные
		} 
	} while (!tFirstStr.equalsIgnoreCase("CHILDREN:")&& !tFirstStr.equalsIgnoreCase("}")) ;  // Finish block file, END OBJECT
  if (tFirstStr.equalsIgnoreCase("CHILDREN:")) readChilds(di); // READ CHILDS
  if (m_parent!=null) m_parent.addChildren(this);  // INSERT SELF
  // The position is taken without drag or parent origin, so this first hot spot uses the raw
  // behavior values until paint rebuilds it.
  m_x0 = mBehaviorX.applyInt(); m_y0 = mBehaviorY.applyInt();
  // Integer division drops any remainder: a 122-pixel strip gives 30-pixel frames.
  ButtonHeight=Picture.getHeight(null)/NUM_OF_SUBIMAGES;
  ButtonWidth=Picture.getWidth(null);
  pHotSpot=new Polygon();
  pHotSpot.addPoint(m_x0,m_y0); 
  pHotSpot.addPoint(m_x0+ButtonWidth,m_y0); 
  pHotSpot.addPoint(m_x0+ButtonWidth,m_y0+ButtonHeight); //Area - контур прямоугольника (+ + + +) 
  pHotSpot.addPoint(m_x0,m_y0+ButtonHeight);
  // Repeating the first point closes the outline.
  pHotSpot.addPoint(m_x0,m_y0);

  m_image=new Image[m_CountButton+1][NUM_OF_SUBIMAGES]; //Сам рисунок кнопок режимов  
  try
 	{
      MediaTracker mt = new MediaTracker(m_parentApplet);
      for(int i=0;i<NUM_OF_SUBIMAGES;i++)
      {
         // Frame i starts at y = i*ButtonHeight; with 30-pixel frames, frame 2 starts at y 60.
         CropImageFilter cif = new CropImageFilter(0,i*ButtonHeight,ButtonWidth,ButtonHeight);
         //i*ButtonHeight - откладываем на каждой итерации ВНИЗ кусочек от начала кривых
         FilteredImageSource fis = new FilteredImageSource(Picture.getSource(),cif);
         m_image[0][i] = m_parentApplet.createImage(fis); //CПЕЦ имидж
         mt.addImage(m_image[0][i],i); //Добавляем маленький прямоугольник
      }
	  if (m_CountButton>0)
  	      for(int i=0;i<NUM_OF_SUBIMAGES;i++)
		  {
           CropImageFilter cif = new CropImageFilter(0,i*ButtonHeight,ButtonWidth,ButtonHeight);
         //i*ButtonHeight - откладываем на каждой итерации ВНИЗ кусочек от начала кривых
           FilteredImageSource fis = new FilteredImageSource(Picture2.getSource(),cif);
           m_image[1][i] = m_parentApplet.createImage(fis); //CПЕЦ имидж
           // FILE2 frames get tracker ids 4 to 7, after the FILE frames' ids 0 to 3.
           mt.addImage(m_image[1][i],i+NUM_OF_SUBIMAGES); //Добавляем маленький прямоугольник
	  	  }
		  // Runs whether or not FILE2 was given. An interrupt returns with the frames possibly not
		  // yet loaded.
		  mt.waitForAll();
 	}
    catch(InterruptedException e){return;}
  }
  catch (IOException e){ return; }
}

/**
 * A press counts only when the button is visible and the point is inside the last built hot spot.
 * The press point is stored as the drag start. The event is reported as handled only when
 * m_isHot_Spot is set.
 */
public boolean mouseDown(Event e,int x0,int y0)
{
   if (m_ModeButton== DISABLED) return false;
   if (pHotSpot.inside(x0,y0) && m_is_Show)
   {
     m_ModeButton= PRESSED;
	   m_DoDrag=true;
	   m_xPrev=x0; m_yPrev=y0;
     if (m_isHot_Spot) return true;
     else return false;
    }

    else return false;

}


/**
 * The drag ends on every release, even when disabled.
 */
public boolean mouseUp(Event e,int x,int y)
{
  m_DoDrag=false;
  if (m_ModeButton== DISABLED) return false;
  if (pHotSpot.inside(x,y) && m_is_Show)
  {
	m_ModeButton= ACTIVE;
	// The action runs only on a release inside the button, and its return value is ignored; an
	// enabled button needs BUTTON_ACTION.
	mBehaviorAction.applyInt();
    // With a second face, the face flips: (0+1)%2 = 1, then (1+1)%2 = 0.
    if (m_CountButton>0)  m_CurButton= (m_CurButton+1) % 2;
    if (m_isHot_Spot) return true;
    else return false;
  }
  else return false;

}
// ------------------------------------------------------------------------------------------------- 
public void paint(Graphics g,boolean isRun,boolean isHot_Spot,boolean isEditState)
{
 // The hot spot is rebuilt from m_x0 and m_y0 on each paint, so mouse tests follow the position
 // from the last Prepaint.
 if (isRun) g.drawImage(m_image[m_CurButton][m_ModeButton],m_x0,m_y0,null);
  // ---
 pHotSpot=new Polygon();
 pHotSpot.addPoint(m_x0,m_y0); 
 pHotSpot.addPoint(m_x0+ButtonWidth,m_y0); 
 pHotSpot.addPoint(m_x0+ButtonWidth,m_y0+ButtonHeight); //Area - контур прямоугольника (+ + + +) 
 pHotSpot.addPoint(m_x0,m_y0+ButtonHeight);
}
  // ------------------------------------------------------------------------------------------------- 
public boolean setMyCursor(int x0,int y0)
{
   // Hovering sets MOUSEOVER; any point outside resets the mode to ACTIVE, even from PRESSED.
   if (m_ModeButton== DISABLED) return false;
   if (pHotSpot.inside(x0,y0) && m_is_Show)
   {
     m_ModeButton= MOUSEOVER;
     if (m_isHot_Spot) return true;
     else return false;
    }
    else {m_ModeButton= ACTIVE; return false;}

}
}
