/*
 * Inflates a question pack card from layout_question_pack_view and fills it from a
 * QuestionPackModel with book, group and pack names, publisher, progress, action text and a lock
 * overlay. Text fields are written only when their values are non-null, so a reused view keeps
 * earlier text for null values. The progress bar and lock layout are set on every call. The
 * two-argument populateViews adds a read-only mode on top of the one-argument form. Card and
 * action button share one click listener.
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

public class QuestionPackViewV0 extends RelativeLayout {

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

    public QuestionPackViewV0(Context context) {
        super(context);
        init(context);
    }

    public QuestionPackViewV0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this and binding at once makes every bound field available as soon as
        // construction finishes.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_question_pack_view, this));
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

        // Counts arrive as strings, and parseInt throws on non-numeric text. Example: total "10"
        // and attempted "10" fill the bar. The bar is shown when both counts are present and hidden otherwise.
        if(questionPackModel.getTotalNumberOfQuetions() != null && questionPackModel.getAttemptedNumberOfQuestions() != null)
        {
            progressBar.setVisibility(VISIBLE);
            // Stretches the bar vertically to twice its drawn height; its layout size is
            // unchanged.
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

        // Lock visibility depends on two flags. It is visible only when the pack is not unlocked
        // and requires a passport; every other combination hides it.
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
        // The base population runs first, and the isView branch below then overrides the button,
        // the card state and possibly the lock layout.
        populateViews(questionPackModel);

        if(isView)
        {
            // Read-only mode hides the lock layout and the action button and disables the card, so
            // the card does not respond to taps.
            lockedContentLayout.setVisibility(GONE);
            questionPackActionButton.setVisibility(GONE);
            cardView.setEnabled(false);
        }
        else
        {
            // Outside view mode only the button and the card are restored; the lock layout keeps
            // the value the one-argument method set.
            questionPackActionButton.setVisibility(VISIBLE);
            cardView.setEnabled(true);
        }
    }

    /**
     * Sets the listener on both the card and the action button; the view passed to the handler
     * shows which one was tapped.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        cardView.setOnClickListener(l);
        questionPackActionButton.setOnClickListener(l);
    }
}
