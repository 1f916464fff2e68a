import java.util.Vector;

/**
 * Each apply hides every listed object by clearing m_is_Show; it always returns 1.
 */
class B_GfxO_Hide extends Behavior
{
  Vector m_StrP; //Имена объектов для определен. типа

  GfxObject lineGfxObject;
  MediaPlayer m_MediaPlayer;

  double applyDbl() {return 0.0; }

  int applyInt () 
  { 
	Object mask;
    for(int i=0;i<m_StrP.size();i++) 
    {
      mask=m_StrP.elementAt(i);
	  if (mask instanceof String)
	  {
  		// Every listed name must be present in gfxObjectTable.
  		lineGfxObject = (GfxObject)m_MediaPlayer.gfxObjectTable.get(mask);
		lineGfxObject.m_is_Show=false;
	  }
    } 
    return 1;
  }

  String applyStr () {return "";}
  void setTime(double t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setTime(int t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setParameters(String str,MediaPlayer theApplet) 
  { 
	m_MediaPlayer = theApplet;
    m_StrP=new Vector(1,1);
	int indx[] = new int[2];
 	indx[0]=0;
    // Splits on ';' and trims each name. Every entry, including the last, needs a trailing ';'.
    do 
    {
       indx[1]=str.indexOf(";",indx[0]+1);
       m_StrP.addElement(str.substring(indx[0],indx[1]).trim());
       indx[0]=indx[1]+1;
    } while (indx[0]<str.length());
  }

}
;
