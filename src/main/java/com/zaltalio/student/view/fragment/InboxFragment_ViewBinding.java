/*
 * Looks up InboxFragment's list, empty-state layout and swipe-refresh views in the inflated view
 * and assigns them to its fields, then clears them on unbind. The constructor must run before the
 * fragment uses those fields. A binding can be unbound only once.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

/**
 * Binds InboxFragment's fields by view id. A missing view or one of the wrong type throws while
 * the fragment's view is being created.
 */
public class InboxFragment_ViewBinding implements Unbinder {
  public InboxFragment target;

  @UiThread
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.inboxListView = Utils.findRequiredViewAsType(source, R.id.inbox_list, "field 'inboxListView'", RecyclerView.class);
    target.emptyInboxLayout = Utils.findRequiredViewAsType(source, R.id.empty_inbox_layout, "field 'emptyInboxLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment target = this.target;
    // target is cleared before the fields, so a second unbind stops at the check above instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds references to the old views.
    target.inboxListView = null;
    target.emptyInboxLayout = null;
    target.swipeRefreshLayout = null;
  }
}
