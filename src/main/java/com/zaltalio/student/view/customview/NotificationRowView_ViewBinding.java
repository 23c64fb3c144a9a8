/*
 * Fills and clears the two text-view fields of a NotificationRowView: the constructor looks each
 * one up by id under the source view, and unbind nulls both and drops the target so it cannot be
 * unbound twice.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class NotificationRowView_ViewBinding implements Unbinder {
  public NotificationRowView target;

  @UiThread
  public NotificationRowView_ViewBinding(NotificationRowView target) {
    // The row itself is searched, as it already holds its inflated layout.
    this(target, target);
  }

  @UiThread
  public NotificationRowView_ViewBinding(NotificationRowView target, View source) {
    this.target = target;

    target.mNotificationAppTextView = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'mNotificationAppTextView'", AppTextView.class);
    // Lookups run in order, so if the message id is missing the exception fires before the time
    // stamp field is bound.
    target.mTimeStampAppTextView = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStampAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.mNotificationAppTextView = null;
    target.mTimeStampAppTextView = null;
  }
}
