/*
 * Binds StudentCheckInSelectorFragment's views from an inflated view tree and sends back-button
 * clicks to goBack. The constructor looks up the list, the heading and the back button by id and
 * fails if any is missing or of the wrong type. It keeps the back button so unbind can clear its
 * listener. unbind can run only once.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentCheckInSelectorFragment_ViewBinding implements Unbinder {
  public StudentCheckInSelectorFragment target;

  public View backButtonView;

  @UiThread
  public StudentCheckInSelectorFragment_ViewBinding(final StudentCheckInSelectorFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvSelections, "field 'recyclerView'", RecyclerView.class);
    target.mHeadingAppTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'goBack'");
    backButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so goBack is not triggered
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCheckInSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.recyclerView = null;
    target.mHeadingAppTextView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
