import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * MovieMovie
 * CBSYSTEM.java  
 *  
 */

/**
 * Система координат
 */
class CBSYSTEM extends GfxObject
{

    /**
     * m_RamColorSize counts every RAMCOLOR entry read. It is both the number of frame rings and
     * the frame thickness in pixels, and it is subtracted twice from each frame dimension.
     */
    public int m_dx0;
    public int m_dy0;
	public int	m_HeightFrame = 300;
	public int	m_WidthFrame = 400;
	public Color m_Color = new Color(0,0,0);			// Коллор системы координат

	public Color m_ColorBackGr= Color.white;

	Vector m_RamColor;			// объекты Color рамки, типа RamColor=484ED8; C8C0FF; 80FF00; <- тут три РамЦвета 

	public double  m_minX = -.1, m_maxX=2, m_minY = -0.6, m_maxY = 7,
	               m_dx = .1, m_dy = 0.2, m_digits_x = 1, m_digits_y = 5;
	public String  m_name_x = "X", m_name_y = "Y";
	public boolean m_FullScreenW=true, m_FullScreenH=true;
    static final int ARROW_WIDTH =15;
    static final int ARROW_HEIGHT= 8;
    static final int EPS = 3;
    
	private int m_RamColorSize;				// число цветов рамки (ширина рамки в пикселях)
	Font fontItalic;
	Font font;
	FontMetrics metricsItalic;
	
    public void Prepaint() {

    }

/**
 * drawHArrow
 * рисует стрелку в горизонтальном положении
 */
    public static void drawHArrow(Graphics gr, int x, int y) {
        // The four points are the tip at (x,y), the lower back corner, a notch 4 pixels in from
        // the back, and the upper back corner. The arrow points right and is 15 long and 8 high.
        int [] xPoints = new int[4];
        int [] yPoints = new int[4];
        xPoints[0]= x; yPoints[0]=y;
        // The Netscape branch puts the lower corner one pixel higher.
        xPoints[1]= x-ARROW_WIDTH; if (zUtil.sysIsNetscape() ) yPoints[1]=y+ARROW_HEIGHT/2; else yPoints[1]=y+ARROW_HEIGHT/2+1;
        xPoints[2]= x-ARROW_WIDTH+ARROW_HEIGHT/2; yPoints[2]=y;
        xPoints[3]= x-ARROW_WIDTH; yPoints[3]=y-ARROW_HEIGHT/2;

        gr.fillPolygon(xPoints,yPoints,4);
        gr.drawPolygon(xPoints,yPoints,4);
        // This draws a 2-pixel stub to the right of the tip.
        gr.drawLine(x,y,x+2,y);
    };

/**
 * drawVArrow
 * рисует стрелку в вертикальном положении
 */
    public static void drawVArrow(Graphics gr, int x, int y) {
        // Same shape turned to point up, with the tip at (x,y) and the back edge 15 pixels below.
        // A 2-pixel stub is drawn above the tip.
        int [] xPoints = new int[4];
        int [] yPoints = new int[4];
        xPoints[0]= x; yPoints[0]=y;
        xPoints[1]= x-ARROW_HEIGHT/2; yPoints[1]=y+ARROW_WIDTH;
        xPoints[2]= x; yPoints[2]=y+ARROW_WIDTH-ARROW_HEIGHT/2;
        xPoints[3]= x+ARROW_HEIGHT/2; yPoints[3]=y+ARROW_WIDTH;

        gr.fillPolygon(xPoints,yPoints,4);
        gr.drawPolygon(xPoints,yPoints,4);
        gr.drawLine(x, y, x,y-2);
    };

