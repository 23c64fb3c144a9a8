/*
 * Binds the views of the streak history list screen on top of the base network activity's binding.
 * The parent constructor runs first and binds the shared views, then this class fills the list and
 * title fields and wires the close button to onBackClicked. unbind clears its own fields and
 * listener and only then calls the parent's unbind, the reverse of the binding order.
 */
package com.zaltalio.student.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;

public class StreakViewHistoryListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public StreakViewHistoryListActivity target;

  public View closeButtonView;

  @UiThread
  public StreakViewHistoryListActivity_ViewBinding(StreakViewHistoryListActivity target) {
    // The search root is the whole window, so the ids may sit in the base layout or in this
    // screen's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreakViewHistoryListActivity_ViewBinding(final StreakViewHistoryListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.title, "field 'titleAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StreakViewHistoryListActivity target = this.target;
    // A repeated unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleAppTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
