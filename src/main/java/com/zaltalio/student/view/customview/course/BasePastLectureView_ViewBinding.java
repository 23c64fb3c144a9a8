/*
 * Binds the past-lecture card's widgets, including the progress_view image and the homework
 * progress layout, after the parent binding handles the passport-lock fields. The constructor and
 * unbind follow the same order as the other lecture-card bindings: parent lookups first, and
 * subclass clears before the parent's unbind. The drawable created in init is not a view, so
 * binding and unbinding leave it untouched.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BasePastLectureView_ViewBinding extends BaseLectureView_ViewBinding {
  public BasePastLectureView target;

  @UiThread
  public BasePastLectureView_ViewBinding(BasePastLectureView target) {
    this(target, target);
  }

  @UiThread
  public BasePastLectureView_ViewBinding(BasePastLectureView target, View source) {
    super(target,source);
    this.target = target;

    target.lectureNameAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameAppTextView'", AppTextView.class);
    target.lectureTopicAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_topic, "field 'lectureTopicAppTextView'", AppTextView.class);
    target.educatorViewSmall = Utils.findRequiredViewAsType(source, R.id.educator_view_small, "field 'educatorViewSmall'", EducatorViewSmall.class);
    target.lectureStatusAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_status, "field 'lectureStatusAppTextView'", AppTextView.class);
    target.pieProgressImageView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'pieProgressImageView'", ImageView.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'typeImageView'", ImageView.class);
    target.homeworkProgressLayout = Utils.findRequiredViewAsType(source, R.id.homework_progress_layout, "field 'homeworkProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePastLectureView target = this.target;
    // A second unbind throws here before reaching the parent, so the parent's own check never runs
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lectureNameAppTextView = null;
    target.lectureTopicAppTextView = null;
    target.educatorViewSmall = null;
    target.lectureStatusAppTextView = null;
    target.pieProgressImageView = null;
    target.typeImageView = null;
    target.homeworkProgressLayout = null;

    super.unbind();
  }
}
