/*
 * Butter Knife binding for the time table screen. It binds the title and the toolbar filter view
 * as fields, sends filter taps to onToolbarFilterClicked and close taps to oncloseButtonClicked,
 * and keeps both clickable views so unbind can remove their listeners after clearing the target's
 * fields.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableActivity_ViewBinding implements Unbinder {
  public EvaluateTimeTableActivity target;

  public View toolbarFilterView;

  public View closeButtonView;

  @UiThread
  public EvaluateTimeTableActivity_ViewBinding(EvaluateTimeTableActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateTimeTableActivity_ViewBinding(final EvaluateTimeTableActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppTextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.toolbar_filter, "field 'toolbarFilterTextView' and method 'onToolbarFilterClicked'");
    // castView throws unless the found view is an AppTextView.
    target.toolbarFilterTextView = Utils.castView(view, com.zaltalio.now.R.id.toolbar_filter, "field 'toolbarFilterTextView'", AppTextView.class);
    toolbarFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarFilterClicked();
      }
    });
    // The close button id comes from the com.zaltalio.now R class, not from com.zaltalio.R.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'oncloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oncloseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTimeTableActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.toolbarFilterTextView = null;

    // Listeners are removed so the views no longer call into the released activity.
    toolbarFilterView.setOnClickListener(null);
    toolbarFilterView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
