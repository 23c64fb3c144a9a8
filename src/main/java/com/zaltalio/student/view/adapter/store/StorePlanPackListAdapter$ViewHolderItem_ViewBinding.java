/*
 * Binds a StorePlanPackListAdapter.ViewHolderItem to its layout: the constructor finds the row's
 * store_plan_pack_view and stores it in the holder's field, and unbind clears that field again.
 * Unbinding works only once, because a second call finds the target already null and throws.
 */
package com.zaltalio.student.view.adapter.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.store.StorePlanPackView;

public class StorePlanPackListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public StorePlanPackListAdapter.ViewHolderItem target;

  @UiThread
  public StorePlanPackListAdapter$ViewHolderItem_ViewBinding(
      StorePlanPackListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Fails if the id is absent from the row or the view is not a StorePlanPackView; the quoted
    // text names the field in that error.
    target.storePlanPackView = Utils.findRequiredViewAsType(source, R.id.store_plan_pack_view, "field 'storePlanPackView'", StorePlanPackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlanPackListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storePlanPackView = null;
  }
}
