/*
 * Fills a history card for a test. It sets the shared text through the base class, the test icon,
 * the test name as heading, the exam name as subheader, and a button that reports the test UUID.
 * The model's show flag picks the detail rows: rank and marks when it is set, otherwise a single
 * display message row.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryTestModel;

public class HistoryTestCustomView extends BaseHistoryCustomView{

    public HistoryTestCustomView(Context context) {
        super(context);
    }

    public HistoryTestCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setContainerViews(HistoryTestModel model){
        detailsContainer.removeAllViews();

        // When show is true, rank then marks rows are added, each only if non-null, and the
        // display message is ignored. When show is false, the message row appears only for a
        // non-null message, so the list can end up empty either way.
        if(model.isShow()){
            if(model.getOverallRank() != null){
                HistoryDetailItemCustomView testRankItemCustomView = new HistoryDetailItemCustomView(context);
                testRankItemCustomView.populateViews(context.getString(R.string.activity_test_rank, model.getOverallRank()));
                detailsContainer.addView(testRankItemCustomView);
            }

            if(model.getOverallMarks() != null){
                HistoryDetailItemCustomView testMarksItemCustomView = new HistoryDetailItemCustomView(context);
                testMarksItemCustomView.populateViews(context.getString(R.string.activity_test_marks, model.getOverallMarks()));
                detailsContainer.addView(testMarksItemCustomView);
            }
        }else if(model.getDisplayMessage() != null) {
            HistoryDetailItemCustomView testInfoItemCustomView = new HistoryDetailItemCustomView(context);
            testInfoItemCustomView.populateViews(model.getDisplayMessage());
            detailsContainer.addView(testInfoItemCustomView);
        }
    }

    public void populateViews(HistoryTestModel model, StudentActivityTapListener studentActivityTapListener){
        super.populateViews(model);
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activity_test_round));
        headingTextView.setText(model.getTestName());
        // A null listener is checked at tap time, and the tap is then ignored.
        actionButton.setOnClickListener(view -> {
            if(studentActivityTapListener != null){
                studentActivityTapListener.onTestActionButtonTap(model.getTestUUID());
            }
        });

        // The subheader is made visible and filled only when an exam name is present.
        if(model.getExamName() != null){
            subheaderTextView.setVisibility(View.VISIBLE);
            subheaderTextView.setText(model.getExamName());
        }

        setContainerViews(model);
    }

}
