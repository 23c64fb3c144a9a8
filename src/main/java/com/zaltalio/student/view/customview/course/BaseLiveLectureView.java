/*
 * A card for a live lecture. It supplies the live-lecture layout to BaseLectureView and adds a tag
 * strip built as a row of chips. setTagList replaces the existing chips on each non-empty call, so
 * repeated calls do not pile up tags.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.view.customview.AppTextView;

import java.util.ArrayList;

public class BaseLiveLectureView extends BaseLectureView {

  @BindView(R.id.lecture_name) public AppTextView lectureNameAppTextView;
  @BindView(R.id.lecture_topic) public AppTextView lectureTopicAppTextView;
  @BindView(R.id.educator_view_large) public EducatorViewLarge educatorViewLarge;
  @BindView(R.id.lecture_info) public AppTextView lectureInfoAppTextView;
  @BindView(R.id.lecture_timer) public LectureTimerView lectureTimerView;
  @BindView(R.id.educator_description) public AppTextView educatorDescription;
  @BindView(R.id.image) public ImageView typeImageView;
  @BindView(R.id.chipGrpTags) public ChipGroup chipGrpTags;
  @BindView(R.id.layout_tag_list) public LinearLayout layout_tag_list;
  /**
   * This is assigned only after init has already run inside the superclass constructor.
   */
  public Context mContext;

  public BaseLiveLectureView(Context context) {
    super(context);
    this.mContext = context;
  }

  public BaseLiveLectureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }

  @Override
  public void init(Context context) {
    super.init(context);
  }

  @Override
  public int getLayout() {
    return R.layout.layout_live_lecture;
  }

  /**
   * A null or empty list hides the tag layout but leaves any old chips in the group. A non-empty
   * list clears the group and adds one non-clickable chip per string, in list order and with
   * duplicates included. For example, two tags give two chips of wrapped width and 20dp height.
   */
  public void setTagList(ArrayList<String> list) {
    if (list != null && list.size() != 0) {
      layout_tag_list.setVisibility(VISIBLE);
      chipGrpTags.removeAllViews();
      for (String chip : list) {
        // Inflating with a null parent ignores the chip layout's own root layout params, so the
        // ChipGroup params below decide the chip's size.
        Chip chip1 =  (Chip) LayoutInflater.from(getContext()).inflate(R.layout.layout_taglist_chip, null);
        chip1.setClickable(false);
        ChipGroup.LayoutParams layoutParams =
            new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.convertDpToPixel(20.0F, getContext()));
        chip1.setText(chip);
        chipGrpTags.addView(chip1, layoutParams);
      }
    } else {
      layout_tag_list.setVisibility(GONE);
    }
  }

}
