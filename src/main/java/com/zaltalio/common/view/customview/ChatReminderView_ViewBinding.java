/*
 * Binds the chat reminder's views to the fields of a ChatReminderView and wires its close button,
 * then undoes both on unbind. The constructor looks up each id under the source view and throws if
 * one is missing or has the wrong type. unbind clears the fields and the listener and may run only
 * once.
 */
package com.zaltalio.common.view.customview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class ChatReminderView_ViewBinding implements Unbinder {
  public ChatReminderView target;

  /**
   * Kept separately so unbind can detach the click listener after the target's field has been
   * cleared.
   */
  public View closeButtonView;

  @UiThread
  public ChatReminderView_ViewBinding(ChatReminderView target) {
    // The target itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ChatReminderView_ViewBinding(final ChatReminderView target, View source) {
    this.target = target;

    target.chatReminderAppTextView = Utils.findRequiredViewAsType(source, R.id.chat_reminder_text, "field 'chatReminderAppTextView'", AppTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chat_reminder_close_button, "field 'chatReminderCloseButton' and method 'hideView'");
    target.chatReminderCloseButton = Utils.castView(view, R.id.chat_reminder_close_button, "field 'chatReminderCloseButton'", AppButton.class);
    closeButtonView = view;
    // The debounced listener forwards clicks to hideView and drops ones that come too quickly
    // after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideView();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.chat_reminder, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatReminderView target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatReminderAppTextView = null;
    target.chatReminderCloseButton = null;
    target.container = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
