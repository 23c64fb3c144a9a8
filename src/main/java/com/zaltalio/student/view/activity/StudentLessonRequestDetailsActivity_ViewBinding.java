/*
 * Binds StudentLessonRequestDetailsActivity's views and click handlers with ButterKnife. The
 * constructor looks up each view id under a source view, stores the typed views in the activity's
 * fields, and attaches debouncing click listeners that forward to the activity's methods. Every
 * view that gets a listener is also kept in a field of this object, so unbind can detach that
 * listener later. Construct this once the activity's layout is in place. Call unbind only once;
 * after it, the activity's bound fields are null.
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
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentLessonRequestDetailsActivity_ViewBinding implements Unbinder {
  public StudentLessonRequestDetailsActivity target;

  /**
   * Each ...ClickTarget field holds the view a listener was attached to, so unbind can remove that
   * listener. Until then, the view keeps the activity reachable through the listener.
   */
  public View questionImageClickTarget;

  public View goToCheckInClickTarget;

  public View checkinIconClickTarget;

  public View closeImageClickTarget;

  public View connectToTutorClickTarget;

  public View closeLessonRequestClickTarget;

  public View cameraClickTarget;

  public View doodleClickTarget;

  public View galleryClickTarget;

  @UiThread
  public StudentLessonRequestDetailsActivity_ViewBinding(
      StudentLessonRequestDetailsActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole window.
    // The content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentLessonRequestDetailsActivity_ViewBinding(final StudentLessonRequestDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string only labels that error
    // with the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.question_image, "field 'mQuestionImageView' and method 'openFullScreenImage'");
    // castView checks the found view against ImageView and throws on a mismatch. If the layout
    // changes this widget's type, the failure shows up here at bind time rather than on first use.
    target.mQuestionImageView = Utils.castView(view, R.id.question_image, "field 'mQuestionImageView'", ImageView.class);
    questionImageClickTarget = view;
    // The listener is an anonymous class that captures the final target. That is why target is a
    // final parameter, and why unbind must clear this listener to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFullScreenImage();
      }
    });
    target.mQuestionTextAppEditTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'mQuestionTextAppEditTextView'", AppEditTextView.class);
    view = Utils.findRequiredView(source, R.id.goToCheckInAppText, "field 'goToCheckinAppText' and method 'goToCheckInPage'");
    target.goToCheckinAppText = Utils.castView(view, R.id.goToCheckInAppText, "field 'goToCheckinAppText'", AppTextView.class);
    goToCheckInClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCheckInPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCheckinIcon, "field 'ivCheckinIcon' and method 'goToCheckInPageIcon'");
    target.ivCheckinIcon = Utils.castView(view, R.id.ivCheckinIcon, "field 'ivCheckinIcon'", ImageView.class);
    checkinIconClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCheckInPageIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_image, "field 'mCloseImageImageButton' and method 'closeImage'");
    target.mCloseImageImageButton = Utils.castView(view, R.id.close_image, "field 'mCloseImageImageButton'", AppImageButton.class);
    closeImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectToTutorButton, "field 'mConnectToTutorButton' and method 'connectToTutor'");
    target.mConnectToTutorButton = Utils.castView(view, R.id.connectToTutorButton, "field 'mConnectToTutorButton'", AppButton.class);
    connectToTutorClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectToTutor();
      }
    });
    // This view and the next three bind only a method. The activity gets no field for them, and
    // only the click-target field here keeps each view for unbind.
    view = Utils.findRequiredView(source, R.id.close_lesson_request_page, "method 'promptAndClose'");
    closeLessonRequestClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promptAndClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_button, "method 'cameraButtonClicked'");
    cameraClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_button, "method 'doodleButtonClicked'");
    doodleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doodleButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_button, "method 'galleryButtonClicked'");
    galleryClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentLessonRequestDetailsActivity target = this.target;
    // Copying target into a local and nulling the field first makes a second unbind fail fast with
    // this exception, instead of reaching the click targets that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionImageView = null;
    target.mQuestionTextAppEditTextView = null;
    target.goToCheckinAppText = null;
    target.ivCheckinIcon = null;
    target.mCloseImageImageButton = null;
    target.mConnectToTutorButton = null;

    // Each listener is removed before its field is nulled, because that field is the only
    // reference here to the view. After this, the views no longer hold the anonymous listeners,
    // and through them the activity.
    questionImageClickTarget.setOnClickListener(null);
    questionImageClickTarget = null;
    goToCheckInClickTarget.setOnClickListener(null);
    goToCheckInClickTarget = null;
    checkinIconClickTarget.setOnClickListener(null);
    checkinIconClickTarget = null;
    closeImageClickTarget.setOnClickListener(null);
    closeImageClickTarget = null;
    connectToTutorClickTarget.setOnClickListener(null);
    connectToTutorClickTarget = null;
    closeLessonRequestClickTarget.setOnClickListener(null);
    closeLessonRequestClickTarget = null;
    cameraClickTarget.setOnClickListener(null);
    cameraClickTarget = null;
    doodleClickTarget.setOnClickListener(null);
    doodleClickTarget = null;
    galleryClickTarget.setOnClickListener(null);
    galleryClickTarget = null;
  }
}
