/*
 * Base class for graphic objects that build themselves from a line-based text description and
 * respond to the mouse. A subclass init reads key=value lines and passes shared keys to
 * ParsingStandart, which turns values into Behavior objects created by reflection. A CHILDREN:
 * block lets readChilds create each child with setGfxObject, and each child reads on from the same
 * stream. Each frame a subclass Prepaint evaluates behaviors into m_x0/m_y0, and paint rebuilds
 * pHotSpot. The mouse handlers test that polygon, share the press, drag and hover flags, and mark
 * a hit through the player's mActGfxObject.
 */
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// Объект графических данных - базовый класс
abstract class GfxObject {

    //Parent
    public MediaPlayer m_parentApplet;
    /**
     * Enclosing object: subclass Prepaint adds its m_x0/m_y0 to this object's position, and
     * subclass init registers this object in its children list.
     */
    public GfxObject m_parent;

    //Children
    public Vector m_children;

    //Параметры исходные
    public int m_x0;   //.. в системе координат родителя
    /**
     * After a subclass Prepaint these hold the behavior value plus the drag offset plus the
     * parent's m_x0/m_y0. The parent's value already includes its own parent, so positions
     * accumulate down the chain.
     */
    public int m_y0;

    /**
     * Drag offset: OffsetXY adds to it, ResetOffsetXY and SetDragXY overwrite it, mouseDrag
     * replaces it with the DRAG_X/DRAG_Y behavior result, and subclass Prepaint adds it to the
     * position.
     */
    public int m_dxDrag;  //.. сдвиг при перетаскивании
    public int m_dyDrag;

    //Текст
    public String strText;


    //Флаг видимости в слое
    public boolean m_is_Show = true;
    //Флаг воспроизведения
    public boolean m_is_Play;


    //Флаг вывода последним по Z
    public boolean m_DoFront = true;
    //Старые координаты курсора при перетаскивании
    public int m_xPrev; 
    /**
     * Cursor position at the last press or handled drag step; mouseDrag measures each move from
     * here.
     */
    public int m_yPrev;
    /**
     * True between a press inside the hot spot and the next mouseUp; mouseDrag acts only while it
     * is set.
     */
    public boolean m_DoDrag = false;
    /**
     * The mouse handlers and setMyCursor ignore this object unless this is set; any MOUSE_ key in
     * the description turns it on.
     */
    public boolean m_isHot_Spot = false;
    public boolean m_isCollision = false;
    public boolean m_isDrag = true;

    //Флаг учета трансформации системы координат 
    public boolean m_is_CBS = false;


    /**
     * Hover state for setMyCursor, so the enter and exit behaviors fire once per crossing rather
     * than on every move.
     */
    public boolean m_is_Enter = false;
    /**
     * Set by a press inside the hot spot; mouseUp uses it to run the release behavior only when
     * the press began on this object.
     */
    public boolean m_is_Press = false;

    //Имеет чувствительную зону
    public Polygon pHotSpot = new Polygon();
    /**
     * Four corners as x,y pairs, clockwise from the top-left, filled by subclass paint when
     * vertices are requested; subclasses allocate it with 8 slots at the end of init.
     */
    public int[] vHotSpot;

    //Параметры, введенные для трансформации холста
    public double kX = 1;
    /**
     * Scale and centre of a parent CBSYSTEM, copied in by IMAGE_RESIZE init. With m_is_CBS set, a
     * value maps to x = xC + value*kX and y = yC - value*kY.
     */
    public double kY = 1;
    public int xC = 1;
    public int yC = 1;

    //Базовые couplings
    public Behavior mBehaviorX = setBehavior("B_const", "0;");
    /**
     * Default position behaviors are constant zero. Field initializers run before init assigns
     * m_parentApplet, so setParameters receives a null player for these defaults.
     */
    public Behavior mBehaviorY = setBehavior("B_const", "0;");
    Behavior mBehaviorDragLineX;
    Behavior mBehaviorDragLineY;
    Behavior mBehaviorDragX;
    Behavior mBehaviorDragY;
    /**
     * Scenario behavior: subclass Prepaint feeds it the player's frame counter m_Count and uses
     * its result as the time for the other behaviors. The default is constant zero.
     */
    Behavior mBehaviorSc = setBehavior("B_const", "0;");

