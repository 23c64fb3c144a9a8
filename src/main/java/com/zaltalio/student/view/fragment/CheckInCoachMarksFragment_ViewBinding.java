/*
 * Binds a CheckInCoachMarksFragment to its layout. It fills the fragment's checkinLayout and
 * checkin fields, and sends clicks on the check-in layout and on the container to checkInClicked
 * and containerClicked through debounced listeners. unbind may run only once; it clears both
 * fields and removes both listeners.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckInCoachMarksFragment_ViewBinding implements Unbinder {
  public CheckInCoachMarksFragment target;

  public View checkinLayoutView;

  public View containerView;

  @UiThread
  public CheckInCoachMarksFragment_ViewBinding(CheckInCoachMarksFragment target, View source) {
    this.target = target;

    View view;
    // The check-in layout is both a field and a click target, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.checkin_layout, "field 'checkinLayout' and method 'checkInClicked'");
    target.checkinLayout = Utils.castView(view, R.id.checkin_layout, "field 'checkinLayout'", LinearLayout.class);
    checkinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkInClicked();
      }
    });
    target.checkin = Utils.findRequiredViewAsType(source, R.id.checkin, "field 'checkin'", AppTextView.class);
    // The container only receives a listener; no field of the fragment holds it.
    view = Utils.findRequiredView(source, R.id.container, "method 'containerClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.containerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInCoachMarksFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkinLayout = null;
    target.checkin = null;

    // Removing the listeners before dropping the references stops the views from calling into the
    // fragment after unbind.
    checkinLayoutView.setOnClickListener(null);
    checkinLayoutView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
