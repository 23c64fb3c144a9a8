/*
 * Inflates a question pack card and fills it from a QuestionPackModel: names, book, publisher,
 * progress, action button text and a lock overlay. populateViews only writes text fields whose
 * values are non-null. A reused view therefore keeps earlier text for missing values, while the
 * progress bar and lock layout are always set. The two-argument form first runs the one-argument
 * form and then applies a read-only mode. One click listener is shared by the card and the action
 * button.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.QuestionPackModel;

public class QuestionPackView extends RelativeLayout {

    @BindView(R.id.card)
    public CardView cardView;

    @BindView(R.id.pack_group_name)
    public AppTextView packGroupNameAppTextView;

    @BindView(R.id.pack_name)
    public AppTextView packNameAppTextView;

    @BindView(R.id.product_type_name)
    public AppTextView bookNameAppTextView;

    @BindView(R.id.publisher_name)
    public AppTextView publisherNameAppTextView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.question_pack_action_button)
    public AppButton questionPackActionButton;

    @BindView(R.id.locked_content_layout)
    public LinearLayout lockedContentLayout;

    public QuestionPackView(Context context) {
        super(context);
        init(context);
    }

    public QuestionPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with this as the root and bound in a single step, so the fields
        // are ready once the constructor returns.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_question_pack_view, this));
    }

    public void populateViews(QuestionPackModel questionPackModel)
    {
        if(questionPackModel.getBookName() != null)
        {
            bookNameAppTextView.setText(questionPackModel.getBookName());
        }
        if(questionPackModel.getQuestionPackGroupName() != null)
        {
            packGroupNameAppTextView.setText(questionPackModel.getQuestionPackGroupName());
        }

        if(questionPackModel.getQuestionPackName() != null)
        {
            packNameAppTextView.setText(questionPackModel.getQuestionPackName());
        }

        if(questionPackModel.getPublisherName() != null)
        {
            publisherNameAppTextView.setText(questionPackModel.getPublisherName());
        }

        // Both counts are strings, and parseInt throws on non-numeric text. Example: total "20"
        // and attempted "5" fill a quarter of the bar. Missing counts hide the bar; present counts
        // show it again.
        if(questionPackModel.getTotalNumberOfQuetions() != null && questionPackModel.getAttemptedNumberOfQuestions() != null)
        {
            progressBar.setVisibility(VISIBLE);
            // Doubles the bar's drawn height without changing its layout height.
            progressBar.setScaleY(2);
            progressBar.setMax(Integer.parseInt(questionPackModel.getTotalNumberOfQuetions()));
            progressBar.setProgress(Integer.parseInt(questionPackModel.getAttemptedNumberOfQuestions()));
        }
        else
        {
            progressBar.setVisibility(INVISIBLE);
        }

        if(questionPackModel.getActionButtonText() != null)
        {
            questionPackActionButton.setText(questionPackModel.getActionButtonText());
        }

        // The lock layout is shown only for a locked pack that requires a passport. For example,
        // unlocked false with requiresPassport true shows it, and unlocked false with
        // requiresPassport false hides it.
        if(questionPackModel.isUnlocked())
        {
            lockedContentLayout.setVisibility(GONE);
        }
        else
        {
            if(questionPackModel.isRequiresPassport())
            {
                lockedContentLayout.setVisibility(VISIBLE);
            }
            else
            {
                lockedContentLayout.setVisibility(GONE);
            }
        }
    }

    public void populateViews(QuestionPackModel questionPackModel, boolean isView)
    {
        // Runs first so that isView can then override the lock layout and button visibility it
        // set.
        populateViews(questionPackModel);

        if(isView)
        {
            // In view mode the lock layout is hidden even for a locked passport pack, the button
            // is hidden and the card no longer responds to clicks.
            lockedContentLayout.setVisibility(GONE);
            questionPackActionButton.setVisibility(GONE);
            cardView.setEnabled(false);
        }
        else
        {
            // The non-view branch does not restore the lock layout; it keeps whatever the
            // one-argument populateViews decided.
            questionPackActionButton.setVisibility(VISIBLE);
            cardView.setEnabled(true);
        }
    }

    /**
     * Both the card and the action button get the same listener. The handler can tell them apart
     * by the view it receives.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        cardView.setOnClickListener(l);
        questionPackActionButton.setOnClickListener(l);
    }
}
