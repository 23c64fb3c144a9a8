/*
 * Connects a PlayerSocialActionCustomView to its layout. The constructor finds the icon and text
 * views under the source and stores them in the target's iconImageView and iconTextView fields,
 * and unbind clears both fields.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PlayerSocialActionCustomView_ViewBinding implements Unbinder {
  public PlayerSocialActionCustomView target;

  @UiThread
  public PlayerSocialActionCustomView_ViewBinding(PlayerSocialActionCustomView target) {
    // The one-argument form searches the target itself, which fits a view that inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public PlayerSocialActionCustomView_ViewBinding(PlayerSocialActionCustomView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.iconTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'iconTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSocialActionCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.iconTextView = null;
  }
}
