/*
 * Looks up the lce_view view under the activity's window and stores it in the activity's
 * loading-state field. unbind clears that field, and a second call to it throws.
 */
package com.zaltalio.common.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.LceView;

public class BaseNetworkActivity_ViewBinding implements Unbinder {
  public BaseNetworkActivity target;

  @UiThread
  public BaseNetworkActivity_ViewBinding(BaseNetworkActivity target) {
    // This form uses the window's decor view as the root, so it must run after the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNetworkActivity_ViewBinding(BaseNetworkActivity target, View source) {
    this.target = target;

    target.mLoadingEmptyContentInternetView = Utils.findRequiredViewAsType(source, R.id.lce_view, "field 'mLoadingEmptyContentInternetView'", LceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingEmptyContentInternetView = null;
  }
}
