/*
 * Fills an upcoming-lecture card for a video lecture, using views inherited from
 * BaseUpcomingLectureView. setLecture sets the texts, educator and timer, marks the notify button
 * when subscribed and routes button taps to the listener. It sets the passport lock views straight
 * from the model instead of calling decidePassportLockStart, then shows the tags. stopTimer halts
 * the timer view's countdown when the owner calls it.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.VideoLectureModel;

public class UpcomingVideoView extends BaseUpcomingLectureView {

    public UpcomingVideoView(Context context) {
        super(context);
    }

    public UpcomingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets callers outside the class hierarchy reach the inherited notify button.
     */
    public ImageButton getNotifyImageView() {
        return notifyImageView;
    }

    public void setLecture(VideoLectureModel videoLectureModel, LectureListener  listener) {
        lectureNameAppTextView.setText(videoLectureModel.getTitle());
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), videoLectureModel.getTopicName(),
                videoLectureModel.getSubjectName()));
        educatorViewLarge.setEducator(videoLectureModel.getEducator());
        educatorViewLarge.setOnClickListener(v -> listener.onEducatorClicked(videoLectureModel.getEducator()));
        lectureInfoAppTextView.setText(videoLectureModel.getLectureInfo());
        educatorDescription.setText(videoLectureModel.getEducator().getShortDescription());
        // Passes the listener as well as the model, so the timer view can report events itself.
        lectureTimerView.setLecture(videoLectureModel, listener);
        // No else branch, so a view that is not subscribed keeps its previous button image.
        if(videoLectureModel.isSubscribedForNotification())
            notifyImageView.setImageResource(R.drawable.ic_lecture_notified);
        notifyImageView.setOnClickListener(v -> listener.onNotifyLectureClicked(videoLectureModel));
        // The lock layout shows only when a passport is required, and the lock icon only when the
        // lecture is not unlocked. For example, required and unlocked leaves the layout visible
        // and the icon gone. Not required hides the layout whatever the icon shows.
        if(!videoLectureModel.isRequiresPassport()){
            passportLockLayout.setVisibility(View.GONE);
        }else{
            passportLockLayout.setVisibility(View.VISIBLE);
        }
        if(videoLectureModel.isUnlocked()){
            passportLockIcon.setVisibility(View.GONE);
        }else{
            passportLockIcon.setVisibility(View.VISIBLE);
        }
        setTagList(videoLectureModel.getTagList());
    }

    public void stopTimer() {
        // The null guard allows a call before any views are bound.
        if (lectureTimerView != null) {
            lectureTimerView.stopTimer();
        }
    }


}
