/*
 * Fills a live-state card with a video lecture's data, using views and helpers inherited from
 * BaseLiveLectureView. setLecture sets the texts and the educator and routes educator taps to the
 * listener. It gives the model to the timer view and shows the live status and viewer count, then
 * applies the passport lock and tags.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.VideoLectureModel;

public class LiveVideoView extends BaseLiveLectureView {

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLecture(VideoLectureModel videoLectureModel, LectureListener listener) {
        lectureNameAppTextView.setText(videoLectureModel.getTitle());
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), videoLectureModel.getTopicName(),
                videoLectureModel.getSubjectName()));
        educatorViewLarge.setEducator(videoLectureModel.getEducator());
        // The click lambda captures this model, and each call replaces the previous listener.
        educatorViewLarge.setOnClickListener(v -> listener.onEducatorClicked(videoLectureModel.getEducator()));
        lectureInfoAppTextView.setText(videoLectureModel.getLectureInfo());
        // getEducator must not return null here, since its description is read without a check.
        educatorDescription.setText((videoLectureModel.getEducator().getShortDescription()));
        lectureTimerView.setVideoModel(videoLectureModel);
        // The model is handed over first, then the status text and live user count are applied.
        // This method never stops the timer.
        lectureTimerView.setAsLive(videoLectureModel.getStatusText(), videoLectureModel.getLiveUserCount());
        decidePassportLockStart(videoLectureModel);
        setTagList(videoLectureModel.getTagList());
    }

}
