/*
 * Binds the dashboard fragment to its inflated layout. The constructor lets the superclass bind
 * its own views first, then finds the list and swipe-refresh views by id and stores them in the
 * fragment's public fields; a missing view or a wrong type fails at bind time. unbind clears those
 * fields before delegating to the superclass.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.dashboard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;

public class HomeBottomNavBarFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public HomeBottomNavBarFragment target;

  @UiThread
  public HomeBottomNavBarFragment_ViewBinding(HomeBottomNavBarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBottomNavBarFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