    /**
     * Event behaviors stay null unless the description names them; the handlers test each one for
     * null before applying it.
     */
    Behavior mBehaviorEnter;
    Behavior mBehaviorExit;
    Behavior mBehaviorPress;
    Behavior mBehaviorClick;
    Behavior mBehaviorRelease;
    Behavior mBehaviorKeyPress;
    Behavior mBehaviorFinish;
    Behavior mBehaviorAn;



    /*----------------------------------------*/

    public GfxObject() {
    }


    /**
     * Shifts the drag offset from its current value; for example, an offset of 10 becomes 15 after
     * OffsetXY(5, 0).
     */
    public void OffsetXY(int dx, int dy) {
        m_dxDrag += dx;
        m_dyDrag += dy;
    }

    /*----------------------------------------*/
    void ParsingStandart(DataInputStream in, String leftS, String st_in, int poz2){

        // Handles the keys shared by all objects. poz2 is the index of '=' in st_in, and the value
        // is the trimmed text after it. A boolean key becomes true only for the text true, in any
        // case; anything else gives false. Unrecognized keys are ignored. Behavior keys go through
        // readParameter.
        if (leftS.equalsIgnoreCase("HOTSPOT")) {
            String st_hotSpot = st_in.substring(poz2 + 1).trim();
            if (st_hotSpot.equalsIgnoreCase("true")) {
                m_isHot_Spot = true;
            } else {
                m_isHot_Spot = false;
            }

        } else

        if (leftS.equalsIgnoreCase("SHOW")) {
            String st_hotSpot = st_in.substring(poz2 + 1).trim();
            if (st_hotSpot.equalsIgnoreCase("true")) {
                m_is_Show = true;
            } else {
                m_is_Show = false;
            }

        } else

        if (leftS.equalsIgnoreCase("X_LEFT")) {
            mBehaviorX = readParameter(in, st_in, poz2);
            
        } else

        if (leftS.equalsIgnoreCase("Y_TOP")) {
            mBehaviorY = readParameter(in, st_in, poz2);
            
        } else
        
        if (leftS.equalsIgnoreCase("DRAG_LINE_X")) {
            // Every drag key sets m_isDrag. In mouseDrag, DRAG_LINE behaviors get the raw step and
            // their result is discarded, while DRAG_X/DRAG_Y results become the offset.
            m_isDrag = true;
            mBehaviorDragLineX = readParameter(in, st_in, poz2);
            
        } else
        
        if (leftS.equalsIgnoreCase("DRAG_LINE_Y")) {
            m_isDrag = true;
            mBehaviorDragLineY = readParameter(in, st_in, poz2);
            
        } else
        
        if (leftS.equalsIgnoreCase("SCENARIO")) {            
            mBehaviorSc = readParameter(in, st_in, poz2);
            
        } else

        if (leftS.equalsIgnoreCase("DRAG_X")) {
            m_isDrag = true;
            mBehaviorDragX = readParameter(in, st_in, poz2);
            
        } else

        if (leftS.equalsIgnoreCase("DRAG_Y")) {
            m_isDrag = true;
            mBehaviorDragY = readParameter(in, st_in, poz2);
        } else

        if (leftS.equalsIgnoreCase("MOUSE_ENTER")) {
            // Mouse event keys also enable the hot spot, so a HOTSPOT=false line only takes effect
            // if it comes after them.
            mBehaviorEnter = readParameter(in, st_in, poz2);
            m_isHot_Spot = true;
            
        } else
        
        if (leftS.equalsIgnoreCase("MOUSE_EXIT")) {
            mBehaviorExit = readParameter(in, st_in, poz2);
            m_isHot_Spot = true;
            
        } else

        if (leftS.equalsIgnoreCase("MOUSE_PRESS")) {
            mBehaviorPress = readParameter(in, st_in, poz2);
            m_isHot_Spot = true;
            
        } else

        if (leftS.equalsIgnoreCase("MOUSE_CLICK")) {
            mBehaviorClick = readParameter(in, st_in, poz2);
            m_isHot_Spot = true;
            
        } else

        if (leftS.equalsIgnoreCase("MOUSE_RELEASE")) {
            mBehaviorRelease = readParameter(in, st_in, poz2);
            m_isHot_Spot = true;
            
        } else
        
        if (leftS.equalsIgnoreCase("KEY_PRESS")) {
            // KEY_PRESS and FINISH are stored without enabling the hot spot.
            mBehaviorKeyPress = readParameter(in, st_in, poz2);
            
        } else
        
        if (leftS.equalsIgnoreCase("FINISH")) {
            mBehaviorFinish = readParameter(in, st_in, poz2);
            
        } else
        
        if (leftS.equalsIgnoreCase("ACTIVE_FRONT")) {

            String st_isF = st_in.substring(poz2 + 1).trim();
            if (st_isF.equalsIgnoreCase("true")) {
                m_DoFront = true;
            } else {
                m_DoFront = false;
            }
        } else
        
        if (leftS.equalsIgnoreCase("COLLISION")) {

            String st_coll = st_in.substring(poz2 + 1).trim();
            if (st_coll.equalsIgnoreCase("true")) {
                m_isCollision = true;
            } else {
                m_isCollision = false;
            }
        }        
    }
    
