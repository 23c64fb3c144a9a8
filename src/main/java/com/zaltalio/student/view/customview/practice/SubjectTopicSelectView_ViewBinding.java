/*
 * Finds each of the six SubjectTopicSelectView views by its com.zaltalio.R id in a source view,
 * casts it to the field's type and stores it in the target. unbind clears those fields again.
 */
package com.zaltalio.student.view.customview.practice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * target holds the bound view so that unbind knows which fields to clear. A null target marks a
 * binding that has already been cleared.
 */
public class SubjectTopicSelectView_ViewBinding implements Unbinder {
  public SubjectTopicSelectView target;

  @UiThread
  public SubjectTopicSelectView_ViewBinding(SubjectTopicSelectView target) {
    // The one-argument form searches the view's own children, which is where
    // SubjectTopicSelectView.init inflates its layout.
    this(target, target);
  }

  @UiThread
  public SubjectTopicSelectView_ViewBinding(SubjectTopicSelectView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type, so layout changes surface here.
    target.mRootCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mRootCard'", CardView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", AppTextView.class);
    target.mTvQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQuestionText, "field 'mTvQuestionText'", AppTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space1, "field 'mSpace'", Space.class);
    target.ivContentType = Utils.findRequiredViewAsType(source, R.id.ivContentType, "field 'ivContentType'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTopicSelectView target = this.target;
    // A second unbind throws. After this the view's fields are null until it is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCard = null;
    target.mTvTitleName = null;
    target.mTvQuestionText = null;
    target.mProgressBar = null;
    target.mSpace = null;
    target.ivContentType = null;
  }
}
