/*
 * Fills a completed-lecture card for a test, using the small educator view from
 * BasePastLectureView. setTest sets the title, topic line, educator and status text, and sends
 * educator taps to the listener. It hides the homework progress area, sets the test icon and
 * applies the passport lock. No tags are set here.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.TestLectureModel;

public class PastTestView extends BasePastLectureView {

    public PastTestView(Context context) {
        super(context);
    }

    public PastTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTest(TestLectureModel testLectureModel, LectureListener listener) {
        lectureNameAppTextView.setText(testLectureModel.getTitle());
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), testLectureModel.getTopicName(),
                testLectureModel.getSubjectName()));
        educatorViewSmall.setEducator(testLectureModel.getEducator());
        educatorViewSmall.setOnClickListener(v -> listener.onEducatorClicked(testLectureModel.getEducator()));
        lectureStatusAppTextView.setText(testLectureModel.getStatusText());
        // Hidden on every test card. PastVideoView instead draws homework progress in
        // pieProgressImageView.
        homeworkProgressLayout.setVisibility(View.GONE);
        typeImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_test_heading_black));
        decidePassportLockStart(testLectureModel);
    }

}