    /*--------------------------Reading common-------------------------------------*/
    abstract void init(DataInputStream in, MediaPlayer prnt, GfxObject obj0);
    /**
     * In the subclasses here, Prepaint computes the position for the current frame. paint draws
     * when isPaint is set, rebuilds pHotSpot when isRentgen is set, and fills vHotSpot when
     * isVertex is set.
     */
    abstract void Prepaint();
    abstract void paint(Graphics g, boolean isPaint, boolean isRentgen, boolean isVertex);
    

    /*----------------------------------------*/
    public void Reset() {  //.. локально сброс
        // Same effect as StopGfxO: stops playing and hides the object.
        m_is_Play = false;
        m_is_Show = false;
    }

    /*----------------------------------------*/
    public void ResetOffsetXY(int x, int y) {
        // Same effect as SetDragXY: it replaces the drag offset instead of adding to it.
        m_dxDrag = x;
        m_dyDrag = y;
    }

    /*----------------------------------------*/
    public void SetDragXY(int x, int y) {
        m_dxDrag = x;
        m_dyDrag = y;
    }


    /*----------------------------------------*/
    public void StartGfxO() { m_is_Play = true;
                              m_is_Show = true;
    }


    /*----------------------------------------*/
    public void StopGfxO() {
        m_is_Play = false;
        m_is_Show = false;
    }


    /*----------------------------------------*/
    public void addChildren(GfxObject obj) {

        // The Vector starts with capacity 1 and growth step 1, so it grows one slot per added
        // child.
        if (m_children == null) {
            m_children = new Vector(1, 1);
        }
        m_children.addElement(obj);
    }

    /*----------------------------------------*/
    public  int getCoordSystX() {return m_x0;}

    /*----------------------------------------*/
    public  int getCoordSystY() {return m_y0;}

    /*----------------------------------------*/
    public String getString() {
        return strText;
    }

    /*----------------------------------------*/
    public boolean mouseDown(Event evt, int x, int y) { 
        
        // A press counts only when the hot spot is enabled and the point lies inside the polygon
        // built by the last paint with isRentgen.
        if (m_isHot_Spot && pHotSpot != null) {
            
            if (pHotSpot.inside(x, y)) {
                // Start of a press: arm dragging, mark the press for mouseUp, and remember the
                // point so mouseDrag can measure steps from it.
                m_DoDrag = true;
                m_is_Press = true;
                m_xPrev = x;
                m_yPrev = y;
                //.. для кнопок
                if(mBehaviorClick != null){
                    // The click behavior fires on press, not on release.
                    mBehaviorClick.applyInt();
                }                    
                if (m_DoFront) m_parentApplet.mActGfxObject = this;
                return true;
            }
            
        }

        // A miss clears the player's active object even if another object set it earlier.
        m_parentApplet.mActGfxObject = null;
        return false;
    }
    
