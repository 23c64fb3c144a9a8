/*
 * Binds the check-in screen's views to fields of a StudentCheckInActivity and sends taps on the
 * check-in button and on the exam, subject and topic indicators to the activity's handler methods.
 * The constructor looks up each view by id under the source view and stores it on the activity.
 * For the four clickable views it also keeps its own reference, so unbind can later detach their
 * listeners. unbind may be called only once, and afterwards the activity's bound view fields are
 * null.
 */
package com.zaltalio.student.ui.doubt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.CheckInIndicatorView;

public class StudentCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets this to null, which also marks this binder as
   * already cleared.
   */
  public StudentCheckInActivity target;

  /**
   * The clickable views are held here as well as on the activity, so unbind can still clear their
   * listeners after it nulls the activity's fields.
   */
  public View checkInLayoutView;

  public View examIndicatorView;

  public View subjectIndicatorView;

  public View topicIndicatorView;

  @UiThread
  public StudentCheckInActivity_ViewBinding(StudentCheckInActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCheckInActivity_ViewBinding(final StudentCheckInActivity target, View source) {
    this.target = target;

    View view;
    target.checkInStatusBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'checkInStatusBottomBarLayout'", ViewGroup.class);
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is absent. castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.checkin_layout, "field 'checkInButtonRelativeLayout' and method 'onCheckInButtonClicked'");
    target.checkInButtonRelativeLayout = Utils.castView(view, R.id.checkin_layout, "field 'checkInButtonRelativeLayout'", RelativeLayout.class);
    checkInLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled click, so a quick double tap calls onCheckInButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckInButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_indicator, "field 'examIndicatorBottomBar' and method 'onExamBottomBarIndicatorClicked'");
    target.examIndicatorBottomBar = Utils.castView(view, R.id.exam_indicator, "field 'examIndicatorBottomBar'", CheckInIndicatorView.class);
    examIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamBottomBarIndicatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_indicator, "field 'subjectIndicatorBottomBar' and method 'onSubjectBottomBarIndicatorClicked'");
    target.subjectIndicatorBottomBar = Utils.castView(view, R.id.subject_indicator, "field 'subjectIndicatorBottomBar'", CheckInIndicatorView.class);
    subjectIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubjectBottomBarIndicatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_indicator, "field 'topicIndicatorBottomBar' and method 'onTopicBottomBarIndicatorClicked'");
    target.topicIndicatorBottomBar = Utils.castView(view, R.id.topic_indicator, "field 'topicIndicatorBottomBar'", CheckInIndicatorView.class);
    topicIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicBottomBarIndicatorClicked();
      }
    });
    // The container is bound as a field only and gets no click handler.
    target.mCheckInContainerLayout = Utils.findRequiredViewAsType(source, R.id.check_in_container_layout, "field 'mCheckInContainerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCheckInActivity target = this.target;
    // A second call fails at once instead of repeating the cleanup on references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkInStatusBottomBarLayout = null;
    target.checkInButtonRelativeLayout = null;
    target.examIndicatorBottomBar = null;
    target.subjectIndicatorBottomBar = null;
    target.topicIndicatorBottomBar = null;
    target.mCheckInContainerLayout = null;

    // Removing each listener drops the anonymous class, along with the activity reference it
    // captured.
    checkInLayoutView.setOnClickListener(null);
    checkInLayoutView = null;
    examIndicatorView.setOnClickListener(null);
    examIndicatorView = null;
    subjectIndicatorView.setOnClickListener(null);
    subjectIndicatorView = null;
    topicIndicatorView.setOnClickListener(null);
    topicIndicatorView = null;
  }
}
