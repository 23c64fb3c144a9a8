/*
 * Binds the five views of a lesson row holder by finding each required id in the source view and
 * casting it to the field's type, then clears those fields on unbind. The constructor stores the
 * holder so that unbind can reach it. Unbind nulls that stored reference first, so a second call
 * throws.
 */
package com.zaltalio.tutor.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorInstantLessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TutorInstantLessonAdapter.ViewHolder target;

  @UiThread
  public TutorInstantLessonAdapter$ViewHolder_ViewBinding(TutorInstantLessonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type. The quoted text names the field in that error message.
    target.mChapterNameTextView = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterNameTextView'", AppTextView.class);
    target.mExamNameTextView = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'mExamNameTextView'", AppTextView.class);
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrapLayout, "field 'wrapLayout'", RelativeLayout.class);
    target.mLessonDate = Utils.findRequiredViewAsType(source, R.id.lesson_date, "field 'mLessonDate'", AppTextView.class);
    target.mStudentSessionType = Utils.findRequiredViewAsType(source, R.id.student_session_type, "field 'mStudentSessionType'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorInstantLessonAdapter.ViewHolder target = this.target;
    // The target doubles as a used-once flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChapterNameTextView = null;
    target.mExamNameTextView = null;
    target.wrapLayout = null;
    target.mLessonDate = null;
    target.mStudentSessionType = null;
  }
}
