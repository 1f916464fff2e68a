// связывает требуемую мерку с перемнной  x[?] или y[?] или eI[?]

class B_connect extends Behavior {
  GfxObject lineGfxObject;
  String strP;
  MediaPlayer m_MediaPlayer;
  /**
   * Last value read by applyInt; it stays unchanged when bX matches no mode.
   */
  int P;
  /**
   * Source mode: 0 for the X coordinate, 1 for Y, 2 for the object's string parsed as int; -1
   * while no prefix has matched.
   */
  int bX = -1;
  int[] indx;
  int CountParam = 1;

  /**
   * Reads one field such as "x[A];" or "eI[B];". The name is taken between the prefix with its '['
   * and the character just before the ';', so ']' must sit right before ';'. For "eI[B];" the ';'
   * is at 5 and the name is substring(3,4), "B".
   */
  void setParameters(String _P, MediaPlayer m_MediaPlayer) {
    indx = new int[2];
    this.m_MediaPlayer = m_MediaPlayer;
    indx[0] = 0;
    for (int k = 0; k < CountParam; k++) {

      indx[1] = _P.indexOf(";", indx[0] + 1);

      // x and y are matched on their first character alone, case-insensitively; eI, eF and eS are
      // matched on two characters and all three select mode 2.
      String P0 = _P.substring(indx[0], indx[0] + 1);
      if (P0.equalsIgnoreCase("x")) {
        strP = _P.substring(indx[0] + 2, indx[1] - 1);
        bX = 0;
      }
      else if (P0.equalsIgnoreCase("y")) {
        strP = _P.substring(indx[0] + 2, indx[1] - 1);
        bX = 1;
      }
      else if (_P.substring(indx[0], indx[0] + 2).equalsIgnoreCase("eI")) {
        strP = _P.substring(indx[0] + 3, indx[1] - 1);
        bX = 2;
      }
      else if (_P.substring(indx[0], indx[0] + 2).equalsIgnoreCase("eF")) {
        strP = _P.substring(indx[0] + 3, indx[1] - 1);
        bX = 2;
      }
      else if (_P.substring(indx[0], indx[0] + 2).equalsIgnoreCase("eS")) {
        strP = _P.substring(indx[0] + 3, indx[1] - 1);
        bX = 2;
      }

      // Moves past the ';' so that a further field would start there; with CountParam at 1 the
      // loop runs once.
      indx[0] = indx[1] + 1;

    }// for >>
  }

  void setTime(double _t) {
  }

  void setTime(int _t) {
  }

  double applyDbl() {
    return 0;
  }

  int applyInt() {
    for (int i = 0; i < CountParam; i++) {

      // The object is looked up only on the first call and then reused, so it must already be in
      // gfxObjectTable when applyInt first runs.
      if (lineGfxObject == null)
        lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);

      if (bX == 0) {
        P = lineGfxObject.getCoordSystX();
      }
      else if (bX == 1) {
        P = lineGfxObject.getCoordSystY();
      }
      else if (bX == 2) {
        // In mode 2 the trimmed string must hold an integer, or Integer.parseInt throws
        // NumberFormatException.
        String str = lineGfxObject.getString().trim();
        P = Integer.parseInt(str);
      }

    } // for >>
    return P;
  }

  String applyStr() {
    return "";
  }

}
