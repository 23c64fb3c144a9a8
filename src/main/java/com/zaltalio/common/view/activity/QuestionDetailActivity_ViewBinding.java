package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Binds QuestionDetailActivity's text, image, progress bar and title views to its fields and sends
 * close-button clicks to onBackClicked; unbind clears all of it again. Each lookup is required, so
 * a missing id or a view of the wrong type fails at bind time.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View closeButtonView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'mQuestionTextView'", AppTextView.class);
    target.mQuestionImageView = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'mQuestionImageView'", ImageView.class);
    target.imageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'imageLoadingProgressBar'", ProgressBar.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    // Only the close button gets a click binding here; the activity sets the image tap listener
    // itself.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTextView = null;
    target.mQuestionImageView = null;
    target.imageLoadingProgressBar = null;
    target.titleAppTextView = null;

    // Detaching the listener drops the reference it holds to the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
