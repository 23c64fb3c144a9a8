/*
 * Looks up the five lecture-card views in a source view, casts each one to its field's type and
 * stores it in the RecentLectureCustomView. unbind nulls the same fields.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Binds the five lecture-card fields by id from com.zaltalio.R.
 */
public class RecentLectureCustomView_ViewBinding implements Unbinder {
  public RecentLectureCustomView target;

  @UiThread
  public RecentLectureCustomView_ViewBinding(RecentLectureCustomView target) {
    // Uses the target as the source, matching init, which inflates the layout straight into the
    // view.
    this(target, target);
  }

  @UiThread
  public RecentLectureCustomView_ViewBinding(RecentLectureCustomView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of a different type, so a layout change that drops or retypes one of these views fails
    // when the view is constructed.
    target.cardHeadingTextView = Utils.findRequiredViewAsType(source, R.id.card_heading, "field 'cardHeadingTextView'", AppTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
    target.lectureNameAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameAppTextView'", AppTextView.class);
    target.lectureDurationAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_duration, "field 'lectureDurationAppTextView'", AppTextView.class);
    target.educatorNameAppTextView = Utils.findRequiredViewAsType(source, R.id.educator_name, "field 'educatorNameAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentLectureCustomView target = this.target;
    // A second unbind throws. target is cleared first so that the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, populateViews throws NullPointerException until the view is bound
    // again.
    target.cardHeadingTextView = null;
    target.actionButton = null;
    target.lectureNameAppTextView = null;
    target.lectureDurationAppTextView = null;
    target.educatorNameAppTextView = null;
  }
}
