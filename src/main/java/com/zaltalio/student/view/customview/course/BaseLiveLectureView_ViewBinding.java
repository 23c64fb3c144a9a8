/*
 * Binds the live-lecture card's widgets, including the chip group and tag layout that setTagList
 * fills. This happens after the parent binding has bound the passport-lock fields from the same
 * source. Every lookup is required, so the live-lecture layout must contain each id with the
 * stated widget class, or construction throws. unbind nulls this class's fields and then hands
 * over to the parent's unbind.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BaseLiveLectureView_ViewBinding extends BaseLectureView_ViewBinding {
  /**
   * Separate from the parent binding's target field; both refer to the same view while the
   * bindings are live.
   */
  public BaseLiveLectureView target;

  @UiThread
  public BaseLiveLectureView_ViewBinding(BaseLiveLectureView target) {
    this(target, target);
  }

  @UiThread
  public BaseLiveLectureView_ViewBinding(BaseLiveLectureView target, View source) {
    // This runs before this.target is set, so the parent's lookups happen first, and a failure
    // there stops before any field below is bound.
    super(target,source);
    this.target = target;

    target.lectureNameAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameAppTextView'", AppTextView.class);
    target.lectureTopicAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_topic, "field 'lectureTopicAppTextView'", AppTextView.class);
    target.educatorViewLarge = Utils.findRequiredViewAsType(source, R.id.educator_view_large, "field 'educatorViewLarge'", EducatorViewLarge.class);
    target.lectureInfoAppTextView = Utils.findRequiredViewAsType(source, R.id.lecture_info, "field 'lectureInfoAppTextView'", AppTextView.class);
    target.lectureTimerView = Utils.findRequiredViewAsType(source, R.id.lecture_timer, "field 'lectureTimerView'", LectureTimerView.class);
    target.educatorDescription = Utils.findRequiredViewAsType(source, R.id.educator_description, "field 'educatorDescription'", AppTextView.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'typeImageView'", ImageView.class);
    target.chipGrpTags = Utils.findRequiredViewAsType(source, R.id.chipGrpTags, "field 'chipGrpTags'", ChipGroup.class);
    target.layout_tag_list = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layout_tag_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseLiveLectureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lectureNameAppTextView = null;
    target.lectureTopicAppTextView = null;
    target.educatorViewLarge = null;
    target.lectureInfoAppTextView = null;
    target.lectureTimerView = null;
    target.educatorDescription = null;
    target.typeImageView = null;
    target.chipGrpTags = null;
    target.layout_tag_list = null;

    // Clears the base passport-lock fields and the parent's own target reference.
    super.unbind();
  }
}
