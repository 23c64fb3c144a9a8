/*
 * Looks up the four views MessageBaseActivity's chat code uses, the typing indicator, message
 * input, chronometer and reminder view, by id and stores them in its fields. unbind clears them
 * again. A missing id or wrong view type fails here at bind time rather than later as a null
 * field.
 */
package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.ChatReminderView;

public class MessageBaseActivity_ViewBinding implements Unbinder {
  public MessageBaseActivity target;

  @UiThread
  public MessageBaseActivity_ViewBinding(MessageBaseActivity target) {
    // Searches from the window's decor view, so all four ids must be in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBaseActivity_ViewBinding(MessageBaseActivity target, View source) {
    this.target = target;

    target.mTypingIndicator = Utils.findRequiredViewAsType(source, R.id.typing_indicator, "field 'mTypingIndicator'", AppTextView.class);
    target.mChatMessageEditTextView = Utils.findRequiredViewAsType(source, R.id.chat_message_text, "field 'mChatMessageEditTextView'", AppEditTextView.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.mChatReminderView = Utils.findRequiredViewAsType(source, R.id.chat_reminder_view, "field 'mChatReminderView'", ChatReminderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBaseActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypingIndicator = null;
    target.mChatMessageEditTextView = null;
    target.mChronometer = null;
    target.mChatReminderView = null;
  }
}
