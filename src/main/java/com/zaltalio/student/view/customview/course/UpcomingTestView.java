/*
 * Fills an upcoming-lecture card for a test, using views inherited from BaseUpcomingLectureView.
 * setTest sets the texts and the educator, and passes the test and listener to the timer view,
 * which runs the countdown. It updates the notify button and routes its taps to the listener, then
 * applies the passport lock and tags. stopTimer lets the owner halt that countdown.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.TestLectureModel;

public class UpcomingTestView extends BaseUpcomingLectureView {

    public UpcomingTestView(Context context) {
        super(context);
    }

    public UpcomingTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Exposes the inherited notify button to callers outside this class hierarchy.
     */
    public ImageButton getNotifyImageView() {
        return notifyImageView;
    }

    public void setTest(TestLectureModel testLectureModel, LectureListener  listener) {
        lectureNameAppTextView.setText(testLectureModel.getTitle());
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), testLectureModel.getTopicName(),
                testLectureModel.getSubjectName()));
        educatorViewLarge.setEducator(testLectureModel.getEducator());
        educatorViewLarge.setOnClickListener(v -> listener.onEducatorClicked(testLectureModel.getEducator()));
        lectureInfoAppTextView.setText(testLectureModel.getLectureInfo());
        educatorDescription.setText(testLectureModel.getEducator().getShortDescription());
        // The listener goes to the timer view along with the model, so the timer can call back on
        // its own.
        lectureTimerView.setTest(testLectureModel, listener);
        // Only the subscribed case sets an image. When not subscribed, the button keeps whatever
        // image it already had.
        if(testLectureModel.isSubscribedForNotification())
            notifyImageView.setImageResource(R.drawable.ic_lecture_notified);
        // Each call replaces the click listener, so a tap reports the test passed in most
        // recently.
        notifyImageView.setOnClickListener(v -> listener.onNotifyTestClicked(testLectureModel));
        typeImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_test_heading_black));
        decidePassportLockStart(testLectureModel);
        setTagList(testLectureModel.getTagList());
    }

    public void stopTimer() {
        // The null check lets this be called safely even when the timer view was never bound.
        if (lectureTimerView != null) {
            lectureTimerView.stopTimer();
        }
    }


}
