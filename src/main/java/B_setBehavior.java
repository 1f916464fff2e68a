// устанавливает Behavior на требуемую мерку Mrk

class B_setBehavior extends Behavior {
  GfxObject lineGfxObject;
  MediaPlayer m_MediaPlayer;
  String strParser;
  String strBehavior;
  String strParameters;

  /**
   * Expects "target;behavior;parameters". For "x[A]; B_const; 5;" this gives "x[A]", "B_const" and
   * "5;". The last part keeps its trailing ';', which parameter readers such as B_const look for.
   */
  void setParameters(String Str, MediaPlayer m_MediaPlayer) {
    this.m_MediaPlayer = m_MediaPlayer;
    int[] indx = new int[2];
    indx[0] = 0;
    indx[1] = Str.indexOf(";", indx[0] + 1);
    strParser = Str.substring(indx[0], indx[1]).trim();
    indx[0]=indx[1]+1;
    indx[1] = Str.indexOf(";", indx[0] + 1);
    strBehavior = Str.substring(indx[0], indx[1]).trim();
    indx[0]=indx[1]+1;
    strParameters = Str.substring(indx[0]).trim();
  }

  void setTime(double _t) {
  }

  void setTime(int _t) {
  }

  /**
   * Each apply call sets the behavior on the target again, every time it runs; the return value is
   * always 0 or "".
   */
  double applyDbl() {
    prepareStr();
    return 0;
  }

  int applyInt() {
    prepareStr();
    return 0;
  }

  String applyStr() {
    prepareStr();
    return "";
  }

  /**
   * Only the first target form is used: x[name] sets mBehaviorX, and if no "x[" occurs, y[name]
   * sets mBehaviorY. If neither occurs, nothing changes.
   */
  void prepareStr(){
    int[] indx = new int[2];
    indx[0] = 0;

    indx[1] = strParser.indexOf("x[", indx[0]);
    if (indx[1] > -1) {
      indx[0] = strParser.indexOf("]", indx[1] + 1);
      String strP = strParser.substring(indx[1] + 2, indx[0]);
      // The name must be in gfxObjectTable when an apply method runs; the result of setBehavior
      // replaces the object's current behavior for that axis.
      lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
      lineGfxObject.mBehaviorX = lineGfxObject.setBehavior(strBehavior,strParameters);
    }
    else{
      indx[1] = strParser.indexOf("y[", indx[0]);
      if (indx[1] > -1) {
        indx[0] = strParser.indexOf("]", indx[1] + 1);
        String strP = strParser.substring(indx[1] + 2, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        lineGfxObject.mBehaviorY = lineGfxObject.setBehavior(strBehavior,strParameters);
      }
    }
  }

}
