/*
 * Shows an editable single-line text field. init reads the field's settings from the stream up to
 * "CHILDREN:" or "}", then builds the font and measures the initial text. Each frame, Prepaint
 * places the field from its position behaviors, parent offset and alignment, then either takes the
 * text from the ANIMATION behavior or applies the one pending key stored in m_CurKey. paint then
 * draws the background, the text and a cursor, and rebuilds the clickable rectangle. The keyboard
 * state m_CurKey, the cursor index m_EditLetter and strText are shared between these steps.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class TEXTFIELD extends GfxObject
{   private Image 	Picture;

	/**
	 * Font name, style and size are only combined into a Font at the end of init, so the FONT,
	 * STYLE and SIZE lines may come in any order.
	 */
	private String 	strFont="Times New Roman";
    private int    	Style=Font.PLAIN;
    private int    	sizeFont=11;

    /**
     * Background fills are drawn only when the matching BGRCOLOR or BGRACTCOLOR line was read; the
     * colours alone are not enough.
     */
    private boolean isBackGround=false;
    private boolean isBackGroundAct=false;


	private Font 		font;
	private FontMetrics fm;

    private Color ColorBgr=Color.black;
    private Color ColorBgrAct=Color.gray;
    private Color ColorText=Color.white;

    private int m_HeightFrame;

 //////////////////////// выравнивание
    int   LEFT;
    /**
     * Alignment codes for m_FlagX and m_FlagY; LEFT has no initializer, so it is 0 and differs
     * from all four of these.
     */
    final int CENTER = 1;
    final int RIGHT  = 2;
    final int TOP    = 3;
    final int BOTTOM = 4;

    private int m_FlagX  = LEFT;
    private int m_FlagY  = BOTTOM;

    /**
     * Set from the length of the STRING value in init.
     */
    private int m_CountLetter=1;//кол-во букв
    /**
     * Cursor position as an index into strText, kept between 0 and strText.length() by the key
     * handling in Prepaint.
     */
    private int m_EditLetter;
    private int m_WidthFrame;
    /**
     * Width in pixels of the initial STRING text; it fixes the background and hot-spot width and
     * the limit for appending characters.
     */
    private int m_WidthFrame0;

    /**
     * The value (char)126 means no key is pending; every branch that handles a key sets it back.
     */
    public char m_CurKey=(char)126;

    public void Prepaint()
    {   int at=m_parentApplet.m_Count;
        mBehaviorSc.setTime(at);

        // The scenario maps the applet frame counter to a local time that drives the position
        // behaviors.
        int at2=mBehaviorSc.applyInt();

        if (mBehaviorSc!=null)/** если есть сценарий */
        {
            mBehaviorX.setTime(at2);
        }

        if (m_is_CBS)
        {
            // In a parent CBSYSTEM, X is a scaled offset from xC, and the Y behavior takes X's
            // value as its time, so Y is a function of X; the minus sign makes Y grow upwards.
            m_x0=xC + (int)(kX * mBehaviorX.applyDbl()) + m_dxDrag;
            mBehaviorY.setTime(mBehaviorX.applyDbl());
            m_y0=yC - (int)(kY * mBehaviorY.applyDbl()) + m_dyDrag;
        }
        else
        {
            if (mBehaviorSc!=null)/** если есть сценарий */ mBehaviorY.setTime(at2);

            m_x0=mBehaviorX.applyInt() + m_dxDrag;
            m_y0=mBehaviorY.applyInt() + m_dyDrag;
        }

        if (m_parent!=null)
        {
            m_x0+=m_parent.getCoordSystX();
            m_y0+=m_parent.getCoordSystY();
        }

        ///вычисл м_х0
        // Without STRING an animated field has no text until the first ANIMATION value below.
        if (strText!=null) m_WidthFrame=fm.stringWidth(strText);
        // Alignment shifts the anchor point: with m_x0 = 100 and a text width of 40, RIGHT gives
        // 60 and CENTER gives 80. The width is taken before this frame's text change below, so it
        // reflects the previous frame's text.
        if (m_FlagX==RIGHT)  {m_x0-=m_WidthFrame;} else
        if (m_FlagX==CENTER) {m_x0-=m_WidthFrame/2;}

        ///вычисл м_у0
        if (m_FlagY==TOP)    {m_y0+=m_HeightFrame;} else
        if (m_FlagY==CENTER) {m_y0+=m_HeightFrame/2;}//BOTTOM


//////////////////////////////////////////////////////////////////////////
        if (m_is_Play)
        {   mBehaviorAn.setTime(at);
            // With an ANIMATION behavior, the text comes from the behavior and key input is not
            // applied.
            strText=mBehaviorAn.applyStr();
        }
        else
        {
              if (m_CurKey!=(char)126)
              {
                 if (m_CurKey==Event.LEFT)
                 {
                   m_EditLetter--;
                   if (m_EditLetter<0) m_EditLetter=0;
                 }
                 else
                 if (m_CurKey==Event.RIGHT)
                 {
                   m_EditLetter++;
                   // For the cursor keys, the index is clamped to the range 0 to length, so
                   // repeated presses at either end leave it unchanged.
                   if(m_EditLetter>strText.length()) m_EditLetter=strText.length();
                 }else
                 if (m_CurKey==Event.END) {m_EditLetter=strText.length();} else
                 if (m_CurKey==Event.HOME) {m_EditLetter=0;}else
                 if (m_CurKey==Event.BACK_SPACE) {
                       if (m_EditLetter>0) {
                       // Backspace removes the character before the cursor: "abc" with the cursor
                       // at 2 becomes "ac" with the cursor at 1.
                       String newStr=strText.substring(0,m_EditLetter-1)+strText.substring(m_EditLetter);
                       m_EditLetter--;if (m_EditLetter<0) m_EditLetter=0;
                       strText=newStr;}
                 } else
                 if (m_CurKey==Event.DELETE) {
                       // Delete at or past the end has nothing to remove, so the key is dropped.
                       if (m_EditLetter>=strText.length()){m_CurKey=(char)126; return;}
                       strText=strText.substring(0,m_EditLetter)+strText.substring(m_EditLetter+1);
                 }else
                 // остальные служебные клавиши игнорируются
                 if (m_CurKey==Event.F1)
                 {  m_CurKey=(char)126; return;
                 }
                 else
                 if (m_CurKey==Event.F2)
                 {
                   m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.F3)
                 { m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.F4)
                 {
                   m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.F5)
                 {
                   m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.PGUP)
                 { m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.PGDN)
                 { m_CurKey=(char)126; return;
                 }else
                 if (m_CurKey==Event.F7){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F8){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F6){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F9){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F10){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F11){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.F12){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.UP){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.DOWN){ m_CurKey=(char)126; return;} else
                 if (m_CurKey==Event.INSERT){ m_CurKey=(char)126; return;} else
                 { String newStr;
                 // At the end of the text, a character is appended only if the new width still
                 // fits m_WidthFrame0. For example, with a limit of 60, text 55 pixels wide and a
                 // character 7 pixels wide give 62, and the key is discarded.
                 if (m_EditLetter==strText.length()) { newStr=strText+m_CurKey;
                    int newWidth=fm.stringWidth(newStr);
                      if (newWidth>m_WidthFrame0) {m_CurKey=(char)126;System.out.println("return1 m_WidthFrame0="+m_WidthFrame0);return;}
                      System.out.println("newStr1="+newStr+"  m_WidthFrame0="+m_WidthFrame0);
                 }
                 else {newStr=strText.substring(0,m_EditLetter)+m_CurKey+strText.substring(m_EditLetter+1);
                 System.out.println("newStr2="+newStr);}

                     m_EditLetter++;
                      strText=newStr;
                      // The key-press behavior is evaluated only when the text is not empty after
                      // the edit.
                      if (mBehaviorKeyPress!=null) {if (strText.length()>0) mBehaviorKeyPress.applyInt();}
                    }
                   m_CurKey=(char)126;
                   }
               }
    }

