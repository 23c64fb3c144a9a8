/*
 * Fills in the annotated fields of BaseUpcomingLectureView and clears them again. The constructor
 * first lets the BaseLectureView binding assign its own fields from the same source. It then looks
 * up each id here in the source and casts the result to the field's class; Butter Knife's
 * findRequiredViewAsType throws if an id is absent or of the wrong class. unbind nulls these
 * fields and then hands over to the parent binding, and each instance can be unbound only once.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BaseUpcomingLectureView_ViewBinding extends BaseLectureView_ViewBinding {
  public BaseUpcomingLectureView target;

  @UiThread
  public BaseUpcomingLectureView_ViewBinding(BaseUpcomingLectureView target) {
    // The view is its own source, so every id is searched for inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public BaseUpcomingLectureView_ViewBinding(BaseUpcomingLectureView target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.lectureNameAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameAppTextView'", AppTextView.class);
    target.lectureTopicAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_topic, "field 'lectureTopicAppTextView'", AppTextView.class);
    target.educatorViewLarge = Utils.findRequiredViewAsType(source, R.id.educator_view_large, "field 'educatorViewLarge'", EducatorViewLarge.class);
    target.lectureInfoAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_info, "field 'lectureInfoAppTextView'", AppTextView.class);
    target.lectureTimerView = Utils.findRequiredViewAsType(source, R.id.lecture_timer, "field 'lectureTimerView'", LectureTimerView.class);
    target.educatorDescription = Utils.findRequiredViewAsType(source, R.id.educator_description, "field 'educatorDescription'", AppTextView.class);
    target.notifyImageView = Utils.findRequiredViewAsType(source, R.id.notify, "field 'notifyImageView'", ImageButton.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'typeImageView'", ImageView.class);
    target.chipGrpTags = Utils.findRequiredViewAsType(source, R.id.chipGrpTags, "field 'chipGrpTags'", ChipGroup.class);
    target.layout_tag_list = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layout_tag_list'", LinearLayout.class);
    target.passportLockIcon = Utils.findRequiredViewAsType(source, R.id.passport_lock_icon, "field 'passportLockIcon'", ImageView.class);
    target.passportLockLayout = Utils.findRequiredViewAsType(source, R.id.passport_lock_layout, "field 'passportLockLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseUpcomingLectureView target = this.target;
    // The target reference is cleared up front, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lectureNameAppTextView = null;
    target.lectureTopicAppTextView = null;
    target.educatorViewLarge = null;
    target.lectureInfoAppTextView = null;
    target.lectureTimerView = null;
    target.educatorDescription = null;
    target.notifyImageView = null;
    target.typeImageView = null;
    target.chipGrpTags = null;
    target.layout_tag_list = null;
    target.passportLockIcon = null;
    target.passportLockLayout = null;

    // The parent's fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
