/**
 * Moves a named object's drag offset along x or y by t*P[0]/P[1]. The object is looked up on first
 * use, and its own drag behavior filters the new offset.
 */
class B_DragLine extends Behavior
{
  int t=1;
  int[] P, indx; //Табулированные пары точек, важна простота и быстрота решения 
  String strP;
  boolean bX;
  double koeff=1.0f;

  GfxObject lineGfxObject;
  MediaPlayer m_MediaPlayer;

  double applyDbl() {return 0.0; }

  int applyInt () 
  { 
	int res=(int)(t*koeff);
	if (lineGfxObject==null) lineGfxObject = (GfxObject)m_MediaPlayer.gfxObjectTable.get(strP);
	if (bX) 
	{
  	  lineGfxObject.mBehaviorDragX.setTime(lineGfxObject.m_dxDrag+res);   // Смещение
      lineGfxObject.m_dxDrag = lineGfxObject.mBehaviorDragX.applyInt();	  
	}
	else 
	{
 	  lineGfxObject.mBehaviorDragY.setTime(lineGfxObject.m_dyDrag+res);     
       lineGfxObject.m_dyDrag = lineGfxObject.mBehaviorDragY.applyInt();
	}
    return res;
  }
  String applyStr () {return "";}
  void setTime(double t) { }  //Ptr - время, в котором я параметры снимаю (может неск. раз за такт)
  void setTime(int t) { this.t=t; }
  void setParameters(String str,MediaPlayer theApplet) 
  { 
	indx = new int[2];
    P = new int[2];
	m_MediaPlayer = theApplet;
	indx[0]=0;
    // Char 0 picks the axis. The name runs from char 2 up to one char before the first ';'.
    indx[1]=str.indexOf(";",indx[0]+1);
    String ttest=str.substring(0, 1);
	if (ttest.equalsIgnoreCase("x")) 
	{ strP=str.substring(indx[0]+2,indx[1]-1); bX=true; }
    else if (ttest.equalsIgnoreCase("y")) 
    { strP=str.substring(indx[0]+2,indx[1]-1); bX=false;  }

    indx[0] = indx[1]+1;
	for(int i=0;i<2;i++)
	  {
	    indx[1]=str.indexOf(";",indx[0]+1); // конец param
        P[i] = Integer.parseInt(str.substring(indx[0],indx[1])); 
	    indx[0] = indx[1]+1; // Следующий param
	  }
	// Integer ratio, e.g. 3 and 2 give 1.5, so t 4 moves the offset by 6; P[1] must not be zero.
	koeff=(double)P[0]/(double)P[1]; 
  }

}
;
