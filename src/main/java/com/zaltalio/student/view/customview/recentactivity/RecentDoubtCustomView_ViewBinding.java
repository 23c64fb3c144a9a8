/*
 * Resolves the five RecentDoubtCustomView views by their com.zaltalio.R ids in a source view and
 * stores them in the target. unbind later clears them.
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
 * target is kept so that unbind can null its fields. Once it is null, the binding counts as
 * cleared.
 */
public class RecentDoubtCustomView_ViewBinding implements Unbinder {
  public RecentDoubtCustomView target;

  @UiThread
  public RecentDoubtCustomView_ViewBinding(RecentDoubtCustomView target) {
    // The view itself serves as the source, because init inflates the card layout into it.
    this(target, target);
  }

  @UiThread
  public RecentDoubtCustomView_ViewBinding(RecentDoubtCustomView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so layout mismatches fail when the view is created.
    target.cardHeadingTextView = Utils.findRequiredViewAsType(source, R.id.card_heading, "field 'cardHeadingTextView'", AppTextView.class);
    target.topicNameTextView = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicNameTextView'", AppTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationTextView'", AppTextView.class);
    target.tutorDetailsTextView = Utils.findRequiredViewAsType(source, R.id.tutor_details, "field 'tutorDetailsTextView'", AppTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentDoubtCustomView target = this.target;
    // Calling unbind twice throws, and target is cleared before the fields. After this,
    // populateViews throws NullPointerException until the view is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHeadingTextView = null;
    target.topicNameTextView = null;
    target.durationTextView = null;
    target.tutorDetailsTextView = null;
    target.actionButton = null;
  }
}