	public double get_kX() 	{return kX;	}
	public double get_kY() 	{return kY;	}
	public int get_xC() 		{return xC;	}
	public int get_yC() 		{return yC;	}

/**
 * init
 * инициализация системы координат
 *  AXISCOLOR = AABBFF 
 *  BGRCOLOR = 8099C9							<- цвет фона
 *  RAMCOLOR = 484ED8; C8C0FF; 80FF00;			<- тут три РамЦвета 
 *  NAME_X = Мощность (кВА)			// Текст над X
 *  NAME_Y = Stab (в)
 *  SYSTEM = minX; maxX; dx; digits_x; minY; maxY; dy; digits_y;
 */
	public void init(DataInputStream dis, MediaPlayer owner, GfxObject parent) 
	{
	    m_parent = parent;
	    m_parentApplet = owner;
	    String line;
	    int index = -1;
	    double[] m = null;
	    try {
	        do {
	        	line = dis.readLine().trim();
	        	// Lines starting with '/' are comment lines in the description stream.
	        	if (line.startsWith("/")) continue;
	        	if ((index = line.indexOf("=")) > -1){
	        	    String id = line.substring(0,index).trim(); 
	        		// AXISCOLOR and BGRCOLOR are tested with separate ifs, so those lines also
	        		// reach ParsingStandart at the end of the chain below.
	        		if (id.equalsIgnoreCase( "AXISCOLOR"))		// AXISCOLOR = AABBFF
	        			m_Color = zUtil.parseHTMLColor(line.substring(index+1).trim());

	        		if (id.equalsIgnoreCase( "BGRCOLOR"))		// BGRCOLOR = 8099C9
	        			m_ColorBackGr = zUtil.parseHTMLColor(line.substring(index+1).trim());
	        			
		        	if (id.equalsIgnoreCase( "RAMCOLOR")){		// RAMCOLOR = 484ED8; C8C0FF; 80FF00; <- тут три РамЦвета 
		        		if (m_RamColor == null) m_RamColor = new Vector(1,1);
		        		
		        		// Every entry must be followed by ';', the last one too. The loop stops
		        		// once from passes the final ';'. Each RAMCOLOR line appends, so two lines
		        		// of three colours give a six-pixel frame.
		        		int from = index+1, to;
		        		do { // читать все цвета рамки, разделенные ';'
		        			to = line.indexOf(";", from+1); m_RamColorSize++; 
		        			m_RamColor.addElement(zUtil.parseHTMLColor( line.substring(from, to).trim()));
		        			from = to+1;
		        		} while(from < line.length()); // иначе это конец и читать еще не надо 
		        		} else

		        	if (id.equalsIgnoreCase( "NAME_X")) 	// NAME_X = Мощность (кВА)			// Текст над X
	        			m_name_x = line.substring(index+1).trim();
	        		
		        	else if (id.equalsIgnoreCase( "NAME_Y")) 	// NAME_Y = Stab (в)
		        			m_name_y = line.substring(index+1).trim();
			        	
		        	else if (id.equalsIgnoreCase( "WIDTH")) { // WIDTH = 400		// ширина объекта, или "full"
		        			if (line.substring(index+1).trim().equalsIgnoreCase("full")) 
		        				m_FullScreenW=true; 
		        			else {
		        				m_FullScreenW=false; 
		        				m_WidthFrame=Integer.parseInt(line.substring(index+1).trim());
		        			}
			        	}
		        	else if (id.equalsIgnoreCase( "HEIGHT")) { // HEIGHT= 400	// высота
        				if (line.substring(index+1).trim().equalsIgnoreCase("full")) 
        					m_FullScreenH=true; 
        				else {
        					m_FullScreenH=false; 
        					m_HeightFrame=Integer.parseInt(line.substring(index+1).trim());
        				}
		        	}

		        	else if (id.equalsIgnoreCase( "SYSTEM")) {					// SYSTEM = minX; maxX; dx; digits_x; minY; maxY; dy; digits_y;
		        		// SYSTEM needs exactly eight values, each ended by ';'. They are kept in m
		        		// and applied only at the closing line, after the frame sizes are settled.
		        		int from = index+1, to;
		        		m = new double[8];
		        		for (int i=0; i< 8; i++) {
			        		to = line.indexOf(";", from+1);
			        		m[i] =  Double.valueOf(line.substring(from, to).trim()).doubleValue();
		        			from = to+1;
		        		}
		        	}
		        	else 
		        		ParsingStandart(dis, id, line, index);
	        	}

	        	// The closing line finishes setup. The object is added to its parent before its
	        	// children are read.
	        	if (line.equalsIgnoreCase("CHILDREN:") || line.equalsIgnoreCase("}") ){

					if(	m_parent!=null) m_parent.addChildren(this);
					
				
					// The frame lies outside the plot area, so it comes off both sides. WIDTH =
					// 400 with three frame colours leaves a 394-pixel plot.
					if (m_FullScreenW) m_WidthFrame  =m_parentApplet.size().width -2*m_RamColorSize;
					else            m_WidthFrame  -=2*m_RamColorSize;

				    if (m_FullScreenH) m_HeightFrame =m_parentApplet.size().height-2*m_RamColorSize;
					else            m_HeightFrame -=2*m_RamColorSize;
                    

	                if (m != null){
						// значения из SYSTEM
						m_minX		= m[0];m_maxX		= m[1];m_dx			= m[2];m_digits_x	= m[3];	//0,1,2,3
						m_minY		= m[4];m_maxY		= m[5];m_dy			= m[6];m_digits_y	= m[7];	//4,5,6,7
					}

				
                // kX and kY are pixels per unit. With a 400-pixel plot, minX -0.1 and maxX 2, kX =
                // 400/2.1 ≈ 190.5. Equal min and max give an infinite factor, not an exception.
                kX = (double)m_WidthFrame/(m_maxX-m_minX);			// вычисляем коэффициенты подгона
			    kY = (double)m_HeightFrame/(m_maxY-m_minY);
			    
				// The origin is -minX units right of the plot's left edge and maxY units below its
				// top, because screen y grows downward. With kX ≈ 190.5 and no frame, xC = 19.
				xC = (int)(-kX*m_minX)+m_RamColorSize;		// позиция экрана (по пикселям) начала координат.
				yC = (int)(kY*m_maxY)+ m_RamColorSize;

				// Children are read only after kX, kY, xC and yC are set.
				if (line.equalsIgnoreCase("CHILDREN:"))
					readChilds(dis);

				return;
				}
			} while(true);
		} catch (IOException ioe) {}
	    ;
	}

