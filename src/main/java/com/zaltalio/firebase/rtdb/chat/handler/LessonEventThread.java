/*
 * Hands one LessonActionEvent to DoubtHandler.mHandler. postToBus calls run directly, so no new
 * thread is started.
 */
package com.zaltalio.firebase.rtdb.chat.handler;

import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;

public class LessonEventThread extends Thread {

  public final LessonActionEvent event;

  public LessonEventThread(DoubtHandler doubtHandler, LessonActionEvent event) {
    this.event = event;
  }

  @Override
  public void run() {
    // Runs on the caller's thread. Only the bus post itself is deferred, to mHandler's looper.
    DoubtHandler.mHandler.post(new BusPostRunnable(this));
  }
}
