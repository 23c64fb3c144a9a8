/*
 * Butter Knife binding for the homework screen: it finds the title view and the close button,
 * routes close taps to oncloseButtonClicked, and on unbind clears the field and removes the
 * listener. The button view is kept in a field only so unbind can reach it.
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

public class EvaluateHomeWorkActivity_ViewBinding implements Unbinder {
  public EvaluateHomeWorkActivity target;

  public View closeButtonView;

  @UiThread
  public EvaluateHomeWorkActivity_ViewBinding(EvaluateHomeWorkActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateHomeWorkActivity_ViewBinding(final EvaluateHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppTextView.class);
    // The close button id comes from the com.zaltalio.now R class, not from com.zaltalio.R.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'oncloseButtonClicked'");
    closeButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so finish is not
    // triggered repeatedly.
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
    EvaluateHomeWorkActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
