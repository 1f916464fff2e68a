// Stand-in for the maker's com.maris.util library (served by no registry), written from its callers:
// calls its listener every delay ms on a thread of its own, from start() until stop().
package com.maris.util;

public class zTimer implements Runnable {
  private zITimerListener listener;
  private int delay;
  private boolean running;

  public zTimer(zITimerListener listener, int delay) {
    this.listener = listener;
    this.delay = delay;
  }

  public synchronized void start() {
    if (running) return;
    running = true;
    Thread thread = new Thread(this, "zTimer");
    thread.setDaemon(true);
    thread.start();
  }

  // Does not wait for the thread, so a tick may stop its own timer.
  public synchronized void stop() {
    running = false;
    notifyAll();
  }

  public synchronized void run() {
    try {
      while (running) {
        wait(delay);
        if (running) listener.timerAction(this);
      }
    } catch (InterruptedException e) { }
  }
}
