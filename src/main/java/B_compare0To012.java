// С если отрицательное, то 0, если 0, то 1, если больше то 2

class B_compare0To012 extends Behavior {
  /**
   * Expression time: set by either setTime overload and passed to the shared parser through SetVar
   * before each evaluation.
   */
  double t;
  GfxObject lineGfxObject;
  String strParser;
  String strP;
  /**
   * Result of the most recent eval_exp call; only its field f is read, to pick the comparison
   * outcome.
   */
  double_val_with_error res;
  int delta = 1;
  MediaPlayer m_MediaPlayer;

  /**
   * Stores the player and keeps the expression text up to the first ';'. Str must contain a ';'.
   * For "x[A]-10;" the expression is "x[A]-10".
   */
  void setParameters(String Str, MediaPlayer m_MediaPlayer) {
    this.m_MediaPlayer = m_MediaPlayer;
    // The Parser lives on the MediaPlayer and is shared with other behaviors, so it is created
    // only when no earlier behavior has made one.
    if (this.m_MediaPlayer.mParser == null)
      this.m_MediaPlayer.mParser = new Parser();

    strParser = Str.substring(0, Str.indexOf(";"));
  }

  void setTime(double _t) {
    t = _t;
  }

  void setTime(int _t) {
    t = _t;
  }

  /**
   * P starts at 1, the result for zero, and becomes 0 or 2 by sign. If the expression gives -3.5
   * the result is 0; if it gives 7 the result is 2. A NaN fails both comparisons and gives 1.
   */
  double applyDbl() {
    double P = 1;
    // The time must be handed to the parser before eval_exp, or the expression would see the
    // previous t.
    m_MediaPlayer.mParser.SetVar(t);
    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));

    if (res.f < 0) {
      P = 0;
    }
    else if (res.f > 0) P = 2;
    return P;
  }

  int applyInt() {
    int P = 1;
    m_MediaPlayer.mParser.SetVar(t);

    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));

    if (res.f < 0) {
      P = 0;
    }
    else if (res.f > 0) P = 2;
    return P;
  }

  /**
   * The same three-way test as applyDbl, reported as "<", "=" or ">" instead of 0, 1 or 2.
   */
  String applyStr() {
    String P = "=";

    m_MediaPlayer.mParser.SetVar(t);

    res = m_MediaPlayer.mParser.eval_exp(prepareStr(strParser));

    if (res.f < 0) {
      P = "<";
    }
    else if (res.f > 0) P = ">";
    return P;
  }

  /**
   * Rewrites placeholders in four passes, in this order: x[name] and y[name] become the object's
   * coordinate, eI[name] becomes the object's trimmed string, and isShow[name] becomes 1 or 0.
   * Every name must be a key in gfxObjectTable and every marker must have a closing ']'.
   */
  String prepareStr(String _vl) {
    String vl = _vl;
    int[] indx = new int[2];
    indx[0] = 0;

    do {
      // Each pass searches again from index 0 after a replacement, so it repeats until no marker
      // of its kind is left. For "x[A]+1" with an X coordinate of 40 for A, the text becomes
      // "40+1".
      indx[1] = vl.indexOf("x[", 0);
      if (indx[1] > -1) {
        indx[0] = vl.indexOf("]", indx[1] + 1);
        strP = vl.substring(indx[1] + 2, indx[0]);
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
        strP = vl.substring(0, indx[1]);
        strP += lineGfxObject.getCoordSystX();
        strP = strP + vl.substring(indx[0] + 1, vl.length());
        vl = strP;
        // This value only keeps the loop going; the next indexOf restarts at 0, and the pass stops
        // once indexOf returns -1 and indx[0] is set to the length.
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
        // The flag becomes the digit 1 or 0, so the expression can use the visibility in
        // arithmetic.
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
