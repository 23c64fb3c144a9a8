/*
 * Looks up each SubjectSelectView view in a source view, casts it to the field's type and stores
 * it in the target. unbind later clears those fields and the stored target.
 */
package com.zaltalio.student.view.customview.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Binds the five SubjectSelectView fields. Ids come from both com.zaltalio.R and
 * com.zaltalio.now.R, and each must resolve to a view in the inflated layout.
 */
public class SubjectSelectView_ViewBinding implements Unbinder {
  public SubjectSelectView target;

  @UiThread
  public SubjectSelectView_ViewBinding(SubjectSelectView target) {
    // The one-argument form searches the target's own children, which is where
    // SubjectSelectView.init inflates its layout.
    this(target, target);
  }

  @UiThread
  public SubjectSelectView_ViewBinding(SubjectSelectView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // source or the view has another type. A layout that drops or retypes one of these views
    // therefore fails here, at bind time.
    target.mRootCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mRootCard'", CardView.class);
    target.mTvSubjectName = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.tvSubjectName, "field 'mTvSubjectName'", AppTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", AppTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressSubject, "field 'mProgressBar'", ProgressBar.class);
    target.ivSubjectBg = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.ivSubjectBg, "field 'ivSubjectBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSelectView target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding cannot clear
    // the view twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on calls such as populateData or showProgressBar throw NullPointerException until
    // the view is bound again.
    target.mRootCard = null;
    target.mTvSubjectName = null;
    target.tvSubTitle = null;
    target.mProgressBar = null;
    target.ivSubjectBg = null;
  }
}
