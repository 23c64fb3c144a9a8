/*
 * Attaches the single component view of a MySubsBookComponentListViewHolder by id and detaches it
 * on unbind. The lookup throws if R.id.component_item is missing from the row or is not a
 * MyPacksBookComponentCustomView.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.MyPacksBookComponentCustomView;

public class MyPacksBookComponentListAdapter$MySubsBookComponentListViewHolder_ViewBinding implements Unbinder {
  public MyPacksBookComponentListAdapter.MySubsBookComponentListViewHolder target;

  @UiThread
  public MyPacksBookComponentListAdapter$MySubsBookComponentListViewHolder_ViewBinding(
      MyPacksBookComponentListAdapter.MySubsBookComponentListViewHolder target, View source) {
    this.target = target;

    target.componentCustomView = Utils.findRequiredViewAsType(source, R.id.component_item, "field 'componentCustomView'", MyPacksBookComponentCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPacksBookComponentListAdapter.MySubsBookComponentListViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentCustomView = null;
  }
}
