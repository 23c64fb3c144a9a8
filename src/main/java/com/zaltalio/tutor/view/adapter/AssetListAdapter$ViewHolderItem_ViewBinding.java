/*
 * Looks up the five views of an asset row by id in source and stores them in the row holder's
 * public fields, and unbind nulls the same fields so the holder no longer holds the views.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.zaltalio.tutor.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;

public class AssetListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssetListAdapter.ViewHolderItem target;

  @UiThread
  public AssetListAdapter$ViewHolderItem_ViewBinding(AssetListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all five ids with views of the
    // stated types; otherwise construction stops with an exception and no later field is set.
    target.assetText = Utils.findRequiredViewAsType(source, R.id.tvAssetText, "field 'assetText'", AppTextView.class);
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.ivAssetImage, "field 'assetImage'", AppImageButton.class);
    target.assetVisibility = Utils.findRequiredViewAsType(source, R.id.ivAssetVisibility, "field 'assetVisibility'", ImageView.class);
    target.ivEditTags = Utils.findRequiredViewAsType(source, R.id.ivEditTags, "field 'ivEditTags'", ImageView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tags'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the null check above and throw
    // instead of running twice.
    this.target = null;

    target.assetText = null;
    target.assetImage = null;
    target.assetVisibility = null;
    target.ivEditTags = null;
    target.tags = null;
  }
}
