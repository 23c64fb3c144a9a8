/*
 * Connects a HistoryRowView's text, timestamp and image fields to the children with their ids, and
 * clears all three on unbind. The one-argument constructor uses the view itself as the place to
 * search; a missing child, or one that is not of the requested type, makes the lookup throw with
 * the field name in its message.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HistoryRowView_ViewBinding implements Unbinder {
  public HistoryRowView target;

  @UiThread
  public HistoryRowView_ViewBinding(HistoryRowView target) {
    this(target, target);
  }

  @UiThread
  public HistoryRowView_ViewBinding(HistoryRowView target, View source) {
    this.target = target;

    target.mHistoryAppTextView = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'mHistoryAppTextView'", AppTextView.class);
    target.mTimeStampAppTextView = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStampAppTextView'", AppTextView.class);
    target.mHistoryImageView = Utils.findRequiredViewAsType(source, R.id.history_image, "field 'mHistoryImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRowView target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws, and after
    // unbind the row's setters would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryAppTextView = null;
    target.mTimeStampAppTextView = null;
    target.mHistoryImageView = null;
  }
}
