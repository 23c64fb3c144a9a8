/*
 * Fills a history card for a practice question pack. It sets the shared text through the base
 * class, the practice icon, the pack name as heading, the subject subheader, and a button that
 * reports the pack id to the listener. The details area always gets exactly one row.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryPracticeModel;

public class HistoryPracticeCustomView extends BaseHistoryCustomView{

    public HistoryPracticeCustomView(Context context) {
        super(context);
    }

    public HistoryPracticeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the other cards, this has no null check, so the row is always added. The attempted
     * and total counts fill the resource's two format arguments in that order; 7 and 10 pass as 7
     * then 10.
     */
    private void setContainerViews(HistoryPracticeModel model){
        detailsContainer.removeAllViews();

        HistoryDetailItemCustomView practicesAttemptedItemCustomView = new HistoryDetailItemCustomView(context);
        practicesAttemptedItemCustomView.populateViews(context.getString(R.string.activity_practice_qn_attempted, model.getAttemptedQuestionCount(), model.getTotalQuestionsCount()));
        detailsContainer.addView(practicesAttemptedItemCustomView);
    }

    public void populateViews(HistoryPracticeModel model, StudentActivityTapListener studentActivityTapListener){
        super.populateViews(model);
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activity_practice_round));
        headingTextView.setText(model.getQpName());
        // A null listener is checked at tap time, and the tap is then ignored.
        actionButton.setOnClickListener(view -> {
            if(studentActivityTapListener != null){
                studentActivityTapListener.onPracticeActionButtonTap(model.getQuestionPackId());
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
