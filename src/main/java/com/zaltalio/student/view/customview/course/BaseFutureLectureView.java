/*
 * A card for an upcoming lecture. It supplies the future-lecture layout to BaseLectureView, which
 * inflates that layout and binds the fields declared here during the superclass constructor.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BaseFutureLectureView extends BaseLectureView {

  @BindView(R.id.lecture_name) public AppTextView lectureNameAppTextView;
  @BindView(R.id.lecture_topic) public AppTextView lectureTopicAppTextView;
  @BindView(R.id.educator_view_small) public EducatorViewSmall educatorViewSmall;
  @BindView(R.id.lecture_status) public AppTextView lectureStatusAppTextView;
  @BindView(R.id.image) public ImageView typeImageView;
  /**
   * These redeclare same-named fields of BaseLectureView. Both copies are bound to the same views,
   * and decidePassportLockStart in the base class uses the base copies.
   */
  @BindView(R.id.passport_lock_icon) public ImageView passportLockIcon;
  @BindView(R.id.passport_lock_layout) public RelativeLayout passportLockLayout;
  public Context mContext;

  public BaseFutureLectureView(Context context) {
    super(context);
    // This is set only after the superclass constructor has already run init, so init cannot read
    // it.
    this.mContext = context;
  }
  public BaseFutureLectureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }
  @Override
  public void init(Context context) {
    super.init(context);
  }

  @Override
  public int getLayout() {
    return R.layout.layout_future_lecture;
  }
}
