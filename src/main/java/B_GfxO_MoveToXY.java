/*
 * Moves a named graphics object by replacing its X and Y behaviors with "B_const" behaviors built
 * from the second and third parameter fields; setParameters must run before applyInt, which finds
 * the object by the first field.
 */
import java.util.Vector;

class B_GfxO_MoveToXY extends Behavior 
{
  MediaPlayer m_MediaPlayer;
  String
    m_StrGfxObject;
   Vector
     m_StrP;
   GfxObject
     lineGfxObject;

   int applyInt()
   {
     lineGfxObject=(GfxObject)(m_MediaPlayer.gfxObjectTable).get(m_StrGfxObject);
     // Re-adds the ';' that the split removed from each value.
     lineGfxObject.mBehaviorX=lineGfxObject.setBehavior("B_const",(String)m_StrP.elementAt(1)+";");
     lineGfxObject.mBehaviorY=lineGfxObject.setBehavior("B_const",(String)m_StrP.elementAt(2)+";");
     return 1;
   }

   double applyDbl()
   {
     return 0.0;
   }

   String applyStr()
   {
     return "";
   }

   
   void setTime(int time)
   {
   }

   void setTime(double time)
   {
   }

   void setParameters(String str,MediaPlayer mediaPlayer)
   {
      m_MediaPlayer=mediaPlayer;
   
      int i1[]=new int[2];
      i1[0]=0;
      m_StrP=new Vector(1,1);
      // Each field, the last included, must end with ';': "ball;40;80;" gives "ball", "40", "80",
      // but without the final ';' indexOf returns -1 and substring throws.
      do{
    	i1[1]=str.indexOf(";",(i1[0]+1));
    	m_StrP.addElement(str.substring(i1[0],i1[1]));
    	i1[0]=i1[1]+1;
      }while(i1[0]<str.length());
      m_StrGfxObject=(String)m_StrP.elementAt(0);
   }
}
