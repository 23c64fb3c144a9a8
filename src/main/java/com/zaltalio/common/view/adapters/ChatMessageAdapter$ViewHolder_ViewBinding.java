/*
 * Connects each view field of a ChatMessageAdapter.ViewHolder to a view inside its row layout, and
 * clears those fields again on unbind. All lookups run in the constructor, so a layout lacking any
 * of the five ids fails at binding time rather than on first use of the field.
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
import com.zaltalio.common.view.customview.audioview.HlAudioView;

public class ChatMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChatMessageAdapter.ViewHolder target;

  @UiThread
  public ChatMessageAdapter$ViewHolder_ViewBinding(ChatMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy by id and casts the result to the given
    // class; the quoted field name appears in the exception thrown when the view is absent or of
    // another type.
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrapLayout, "field 'wrapLayout'", LinearLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", AppTextView.class);
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
    target.recipientStatusImage = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'recipientStatusImage'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", HlAudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapLayout = null;
    target.textMessage = null;
    target.imageMessage = null;
    target.recipientStatusImage = null;
    target.audioView = null;
  }
}
