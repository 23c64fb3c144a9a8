/*
 * Binds one comment row. The constructor finds each required child view of the row layout by id,
 * casts it and stores it on the CommentsVH, throwing if an id is missing or a type does not match.
 * unbind later nulls all eight fields so the holder no longer references the row's views.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerCommentsAdapter$CommentsVH_ViewBinding implements Unbinder {
  public HLPlayerCommentsAdapter.CommentsVH target;

  @UiThread
  public HLPlayerCommentsAdapter$CommentsVH_ViewBinding(HLPlayerCommentsAdapter.CommentsVH target,
      View source) {
    this.target = target;

    target.userDisplayNameTextView = Utils.findRequiredViewAsType(source, R.id.user_display_name, "field 'userDisplayNameTextView'", AppTextView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtTextView'", AppTextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", AppTextView.class);
    target.userInitialsTextView = Utils.findRequiredViewAsType(source, R.id.user_initials, "field 'userInitialsTextView'", AppTextView.class);
    target.profanityFilterTextView = Utils.findRequiredViewAsType(source, R.id.profanity_filter_view, "field 'profanityFilterTextView'", AppTextView.class);
    target.messageContainerLayout = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainerLayout'", RelativeLayout.class);
    target.passportBadgeImageView = Utils.findRequiredViewAsType(source, R.id.passport_badge, "field 'passportBadgeImageView'", ImageView.class);
    // Stored as a plain View, so it is looked up without a type cast.
    target.passportBadgeBorder = Utils.findRequiredView(source, R.id.passport_badge_border, "field 'passportBadgeBorder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HLPlayerCommentsAdapter.CommentsVH target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDisplayNameTextView = null;
    target.createdAtTextView = null;
    target.messageTextView = null;
    target.userInitialsTextView = null;
    target.profanityFilterTextView = null;
    target.messageContainerLayout = null;
    target.passportBadgeImageView = null;
    target.passportBadgeBorder = null;
  }
}
