import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One line of text whose position comes from the X/Y behaviors, anchored horizontally and
 * vertically by the flags below.
 */
class TEXT  extends GfxObject
{   private Image Picture;
	private String strFont = "Times New Roman";
	private int Style  = Font.PLAIN;
	private int sizeFont  = 11;
	private boolean isAnimation=false;
	private boolean isBackGround=false;  // заливать ли фон 

	private Font font;
	private FontMetrics fm;
	private Color ColorBgr = Color.black;
	private Color ColorText = Color.white;
	// Положение текста относительно базовой точки
	int LEFT;
	final int CENTER = 1;
	final int RIGHT  = 2;
	// Положение текста относительно базовой точки по вертикали
	final int TOP = 3;
	final int BOTTOM = 4;
	private int m_FlagX=LEFT;	//  по умолчанию  слева
	/**
	 * BOTTOM means m_y0 is the text baseline with no vertical shift.
	 */
	private int m_FlagY=BOTTOM;	//  по умолчанию  снизу
	private int m_WidthFrame;
	private int m_HeightFrame;

	public void  Prepaint()  throws RuntimeException
	{
		int Count=1;
		/* установить текущее время поведений */
		mBehaviorSc.setTime(m_parentApplet.m_Count) ;
		/* установить время поведенческих систем */
		Count = mBehaviorSc.applyInt();
		if (isAnimation){
			mBehaviorAn.setTime(Count);
			// With ANIMATION the displayed string is recomputed from the behavior every frame.
			strText=mBehaviorAn.applyStr();  // рассчитать новое состояние
		}
		if (mBehaviorSc != null) mBehaviorX.setTime(Count); /* если есть сценарий то установить время */
		if (m_is_CBS){
			// In a Cartesian parent, the value is scaled by kX from the centre xC. For example,
			// xC=100, kX=20, value 2.5 gives 150.
			m_x0 = xC + (int)(mBehaviorX.applyDbl() * kX) + m_dxDrag;
			// Y is timed by the X value, so Y traces a curve y(x) instead of following time. Its
			// sign is inverted because screen y grows downward.
			mBehaviorY.setTime(mBehaviorX.applyDbl());
			m_y0 = yC - (int)(mBehaviorY.applyDbl() * kY) + m_dyDrag;
		}
		else {   
			if (mBehaviorSc != null) mBehaviorY.setTime(Count); /* если есть сценарий то установить время */
			// Outside a Cartesian parent, behavior values are used as pixels, plus the mouse drag
			// offsets.
			m_x0 = mBehaviorX.applyInt() + m_dxDrag;
			m_y0 = mBehaviorY.applyInt() + m_dyDrag;
		}
		if (m_parent != null){// если есть родитель то прибавить его координаты
			// Coordinates are relative to the parent's coordinate system.
			m_x0 += m_parent.getCoordSystX();
			m_y0 += m_parent.getCoordSystY();
		}
		// Width is measured again each frame because animation may change the text.
		m_WidthFrame = fm.stringWidth(strText);
		// Anchor shift on x. For example, a width of 80 with CENTER moves x0 40 pixels left.
		if (m_FlagX == RIGHT)	   	m_x0 -= m_WidthFrame;	
		else if (m_FlagX == CENTER)	m_x0 -= m_WidthFrame/2;	 
		// drawString takes a baseline, so TOP moves the baseline down by the full font height and
		// CENTER by half of it.
		if (m_FlagY == TOP)	   			m_y0 += m_HeightFrame;	
		else	if (m_FlagY == CENTER)	m_y0 += m_HeightFrame/2;
	}
	public void init(DataInputStream is, MediaPlayer theApplet, GfxObject theParent)
	{	
		m_parent = theParent;	// создатель 
		m_parentApplet = theApplet; // аплет
		
		String temp = null;
		String temp1 = null;	 // временная строка
		String Item_tree = " ";
		int ik;			// индекс позиции символа
		
		try
			{boolean end = false;
				do	{
					temp = is.readLine();	
					temp = temp.trim();	//  выкидываем пробелы
					ik = temp.indexOf("=");
					if (ik > -1)	{ // если есть знак равенства
							Item_tree = temp.substring(0, ik);
							Item_tree = Item_tree.trim();
						if (Item_tree.equalsIgnoreCase("STRING")) {
							// Unlike the other keys, the value is not trimmed, so spaces right
							// after "=" are kept in the text.
							strText = temp.substring(ik + 1);		}
						else if (Item_tree.equalsIgnoreCase("FONT"))	{
							temp1 = temp.substring(ik + 1);
							strFont = temp1.trim();}
						else if (Item_tree.equalsIgnoreCase("SIZE"))	{
							temp1 = temp.substring(ik + 1);
							sizeFont = Integer.parseInt(temp1.trim());}
						else if (Item_tree.equalsIgnoreCase("STYLE"))	{
							temp1 = temp.substring(ik + 1);
							temp1 = temp1.trim();
							// Only one style applies; any unknown value falls back to plain.
							if (temp1.equalsIgnoreCase("BOLD"))	{  // bold
								Style = Font.BOLD;}
							else if (temp1.equalsIgnoreCase("ITALIC"))
							{	Style = Font.ITALIC;}
							else	{  // нормальный
								Style = Font.PLAIN;}}
						else if (Item_tree.equalsIgnoreCase("TEXTCOLOR"))	{
							temp1 = temp.substring(ik + 1);	
							temp1 = temp1.trim();	//  выкидываем пробелы
							ColorText = zUtil.parseHTMLColor(temp1);	}
						else if (Item_tree.equalsIgnoreCase("BGRCOLOR"))	{
							temp1 = temp.substring(ik + 1);	
							temp1 = temp1.trim();	//  выкидываем пробелы
							ColorBgr = zUtil.parseHTMLColor(temp1);	
							// The background is painted only when BGRCOLOR is given.
							isBackGround = true;}
						else if (Item_tree.equalsIgnoreCase("SCENARIO"))	{ /*  сценарий */
							mBehaviorSc = readParameter(is, temp, ik);	}
						else if (Item_tree.equalsIgnoreCase("ANIMATION")) {  // анимация 
							isAnimation=true;
							mBehaviorAn = readParameter(is, temp, ik);}
						else if (Item_tree.equalsIgnoreCase("HOTSPOT"))	{  /* горячая точка */
							m_isHot_Spot = temp.substring(ik + 1).trim().equalsIgnoreCase("true");	}
						else if (Item_tree.equalsIgnoreCase("X_LEFT"))
							{ mBehaviorX = readParameter(is, temp, ik); } /* x */
						else if (Item_tree.equalsIgnoreCase("X_CENTER")) {
							m_FlagX = CENTER;
							mBehaviorX = readParameter(is, temp, ik); } /* x */
						else if (Item_tree.equalsIgnoreCase("X_RIGHT")) {
							m_FlagX = RIGHT;
							mBehaviorX = readParameter(is, temp, ik); } /* x */
						else if (Item_tree.equalsIgnoreCase("Y_TOP")) {
							m_FlagY = TOP;
							mBehaviorY = readParameter(is, temp, ik); } /* y */
						else if (Item_tree.equalsIgnoreCase("Y_CENTER")) {
							m_FlagY = CENTER;
							mBehaviorY = readParameter(is, temp, ik); } /* y */
						else if (Item_tree.equalsIgnoreCase("Y_BOTTOM")) {
							m_FlagY = BOTTOM;
							mBehaviorY = readParameter(is, temp, ik); } /* y */
						else 	ParsingStandart(is,Item_tree,temp,ik);
						}//if (ik > -1)	
				if ( temp.equalsIgnoreCase("CHILDREN:") || temp.equalsIgnoreCase("}"))   end = true;
				} while (end == false);
				if ( temp.equalsIgnoreCase("CHILDREN:") ) { readChilds(is);  }// прочитать данные о детях 
				if (m_parent != null)		m_parent.addChildren(this);	// добавлять себя в список детей
				

		// The font is built after all keys are read, so the order of FONT, SIZE and STYLE does not
		// matter.
		font = new Font(strFont, Style, sizeFont);
		fm = super.m_parentApplet.getFontMetrics(font);
		m_HeightFrame = fm.getHeight();
		// Without STRING the text comes from ANIMATION on the first Prepaint.
		if (strText != null) m_WidthFrame = fm.stringWidth(strText);
		// определить не входит ли в декартову систему координат
		CBSYSTEM cbs=null;
		// A null parent casts to null, and a parent of another class throws here; either way cbs
		// stays null.
		try 		{	cbs = (CBSYSTEM)m_parent;} 
		catch (ClassCastException e )	{}
		if (cbs!=null){  
			m_is_CBS=true; // если да то это поправленный спрайт
			// Scale in pixels per unit of the parent's axes.
			kX= cbs.get_kX(); //  масштабы пикселы/метры
			kY= cbs.get_kY();
			xC= cbs.get_xC(); //  центр координат
			yC= cbs.get_yC();												
		}
								
			}//try
		catch (IOException e)
			{			}
	}
   /** Отобразить себя в Surface по ее приказу
	 */
	public	void  paint(Graphics g, boolean isFill, boolean is2D, boolean is3D) throws RuntimeException
	{
		if (isFill == true)
		{if (isBackGround) {
			g.setColor(ColorBgr);
			// The background rectangle extends upward from the baseline by the font height.
			g.fillRect(m_x0, m_y0 - m_HeightFrame,m_WidthFrame,m_HeightFrame);
		}
		// The previous font is restored so later objects draw with it.
		Font save = g.getFont();
		g.setFont(font);
		g.setColor(ColorText);
		g.drawString(strText, m_x0, m_y0);
		g.setFont(save);
		}  
		if (is2D){
			// The hot spot is rebuilt on each 2D pass to cover the current text rectangle.
			pHotSpot = null;
			pHotSpot = new Polygon();
			pHotSpot.addPoint(m_x0,m_y0 - m_HeightFrame);
			pHotSpot.addPoint(m_x0 + m_WidthFrame,m_y0 - m_HeightFrame);
			pHotSpot.addPoint(m_x0+ m_WidthFrame,m_y0); 
			pHotSpot.addPoint(m_x0, m_y0);
			}
	}
}