    /*----------------------------------------*/
    public boolean mouseDrag(Event evt, int x, int y) {
        // ii records whether any drag behavior handled this move.
        int ii = 0;
        if (!m_isHot_Spot) {
            m_parentApplet.mActGfxObject = null;
            return false;
        }

        if (m_DoDrag) {
            if (mBehaviorDragLineX != null) {
                // Line behaviors get the step since the last handled position, for example 7 for a
                // move from x=100 to x=107, and their result is discarded.
                mBehaviorDragLineX.setTime(x - m_xPrev);
                mBehaviorDragLineX.applyInt();
                ii = 1;
            }

            if (mBehaviorDragX != null) {
                // Offset behaviors get the proposed offset, and their result becomes the stored
                // offset. With m_dxDrag=10, m_xPrev=100 and x=105, the time is 15, and m_dxDrag
                // becomes whatever the behavior returns for 15.
                mBehaviorDragX.setTime(m_dxDrag + x - m_xPrev);
                m_dxDrag = mBehaviorDragX.applyInt();
                ii = 1;
            }
            
            if (mBehaviorDragLineY != null) {
                mBehaviorDragLineY.setTime(y - m_yPrev);
                mBehaviorDragLineY.applyInt();
                ii = 1;
            }
            
            if (mBehaviorDragY != null) {
                mBehaviorDragY.setTime(m_dyDrag + y - m_yPrev);
                m_dyDrag = mBehaviorDragY.applyInt();
                ii = 1;
            }
            
            if (ii == 1) {
                // The hand cursor is set only when the player's direct parent container is a
                // Frame.
                Container cCurs = m_parentApplet.getParent();
                if (cCurs instanceof Frame) 
                    ((Frame)cCurs).setCursor(Frame.HAND_CURSOR);
                // The reference point moves only when some behavior handled the move; otherwise
                // the next step is still measured from the older point.
                m_yPrev = y;             
                m_xPrev = x;
                if (m_DoFront) m_parentApplet.mActGfxObject = this;
                return true;
            }
        }
        m_parentApplet.mActGfxObject = null;
        return false;
    }
    
    /*----------------------------------------*/
    public boolean mouseUp(Event evt, int x, int y) {

        // Every release ends dragging, even outside the hot spot, and this handler does not check
        // m_isHot_Spot.
        m_DoDrag = false;
        if(pHotSpot != null){
            if (pHotSpot.inside(x, y)) {
                // A release inside the polygon runs the MOUSE_PRESS behavior, so that behavior
                // fires on release rather than on press.
                if(mBehaviorPress != null){
                    mBehaviorPress.applyInt();
                }
                m_is_Press = false;
                if (m_DoFront) m_parentApplet.mActGfxObject = this;
                return true;
            } else {
                // A release outside runs MOUSE_RELEASE only if the press started on this object.
                if (m_is_Press && mBehaviorRelease != null) {
                    mBehaviorRelease.applyInt();
                }    
            }
        }

        m_is_Press = false;
        m_parentApplet.mActGfxObject = null;
        return false;
    }

    /*----------------------------------------*/
    void readChilds(DataInputStream in){

        // Reads a CHILDREN: block. Blank and '/' lines are skipped. The first other line is read
        // and dropped. Each "Class=record" line, plus the next such line it drops, builds a child
        // that reads its own lines from the same stream. A line without '=' ends the list and drops
        // one more line. An IOException ends reading silently.
        String st_in = "";
        try {

            //.. Цикл чтения. Считал из файла строку
            for (;;) {
                st_in = in.readLine().trim();
                if (st_in.length() > 0 && !st_in.startsWith("/"))  break;
            }

            for (;;) {

                st_in = in.readLine().trim();
                //.. Строки, начинающиеся с '/', пропускаются
                if (st_in.length() == 0 || st_in.startsWith("/")) continue;

                //.. Если '=', то это заголовок объекта, тогда прочитать
                int poz = st_in.indexOf("=");
                if (poz > -1) {

                    String leftS = st_in.substring(0, poz).trim();
                    String rightS = st_in.substring(poz + 1);

                    //.. Здесь может быть произвольное число значений
                    for (;;) {
                        st_in = in.readLine().trim();
                        if (st_in.length() > 0 && !st_in.startsWith("/")) break;
                    }

                    //.. В поле переменной - “opisanie” объекта для чтения-записи
                    setGfxObject(leftS, rightS, in);
                    
                    continue;
                }

                for (;;) {
                    st_in = in.readLine().trim();
                    if (st_in.length() > 0 && !st_in.startsWith("/")) break;
                }
                break;
            }
        } catch (IOException ie) {
        }
    }





