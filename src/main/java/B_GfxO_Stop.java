/*
 * Calls StopGfxO on each graphics object named in the parameter string, in list order. The names
 * are untrimmed ';'-terminated fields stored by setParameters, which must run before applyInt.
 */
import java.util.Vector;

class B_GfxO_Stop extends Behavior 
{

	MediaPlayer m_MediaPlayer;
	Vector m_StrP;
	GfxObject lineGfxObject;

	
  int applyInt()
	{
			for (int i=0;i<m_StrP.size();i++) 
	  			{
	   				 Object ob=m_StrP.elementAt(i);
	    				if (ob instanceof String)
	    				{
	     					String gfxName=(String)ob;
	     					lineGfxObject=(GfxObject)(m_MediaPlayer.gfxObjectTable).get(gfxName);
	     					// A name missing from the table gives no object, and that entry is
	     					// skipped.
	     					if(lineGfxObject != null)
	     					{
	     						lineGfxObject.StopGfxO();
	     					}
	    				}
	 			}
    
      // Returns 1 however many objects were stopped, including none.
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

   
   void setTime(int i)
	{
  		
 	}

   void setTime(double d)
	{
  		
 	}

   void setParameters(String str,MediaPlayer mediaPlayer)
	{
   		m_MediaPlayer=mediaPlayer;
   		int i1[]=new int[2];
   		i1[0]=0;
   		m_StrP=new Vector(1,1);
   		do{
    		i1[1]=str.indexOf(";",(i1[0]+1));
    		m_StrP.addElement(str.substring(i1[0],i1[1]));
    		i1[0]=i1[1]+1;
   		}while(i1[0]<str.length());

 	}

}
