/*
 * Scene object whose position each frame comes from behaviors: a scale behavior maps the player's
 * frame counter to a time, and the X and Y behaviors map that time to coordinates, offset by the
 * parent's coordinate system and drag. When GFXOBJECT names a registered object, paint draws that
 * object at this position and takes its hot spots; otherwise, while collisions are on, it
 * publishes a one-pixel square as its four hot-spot corners.
 */
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;

class POINT extends GfxObject
{
 
POINT()
{
  super();


}

public void Prepaint()
{
  mBehaviorSc.setTime(m_parentApplet.m_Count);
  // The scaled time is shared by both coordinate behaviors, so X and Y stay in step.
  int t = mBehaviorSc.applyInt();
       
  mBehaviorX.setTime(t);
  mBehaviorY.setTime(t);
   
  m_x0  = mBehaviorX.applyInt();
  m_y0  = mBehaviorY.applyInt();
   
  if  (m_parent != null) 
  {
     m_x0+=m_parent.getCoordSystX()+m_dxDrag;
     m_y0+=m_parent.getCoordSystY()+m_dyDrag;
  }  
}


public void init(DataInputStream ms,MediaPlayer p_parentApplet, GfxObject p_parent)
  {
    
    String  param="";
    int        eqPos   =-1;
    String line;
    m_parent = p_parent;

    m_parentApplet =p_parentApplet;

 try {
     do 
      {
         // Reads raw lines, so blank or '/' lines are not skipped here, unlike readStr.
         line=ms.readLine().trim();
         eqPos = line.indexOf("=");
 
           if  (eqPos > -1) 
           {
               param=line.substring(0,eqPos).trim();
               if (param.equalsIgnoreCase("GFXOBJECT")) 
               {
                    strText = line.substring(eqPos+1).trim();      
               } 
                 else ParsingStandart(ms,param,line,eqPos);
           } 

 } while (!line.equalsIgnoreCase("CHILDREN:") &&
          !line.equalsIgnoreCase("}"));

  if (line.equalsIgnoreCase("CHILDREN:")) 
   {
     readChilds(ms);
   }        


  // Registers with the parent only after the whole body and any children are read.
  if (m_parent!=null)  m_parent.addChildren(this);

    // Eight ints hold four x,y corners.
    vHotSpot = new int[8];
  
    } catch (IOException e) {}

  } 




public void paint(Graphics g,boolean isShow, boolean isHot_Spot, boolean isCollision)
{

// With GFXOBJECT naming an object, that object is drawn here and its hot spots are reused.
if (strText!=null && m_parentApplet.gfxObjectTable.get(strText)!=null)
{
 GfxObject mObject = (GfxObject)m_parentApplet.gfxObjectTable.get(strText);
 mObject.setCoordSystX(m_x0);   
 mObject.setCoordSystY(m_y0);   
 mObject.paint(g,isShow,isHot_Spot,isCollision);
 vHotSpot = mObject.vHotSpot; 
 pHotSpot = mObject.pHotSpot;   
} else 
if (isCollision)
{
    // For example, at (10,20) the corners are 10,20 11,20 11,21 10,21.
    vHotSpot[0] = m_x0; 
    vHotSpot[1] = m_y0; 
    
    vHotSpot[2] = m_x0+1; 
    vHotSpot[3] = m_y0; 
    
    vHotSpot[4] = m_x0+1; 
    vHotSpot[5] = m_y0+1; 

    vHotSpot[6] = m_x0; 
    vHotSpot[7] = m_y0+1;
} 

}




}
