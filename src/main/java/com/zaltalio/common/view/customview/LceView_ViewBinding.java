/*
 * Binds LceView's three state layouts and the list holding them by id under a source view. It also
 * attaches click listeners that forward to LceView: the empty layout goes to
 * onEmptyContentLayoutTapped, and both the no-internet layout and the retry view go to
 * onNoInternetLayoutTapped. The clickable views are kept in fields so unbind can detach their
 * listeners after clearing the target's fields. Like the other bindings, unbind works only once.
 */
package com.zaltalio.common.view.customview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class LceView_ViewBinding implements Unbinder {
  public LceView target;

  public View emptyContentLayoutView;
  public View noInternetLayoutView;
  public View retryView;

  @UiThread
  public LceView_ViewBinding(LceView target) {
    this(target, target);
  }

  @UiThread
  public LceView_ViewBinding(final LceView target, View source) {
    this.target = target;

    // One variable is reused for each lookup, so the same found view can be cast into the target
    // field and also get a listener.
    View view;
    target.mContentLoadingProgress = Utils.findRequiredViewAsType(source, R.id.content_loading_progress, "field 'mContentLoadingProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_content_layout, "field 'mEmptyContentLayout' and method 'onEmptyContentLayoutTapped'");
    target.mEmptyContentLayout = Utils.castView(view, R.id.empty_content_layout, "field 'mEmptyContentLayout'", RelativeLayout.class);
    emptyContentLayoutView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmptyContentLayoutTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_internet_layout_with_refresh, "field 'mNoInternetLayout' and method 'onNoInternetLayoutTapped'");
    target.mNoInternetLayout = Utils.castView(view, R.id.no_internet_layout_with_refresh, "field 'mNoInternetLayout'", RelativeLayout.class);
    noInternetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoInternetLayoutTapped();
      }
    });
    // The retry view is looked up only for its click listener and has no field on the target.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onNoInternetLayoutTapped'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoInternetLayoutTapped();
      }
    });
    // The list keeps the order loading, empty, no-internet. VISIBILITY_SETTER in LceView walks it
    // to hide all but one.
    target.availableViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.content_loading_progress, "field 'availableViews'"),
        Utils.findRequiredView(source, R.id.empty_content_layout, "field 'availableViews'"),
        Utils.findRequiredView(source, R.id.no_internet_layout_with_refresh, "field 'availableViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    LceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLoadingProgress = null;
    target.mEmptyContentLayout = null;
    target.mNoInternetLayout = null;
    target.availableViews = null;

    // These stored references are the only way left to reach the clickable views, since the
    // target's fields were nulled above.
    emptyContentLayoutView.setOnClickListener(null);
    emptyContentLayoutView = null;
    noInternetLayoutView.setOnClickListener(null);
    noInternetLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
