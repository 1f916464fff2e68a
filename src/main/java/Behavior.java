/**
 * Abstract base for behaviors: configured once through setParameters, given a time by setTime, and
 * read through applyDbl, applyInt or applyStr.
 */
abstract class Behavior {
  int GET_X;
  final int GET_Y = 1;
  final int GET_STR_INT = 2;
  final int GET_STR_FLT = 3;
  final int GET_STR = 4;

  abstract void setParameters(String str, MediaPlayer m_MediaPlayer);

  abstract void setTime(double _t);

  abstract void setTime(int _t);

  abstract double applyDbl();

  abstract int applyInt();

  abstract String applyStr();

}
