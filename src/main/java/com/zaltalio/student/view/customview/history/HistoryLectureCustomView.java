/*
 * Fills a history card for a lecture. After the base class sets the shared text, it sets the
 * lecture icon and name, replaces the date with the model's activity date and wires the action
 * button to report course and lecture ids. The subject subheader and up to two detail rows,
 * duration and educator, come from the model. Each is hidden or skipped when its value is null.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryLectureModel;

public class HistoryLectureCustomView extends BaseHistoryCustomView{

    public HistoryLectureCustomView(Context context) {
        super(context);
    }

    public HistoryLectureCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the container, then adds the duration row before the educator row. The first variable
     * holds the lecture duration row despite its name. If both values are null, the container
     * stays empty.
     */
    private void setContainerViews(HistoryLectureModel model){
        detailsContainer.removeAllViews();

        if(model.getLectureDuration() != null){
            HistoryDetailItemCustomView practicesAttemptedItemCustomView = new HistoryDetailItemCustomView(context);
            practicesAttemptedItemCustomView.populateViews(context.getString(R.string.activity_lecture_duration, model.getLectureDuration()));
            detailsContainer.addView(practicesAttemptedItemCustomView);
        }

        if(model.getEducatorName() != null){
            HistoryDetailItemCustomView educatorNameItemCustomView = new HistoryDetailItemCustomView(context);
            educatorNameItemCustomView.populateViews(context.getString(R.string.activity_lecture_educator, model.getEducatorName()));
            detailsContainer.addView(educatorNameItemCustomView);
        }
    }

    public void populateViews(HistoryLectureModel model, StudentActivityTapListener studentActivityTapListener){
        super.populateViews(model);
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activity_lecture_round));
        headingTextView.setText(model.getLectureName());
        // Overwrites the creation date set by super.populateViews. This must stay after that call,
        // or the base date would win.
        dateTextView.setText(model.getActivityDate());
        // A null listener is allowed. The check runs at tap time, and the tap is then ignored.
        actionButton.setOnClickListener(view -> {
            if(studentActivityTapListener != null){
                studentActivityTapListener.onLectureActionButtonTap(model.getCourseId(), model.getLectureId());
            }
        });

        // Only shown when a subject exists; otherwise it is hidden.
        if(model.getSubjectName() != null){
            subheaderTextView.setVisibility(View.VISIBLE);
            subheaderTextView.setText(model.getSubjectName());
        } else {
            subheaderTextView.setVisibility(View.GONE);
        }

        setContainerViews(model);
    }

}
