/*
 * Binds the shared evaluate fragment's list and swipe-refresh views by id after the superclass
 * binding has run, failing at bind time if either view is missing or has the wrong type. unbind
 * nulls both fields and then lets the superclass release its own views.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.evaluate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;

public class BaseEvaluateFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public BaseEvaluateFragment target;

  @UiThread
  public BaseEvaluateFragment_ViewBinding(BaseEvaluateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseEvaluateFragment target = this.target;
    // Unbinding twice throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
