/*
 * Attaches HistoryListActivity's four view fields and its close-button click handler to views
 * found under a root view, and detaches them in unbind. The one-argument constructor uses the
 * activity window's decor view as the root. findRequiredViewAsType fails if an id is missing or
 * names a view of another type. unbind can run only once: afterwards target is null, and a second
 * call throws IllegalStateException.
 */
package com.zaltalio.student.view.activity.history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewForHistory;

public class HistoryListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public HistoryListActivity target;

  public View closeButtonView;

  @UiThread
  public HistoryListActivity_ViewBinding(HistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryListActivity_ViewBinding(final HistoryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyContentViewForHistory = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyContentViewForHistory'", EmptyContentViewForHistory.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    View view;
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
    target.emptyContentViewForHistory = null;
    target.titleAppTextView = null;

    // The listener is removed before the reference is dropped, so the close button no longer holds
    // the activity through it.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