////////////////////////////////////////////////////////////////////////////////
    public void init(DataInputStream stream, MediaPlayer Parent, GfxObject m_parent)
    {   this.m_parent=m_parent;
        m_parentApplet=Parent;

        // Enter and exit behaviors default to a constant 0.
        mBehaviorEnter=setBehavior("B_const", "0;");
        mBehaviorExit =setBehavior("B_const", "0;");

	try	{
          String line;
	  do 
	     {
             // Keys are matched case-insensitively against the text before "=". The STRING value
             // is not trimmed, so leading and trailing spaces stay part of the text.
             line=stream.readLine().trim();
             int equ=line.indexOf("=");
             if (equ>-1) 
              {
               	String str=line.substring(0,equ).trim();
               	if (str.equalsIgnoreCase("STRING")) {  
                    strText    	= line.substring(equ+1);
                    m_CountLetter=strText.length();
                }else
                if (str.equalsIgnoreCase("FONT")) strFont=line.substring(equ+1).trim();else
                if (str.equalsIgnoreCase("SIZE"))        sizeFont=Integer.parseInt(line.substring(equ+1).trim()); else
	        if (str.equalsIgnoreCase("STYLE"))
	         {
                    if (line.substring(equ+1).trim().equalsIgnoreCase("BOLD"  )) Style=Font.BOLD; else
                    if (line.substring(equ+1).trim().equalsIgnoreCase("ITALIC")) Style=Font.ITALIC; else
                    Style=Font.PLAIN;
	         }
                else
                if (str.equalsIgnoreCase("TEXTCOLOR")) {ColorText=zUtil.parseHTMLColor(line.substring(equ+1).trim());}else
                if (str.equalsIgnoreCase("BGRCOLOR")) { ColorBgr=zUtil.parseHTMLColor(line.substring(equ+1).trim()); isBackGround=true; } else
                if (str.equalsIgnoreCase("BGRACTCOLOR")) {ColorBgrAct=zUtil.parseHTMLColor(line.substring(equ+1).trim());isBackGroundAct=true;} else
               	if (str.equalsIgnoreCase("SCENARIO" ))
                {
                    mBehaviorSc = readParameter(stream,line,equ);
                }else
		if (str.equalsIgnoreCase("ANIMATION"))
                { m_is_Play=true;
	        // Setting m_is_Play switches Prepaint from keyboard editing to the animated text.
	        mBehaviorAn = readParameter(stream,line,equ);
                }else
               	if (str.equalsIgnoreCase("X_LEFT"))
                {
                   // X_LEFT keeps m_FlagX at its default LEFT, so no shift is applied.
                   mBehaviorX = readParameter(stream,line,equ);
                }else
                if (str.equalsIgnoreCase("X_CENTER"))
                {
                    m_FlagX=CENTER;
                    mBehaviorX = readParameter(stream,line,equ);
                }else
                if (str.equalsIgnoreCase("X_RIGHT"))
                {
                    m_FlagX=RIGHT;
                    mBehaviorX = readParameter(stream,line,equ);
                }else
                if (str.equalsIgnoreCase("Y_TOP"))
                {
                    m_FlagY=TOP;
                    mBehaviorY = readParameter(stream,line,equ);
                }else
                if (str.equalsIgnoreCase("Y_CENTER"))
                {
                    m_FlagY=CENTER;
                    mBehaviorY = readParameter(stream,line,equ);
                }else
                if (str.equalsIgnoreCase("Y_BOTTOM"))
                {
                    m_FlagY=BOTTOM;
                    mBehaviorY = readParameter(stream,line,equ);
                }
                else ParsingStandart(stream,str,line,equ);
              }
            }
            while (!(line.equalsIgnoreCase("CHILDREN:")) && !(line.equalsIgnoreCase("}")));
        if (line.equalsIgnoreCase("CHILDREN:"))
        {
            //младшие элементы
            readChilds(stream);
        }
        if (m_parent!=null)m_parent.addChildren(this);
            m_isHot_Spot=true;

            font=new Font(strFont,Style,sizeFont);
            fm = m_parentApplet.getFontMetrics(font);
            m_HeightFrame = fm.getHeight();
            // The width is measured only here, so later edits never change the background or
            // hot-spot size.
            if (strText!=null) m_WidthFrame0=fm.stringWidth(strText);
            CBSYSTEM cbs=null;
            // A parent that is not a CBSYSTEM throws ClassCastException, which is caught, so cbs
            // stays null; a null parent also leaves cbs null.
            try{ cbs=(CBSYSTEM)m_parent;}
            catch(ClassCastException e){}
            if (cbs!=null)
            {   m_is_CBS=true;
                kX=cbs.get_kX();
                kY=cbs.get_kY();
                xC=cbs.get_xC();
                yC=cbs.get_yC();
            }
	}
	catch (IOException ioe){}
    }

