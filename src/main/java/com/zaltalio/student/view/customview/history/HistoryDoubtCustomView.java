/*
 * Fills a history card for a doubt session from its model. populateViews first sets the shared
 * text through the base class, then the doubt icon, topic heading, subject subheader and an action
 * button that reports the lesson id and lesson state to the listener. Whether the lesson state has
 * a transcript decides two things: whether the transcript link is shown and wired, and whether a
 * duration row appears among the details. The details list is rebuilt on every call, so a reused
 * card keeps no rows from an earlier model.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryDoubtModel;
import com.zaltalio.student.utils.lessonutils.BaseLessonUtil;

public class HistoryDoubtCustomView extends BaseHistoryCustomView{

    public HistoryDoubtCustomView(Context context) {
        super(context);
    }

    public HistoryDoubtCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a transcript, the link gets its label and accent color, and taps pass the whole model
     * to the listener. Without one, the link is hidden, so a reused card does not keep an earlier
     * link.
     */
    private void handleChatTranscriptVisibility(HistoryDoubtModel model, StudentActivityTapListener studentActivityTapListener) {
        if(BaseLessonUtil.isTranscriptAvailable(model.getLessonState())){
            chatTranscriptTextView.setVisibility(View.VISIBLE);
            chatTranscriptTextView.setText(context.getResources().getString(R.string.textview_chat_transcript));
            chatTranscriptTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            chatTranscriptTextView.setOnClickListener(view -> {
                if(studentActivityTapListener != null){
                    studentActivityTapListener.onTranscriptTap(model);
                }
            });
        }else{
            chatTranscriptTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are added in a fixed order (tutor, lesson id, duration), each only when its value is
     * non-null. A model with a tutor and a duration but no lesson id gets two rows, tutor first.
     */
    private void setContainerViews(HistoryDoubtModel model){
        detailsContainer.removeAllViews();

        if(model.getTutorName() != null){
            String tutorName = context.getString(R.string.activity_doubt_tutor, model.getTutorName());
            HistoryDetailItemCustomView tutorNameItemCustomView = new HistoryDetailItemCustomView(context);
            tutorNameItemCustomView.populateViews(tutorName);
            detailsContainer.addView(tutorNameItemCustomView);
        }

        if(model.getLesonId() != null){
            String lessonId = context.getString(R.string.activity_doubt_lessonid, model.getLesonId());
            HistoryDetailItemCustomView lessonIdItemCustomView = new HistoryDetailItemCustomView(context);
            lessonIdItemCustomView.populateViews(lessonId);
            detailsContainer.addView(lessonIdItemCustomView);
        }

        // A duration alone adds no row. The lesson state must also allow a transcript, the same
        // test that shows the transcript link.
        if(model.getDuration() != null && BaseLessonUtil.isTranscriptAvailable(model.getLessonState())){
            String lessonDuration = context.getString(R.string.activity_doubt_duration, model.getDuration());
            HistoryDetailItemCustomView lessonDurationItemCustomView = new HistoryDetailItemCustomView(context);
            lessonDurationItemCustomView.populateViews(lessonDuration);
            detailsContainer.addView(lessonDurationItemCustomView);
        }
    }

    /**
     * The listener may be null. Each click lambda checks it at tap time, so taps are then ignored
     * rather than failing.
     */
    public void populateViews(HistoryDoubtModel model, StudentActivityTapListener studentActivityTapListener){
        super.populateViews(model);
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activity_doubt_round));
        handleChatTranscriptVisibility(model,studentActivityTapListener);
        headingTextView.setText(model.getTopicName());
        actionButton.setOnClickListener(view -> {
            if(studentActivityTapListener != null){
                studentActivityTapListener.onDoubtActionButtonTap(model.getLesonId(), model.getLessonState());
            }
        });

        // The subheader is shown when a subject is set. A null subject hides it, so an earlier
        // call's subject is not kept.
        if(model.getSubjectName() != null){
            subheaderTextView.setVisibility(View.VISIBLE);
            subheaderTextView.setText(model.getSubjectName());
        }else{
            subheaderTextView.setVisibility(View.GONE);
        }

        setContainerViews(model);
    }

}
