/*
 * Fills a completed-lecture card for a video lecture, using views inherited from
 * BasePastLectureView. setLecture sets the title, topic line, educator and status text, then shows
 * homework progress: a pie drawable for partial progress or a tick at exactly 100. It finishes by
 * applying the passport lock.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.VideoLectureModel;

public class PastVideoView extends BasePastLectureView {

    public PastVideoView(Context context) {
        super(context);
    }

    public PastVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setLecture(VideoLectureModel videoLectureModel, LectureListener listener) {
        lectureNameAppTextView.setText(videoLectureModel.getTitle());
        lectureTopicAppTextView.setText(String.format(mContext.getResources().getString(R.string.lecture_topic_subject), videoLectureModel.getTopicName(),
                videoLectureModel.getSubjectName()));
        educatorViewSmall.setEducator(videoLectureModel.getEducator());
        educatorViewSmall.setOnClickListener(v -> listener.onEducatorClicked(videoLectureModel.getEducator()));
        lectureStatusAppTextView.setText(videoLectureModel.getStatusText());
        // Only the value 100 shows the tick. For example, progress 40 shows the pie drawable with
        // level 40, and 100 shows greentick. Any other number, above 100 included, goes to the
        // pie.
        if (videoLectureModel.getHomeworkProgress() != 100) {
            // The drawable is put back in place first, because an earlier call on this view may
            // have replaced it with the tick.
            pieProgressImageView.setImageDrawable(pieProgressDrawable);
            pieProgressDrawable.setLevel(videoLectureModel.getHomeworkProgress());
        } else {
            pieProgressImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.greentick));
        }
        // Requests a redraw so the new image or level appears.
        pieProgressImageView.invalidate();
        decidePassportLockStart(videoLectureModel);
    }

}
