/*
 * Attaches the six views of an InboxAdapter.ViewHolderItem row to its fields: a form layout, a
 * logo and a content image, and title, body and creation-time text views. It clears them again on
 * unbind. All lookups happen in the constructor, so a layout missing any of these ids fails as
 * soon as the row is bound.
 */
package com.zaltalio.common.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class InboxAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public InboxAdapter.ViewHolderItem target;

  @UiThread
  public InboxAdapter$ViewHolderItem_ViewBinding(InboxAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each call casts the found view to the given class and throws an exception naming the quoted
    // field when the id is missing or the type differs.
    target.inboxMessageFormLayout = Utils.findRequiredViewAsType(source, R.id.inbox_message_form, "field 'inboxMessageFormLayout'", LinearLayout.class);
    target.inboxMessageLogo = Utils.findRequiredViewAsType(source, R.id.inbox_message_logo, "field 'inboxMessageLogo'", ImageView.class);
    target.inboxMessageTitle = Utils.findRequiredViewAsType(source, R.id.inbox_message_title, "field 'inboxMessageTitle'", AppTextView.class);
    target.inboxMessageBody = Utils.findRequiredViewAsType(source, R.id.inbox_message_body, "field 'inboxMessageBody'", AppTextView.class);
    target.inboxMessageCreatedAt = Utils.findRequiredViewAsType(source, R.id.inbox_message_created_at, "field 'inboxMessageCreatedAt'", AppTextView.class);
    target.inboxMessageImage = Utils.findRequiredViewAsType(source, R.id.inbox_message_image, "field 'inboxMessageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAdapter.ViewHolderItem target = this.target;
    // Guards against a second unbind; clearing target first, then every field, drops both this
    // binding's and the holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inboxMessageFormLayout = null;
    target.inboxMessageLogo = null;
    target.inboxMessageTitle = null;
    target.inboxMessageBody = null;
    target.inboxMessageCreatedAt = null;
    target.inboxMessageImage = null;
  }
}
