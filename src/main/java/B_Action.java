import java.util.Vector;

/**
 * Runs every behavior registered under the action name, skipping null entries, and always returns
 * 1.
 */
class B_Action extends Behavior
{

  String m_StrAction;
  MediaPlayer m_MediaPlayer;

  double applyDbl() {return 0.0; }
  int applyInt () 
  { 
    Vector vtemp= (Vector)m_MediaPlayer.ActionsTable.get(m_StrAction);
	for (int i=0;i<vtemp.size();i++)
	{
    	Behavior tmpBeh= (Behavior)vtemp.elementAt(i);
	    if (tmpBeh!=null) tmpBeh.applyInt();	   
	}
	return 1;
  }
  String applyStr () {return "";}
  /**
   * Time is ignored; the action runs the same way whenever it is applied.
   */
  void setTime(double t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setTime(int t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setParameters(String str,MediaPlayer theApplet) 
  { 
	m_MediaPlayer = theApplet;
    this.m_StrAction=str;
  }

}
;
