/*
 * Binds the future-lecture card's widgets on top of the passport-lock widgets that the parent
 * binding handles. The parent constructor runs first and fills the BaseLectureView-typed fields.
 * This class then fills the subclass fields from the same source, including its own copies of the
 * two passport-lock fields. unbind clears the subclass fields first and then calls the parent's
 * unbind, which clears the base fields; a second call throws.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BaseFutureLectureView_ViewBinding extends BaseLectureView_ViewBinding {
  /**
   * Shadows the parent binding's target field. Each class tracks its own copy, and a single unbind
   * nulls both.
   */
  public BaseFutureLectureView target;

  @UiThread
  public BaseFutureLectureView_ViewBinding(BaseFutureLectureView target) {
    this(target, target);
  }

  @UiThread
  public BaseFutureLectureView_ViewBinding(BaseFutureLectureView target, View source) {
    super(target,source);
    this.target = target;

    target.lectureNameAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameAppTextView'", AppTextView.class);
    target.lectureTopicAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_topic, "field 'lectureTopicAppTextView'", AppTextView.class);
    target.educatorViewSmall = Utils.findRequiredViewAsType(source, R.id.educator_view_small, "field 'educatorViewSmall'", EducatorViewSmall.class);
    target.lectureStatusAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_status, "field 'lectureStatusAppTextView'", AppTextView.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'typeImageView'", ImageView.class);
    target.passportLockIcon = Utils.findRequiredViewAsType(source, R.id.passport_lock_icon, "field 'passportLockIcon'", ImageView.class);
    target.passportLockLayout = Utils.findRequiredViewAsType(source, R.id.passport_lock_layout, "field 'passportLockLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseFutureLectureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lectureNameAppTextView = null;
    target.lectureTopicAppTextView = null;
    target.educatorViewSmall = null;
    target.lectureStatusAppTextView = null;
    target.typeImageView = null;
    target.passportLockIcon = null;
    target.passportLockLayout = null;

    // This must come last: the parent's unbind clears the base passport-lock fields and its own
    // target, and skipping it would leave them bound.
    super.unbind();
  }
}
