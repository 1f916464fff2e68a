// Stand-in for the maker's com.maris.util library (served by no registry), written from its callers:
// the listener that a zTimer calls on every tick.
package com.maris.util;

public interface zITimerListener {
  void timerAction(zTimer t);
}
