/*
 * Applet that reads a text scene script from its code base, builds graphics objects from it by
 * reflection, and plays them on a fixed-period timer. LoadScript parses the script into a root
 * scene object, timeline entries, named action lists and collision rules, then starts a zTimer. On
 * each tick timerAction tests hot-spot collisions, advances the frame counter, fires due timeline
 * behaviors and asks for a repaint. paint draws every registered object into a back buffer, copies
 * it to the screen and sets m_paint, so ticks and paints alternate. Mouse and key events go to
 * registered objects, the last registered first.
 */
import com.maris.util.zITimerListener;
import com.maris.util.zTimer;
import com.maris.util.zUtil;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class MediaPlayer extends Applet implements Runnable,zITimerListener { 


 /**
  * Thread that runs run() to read parameters, load the first script and create the back buffer;
  * start creates it and stop joins it.
  */
 private Thread              m_MediaPlayer=null;

 /**
  * Size is read in run and is used only to size the back buffer.
  */
 public int                  m_appWidth;  
 public int                  m_appHeight; 
 /**
  * Stays null until newBackBuffer runs after the first script load; paint draws nothing while it
  * is null.
  */
 public Image                m_backBuffer;

 /**
  * Root object built from the script's first line; its readParameter and setBehavior create every
  * timeline, action and collision behavior, and its key-press behavior receives keys.
  */
 public GfxObject            m_Scene;

 private Graphics            m_backGC;
 /**
  * Set in init to the RGB complement of the background, e.g. background (255,255,0) gives
  * (0,0,255).
  */
 private Color               ColorStr    = Color.black;
 private Graphics            m_gr;
 public  zTimer              timer;
 
 //Synchronization
 public boolean              m_paint     = true;
 /**
  * When false, ticks still run collision checks, but the frame counter and timeline are frozen.
  */
 public boolean              m_isRender  = true; 
 public boolean              m_isLoop    = false; 
 public boolean              m_isCollision   = false; 
 /**
  * Frame counter in ticks; each tick lasts m_Delay milliseconds.
  */
 public int                  m_Count; 
 public int                  m_Delay = 20; 
 /**
  * Computed once at construction from the initial delay: 30000/20 = 1500 ticks, i.e. 30 seconds;
  * later changes to m_Delay do not update it.
  */
 public int                  m_MaxCount = 30000/m_Delay;
 

  //Data for benchmarking speed
  
  protected long oldtime, time;
  
    
  /**
   * Object names in registration order; paint walks it forward, so later objects are drawn on top,
   * and the mouse handlers walk it backward so the topmost object is asked first.
   */
  public Vector           gfxObjVector     = new Vector(1,1);
  public Hashtable        gfxObjectTable   = new Hashtable();
  public Hashtable        ActionsTable     = new Hashtable();
 
  /**
   * CollVectorOBJ, CollVectorObjects and CollBehaviorVector are parallel: index i is one collision
   * rule, holding the moving object's name, a list of target-name lists, and a list of action
   * behaviors whose entry j pairs with target list j.
   */
  public Vector           CollVectorOBJ    = new Vector(1,1);
  public Vector           CollVectorObjects= new Vector(1,1);
  public Vector           CollBehaviorVector= new Vector(1,1);
 
  /**
   * One Vector of Behavior per timeline entry, kept at the same index as its trigger tick in
   * CountFrameTimeLine.
   */
  public Vector           TimeLineVector   = new Vector(1,1);

  /**
   * Trigger tick of each timeline entry: script milliseconds divided by m_Delay, e.g. 1000 with
   * delay 20 gives 50.
   */
  public int               []CountFrameTimeLine;
  public int               mCountTimePoint;
  /**
   * Index of the next timeline entry to check; timerAction skips entries before it.
   */
  public int               mCurCountTimePoint;
  /**
   * Ticks since the current timer started; reset just before each timer start.
   */
  public int               mCountRigthTime;

  public String            mStrScript; 
  /**
   * Prefix from the "mediabase" parameter; it is prepended to the script, image and sound names,
   * which are all resolved against the code base.
   */
  public String            m_scriptPath;

  public Parser   		   mParser;
  public TEXTFIELD         mTextField;

  /**
   * Scratch reference reused by paint and the mouse handlers.
   */
  public GfxObject     mCurGfxObject; 
  /**
   * Painted after all registered objects, so it always lies above them.
   */
  public GfxObject     mActGfxObject; 


  /**
   * Script layout: a "Class = id" line, "{", the scene object's own parameters read by its init,
   * then TIMELINE, ACTIONS and COLLISIONS sections, ending at a line equal to END.
   */
  public void LoadScript(String strScript)
  {
     mStrScript = strScript;


     if (m_Scene!=null)  
     {  
       m_Scene = null;
     }

     // Clearing every table lets a second script replace the first; otherwise old objects, actions
     // and collision rules would keep running.
     gfxObjVector.removeAllElements();
     gfxObjectTable.clear();
     

     if (ActionsTable .size()>0)  ActionsTable.clear(); 
     if (CollVectorOBJ.size()>0)  CollVectorOBJ.removeAllElements(); 
     if (CollVectorObjects.size()>0)  CollVectorObjects.removeAllElements(); 
     if (TimeLineVector.size()>0) TimeLineVector.removeAllElements(); 
     
     if (CollBehaviorVector.size()>0) CollBehaviorVector.removeAllElements(); 
     
     
     m_isCollision=false;
     mCurCountTimePoint=0;
     mTextField=null;

     // The old timer is stopped before parsing so that no tick runs against half-built tables.
     if (timer!=null) 
     {
       timer.stop();
       timer=null;
     }
     
      
 try
   {
      
        
//===================================================

      System.out.println(" ==== MediaPlayer =====  Script : "+mStrScript);

      // For example, mediabase "data/" and script "scene.txt" give the URL data/scene.txt under
      // the code base.
      InputStream  OpenStream  = (new URL(getCodeBase(),"" + m_scriptPath + ""+mStrScript)).openStream();
      DataInputStream  stream= new DataInputStream(OpenStream);

  try {
           // first line: class name = object id
           String line =  readStr(stream);
           // For a line like "Scene = main", the text before '=' is the class passed to
           // Class.forName and the text after it is the registration name.
           int eqPos = line.indexOf("=");
           if (eqPos > -1) {
             // name = class of the scene object
             // id = name of the scene object
             String name   = line.substring(0,eqPos).trim();
             String id     = line.substring(eqPos+1).trim();

             // skip {
             readStr(stream);
             // The new object's init reads its parameters from the same stream, so section parsing
             // resumes wherever init stopped.
             m_Scene = setGfxObject(name,id,stream);

             do {

               line = readStr(stream);
               eqPos = line.indexOf("=");
               if  (eqPos > -1) {
                   // param
                   // value
                   String param = line.substring(0,eqPos).trim();
                  
                   // TIMELINE entries are "label = milliseconds" lines, each followed by a braced
                   // block of COMMAND lines that fire together.
                   if (param.equalsIgnoreCase("TIMELINE")) 
                   {
                       if  (line != null) {
                          // skip {
                          readStr(stream);

                        Vector FrameTimeLine = new Vector(1,1);

                        do 
                        {
                         //CheckBoxBehavior= Draw_Top 
                         
                         line= readStr(stream);
                         eqPos = line.indexOf("=");   

                          if  (eqPos > -1) {
                              String spBehavior = line.substring(eqPos+1).trim();
                              FrameTimeLine.addElement(spBehavior);

                             // skip {
                              Vector curVectorTL = new Vector(1,1);
                              readStr(stream);
                            
                            // Lines inside the block that are not COMMAND are read and ignored;
                            // readParameter gets the stream as well as the line.
                            do 
                             {  
                                line=readStr(stream);
                                eqPos = line.indexOf("=");

                                if  (eqPos > -1) 
                                {
                                
                                  param   = line.substring(0,eqPos).trim();
                                  if (param.equalsIgnoreCase("COMMAND")) 
                                  {
                                   Behavior cBeh = m_Scene.readParameter(stream,line,eqPos);
                                   curVectorTL.addElement(cBeh);
                                  }
                                }
                            } while (!line.equalsIgnoreCase("}") );

                            // Appending here keeps behavior list j aligned with FrameTimeLine
                            // element j, and so with CountFrameTimeLine[j].
                            addTimeLine(curVectorTL);
                            // Reset line so the "}" that closed this entry does not also end the
                            // enclosing TIMELINE loop.
                            line = " ";
                          }  
                           
                        } while (!line.equalsIgnoreCase("}") );


                         mCountTimePoint = FrameTimeLine.size();
                         CountFrameTimeLine  = new int[mCountTimePoint];

                         for(int i=0; i < mCountTimePoint; i++)
                         {
                            String str = (String)FrameTimeLine.elementAt(i);
                          
                            // Integer division: "1000" with delay 20 gives 50, and "30" gives 1.
                            CountFrameTimeLine[i] = Integer.parseInt(str)/m_Delay;
                         }
                          

                       }

                   } 
                   else if (param.equalsIgnoreCase("ACTIONS")) 
                   {
                          // ACTIONS entries are "... = Name" headers with COMMAND blocks, stored
                          // under Name; a repeated name replaces the earlier list, as
                          // Hashtable.put does.
                          if  (line != null)   { readStr(stream); // skip {
                          
                         do 
                         {
                          line=readStr(stream);
                          
                          eqPos = line.indexOf("=");

                          if  (eqPos > -1) {
                          // name = Draw_Right
                           name  = line.substring(eqPos+1).trim();
                           

                            Vector curVector = new Vector(1,1);
                           
                            // skip {
                            readStr(stream);

                            do {

                             line=readStr(stream);
                             eqPos = line.indexOf("=");
                
                             if  (eqPos > -1) 
                             {
                               param   = line.substring(0,eqPos).trim();
                               if (param.equalsIgnoreCase("COMMAND")) 
                               {
                                Behavior cBeh = m_Scene.readParameter(stream,line,eqPos);
                                curVector.addElement(cBeh);
                               }
                             }

                           } while (!line.equalsIgnoreCase("}") );

                           ActionsTable.put(name,curVector);
                           line = " ";
                         }
                        } while (!line.equalsIgnoreCase("}") );
                       }                   
                  }  
                  else if (param.equalsIgnoreCase("COLLISIONS")) 
                  {
                    // skip {
                    readStr(stream);
                    
                    // Collision checks switch on as soon as any COLLISIONS section is read.
                    m_isCollision=true;
                    do 
                    {
                         //     ... = GfxObject_0

                         line=readStr(stream);
                         eqPos = line.indexOf("=");

                          // The moving object is looked up among the objects registered so far and
                          // flagged so that ticks test it.
                          if  (eqPos > -1) {
                          // name = GfxObjectOP
                           name  = line.substring(eqPos+1).trim();
                           GfxObject o= (GfxObject)gfxObjectTable.get(name);
                           o.m_isCollision = true;
                        
                           Vector Objects   = new Vector(1,1);
                           Vector Actions   = new Vector(1,1);

                           
                           // skip {
                           readStr(stream);

                           // ColPos holds the start and end of the current ';'-separated field.
                           int []ColPos     = new int[2];

                           do 
                           {
                                // DOKEY = rigth;Draw_Rigth;...
                             line=readStr(stream);
                             
                             Vector curOLine=null;
                             eqPos = line.indexOf("=");

                             if  (eqPos > -1) 
                             {
                               param = line.substring(0,eqPos).trim();

                               // For "COMMAND = Hit;Wall;", eqPos is 8, the first field is
                               // substring(9,13) = "Hit", the next starts at 14 and ends at 18
                               // giving "Wall", and then 19 equals the length, so the loop ends;
                               // every field needs a trailing ';'.
                               if (param.equalsIgnoreCase("COMMAND")) 
                               {
                                   // COMMAND = Draw_Rigth;
                                   curOLine= new Vector(1,1);

                                   ColPos[0] = eqPos+1;
                                   ColPos[1] = line.indexOf(";",ColPos[0]+1);


                                   String actName = line.substring(ColPos[0],ColPos[1]).trim();
                                  
                                   
                                   // The scene object only builds the B_Action behavior here; the
                                   // moving object was already flagged above.
                                   o = m_Scene;
                                   Behavior cBeh = o.setBehavior("B_Action",actName);
                                   Actions.addElement(cBeh);
                                
                                   ColPos[0] =ColPos[1]+1; 

                                   do 
                                   {
                                       ColPos[1] = line.indexOf(";",ColPos[0]+1);
                                       curOLine.addElement(line.substring(ColPos[0],ColPos[1]).trim());
                                     
                                      // Each target is flagged too, because timerAction skips
                                      // targets whose flag is off.
                                      o = (GfxObject)gfxObjectTable.get(line.substring(ColPos[0],ColPos[1]).trim());
                                      o.m_isCollision = true;

                                       ColPos[0] =ColPos[1]+1;
                                       
                                   } while (ColPos[0]<line.length());
                                   // One target list per COMMAND, at the same index as its action
                                   // in Actions.
                                   Objects.addElement(curOLine);
                               }
                           }                               
                        } while (!line.equalsIgnoreCase("}") );
                        
                        // Копируем параметры в Самый внешний класс
                        CollBehaviorVector.addElement(Actions);
                        // All three collision vectors grow by one element here, so index i stays
                        // the same rule in each.
                        CollVectorObjects.addElement(Objects);
                        CollVectorOBJ.addElement(name);
                        line = " ";
                      }
                   } while (!line.equalsIgnoreCase("}") );
             }
          }
        }while (!line.equalsIgnoreCase("END"));
     }
  } 
 catch (IOException e) { System.out.print("Error reading file"); }
  
  // The stream is closed after parsing, also after a read error, which is only printed.
  OpenStream.close();
//==================================================
    } 
    catch (java.io.IOException e) {}


   if (timer!=null) timer.stop();
   // The new timer calls timerAction on this applet every m_Delay milliseconds.
   timer = new zTimer(this,(m_Delay)); 

   mCountRigthTime = 0; 
   timer.start();

  }


  /**
   * Jumps playback to a time in milliseconds and marks all entries triggered before it as already
   * fired.
   */
  public void SetTime(int Time)
  {
     // For example, Time 1000 with delay 20 gives tick 50; with triggers 40 and 60 the loop counts
     // one entry, so the entry at 60 fires next; the count equals the next index only when
     // triggers are ascending in the script.
     m_Count = Time/m_Delay; 
     mCurCountTimePoint=0;
   
     for(int j=0; j < TimeLineVector.size(); j++)
      {
        if (CountFrameTimeLine[j] < m_Count) mCurCountTimePoint++; 
      }

  } 


  /**
   * Turns on Collisions. <br>
   */
  public void StartCollision()
  {
     m_isCollision = true;
  }
  
  /**
   * Turns on Animation. <br>
   */
  public void StartMPL()
  {
     m_isRender = true;
  }
  
  /**
   * Turns on or off Animation. <br>
   */
  public void StartStop()
  {
     // Each call flips rendering, so two calls restore the previous state.
     m_isRender = !m_isRender; 
  }

  /**
   * Turns off Collisions. <br>
   */
  public void StopCollision()
  {
     m_isCollision = false;
  }
  
  /**
   * Stops Animation. <br>
   */
  public void StopMPL()
  {
     m_isRender = false; 
  }
  
  /**
   * Initialise Animation. <br>
   */
  public void TimeStart()
  {
    // Rewinds the counter and timeline without changing whether rendering is on.
    m_Count=0; 
    mCurCountTimePoint=0;
  } 
 
  public void addTimeLine(Vector atl)
  {
    TimeLineVector.addElement(atl);
  }


  public void addgfxObject(GfxObject gobject, String oname) 
  {
     // A blank name becomes "_GfxObjectN" plus the new count, e.g. the third object gets
     // "_GfxObjectN3"; a repeated name is added to the vector again while the table keeps only the
     // newest object.
     if ( oname.trim().equalsIgnoreCase("") ) 
       {
        oname = "_GfxObjectN"+(gfxObjVector.size()+1);
       } 
    gfxObjVector.addElement(oname);
    gfxObjectTable.put(oname, gobject);
 
 }

  /**
   * The init method is used at start of Applet. Sets the background color from the "background" parameter.
   */

  public void init() {

    String cParam;
   
     cParam = getParameter("background");
     Color clr      = Color.white;

     // Set layout manager to null.
     setLayout(null);
     if (cParam != null) {
       // If the parameter does not parse to a color, the background and ColorStr keep their
       // defaults.
       clr = zUtil.parseHTMLColor(cParam);
       if (clr != null) 
       {
        ColorStr = new Color(255 - clr.getRed(), 255 - clr.getGreen(), 255 - clr.getBlue());
        setBackground(clr);
       } 
     }
  
  }


  /**
   * An active text field receives keys before the scene's key-press behavior. The key always counts
   * as handled.
   */
  public boolean keyDown(Event evt, int key) {

    char   mKey = (char)key;
    

    // mTextField is cleared on every script load, so after a load keys go to the scene until a
    // text field is set again.
    if (mTextField!=null)  mTextField.m_CurKey = mKey; 
    else 
    if (m_Scene!=null && m_Scene.mBehaviorKeyPress!=null)
    {
      // The char widens back to its int code, which the key-press behavior gets as its time value
      // before it is applied.
      m_Scene.mBehaviorKeyPress.setTime(mKey);
      m_Scene.mBehaviorKeyPress.applyInt();
    }

    return true;
  }



   //---------------Загрузка изображений -------------------

  /**
   * Loads image from url <code>Url/name</code>.
   * @param  owner is Object, which call load image.
   * @param Url is base url of image.
   * @param name is name of imagefile.
   */
  public Image loadImage(Component owner, URL Url, String name) {
     Image image=null;
       try {
             // A malformed URL gives null from this method.
             URL imgUrl = new URL(Url,name);
             image = loadImage(imgUrl);
         } catch (MalformedURLException e) { } 
     return(image);
  } 

  /**
   * Loads image with name  "<code> name </code>" from codebase.
   * @param name is name of imagefile.
   */
  public Image loadImage(String name) { 
  
     // The name is resolved as code base + m_scriptPath + name.
     Image image = loadImage(this, getCodeBase(),""+m_scriptPath+""+name);

     if (image==null) System.out.println("No image with name: "+name);

     return(image);
  } 

  /**
   * Loads image from full url and waits for it with a MediaTracker.
   * @param url is full url of imagefile.
   */
  public Image loadImage(URL url) {
    Image image=null;
    if (url == null) return image;
      // The MediaTracker blocks until the image finishes loading or the wait ends: 60 seconds on
      // Mac OS and 10 seconds elsewhere; a load error or an interrupt returns null.
      Image img=getImage(url);
      if (img != null) {
         MediaTracker tracker = new MediaTracker(this);
         tracker.addImage(img,0);
         try {
              if (zUtil.sysIsMacOS())  
              { 
               tracker.waitForAll(60000); 
              } else   
              { 
               tracker.waitForAll(10000); 
              }
              if (tracker.isErrorID(0)) {
                 System.out.println("ERROR");
                 return null;
                 }
              else image=img;
           } catch (InterruptedException e) { System.out.println("ERROR"); return null; }
      }
    return(image);
  } 


  /**
   * Loads audio with name  "<code> name </code>" from codebase.
   * @param filename is name of audiofile.
   */

  public AudioClip loadSound(String filename) { 
    AudioClip sound=null;
     try {
          // Resolved like images, against the code base plus m_scriptPath; a malformed URL gives
          // null and a console message.
          sound=getAudioClip(new URL(getCodeBase(),""+m_scriptPath+""+filename));
         } 
     catch (MalformedURLException e) { sound=null; } 
     if (sound==null) System.out.println("No sound with name: "+filename);
    return(sound);
  } 

  
  public boolean mouseDown(Event evt, int x, int y) {
    // Let each child handle this in turn.
    // This makes it easy to have overlapping UI components.
    for (int i=gfxObjVector.size()-1; i > -1; i--)
    {
      // Walking from the last registered object matches paint order, so the object drawn on top
      // gets the click first; the first object that returns true ends the search.
      mCurGfxObject = (GfxObject)gfxObjectTable.get(gfxObjVector.elementAt(i));
      if (mCurGfxObject.mouseDown(evt,x,y)) return true;
      
    } 
    return false;
  } 


  public boolean mouseDrag(Event evt, int x, int y) {
    // Let each child handle this in turn.
    // This makes it easy to have overlapping UI components.
    for (int i=gfxObjVector.size()-1; i > -1; i--)
    {
      mCurGfxObject = (GfxObject)gfxObjectTable.get(gfxObjVector.elementAt(i));
      if (mCurGfxObject.mouseDrag(evt,x,y)) return true;
      
    } 
    return false;
  } 


  public boolean mouseMove(Event evt, int x, int y) {
    
     for (int i=gfxObjVector.size()-1; i > -1; i--)
    {
      mCurGfxObject = (GfxObject)gfxObjectTable.get(gfxObjVector.elementAt(i));
      // The first object, from the top down, that reports its cursor spot under (x,y) makes a hand
      // cursor; if none does, the default cursor is set.
      if (mCurGfxObject.setMyCursor(x,y)) 
      { 
        Container parent = getParent();
        // The cursor changes only when the applet sits directly in a Frame.
        if (parent instanceof Frame) 
        {
           ((Frame)parent).setCursor(Frame.HAND_CURSOR);
        }
        return true;
      }
    } 

    Container parent = getParent();
    if (parent instanceof Frame) 
    {
       ((Frame)parent).setCursor(Frame.DEFAULT_CURSOR);
    }


    return false;
  } 



  
  public boolean mouseUp(Event evt, int x, int y) {
    // Let each child handle this in turn.
    // This makes it easy to have overlapping UI components.
    for (int i=gfxObjVector.size()-1; i > -1; i--)
    {
      mCurGfxObject = (GfxObject)gfxObjectTable.get(gfxObjVector.elementAt(i));
      if (mCurGfxObject.mouseUp(evt,x,y)) return true;
    }
    return false;
  } 



  /**
   * If createImage returns null, m_backGC stays unset and paint skips drawing.
   */
  private synchronized void newBackBuffer() {
    
    // Create a backing image we can paint to.
    m_backBuffer = createImage(m_appWidth,m_appHeight);
    if (m_backBuffer != null) {
      m_backGC = m_backBuffer.getGraphics();
    }
  } 


  public void paint(Graphics g) {

    oldtime=System.currentTimeMillis();
    
    if (m_backBuffer != null) {

	    if (true) 
	    {    
         for(int i=0; i < gfxObjVector.size();i++ )
         {
          mCurGfxObject = (GfxObject)gfxObjectTable.get(gfxObjVector.elementAt(i)); 
             
          // Prepaint runs before each draw so that the object's position follows the current
          // counters.
          mCurGfxObject.Prepaint();
          mCurGfxObject.paint(m_backGC,mCurGfxObject.m_is_Show,mCurGfxObject.m_isHot_Spot,mCurGfxObject.m_isCollision);
         } 

         if (mActGfxObject!=null)
           {
             mActGfxObject.Prepaint();
             mActGfxObject.paint(m_backGC,mActGfxObject.m_is_Show,mActGfxObject.m_isHot_Spot,mActGfxObject.m_isCollision);

           }


	    }       
	    // Blit the backbuffer to the screen.
	    g.drawImage(m_backBuffer,0,0,this);

             time=System.currentTimeMillis();
	     // Speed information
	     if ((true)) {
           // Frames per second from this paint's duration, e.g. 25 ms gives 40.00.
           zUtil.formatDouble((float)(1000.0 / (time - oldtime)),2,true);

               oldtime = time;

	     }
       
    } // End of if (m_backBuffer != null)
    // Set even when there is no back buffer, so the timer never waits on a paint that draws
    // nothing.
    m_paint = true;
  } 


/**
 * Returns the next line trimmed, skipping blank lines and lines that start with '/', or null at
 * the end of the stream.
 */
public String readStr(DataInputStream par1) throws IOException
	{
		do {
			 
			String res = par1.readLine();
			if(res == null)	return res;
			else {
                             res = res.trim(); 
			     if(res.length() != 0 && !res.substring(0,1).equals("/"))	return res;
                          }

			
		  } while(true); 
	} 



  public void run() {
   
    // Read here rather than in init, so the size is the one at the time the thread runs.
    m_appHeight = size().height;
    m_appWidth  = size().width;


    //Receive parameters for the current instance of Applet
    mStrScript = getParameter("mediascript");
   
    String   scriptPath =  getParameter("mediabase");

    if (scriptPath!=null) m_scriptPath = scriptPath;
    else                 m_scriptPath = ""; 
 
    //================= Чтение и загрузка первой сцены ================ 
     //==================================================================
     if (mStrScript!=null)
     {
       // Runs before newBackBuffer, so ticks may arrive while there is no buffer yet; paint then
       // only resets m_paint.
       LoadScript(mStrScript);
     }
    //==================================================================
    newBackBuffer();
  } 

  private GfxObject setGfxObject(String name, String id, DataInputStream ms)
   {
        Class    cls= null;
        GfxObject    gf =null;
        
        try
		{
			// The class named in the script is created with its no-arg constructor; if it cannot
			// be found or created, or is not a GfxObject, the method returns null.
			cls = Class.forName(name);
		}catch (ClassNotFoundException br)    {  System.out.println(br); }
		
		Object   obj = null;
		
		
		try  
		{
			obj = cls.newInstance();
		}catch(InstantiationException e) {  System.out.println(e);  }
		catch (IllegalAccessException  e) {  System.out.println(e);  }
		
		if(obj instanceof GfxObject) 
		{
		    gf  = (GfxObject )obj; 
			// Registration comes before init, so the object comes before anything registered while
			// its init runs, and is drawn beneath it.
			addgfxObject(gf,id.trim());
			gf.init(ms,this,null);
		} 

         return gf;
   } 






  /**
   * The start method is used at start of Applet. Only creates the player thread.
   */

  public void start() {

    // A thread is created only when none exists, so start after stop makes a fresh one.
    if (m_MediaPlayer == null) {
      m_MediaPlayer = new Thread(this);
      m_MediaPlayer.start();
      }
    
  } 










  
  /**
   * May be called by a web browser when the user leaves the Web page containing us.
   * <P>
   * Applets can eat up CPU cycles if we don't stop work.
   * In this case, make sure the timer and the player thread are stopped.
   * If the user later returns to the Web page, start() will be called to restart us.
   */

 
  public void stop() {

  if (timer!=null) 
  {
     // The timer stops first so that no tick runs while the thread is shut down.
     timer.stop();
     timer=null;
  } 




    if (m_MediaPlayer != null) {
      m_MediaPlayer.stop();
      try
        {
         m_MediaPlayer.join();  
        }
      catch (InterruptedException e) {}
      // Cleared so that a later start() creates a new thread.
      m_MediaPlayer = null;
      }
  
  } 

  /** Начальная реализация для zITimerListener */
  public void timerAction(zTimer t)
  { 
    // Counts every tick, even ticks that are skipped while a paint is pending.
    mCountRigthTime++;
   


    // Ticks do nothing until the previous repaint has finished, which keeps the counter and the
    // drawing in step.
    if (m_paint)
    {
       
        //Collision Objects detection
        if (m_isCollision)
        {
            for (int i=0; i<CollVectorOBJ.size();++i)
            {
                GfxObject     CollObj = (GfxObject)gfxObjectTable.get(CollVectorOBJ.elementAt(i));
                if (CollObj.m_isCollision)
                {
                    Vector Objects    = (Vector)CollVectorObjects.elementAt(i);
                    Vector Actions    = (Vector)CollBehaviorVector.elementAt(i);
                
                    for (int j=0; j<Objects.size();++j)
                    {
                    
                      Vector Object = (Vector)Objects.elementAt(j);
                    
                        for (int k=0;k<Object.size();++k)
                        {
                          GfxObject o1 = (GfxObject)gfxObjectTable.get(Object.elementAt(k));
                          if (o1.m_isCollision)
                          {  
                              // The moving object's vHotSpot holds x,y pairs; target action j
                              // fires once for each pair inside the target's pHotSpot, so a
                              // four-corner object can fire it up to four times in one tick.
                              for (int z=0;z<CollObj.vHotSpot.length;z+=2)
                              {
                                int  x = CollObj.vHotSpot[z];
                                int  y = CollObj.vHotSpot[z+1];
                                
                                 
                                if (o1.pHotSpot.inside(x,y))
                                {
                                  Behavior Beh = (Behavior)Actions.elementAt(j);
                                  if (Beh!=null) Beh.applyInt();
                                }
                              }
                          }
                        } 
                    }
                } 
            }  
        }
   
        if (m_isRender)
        {
          //=== Анализ счетчиков ============================================
          ++m_Count;
          // With the default 1500 ticks, play ends after 30 seconds unless looping rewinds the
          // counter and timeline.
          if (m_Count >= m_MaxCount)
          {
            if (m_isLoop) 
            {
              m_Count=0;  
              mCurCountTimePoint=0;
            }
            else 
            {
              m_isRender = false;  
            }
          }

          //=== Timeline ======================================================
         for(int j=mCurCountTimePoint; j < TimeLineVector.size(); j++)
          {
            // An entry fires once m_Count passes its trigger, e.g. trigger 50 fires on tick 51;
            // the pointer moves past the last fired entry.
            if (CountFrameTimeLine[j]<m_Count) 
            {
              mCurCountTimePoint=j+1;

              Vector Beh = (Vector)TimeLineVector.elementAt(j);
               
              if (Beh!=null)
              {
                for (int i=0;i<Beh.size();i++)
                {
                 Behavior Act = (Behavior)Beh.elementAt(i);
                 if (Act!=null)  Act.applyInt();
                }  
              }
           }
          }
        } 


        m_paint = false;
        repaint();
      }    
    } 

    public void update(Graphics g) 
    {
       // Calling paint directly skips the default update's clearing of the background, which the
       // full back-buffer copy makes unneeded.
       paint(g);
    }


 

}
