/*
 * Shows a test submission summary: the correct, wrong and not-attempted counts, plus either a
 * score or a time taken in one of two forms that exclude each other. setValues fills everything
 * from one UserSubmissionDetail. Each private setter shows its own form and hides the other, so at
 * most one of the two is ever made visible here.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;

public class EvaluateSubmissionCustomView extends RelativeLayout {

    @BindView(R.id.correct_answer_count)
    public AppTextView correctAnswerTextView;

    @BindView(R.id.wrong_answer_count)
    public AppTextView wrongAnswerTextView;

    @BindView(R.id.not_attempted_count)
    public AppTextView notAttemptedTextView;

    @BindView(R.id.time_taken_text)
    public AppTextView timeTakenTextView;

    @BindView(R.id.score_value_text)
    public AppTextView scoreValueTextView;

    @BindView(R.id.score_form)
    public LinearLayout scoreFormLayout;

    @BindView(R.id.time_taken_form)
    public LinearLayout timeTakenForm;

    public EvaluateSubmissionCustomView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateSubmissionCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View userSubmissionLayout = inflater.inflate(R.layout.layout_evaluate_submission, this);
        ButterKnife.bind(this, userSubmissionLayout);
    }

    public void setValues(EvaluateDetailsModel.UserSubmissionDetail userSubmissionDetail) {
        // String.valueOf turns each count into text, so setText never treats a number as a string
        // resource id.
        correctAnswerTextView.setText(String.valueOf(userSubmissionDetail.getCorrectAnswerCount()));
        wrongAnswerTextView.setText(String.valueOf(userSubmissionDetail.getWrongAnswerCount()));
        notAttemptedTextView.setText(String.valueOf(userSubmissionDetail.getNotAttemptedCount()));

        // The score wins over the time taken: when both are present, only the score form is shown.
        // When neither is present, both forms keep their current visibility and text, which may
        // come from an earlier setValues call.
        if(userSubmissionDetail.getTotalScore() != null)
            setScoreValue(userSubmissionDetail.getTotalScore());
        else if(userSubmissionDetail.getTimeTaken() != null)
            setTimeTaken(userSubmissionDetail.getTimeTaken());
    }

    /**
     * Hides the score form before showing this one, so calling setValues again after a score
     * switches the panel cleanly.
     */
    private void setTimeTaken(String timeTaken) {
        scoreFormLayout.setVisibility(GONE);
        timeTakenForm.setVisibility(VISIBLE);
        timeTakenTextView.setText(timeTaken);
    }

    private void setScoreValue(String scoreValue) {
        timeTakenForm.setVisibility(GONE);
        scoreFormLayout.setVisibility(VISIBLE);
        scoreValueTextView.setText(scoreValue);
    }
}
