/*
 * Connects RecentActivityGridListActivity to its layout. After the base binding runs, it looks up
 * the grid and title views by id, stores them in the activity's fields, and puts a debounced click
 * listener on the close button that calls onBackClicked. unbind reverses this by clearing those
 * fields and the listener, and it can run only once.
 */
package com.zaltalio.student.view.activity.recentactivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;

public class RecentActivityGridListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public RecentActivityGridListActivity target;

  public View closeButtonView;

  @UiThread
  public RecentActivityGridListActivity_ViewBinding(RecentActivityGridListActivity target) {
    // This constructor binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentActivityGridListActivity_ViewBinding(final RecentActivityGridListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    closeButtonView = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecentActivityGridListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleAppTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
