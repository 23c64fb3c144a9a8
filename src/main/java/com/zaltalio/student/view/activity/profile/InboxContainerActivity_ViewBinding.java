/*
 * Connects InboxContainerActivity's title field and close button to views in its layout, and can
 * later clear them. The constructor finds the title view by id and sets it on the activity, then
 * attaches a debouncing listener to the close view that calls onBackClicked. unbind clears the
 * field and removes the listener, and it throws if called a second time.
 */
package com.zaltalio.student.view.activity.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class InboxContainerActivity_ViewBinding implements Unbinder {
  public InboxContainerActivity target;

  public View closeButtonView;

  @UiThread
  public InboxContainerActivity_ViewBinding(InboxContainerActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxContainerActivity_ViewBinding(final InboxContainerActivity target, View source) {
    this.target = target;

    View view;
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    // The close id is resolved from com.zaltalio.now.R. The inflated layout must contain a view
    // with that id, or this lookup throws.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later call to unbind fail at once.
    this.target = null;

    target.titleAppTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
