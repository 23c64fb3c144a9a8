/*
 * Inflates a recent-practice card layout into this view, binds its child views through
 * ButterKnife, then fills them from a RecentPracticeModel. Either constructor runs the
 * inflate-and-bind step, so the bound fields are ready before any caller reaches populateViews.
 * populateViews sets the heading, the name, a progress bar and an "attempted of total" line, and
 * wires the action button to pass the question pack id to the listener. The context saved during
 * init is used later to format that line.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.recentactivity.RecentPracticeModel;

public class RecentPracticeCustomView extends RelativeLayout {

    @BindView(R.id.card_heading)
    public AppTextView cardHeadingTextView;

    @BindView(R.id.qp_name)
    public AppTextView qpNameTextView;

    @BindView(R.id.question_attempted)
    public AppTextView questionsAttempted;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    public Context context;

    public RecentPracticeCustomView(Context context) {
        super(context);
        init(context);
    }

    public RecentPracticeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout's children straight to this RelativeLayout,
        // and binding must come after inflation so the ids can be found.
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_practice_card_item, this);
        ButterKnife.bind(this,itemView);
    }

    public void populateViews(final RecentPracticeModel model, final StudentActivityTapListener listener){

        cardHeadingTextView.setText(model.getCardHeading());

        qpNameTextView.setText(model.getQpName());

        // The max is set before the progress so the progress is measured against the new total;
        // with 7 attempted of 10 the bar is 70% full.
        progressBar.setMax(model.getTotalQuestionsCount());
        progressBar.setProgress(model.getAttemptedQuestionCount());

        questionsAttempted.setText(context.getString(R.string.textview_recent_practice_qn_attempt,
                model.getAttemptedQuestionCount(),model.getTotalQuestionsCount()));

        actionButton.setText(model.getButtonText());

        // The model and listener are captured now and the null check runs at tap time, so a card
        // populated with a null listener simply ignores taps.
        actionButton.setOnClickListener(view -> {
            if(listener!=null){
                listener.onPracticeActionButtonTap(model.getQuestionPackId());
            }
        });
    }
}
