/*
 * An abstract card for a past lecture. It supplies the past-lecture layout to BaseLectureView and
 * prepares a pie-shaped progress drawable with white border, green fill and an empty-slice color.
 * The drawable is created in init, which the superclass constructor calls, so it exists before any
 * subclass constructor body runs.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.PieProgressDrawable;

public abstract class BasePastLectureView extends BaseLectureView {

  public static final int PROGRESS_COMPLETE = 100;
  @BindView(R.id.lecture_name) public AppTextView lectureNameAppTextView;
  @BindView(R.id.lecture_topic) public AppTextView lectureTopicAppTextView;
  @BindView(R.id.educator_view_small) public EducatorViewSmall educatorViewSmall;
  @BindView(R.id.lecture_status) public AppTextView lectureStatusAppTextView;
  @BindView(R.id.progress_view) public ImageView pieProgressImageView;
  @BindView(R.id.image) public ImageView typeImageView;
  @BindView(R.id.homework_progress_layout) public LinearLayout homeworkProgressLayout;
  public Context mContext;
  public PieProgressDrawable pieProgressDrawable;

  public BasePastLectureView(Context context) {
    super(context);
    this.mContext = context;
  }

  public BasePastLectureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }

  @Override
  public void init(Context context) {
    // super must run first so the layout is inflated and the fields bound. The drawable setup
    // below uses the context parameter because mContext is still null at this point.
    super.init(context);
    pieProgressDrawable = new PieProgressDrawable();
    pieProgressDrawable.setBorderColor(ContextCompat.getColor(context, R.color.white));
    pieProgressDrawable.setFillColor(
        ContextCompat.getColor(context, R.color.live_course_homework_progress_green));
    pieProgressDrawable.setPieEmptyColor(
        ContextCompat.getColor(context, R.color.live_course_homework_progress_empty_color));
  }

  @Override
  public int getLayout() {
    return R.layout.layout_past_lecture;
  }
}
