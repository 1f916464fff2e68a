import com.maris.util.zUtil;

/**
 * A linear ramp from P0 to P1 over the player's full frame cycle.
 */
class B_FullCycle_Float extends Behavior
{
  double P[]; //Подмножество чисел(параметры)
  String strP[]; //Имена объектов для определен. типа
  boolean bP[]; //Данные объекта или параметр
  boolean bX[]; //Смещение по x или y
  int indx[];
  int CountParam=2; // в самом начале число параметров всегда два

  GfxObject[] lineGfxObject;
  MediaPlayer m_MediaPlayer;

  double applyDbl() 
  { 
    // With P0 2, P1 10, Count 25 and MaxCount 100, the value is 25*8/100+2 = 4.
    return m_MediaPlayer.m_Count*(P[1]-P[0])/m_MediaPlayer.m_MaxCount+P[0]; 
  }

  int applyInt () {return 0;}
  String applyStr ()
  {
    // The same ramp value, formatted with two decimals.
    return zUtil.formatDouble((float)(m_MediaPlayer.m_Count*(P[1]-P[0])/m_MediaPlayer.m_MaxCount+P[0]),2,true);
  }

  
  void setTime(double t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setTime(int t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)

  void setParameters(String str,MediaPlayer theApplet) 
  { 
    P = new double[CountParam];
    strP = new String[CountParam];
	bP = new boolean[CountParam];
	bX = new boolean[CountParam];
    lineGfxObject = new GfxObject[CountParam];

	indx = new int[2];
    m_MediaPlayer = theApplet;
 	indx[0]=0;
    // Exactly two ';'-terminated entries are read.
    for(int i=0;i<CountParam;i++) 
    {
       indx[1]=str.indexOf(";",indx[0]+1);
	   String ttest=str.substring(indx[0], indx[0]+1);
	   if (ttest.equalsIgnoreCase("x")) 
		 { strP[i]=str.substring(indx[0]+2,indx[1]-1); bP[i]=true; bX[i]=true;  }
	   else if (ttest.equalsIgnoreCase("y")) 
		 { strP[i]=str.substring(indx[0]+2,indx[1]-1); bP[i]=true; bX[i]=false;  }
	   else 
		 { bP[i]=false; P[i] = Double.valueOf(str.substring(indx[0],indx[1])).doubleValue();  }
       indx[0]=indx[1]+1;             		  
    } 
  }

}
;
