/*
 * Connects a LectureTimerView's view fields to the views with matching resource ids, and later
 * clears those fields. Both constructors fill every field at once. The one-argument form searches
 * inside the target itself, and the two-argument form searches a given source view. unbind drops
 * the references and works only once; a second call throws.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class LectureTimerView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null here means the bindings are already cleared.
   */
  public LectureTimerView target;

  @UiThread
  public LectureTimerView_ViewBinding(LectureTimerView target) {
    // The timer view is both the object whose fields are filled and the root that is searched, so
    // its child views must already be inflated.
    this(target, target);
  }

  @UiThread
  public LectureTimerView_ViewBinding(LectureTimerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBar'", ProgressBar.class);
    target.lectureStatusAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_status, "field 'lectureStatusAppTextView'", AppTextView.class);
    target.timeAppTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeAppTextView'", AppTextView.class);
    target.liveStatusAppTextView = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatusAppTextView'", AppTextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, R.id.user_count, "field 'userCount'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureTimerView target = this.target;
    // Failing here makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveLayout = null;
    target.countDownLayout = null;
    target.progressBar = null;
    target.lectureStatusAppTextView = null;
    target.timeAppTextView = null;
    target.liveStatusAppTextView = null;
    target.userCount = null;
  }
}
