/*
 * Butter Knife binding that finds the swipe refresh layout and the list in the activity's view
 * tree and assigns them to the target's fields, on top of the base class bindings, then nulls them
 * again on unbind.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;

public class BaseEvaluateListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public BaseEvaluateListActivity target;

  @UiThread
  public BaseEvaluateListActivity_ViewBinding(BaseEvaluateListActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseEvaluateListActivity_ViewBinding(BaseEvaluateListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when either id is missing or belongs to a view of another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseEvaluateListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.itemList = null;

    super.unbind();
  }
}
