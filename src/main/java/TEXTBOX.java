import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Box of several text lines on a solid or striped background, with an optional frame made of
 * one-pixel colored rings.
 */
class TEXTBOX extends GfxObject
{   public int m_dx0;  // - дельта для смещения  на величину А/м через мышь 
	public int m_dy0;	// --/--
	public int m_HeightFrame = 300;
	public int m_WidthFrame = 400;
	/**
	 * Lines to draw; init seeds one empty line so the box has a row even without STRING.
	 */
	private Vector m_StrP=new Vector(1,1);
	private String strFont = "Times New Roman";
	private int Style  = Font.PLAIN;
	private int sizeFont  = 11;
	private Font font;
	private FontMetrics fm;
	private int dx=11;
	private int dy=11;
	/**
	 * Stored as TRANSPARENCY+1 and used as the row step of the background stripes; 1 means a solid
	 * fill. For example, TRANSPARENCY=2 paints every third row.
	 */
	private int mTransparency = 1;
	public Color m_Color=Color.white;
	public Color m_ColorBackGr=Color.black;
	/**
	 * One color per frame ring, with the outermost ring first.
	 */
	private Vector m_RamColor;
	public boolean m_FullScreenW=true;
	public boolean m_FullScreenH=true;

	// Положение текста относительно базовой точки
	int LEFT;
	final int CENTER = 1;
	final int RIGHT  = 2;
	private int m_Flag=LEFT;	//  по умолчанию  слева
	private int m_RamSize;
	public void  Prepaint()  throws RuntimeException
	{
	}
	public void init(DataInputStream is, MediaPlayer theApplet, GfxObject theParent)
	{	
		m_parent = theParent;	// создатель 
		m_parentApplet = theApplet; // аплет
		
		String temp = null;
		String temp1 = null;	 // временная строка
		String Item_tree = " ";
		int ik;			// индекс позиции символа
		int[]index ;		//индекс границы
		m_StrP.addElement("");
		try
			{boolean end = false;
				do	{
					temp = is.readLine();	
					temp = temp.trim();	//  выкидываем пробелы
					// Lines starting with "/" are comments. The continue jumps to the loop test,
					// which passes because such a line is never a terminator.
					if (temp.startsWith("/"))		continue;	//  комментарий
					ik = temp.indexOf("=");
					if (ik > -1)	{ // если есть знак равенства
						Item_tree = temp.substring(0, ik);
						Item_tree = Item_tree.trim();
					if (Item_tree.equalsIgnoreCase("STRING")) { // строки
						// A new STRING replaces any earlier lines, including the seeded empty one.
						m_StrP = new Vector(1,1);
						index=new int[2]; // одну строну
						index[0] = ik + 1;
						do{
							// The search starts one past the boundary, so a ';' right at the start
							// of a segment stays as text. For example, "STRING=a;b" gives "a" and
							// "b", and a trailing ';' adds no empty line.
							index[1] = temp.indexOf(";",index[0]+1);	//  Следующая граница, ;
							if (index[1] > -1)	{ //	если есть
		 						temp1 = temp.substring(index[0],index[1]);	//  выделить текст от предыдущей границы до текущей
								m_StrP.addElement(temp1);} // в очередь
							else{
 							temp1 = temp.substring(index[0]);//  выделить текст от предыдущей границы до конца строки
									m_StrP.addElement(temp1);	break; // в очередь
							}
							index[0] = index[1] + 1;	}  while (index[0] < temp.length() ); // пока не о конца строки
					}//if (Item_tree.equalsIgnoreCase("STRING")) { // строки
 					else if (Item_tree.equalsIgnoreCase("FONT")) {	 // шрифт 
						strFont = temp.substring(ik + 1);
						strFont = strFont.trim(); }
					else if (Item_tree.equalsIgnoreCase("SIZE"))	{
						temp1 = temp.substring(ik + 1).trim();
						sizeFont = Integer.parseInt(temp1);}
					else if (Item_tree.equalsIgnoreCase("TRANSPARENCY"))	{
						temp1 = temp.substring(ik + 1).trim();
						mTransparency = Integer.parseInt(temp1) + 1;}
					else if (Item_tree.equalsIgnoreCase("STYLE"))	{
						temp1 = temp.substring(ik + 1);
						temp1 = temp1.trim();
						if (temp1.equalsIgnoreCase("BOLD"))	{  // bold
							Style = Font.BOLD;}
						else if (temp1.equalsIgnoreCase("ITALIC"))
						{	Style = Font.ITALIC;}
						else	{  // нормальный
							Style = Font.PLAIN;}}
					else if (Item_tree.equalsIgnoreCase("TEXTCOLOR"))	{
						temp1 = temp.substring(ik + 1).trim();	//  выкидываем пробелы
						m_Color = zUtil.parseHTMLColor(temp1);	}
					else if (Item_tree.equalsIgnoreCase("BGRCOLOR"))	{
						temp1 = temp.substring(ik + 1).trim();	//  выкидываем пробелы
						m_ColorBackGr = zUtil.parseHTMLColor(temp1);	}
					else if (Item_tree.equalsIgnoreCase("RAMCOLOR"))	{
						// Repeated RAMCOLOR keys add more rings. Every color must be followed by
						// ';', for example "RAMCOLOR=#ff0000;#00ff00;" gives two rings.
						if (m_RamColor == null) {	m_RamColor=new Vector(1,1);	} // или добавление
						index=new int[2];
						index[0] = ik + 1;
						do{
							index[1] = temp.indexOf(";",index[0]+1);	//  Следующая граница, ;
							// m_RamSize counts the colors, and that count is the frame thickness
							// in pixels.
							++m_RamSize;	// увеличить размер рамки							
	 						temp1 = temp.substring(index[0],index[1]).trim();	//  выделить текст от предыдущей границы до текущей
							m_RamColor.addElement(zUtil.parseHTMLColor(temp1)); // в очередь
							index[0] = index[1] + 1;	}  while (index[0] < temp.length() ); // пока не о конца строки
					}
					else if (Item_tree.equalsIgnoreCase("WIDTH"))	{
						temp1 = temp.substring(ik + 1).trim();
						if (temp1.equalsIgnoreCase("full"))	m_FullScreenW=true;
						else {m_WidthFrame = Integer.parseInt(temp1); m_FullScreenW=false;}}
					else if (Item_tree.equalsIgnoreCase("HEIGHT"))	{
						temp1 = temp.substring(ik + 1).trim();
						if (temp1.equalsIgnoreCase("full"))	m_FullScreenH=true;
						else {m_HeightFrame = Integer.parseInt(temp1);m_FullScreenH=false;}				}
					else	ParsingStandart(is,Item_tree,temp,ik);
					}//if (ik > -1)
				if ( temp.equalsIgnoreCase("CHILDREN:") || temp.equalsIgnoreCase("}"))   end = true;
				} while (end == false);
			if ( temp.equalsIgnoreCase("CHILDREN:") ) { readChilds(is);  }// прочитать данные о детях 
			if (m_parent != null)		m_parent.addChildren(this);	// добавлять себя в список детей
			
			// The font is built after all keys are read, so key order does not matter.
			font = new Font(strFont, Style, sizeFont);
			fm = super.m_parentApplet.getFontMetrics(font);

			// определить не входит ли в декартову систему координат
		CBSYSTEM cbs=null;
		try 		{	cbs = (CBSYSTEM)m_parent;} 
		catch (ClassCastException e )	{}
		if (cbs!=null){  
			m_is_CBS=true; // если да то это поправленный спрайт
			kX= cbs.get_kX(); //  масштабы пикселы/метры
			kY= cbs.get_kY();
			xC= cbs.get_xC(); //  центр координат
			yC= cbs.get_yC();												
		}
		// установить дельты
		dx= fm.stringWidth("  ");	// простраство
		dy= fm.getHeight();	// высота с учетом подчеркивания
		if (m_FullScreenW)	{
			m_WidthFrame=0;
			for (int i = 0; i < m_StrP.size(); ++i) {
				Object obj = m_StrP.elementAt(i);
				if (obj instanceof String) {	m_WidthFrame=Math.max( m_WidthFrame ,fm.stringWidth((String)obj));	}
			}	
			// With full width, the box is the widest line plus padding on both sides. For example,
			// a widest line of 120 with dx 8 gives 136.
			m_WidthFrame+= 2 * dx;
		}else 		m_WidthFrame-=2*m_RamSize;

		// Full height is the line count times dy plus half a line. For example, 3 lines at dy 14
		// give 49.
		if (m_FullScreenH)	{m_HeightFrame= m_StrP.size()*dy+dy/2;}
		else 		m_HeightFrame-=2*m_RamSize;
		
		}//try
		catch (IOException e)
			{			}
	}
   /** Отобразить себя в Surface по ее приказу
	 */
	public	void  paint(Graphics g, boolean isFill, boolean is2D, boolean is3D) throws RuntimeException
	{	if (mBehaviorSc != null) {/* если есть сценарий то установить время */
			mBehaviorSc.setTime(m_parentApplet.m_Count) ;
			int Count = mBehaviorSc.applyInt();
			mBehaviorX.setTime(Count); mBehaviorY.setTime(Count); /* установить время поведений */
		}

		int x, y;
		if (m_is_CBS){	// In a CBSYSTEM, X is a world x and Y is a function of it, as in TEXT.
			x = xC + (int)(mBehaviorX.applyDbl() * kX) + m_dxDrag;
			mBehaviorY.setTime(mBehaviorX.applyDbl());
			y = yC - (int)(mBehaviorY.applyDbl() * kY) + m_dyDrag;
		} else {
			x = mBehaviorX.applyInt() + m_dxDrag; // mouse
			y = mBehaviorY.applyInt() + m_dyDrag; // mouse
		}
		if (m_parent != null){// если есть родитель то прибавить его координаты
			x += m_parent.getCoordSystX();
			y += m_parent.getCoordSystY();
		}
		// m_x0/m_y0 is the outer corner, frame included.
		m_x0=x; m_y0=y;
		if (isFill == true)
		{
			// The content starts inside the frame rings.
			x+= m_RamSize; y+=m_RamSize;	// сместа рамку
			g.setColor(m_ColorBackGr);
			if (mTransparency!=1)	{
				// With a step above 1, only every mTransparency-th row is painted, leaving gaps in
				// the background.
				for (int i =y; i <= y+m_HeightFrame;i+= mTransparency) {
					g.drawLine(x,i,x+m_WidthFrame,i);		} 
			}else 	g.fillRect(x,y,m_WidthFrame,m_HeightFrame);
			g.setColor(m_Color);
			Font save = g.getFont();
			g.setFont(font);
			Object obj;
			for (int i = 0; i < m_StrP.size(); ++i) {
				obj = m_StrP.elementAt(i);
				// Line i sits on the baseline y+(i+1)*dy.
				if (obj instanceof String){	g.drawString((String)obj, x+dx,y + (i+1)*dy);		}
			}
			g.setFont(save);
		// The hot spot is rebuilt only when the fill and 2D passes coincide.
		if (is2D){
			pHotSpot = null;
			pHotSpot = new Polygon();
			pHotSpot.addPoint(m_x0,m_y0);
			pHotSpot.addPoint(m_x0 + m_WidthFrame + 2*m_RamSize,m_y0);
			pHotSpot.addPoint(m_x0 + m_WidthFrame + 2*m_RamSize,m_y0 + m_HeightFrame + 2*m_RamSize);
			pHotSpot.addPoint(m_x0,m_y0 + m_HeightFrame + 2*m_RamSize);		}
		if (m_RamColor != null) {	// нарисовать рамкку
			for (int i=0; i<m_RamSize; ++i)	{
				obj = m_RamColor.elementAt(i);
				if (obj instanceof Color){ g.setColor((Color) obj);
					// Ring i is inset i pixels. drawRect covers width+1 pixels, hence the -1. For
					// example, with width 100 and 2 rings, ring 0 spans 104 pixels.
					g.drawRect(m_x0+i,m_y0+i,m_WidthFrame+2*(m_RamSize-i)-1,m_HeightFrame+2*(m_RamSize-i)-1);}
			}
		}
		}  // isFill
	}
}
