/*
 * Fills a future-lecture card with a test's title, topic and subject line, status, educator and a
 * test icon, using fields inherited from BaseFutureLectureView. The passport lock layout and its
 * lock icon are toggled by two separate flags. A test that requires a passport but is unlocked
 * therefore shows the layout with the icon hidden.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.TestLectureModel;

public class FutureTestView extends BaseFutureLectureView {
  public FutureTestView(Context context) {
    super(context);
  }

  public FutureTestView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTest(TestLectureModel testModel, LectureListener lectureListener) {
    lectureNameAppTextView.setText(testModel.getTitle());
    // The string resource is a format that takes the topic first and then the subject.
    lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), testModel.getTopicName(), testModel.getSubjectName()));
      educatorViewSmall.setEducator(testModel.getEducator());
      // The click hands the model's educator to the listener; lectureListener must be non-null by
      // the time the educator view is tapped.
      educatorViewSmall.setOnClickListener(v -> lectureListener.onEducatorClicked(testModel.getEducator()));
    lectureStatusAppTextView.setText(testModel.getStatusText());
    typeImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_test_heading_black));
    //conditionally show or hide the passport lock content
    if (!testModel.isRequiresPassport())
      passportLockLayout.setVisibility(GONE);
    else
      passportLockLayout.setVisibility(VISIBLE);
    //conditionally show or hide the lock icon passport
      if (testModel.isUnlocked())
          passportLockIcon.setVisibility(GONE);
      else
          passportLockIcon.setVisibility(VISIBLE);
  }
}
