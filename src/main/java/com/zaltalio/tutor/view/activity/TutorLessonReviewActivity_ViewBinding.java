/*
 * Connects TutorLessonReviewActivity's annotated view fields and its start lesson click handler to
 * views in the layout, on top of the parent binding that handles the base class. The constructor
 * looks up each view by id, assigns it to the activity and wires the button to
 * onStartLessonButtonClicked. unbind reverses all of this and may run only once.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorLessonReviewActivity_ViewBinding extends TutorBaseLessonRequestActivity_ViewBinding {
  public TutorLessonReviewActivity target;

  public View startLessonView;

  @UiThread
  public TutorLessonReviewActivity_ViewBinding(TutorLessonReviewActivity target) {
    // This overload uses the window's decor view as the lookup root, so the activity's layout must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorLessonReviewActivity_ViewBinding(final TutorLessonReviewActivity target,
      View source) {
    // The parent's fields are bound first, against the same root view.
    super(target, source);

    this.target = target;

    target.mReviewDetailsTextView = Utils.findRequiredViewAsType(source, R.id.review_details_text, "field 'mReviewDetailsTextView'", AppTextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", AppTextView.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'toolbarSubTitle'", AppTextView.class);
    target.toolbarTimerTextView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'toolbarTimerTextView'", AppTextView.class);
    // One lookup serves both the button field and its click listener, which is why the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.btnStartLesson, "field 'btnStartLesson' and method 'onStartLessonButtonClicked'");
    target.btnStartLesson = Utils.castView(view, R.id.btnStartLesson, "field 'btnStartLesson'", MaterialButton.class);
    startLessonView = view;
    // The debouncing listener ignores clicks that arrive too close together, which helps keep a
    // double tap from posting two start lesson requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLessonButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorLessonReviewActivity target = this.target;
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewDetailsTextView = null;
    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.toolbarTimerTextView = null;
    target.btnStartLesson = null;

    startLessonView.setOnClickListener(null);
    startLessonView = null;

    // The parent's bindings are cleared last, after this class has dropped its own references.
    super.unbind();
  }
}
