/*
 * Binds the queue screen's progress bar and three text views onto the activity, looking them up in
 * the given root view or, by default, in the window's decor view. Every lookup is required, so a
 * layout missing any of these ids fails at bind time. unbind nulls the four fields and may run
 * only once; a second call throws.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentQueueActivity_ViewBinding implements Unbinder {
  public StudentQueueActivity target;

  @UiThread
  public StudentQueueActivity_ViewBinding(StudentQueueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentQueueActivity_ViewBinding(StudentQueueActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.queueTimeAppTextView = Utils.findRequiredViewAsType(source, R.id.queue_time_text, "field 'queueTimeAppTextView'", AppTextView.class);
    target.subHeaderAppTextView = Utils.findRequiredViewAsType(source, R.id.sub_header_text, "field 'subHeaderAppTextView'", AppTextView.class);
    target.headerAppTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentQueueActivity target = this.target;
    // target is cleared before the fields so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.queueTimeAppTextView = null;
    target.subHeaderAppTextView = null;
    target.headerAppTextView = null;
  }
}