	public void paint(Graphics g, boolean BUsePaint, boolean onHitTest, boolean BUseDi) {

    	{	

    		{		// mBehaviorX, mBehaviorY - положение, mBehaviorSc - время для них
    	    // When mBehaviorSc is present, it maps the player's frame count to a time for the
    	    // position behaviours.
    	    if (mBehaviorSc != null) {  
    	        mBehaviorSc.setTime(m_parentApplet.m_Count);
    	        int nT = mBehaviorSc.applyInt();
    	        mBehaviorX.setTime(nT);
    	        mBehaviorY.setTime(nT);
    		}


	        int x = mBehaviorX.applyInt()+m_dxDrag; //вызов переопределяемого метода
	        int y = mBehaviorY.applyInt()+m_dyDrag; //вызов переопределяемого метода
    		
	
	        if (m_parent != null) {
                x +=  m_parent.getCoordSystX();
                y +=  m_parent.getCoordSystY();
			}

			m_x0 = x; m_y0=y;
                        
		    if (BUsePaint){

				g.setColor(m_ColorBackGr);			//filling axis
				// The background and axes use xC and yC as computed in init. x and y only
				// shift the axis ends.
				g.fillRect(m_RamColorSize, m_RamColorSize, m_WidthFrame, m_HeightFrame);

				g.setColor(m_Color);
				g.drawLine(xC, y+m_RamColorSize, xC, y+m_HeightFrame+m_RamColorSize);	// draw Y axis 	
				g.drawLine(x+m_RamColorSize, yC, x+m_WidthFrame+m_RamColorSize, yC);	// draw X axis 
			
				// draw big axises		
				for(int i=0; i < yC/(kY*m_digits_y)-1; i++){
					// Major ticks come every m_digits_y units, 5 pixels each side, labelled with
					// the truncated value. The upward loop starts at 0 to label the origin and the
					// downward one at 1, so the origin is not drawn twice. With kY ≈ 39.5 and
					// m_digits_y 5, ticks are about 197 pixels apart.
					g.drawLine(xC-5, yC-(int)(i*m_digits_y*kY), xC+5, yC-(int)(i*m_digits_y*kY));	// draw > Y axis
					g.drawString(String.valueOf((int)(i*m_digits_y)), xC+6, yC-(int)(i*m_digits_y*kY)+6);
				}
	
				for(int i=1; i < (m_HeightFrame-yC)/(kY*m_digits_y); i++){					// draw < Y axis 	
					g.drawLine(xC-5, yC+(int)(i*m_digits_y*kY), xC+5, yC+(int)(i*m_digits_y*kY));
					g.drawString(String.valueOf((int)(-i*m_digits_y)), xC+6, yC+(int)(i*m_digits_y*kY)+6);
				}

				for(int i=0; i < (m_WidthFrame-xC)/(kX*m_digits_x); i++){					// draw > X axis 
					g.drawLine(xC+(int)(i*m_digits_x*kX), yC-5, xC+(int)(i*m_digits_x*kX), yC+5);
					g.drawString(String.valueOf((int)(i*m_digits_x)), xC+(int)(i*m_digits_x*kX), 
						yC+17);
				}
	
				for(int i=1; i < xC/(kX*m_digits_x); i++){									// draw *<* X axis 	
					g.drawLine(xC-(int)(i*m_digits_x*kX), yC-5, xC-(int)(i*m_digits_x*kX), yC+5);
					g.drawString(String.valueOf((int)(-i*m_digits_x)), xC-(int)(i*m_digits_x*kX),
						yC+17);
				}
				

				// draw REST				
				for(int i=0; i < yC/(kY*m_dy)-1; i++){
					// Minor ticks come every m_dy here and every m_dx below, 3 pixels each side,
					// with no label.
					g.drawLine(xC-3, yC-(int)(i*m_dy*kY), xC+3, yC-(int)(i*m_dy*kY));	// draw > Y axis
				}
	
				for(int i=1; i < (m_HeightFrame-yC)/(kY*m_dy); i++)		
					g.drawLine(xC-3, yC+(int)(i*m_dy*kY), xC+3, yC+(int)(i*m_dy*kY)); // draw < Y axis
	
				for(int i=0; i < (m_WidthFrame-xC)/(kX*m_dx); i++)			
					g.drawLine(xC+(int)(i*m_dx*kX), yC-3, xC+(int)(i*m_dx*kX), 
						yC+3);
	
				for(int i=1; i < xC/(kX*m_dx); i++)									// draw *<* X axis 	
					g.drawLine(xC-(int)(i*m_dx*kX), yC-3, xC-(int)(i*m_dx*kX), yC+3);
					
 
				// draw arrows
				drawHArrow(g, x+m_WidthFrame+m_RamColorSize, yC);	
				drawVArrow(g, xC, y+m_RamColorSize);	
				// draw names
	
				if (font == null) {		// устанавливаем параметры шрифта
					// Fonts and metrics are captured on the first painted frame only and reused
					// afterwards.
					font = g.getFont();
					fontItalic = new Font(font.getName(), Font.ITALIC, font.getSize());
					metricsItalic = g.getFontMetrics(fontItalic);
				}

				g.setFont(fontItalic);	
	   			g.setColor(Color.black);
	
				// The X name sits right-aligned 5 pixels inside the plot width, half a text line
				// above the X axis.
				g.drawString(m_name_x, 
							m_WidthFrame -metricsItalic.stringWidth(m_name_x) -5,
							yC   -metricsItalic.getHeight()/2);
				g.drawString(m_name_y, 
							xC+4, 
							y+7+ metricsItalic.getHeight()/2); 

				// This restores the font so later drawing on g is not italic.
				g.setFont(font);

				// draw color space
				if (m_RamColor != null){

		        	// Ring i uses the i-th colour, outermost first. An entry that is not a Color
		        	// leaves its ring undrawn.
		        	for(int i=0; i < m_RamColorSize; i++) {

		        		Object obj = m_RamColor.elementAt(i); 
			        	
		        		if (!(obj instanceof Color)) continue;
		        		
		        		g.setColor((Color)obj);
	  		    		// Ring i starts i pixels in from the corner and ends at the mirror
	  		    		// position. With three colours and a 394-pixel plot, ring 0 is drawn 399
	  		    		// wide from 0 and covers 400 pixels, since drawRect spans width+1.
	  		    		g.drawRect(i,i,
								m_WidthFrame+2*(m_RamColorSize-i)-1,
								m_HeightFrame+2*(m_RamColorSize-i)-1
							);
		        	}
				}
		    	}
    	}
	}
	}
}