    /*--------------------------Reading common-------------------------------------*/
    Behavior readParameter(DataInputStream in, String st_in, int poz2){

        // Builds a behavior from the text after '='. A value starting with B or b names a class up
        // to the first ';', and the rest is its parameter: "B_const; 5;" gives class B_const with
        // "5;". A value starting with A or a becomes the whole record of a B_Action. Anything else
        // becomes a constant: 40 gives B_const with "40;". The stream argument is not read here.
        Behavior bhv = null;

        String nameBehav = st_in.substring(poz2 +1).trim();
        if (nameBehav.substring(0, 1).equalsIgnoreCase("B") ){
            int poz3 = nameBehav.indexOf(";");
            String par = nameBehav.substring(poz3 + 1).trim();
            bhv = setBehavior(nameBehav.substring(0, poz3).trim(), par );
            
        } else if (nameBehav.substring(0, 1).equalsIgnoreCase("A") ) {
            bhv = setBehavior("B_Action", nameBehav);
            
        } else {
            bhv = setBehavior("B_const", nameBehav + ";");
        }
        return bhv;
    }


    /*----------------------------------------*/
    public Behavior setBehavior(String classn,String record) 
    {
        // Creates the behavior by class name with its no-argument constructor. A failed lookup or
        // construction is printed, and a class that is not a Behavior yields null.
        Class cls = null;
        try { cls = Class.forName(classn); }
        catch (ClassNotFoundException e) { System.out.println(e); }

        Object ob = null;
        try { ob = cls.newInstance(); }
        catch (InstantiationException e) { System.out.println(e); }
        catch (IllegalAccessException e) { System.out.println(e); }

        Behavior ol = null;
        if (ob instanceof Behavior) {
            ol = (Behavior)ob;
            ol.setParameters(record, m_parentApplet);
        }
        return ol;
    }

    /*----------------------------------------*/
    public void setCoordSystX(int x) {m_x0 = x;}

    /*----------------------------------------*/
    public void setCoordSystY(int y) {m_y0 = y;}

    /*----------------------------------------*/
    public GfxObject setGfxObject(String classn,String record, DataInputStream in) 
    {
        // Creates a child object the same way. The new object is registered with the player under
        // record before its init runs, and init reads its description from the current position of
        // in, with this object as its parent.
        Class cls = null;
        try { cls = Class.forName(classn); }
        catch (ClassNotFoundException e) { System.out.println(e); }

        Object ob = null;
        try { ob = cls.newInstance(); }
        catch (InstantiationException e) { System.out.println(e); }
        catch (IllegalAccessException e) { System.out.println(e); }

        GfxObject ol = null;
        if (ob instanceof GfxObject) {
            ol = (GfxObject)ob;
            m_parentApplet.addgfxObject(ol, record);
            ol.init(in, m_parentApplet, this);
        }
        return ol;
    }


    /*----------------------------------------*/
    public void setHotSpot(boolean state) { m_isHot_Spot = state; }

    /*----------------------------------------*/
    public boolean setMyCursor(int x, int y){
        
        // Hover tracking for the cursor position. Entering the polygon runs MOUSE_ENTER once and
        // leaving runs MOUSE_EXIT once; m_is_Enter remembers which side the cursor was on.
        if (!m_isHot_Spot ) {
            return false;
            
        } else if (pHotSpot.inside(x, y)) {
            if (!m_is_Enter && mBehaviorEnter != null) {
                mBehaviorEnter.applyInt();
                m_is_Enter = true;
            }
            if (m_DoFront) m_parentApplet.mActGfxObject = this;
            return true;
            
        } else if (m_is_Enter) {              
            if(mBehaviorExit != null){
                mBehaviorExit.applyInt();
            }    
            m_is_Enter = false;
        }
        
        m_parentApplet.mActGfxObject = null;
        return false;
    }


    /*----------------------------------------*/
    public void setString(String s) { strText = s; }

}
