/*
 * Binds StudentDefaultCheckInFragment's seven views from an inflated tree and sends close-button
 * clicks to closeFragment. The close button is looked up once and then serves both as the
 * mCloseButton field and as the click source kept in closeButtonView. unbind nulls all seven
 * fields, detaches the click listener and may run only once.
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
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.CheckInSelectorView;

public class StudentDefaultCheckInFragment_ViewBinding implements Unbinder {
  public StudentDefaultCheckInFragment target;

  public View closeButtonView;

  @UiThread
  public StudentDefaultCheckInFragment_ViewBinding(final StudentDefaultCheckInFragment target,
      View source) {
    this.target = target;

    View view;
    target.examCheckInSelectorView = Utils.findRequiredViewAsType(source, R.id.exam_selector, "field 'examCheckInSelectorView'", CheckInSelectorView.class);
    target.subjectCheckInSelectorView = Utils.findRequiredViewAsType(source, R.id.subject_selector, "field 'subjectCheckInSelectorView'", CheckInSelectorView.class);
    target.topicCheckInSelectorView = Utils.findRequiredViewAsType(source, R.id.topic_selector, "field 'topicCheckInSelectorView'", CheckInSelectorView.class);
    // The close button's id comes from com.zaltalio.now.R, while the other ids come from
    // com.zaltalio.R. Every id must exist in the inflated layout, or the lookup throws.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "field 'mCloseButton' and method 'closeFragment'");
    // The view already found is cast to AppImageButton rather than looked up again; a view of
    // another type makes this throw.
    target.mCloseButton = Utils.castView(view, com.zaltalio.now.R.id.closeButton, "field 'mCloseButton'", AppImageButton.class);
    closeButtonView = view;
    // Debounced, so a quick double tap does not call closeFragment, and so finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeFragment();
      }
    });
    // These lookups run after the click listener is set, so a missing id here throws after the
    // close button is already wired.
    target.mCheckinHistoryRv = Utils.findRequiredViewAsType(source, R.id.checkin_history, "field 'mCheckinHistoryRv'", RecyclerView.class);
    target.mRecentCheckinHeader = Utils.findRequiredViewAsType(source, R.id.recent_checkin_header, "field 'mRecentCheckinHeader'", AppTextView.class);
    target.mCheckinHeader = Utils.findRequiredViewAsType(source, R.id.checkin_header, "field 'mCheckinHeader'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDefaultCheckInFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examCheckInSelectorView = null;
    target.subjectCheckInSelectorView = null;
    target.topicCheckInSelectorView = null;
    target.mCloseButton = null;
    target.mCheckinHistoryRv = null;
    target.mRecentCheckinHeader = null;
    target.mCheckinHeader = null;

    // Clearing the listener drops the anonymous listener's hold on the fragment through the
    // captured target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
