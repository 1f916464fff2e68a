/**
 * End-of-playback gate: delta is read before the first ';', and applyInt returns -1 while t is
 * below m_MaxCount minus delta, else 1. With m_MaxCount 100 and delta 1, t=98 gives -1 and t=99
 * gives 1.
 */
class B_finish extends Behavior {
    int t;
    int delta=1;
    MediaPlayer m_MediaPlayer;

  void setParameters(String S, MediaPlayer m_MediaPlayer) {
    this.m_MediaPlayer = m_MediaPlayer;
    delta=Integer.parseInt(S.substring(0, S.indexOf(";")));
  }
  
  void setTime(double _t) {
  }

  void setTime(int _t) {
    t = _t;
  }

  double applyDbl() {
    return 0;
  }

  int applyInt() {
    // пока не будет конец - ничего не сделает, а потом продолжить выполнение
    if (t < m_MediaPlayer.m_MaxCount-delta)       
    	return -1;
    else 
    	return 1;
  }

  String applyStr() {
    return "";
  }

}
