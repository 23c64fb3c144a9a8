/*
 * Card for one assessment test pack: its book, group, pack and publisher names, an action button
 * and a locked-content notice. populateViews copies each non-null text from the model, leaving a
 * view's earlier text when a value is null, then decides whether the lock notice shows. Click
 * listeners set on this view go to the card and the button instead of the view itself.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessTestModel;

public class ItemPackActionView extends LinearLayout {
    @BindView(R.id.product_type_name)
    public AppTextView bookNameAppTextView;

    @BindView(R.id.pack_group_name)
    public AppTextView packGroupNameAppTextView;

    @BindView(R.id.pack_name)
    public AppTextView packNameAppTextView;

    @BindView(R.id.publisher_name)
    public AppTextView publisherNameAppTextView;

    @BindView(R.id.root_card)
    public CardView cardView;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    @BindView(R.id.locked_content_layout)
    public LinearLayout lockedContentLayout;

    public ItemPackActionView(Context context) {
        super(context);
        init(context);
    }

    public ItemPackActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_item_pack_action_view, this);
        // Must succeed before populateViews or setOnClickListener, which both use the bound
        // fields.
        ButterKnife.bind(this, view);
    }


    public void populateViews(AssessTestModel assessTestModel) {
        if (assessTestModel.getBookName() != null) {
            // The book name goes into the view bound from the product_type_name id.
            bookNameAppTextView.setText(assessTestModel.getBookName());
        }
        if (assessTestModel.getAssessmentTestGroupName() != null) {
            packGroupNameAppTextView.setText(assessTestModel.getAssessmentTestGroupName());
        }
        if (assessTestModel.getProductName() != null) packNameAppTextView.setText(assessTestModel.getProductName());
        if (assessTestModel.getPublisherName() != null) publisherNameAppTextView.setText(assessTestModel.getPublisherName());
        if (assessTestModel.getButtonText() != null) actionButton.setText(assessTestModel.getButtonText());

        // The lock notice shows only for a locked pack that requires a passport; unlocked=false
        // with requiresPassport=true shows it, while unlocked=true hides it whatever
        // requiresPassport holds.
        if (assessTestModel.isUnlocked()) {
            lockedContentLayout.setVisibility(GONE);
        } else if (assessTestModel.isRequiresPassport()) {
            lockedContentLayout.setVisibility(VISIBLE);
        } else {
            lockedContentLayout.setVisibility(GONE);
        }
    }

    public void setActionButtonText(String buttonText) {
        actionButton.setText(buttonText);
    }

    /**
     * Does not call super, so the listener is attached to the card and the button only; both get
     * the same listener, so either tap runs the same handler.
     */
    @Override
    public void setOnClickListener(OnClickListener onActionClick) {
        cardView.setOnClickListener(onActionClick);
        actionButton.setOnClickListener(onActionClick);
    }
}
