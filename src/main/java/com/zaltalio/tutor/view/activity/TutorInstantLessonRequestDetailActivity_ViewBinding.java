/*
 * Attaches the request screen's three text views and accept button on top of the base
 * lesson-request bindings, and wires the accept and dismiss clicks to the activity's methods. Both
 * clicks go through Butter Knife's DebouncingOnClickListener, which ignores a repeat click that
 * arrives before the previous one has been handled. The two button views are kept in fields so
 * that unbind can remove their listeners. The dismiss button is bound only to its method and has
 * no field on the activity.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorInstantLessonRequestDetailActivity_ViewBinding extends TutorBaseLessonRequestActivity_ViewBinding {
  public TutorInstantLessonRequestDetailActivity target;

  public View btnAcceptView;

  public View btnDismissView;

  @UiThread
  public TutorInstantLessonRequestDetailActivity_ViewBinding(
      TutorInstantLessonRequestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorInstantLessonRequestDetailActivity_ViewBinding(
      final TutorInstantLessonRequestDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mExamNameTextView = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'mExamNameTextView'", AppTextView.class);
    target.mStudentNameTextView = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentNameTextView'", AppTextView.class);
    target.mStudentTypeTextView = Utils.findRequiredViewAsType(source, R.id.student_session_type, "field 'mStudentTypeTextView'", AppTextView.class);
    // The accept view is looked up once, then used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onAcceptButtonClicked'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", MaterialButton.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDismiss, "method 'onDismissButtonClicked'");
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorInstantLessonRequestDetailActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExamNameTextView = null;
    target.mStudentNameTextView = null;
    target.mStudentTypeTextView = null;
    target.btnAccept = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