////////////////////////////////////////////////////////////////////////////////
    public void paint(Graphics g, boolean is_Main, boolean is_HotSpot, boolean is_Action)
    {
                if (m_is_Enter) 
	{
		// While the pointer is over the field, it records itself as the applet's current text
		// field and uses the active background colour.
		m_parentApplet.mTextField=this;
		if (isBackGroundAct) 
		{
 			g.setColor(ColorBgrAct);
 			// m_y0 is the text baseline, so the rectangle spans one line height above it.
 			g.fillRect(m_x0,m_y0-m_HeightFrame,m_WidthFrame0,m_HeightFrame);
		}
        }
	else
	{
		if (isBackGround) 
		{
			g.setColor(ColorBgr);
			g.fillRect(m_x0,m_y0-m_HeightFrame,m_WidthFrame0,m_HeightFrame);
		}
	}
	if (is_Main)
	{
	       Font font0=g.getFont();
	       g.setFont(font);
	       g.setColor(ColorText);
	       g.drawString(strText,m_x0,m_y0);
	       g.setFont(font0);
	       g.setColor(Color.black);
	       // The cursor sits one pixel left of the end of the text before m_EditLetter. With a
	       // height of 16 and a baseline of 100, it runs from y 88 to 104.
	       int cursorX=fm.stringWidth(strText.substring(0,m_EditLetter))-1;
		g.drawLine(m_x0+cursorX, m_y0-3*m_HeightFrame/4,m_x0+cursorX,m_y0+m_HeightFrame/4);
	}
        if (is_HotSpot)
        {       pHotSpot=null;
                pHotSpot=new Polygon();
                // The hot spot is the same rectangle as the background: m_WidthFrame0 wide and one
                // line high above the baseline.
                pHotSpot.addPoint(m_x0,                    m_y0-m_HeightFrame);
                pHotSpot.addPoint(m_x0+m_WidthFrame0, m_y0-m_HeightFrame);
                pHotSpot.addPoint(m_x0+m_WidthFrame0, m_y0);
                pHotSpot.addPoint(m_x0,                    m_y0);
        }
    }
}
