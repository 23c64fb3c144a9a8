/*
 * Runs on DoubtHandler.mHandler's looper and posts the event held by a LessonEventThread to the
 * shared bus.
 */
package com.zaltalio.firebase.rtdb.chat.handler;

import com.zaltalio.common.utils.BusProvider;

public class BusPostRunnable implements Runnable {

  public final LessonEventThread thread;


  public BusPostRunnable(LessonEventThread thread) {
    this.thread = thread;
  }

  @Override
  public void run() {
    // The event is read when the runnable runs, not when it is built. The field is final, so both
    // give the same value.
    BusProvider.getInstance().post(thread.event);
  }
}
