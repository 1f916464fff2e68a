/*
 * Evaluates an arithmetic expression over time with the player's shared Parser, after putting
 * object values into it. setParameters splits the ';'-separated text into the expression and an
 * optional integer delay, and setTime stores t. Each apply call gives t to the parser through
 * SetVar, rewrites the expression with prepareStr and evaluates it with eval_exp. It returns the
 * value as a double, as an int cut toward zero, or as text from zUtil.formatDouble with delay.
 */
import com.maris.util.zUtil;

import java.util.Vector;

class B_parser extends Behavior {
  double t;
  GfxObject lineGfxObject;
  String strParser;
  String strP;
  double_val_with_error res;
  int delta=1;
  MediaPlayer m_MediaPlayer;
  /**
   * Passed as the second argument to zUtil.formatDouble in applyStr; stays 2 unless a second field
   * is given.
   */
  int delay=2;

  void setParameters(String Str, MediaPlayer m_MediaPlayer) {
    this.m_MediaPlayer = m_MediaPlayer;
    if (this.m_MediaPlayer.mParser == null)
      this.m_MediaPlayer.mParser = new Parser();

    Vector v=new Vector(1,1);
    int[] indx = new int[2];
    indx[0]=0;
    // Every field, the last one too, must end with ';'. For "x[A]*2; 3;" the first ';' is at 6,
    // giving "x[A]*2"; the next is at 9, giving "3" after trim; indx[0] then equals the length 10
    // and the loop stops.
    do{
	    indx[1] = Str.indexOf(";", indx[0]+1);
	    v.addElement(Str.substring(indx[0], indx[1]).trim()); 
		indx[0]=indx[1]+1;

    }while(indx[0]<Str.length());

    // Fields after the second are collected but not used.
    strParser = (String)v.elementAt(0);
    if(v.size()>1){
    	delay=Integer.parseInt((String)v.elementAt(1));
    }
  }

  void setTime(double _t) {
    t = _t;
  }

  void setTime(int _t) {
    t = _t;
  }

  double applyDbl() {
    m_MediaPlayer.mParser.SetVar(t);

    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));
    return res.f;
  }

  int applyInt() {
    m_MediaPlayer.mParser.SetVar(t);

    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));
    // The cast cuts toward zero, so 2.9 gives 2 and -2.9 gives -2.
    return (int)res.f;
  }

  String applyStr() {
    m_MediaPlayer.mParser.SetVar(t);

    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));
    return zUtil.formatDouble(res.f, delay, true);
  }

  /**
   * Same four passes as in the comparison behavior: x[name], y[name], eI[name], then isShow[name],
   * each repeated until no marker of its kind is left. Every name must be a key in gfxObjectTable,
   * and each marker needs a closing ']'.
   */
  String prepareStr(String _vl) {
    String vl = _vl;
    int[] indx = new int[2];
    indx[0] = 0;

    do {
      indx[1] = vl.indexOf("x[", 0);
      if (indx[1] > -1) {
        indx[0] = vl.indexOf("]", indx[1] + 1);
        strP = vl.substring(indx[1] + 2, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        strP = vl.substring(0, indx[1]);
        strP += lineGfxObject.getCoordSystX();
        strP = strP + vl.substring(indx[0] + 1, vl.length());
        vl = strP;
        // indx[0] is only used to keep the loop running; the search restarts from 0 on the
        // rewritten text.
        indx[0] = indx[1] + 1;
      } else indx[0] = vl.length();
    } while (indx[0] < vl.length());

    do {
      indx[1] = vl.indexOf("y[", 0);
      if (indx[1] > -1) {
        indx[0] = vl.indexOf("]", indx[1] + 1);
        strP = vl.substring(indx[1] + 2, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        strP = vl.substring(0, indx[1]);
        strP += lineGfxObject.getCoordSystY();
        strP = strP + vl.substring(indx[0] + 1, vl.length());
        vl = strP;
        indx[0] = indx[1] + 1;
      } else indx[0] = vl.length();
    } while (indx[0] < vl.length());

    do {
      indx[1] = vl.indexOf("eI[", 0);
      if (indx[1] > -1) {
        indx[0] = vl.indexOf("]", indx[1] + 1);
        strP = vl.substring(indx[1] + 3, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        strP = vl.substring(0, indx[1]);
        strP += lineGfxObject.getString().trim();
        strP = strP + vl.substring(indx[0] + 1, vl.length());
        vl = strP;
        indx[0] = indx[1] + 1;
      } else indx[0] = vl.length();
    } while (indx[0] < vl.length());

    do {
      indx[1] = vl.indexOf("isShow[", 0);
      if (indx[1] > -1) {
        indx[0] = vl.indexOf("]", indx[1] + 1);
        strP = vl.substring(indx[1] + 7, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        strP = vl.substring(0, indx[1]);
        if (lineGfxObject.m_is_Show)
          strP += 1;
        else
          strP += 0;

        strP = strP + vl.substring(indx[0] + 1, vl.length());
        vl = strP;
        indx[0] = indx[1] + 1;
      } else indx[0] = vl.length();
    } while (indx[0] < vl.length());

    return vl;
  }

}
