/*
 * Connects the footer holder's progress bar field to its view in the footer layout, and clears
 * that field again on unbind.
 */
package com.zaltalio.tutor.view.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class AssetListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public AssetListAdapter.FooterViewHolder target;

  @UiThread
  public AssetListAdapter$FooterViewHolder_ViewBinding(AssetListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required: a missing footer_progress id or a view that is not a ProgressBar
    // ends construction with an exception.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListAdapter.FooterViewHolder target = this.target;
    // Reading target into a local and nulling the field first means a second unbind reaches this
    // check and throws, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
