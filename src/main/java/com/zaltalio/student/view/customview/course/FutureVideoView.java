/*
 * Fills a future-lecture card for a video the same way FutureTestView does for a test, but without
 * setting the type icon. typeImageView therefore keeps whatever the base view or layout gives it.
 * The passport layout and the lock icon depend on two separate model flags.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.VideoLectureModel;

public class FutureVideoView extends BaseFutureLectureView {
  public FutureVideoView(Context context) {
    super(context);
  }

  public FutureVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setVideo(VideoLectureModel model, LectureListener lectureListener) {
    lectureNameAppTextView.setText(model.getTitle());
    lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), model.getTopicName(), model.getSubjectName()));
    educatorViewSmall.setEducator(model.getEducator());
    educatorViewSmall.setOnClickListener(v -> lectureListener.onEducatorClicked(model.getEducator()));
    // Both visibilities are set in each branch on every call, so a reused view never keeps the
    // previous model's lock state.
    lectureStatusAppTextView.setText(model.getStatusText());

    //conditionally show or hide the passport lock content
    if (!model.isRequiresPassport())
      passportLockLayout.setVisibility(GONE);
    else
      passportLockLayout.setVisibility(VISIBLE);
    //conditionally show or hide the lock icon passport
    if (model.isUnlocked())
      passportLockIcon.setVisibility(GONE);
    else
      passportLockIcon.setVisibility(VISIBLE);
  }
}
