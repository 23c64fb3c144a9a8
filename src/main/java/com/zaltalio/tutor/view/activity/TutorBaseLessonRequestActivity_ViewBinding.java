/*
 * Binds the five question-display views of TutorBaseLessonRequestActivity (image, loading bar,
 * chapter, subject and question text) into its fields and clears them again. There are no click
 * bindings here; the activity sets the image's click listener itself in setupImage. unbind may run
 * once; a second call throws.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorBaseLessonRequestActivity_ViewBinding implements Unbinder {
  public TutorBaseLessonRequestActivity target;

  @UiThread
  public TutorBaseLessonRequestActivity_ViewBinding(TutorBaseLessonRequestActivity target) {
    // Passes the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorBaseLessonRequestActivity_ViewBinding(TutorBaseLessonRequestActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout in use
    // must contain all five views.
    target.mQuestionImageView = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'mQuestionImageView'", ImageView.class);
    target.mImageLoadingBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'mImageLoadingBar'", ProgressBar.class);
    target.mChapterNameTextView = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterNameTextView'", AppTextView.class);
    target.mSubjectNameTextView = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'mSubjectNameTextView'", AppTextView.class);
    target.mQuestionTextTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'mQuestionTextTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorBaseLessonRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.mQuestionImageView = null;
    target.mImageLoadingBar = null;
    target.mChapterNameTextView = null;
    target.mSubjectNameTextView = null;
    target.mQuestionTextTextView = null;
  }
}
