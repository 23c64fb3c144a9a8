/*
 * Fills a live-state card with a test's data, using the views and helpers inherited from
 * BaseLiveLectureView. setTest writes the title and text fields and sends educator taps to the
 * listener. It then hands the model to the timer view, marks the timer live and stops it, applies
 * the passport lock and shows the tags.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.TestLectureModel;

public class LiveTestView extends BaseLiveLectureView {

    public LiveTestView(Context context) {
        super(context);
    }

    public LiveTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTest(TestLectureModel testLectureModel, LectureListener listener) {
        lectureNameAppTextView.setText(testLectureModel.getTitle());
        // The string resource is a format with two slots, filled with the topic name first and the
        // subject name second.
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), testLectureModel.getTopicName(),
                testLectureModel.getSubjectName()));
        educatorViewLarge.setEducator(testLectureModel.getEducator());
        // The lambda captures this model, so a tap reports the educator of the test passed in most
        // recently.
        educatorViewLarge.setOnClickListener(v -> listener.onEducatorClicked(testLectureModel.getEducator()));
        lectureInfoAppTextView.setText(testLectureModel.getLectureInfo());
        // The model must carry an educator, because getShortDescription is called on it directly.
        educatorDescription.setText((testLectureModel.getEducator().getShortDescription()));
        lectureTimerView.setTestLectureModel(testLectureModel);
        lectureTimerView.setAsLive(testLectureModel.getStatusText(), testLectureModel.getLiveUserCount());
        typeImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_test_heading_black));
        // Unlike LiveVideoView.setLecture, this stops the timer after setting the model and live
        // status.
        lectureTimerView.stopTimer();
        decidePassportLockStart(testLectureModel);
        setTagList(testLectureModel.getTagList());
    }

}
