/**
 * Constant behavior: setParameters parses the integer before the first ';', applyDbl and applyInt
 * return it, setTime does nothing, and applyStr returns an empty string.
 */
class B_const extends Behavior {
  int m_Const;
  MediaPlayer m_MediaPlayer;

  void setParameters(String sParam, MediaPlayer m_MediaPlayer) {
    this.m_MediaPlayer = m_MediaPlayer;
    m_Const = Integer.parseInt(sParam.substring(0, sParam.indexOf(";")));
  }

  void setTime(double _t) {
  }

  void setTime(int _t) {
  }

  double applyDbl() {
    return m_Const;
  }

  int applyInt() {
    return m_Const;
  }

  String applyStr() {
    return "";
  }

}
