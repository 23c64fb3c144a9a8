/*
 * Looks up the eight views of the history card by id inside a source view and assigns them to the
 * matching public fields of the card. On unbind it sets those same fields back to null. The
 * binding holds a reference to the card until unbind, which can run only once.
 */
package com.zaltalio.student.view.customview.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class BaseHistoryCustomView_ViewBinding implements Unbinder {
  public BaseHistoryCustomView target;

  @UiThread
  public BaseHistoryCustomView_ViewBinding(BaseHistoryCustomView target) {
    // The card doubles as the source because its inflated layout lives among its own children.
    this(target, target);
  }

  @UiThread
  public BaseHistoryCustomView_ViewBinding(BaseHistoryCustomView target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class ends binding with an
    // exception, so the layout must provide all eight ids with exactly these types.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.activityType = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityType'", AppTextView.class);
    target.subheaderTextView = Utils.findRequiredViewAsType(source, R.id.sub_header, "field 'subheaderTextView'", AppTextView.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", AppTextView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", LinearLayout.class);
    target.chatTranscriptTextView = Utils.findRequiredViewAsType(source, R.id.chat_transcript, "field 'chatTranscriptTextView'", AppTextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", AppTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local first, clear the stored target, then null each view. A second call finds the
    // target already null and throws.
    BaseHistoryCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.activityType = null;
    target.subheaderTextView = null;
    target.headingTextView = null;
    target.detailsContainer = null;
    target.chatTranscriptTextView = null;
    target.dateTextView = null;
    target.actionButton = null;
  }
}
