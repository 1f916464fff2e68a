/*
 * Holds a double read from the text before the first ';' at index 1 or later; the apply methods
 * return it as a double, an int cut toward zero, or text from zUtil.formatDouble.
 */
import com.maris.util.zUtil;

class B_constf extends Behavior {
  double P = 1;

  void setParameters(String _P, MediaPlayer m_MediaPlayer) {
    P = Double.valueOf(_P.substring(0, _P.indexOf(";", 1)));
  }

  void setTime(double _t) {
   }

  void setTime(int _t) {
   }

  double applyDbl() {
    return P;
  }

  int applyInt() {
    return (int)P;
  }

  String applyStr() {
    return zUtil.formatDouble((float)P, 2, true);
  }

}
