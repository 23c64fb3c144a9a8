/*
 * Attaches the practice-question activity's header and image views, and three debounced click
 * listeners that forward to its ask-own-doubt, get-doubt-solved and close handlers. These buttons
 * have no activity fields, so their views are held here only so unbind can remove the listeners.
 * unbind clears the two activity fields, detaches the listeners and throws if called a second
 * time.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentCheckInPracticeQnActivity_ViewBinding implements Unbinder {
  public StudentCheckInPracticeQnActivity target;

  public View askOwnDoubtButtonView;

  public View getDoubtSolvedButtonView;

  public View closeButtonView;

  @UiThread
  public StudentCheckInPracticeQnActivity_ViewBinding(StudentCheckInPracticeQnActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCheckInPracticeQnActivity_ViewBinding(final StudentCheckInPracticeQnActivity target,
      View source) {
    this.target = target;

    View view;
    target.practiceQnHeader = Utils.findRequiredViewAsType(source, R.id.pq_header, "field 'practiceQnHeader'", AppTextView.class);
    target.practiceQnImageView = Utils.findRequiredViewAsType(source, R.id.pq_image, "field 'practiceQnImageView'", ImageView.class);
    // The description names only a method because this button is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ask_your_own_doubt_button, "method 'goToLessonRequestDetailPage'");
    askOwnDoubtButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToLessonRequestDetailPage();
      }
    });
    // Taps are debounced, so a quick double tap does not start two lesson requests.
    view = Utils.findRequiredView(source, R.id.get_doubt_solved_button, "method 'makeLessonRequest'");
    getDoubtSolvedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.makeLessonRequest();
      }
    });
    // The close button id comes from com.zaltalio.now.R, matching the @OnClick in the activity.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onCloseButton'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCheckInPracticeQnActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.practiceQnHeader = null;
    target.practiceQnImageView = null;

    // The listeners capture the activity, so they are detached before the references are dropped.
    askOwnDoubtButtonView.setOnClickListener(null);
    askOwnDoubtButtonView = null;
    getDoubtSolvedButtonView.setOnClickListener(null);
    getDoubtSolvedButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
