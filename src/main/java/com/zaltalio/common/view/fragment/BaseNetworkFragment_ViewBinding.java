/*
 * Binds the LceView field of BaseNetworkFragment to the view with id lce_view and clears it again
 * on unbind. The constructor's lookup throws if that view is missing or not an LceView. unbind
 * nulls both the field and target, so a second call throws IllegalStateException.
 */
package com.zaltalio.common.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.LceView;

public class BaseNetworkFragment_ViewBinding implements Unbinder {
  public BaseNetworkFragment target;

  @UiThread
  public BaseNetworkFragment_ViewBinding(BaseNetworkFragment target, View source) {
    this.target = target;

    target.mLoadingEmptyContentInternetView = Utils.findRequiredViewAsType(source, R.id.lce_view, "field 'mLoadingEmptyContentInternetView'", LceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingEmptyContentInternetView = null;
  }
}
