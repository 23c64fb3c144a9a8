/*
 * Renders one test-pack card. init inflates widget_assess_item_detail into this layout and binds
 * seven views; populateViews writes an AssessTestModel into them, and an overload lays a disabled
 * or enabled state on top. lockedContentLayout shows only for a pack that is locked and requires a
 * passport. Taps on the action button and on lockedContentLayout both go to the one listener given
 * to setOnClickListener.
 */
package com.zaltalio.student.view.customview.assess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessTestModel;

public class AssessTestPackView extends RelativeLayout {
    @BindView(R.id.question_pack_action_button)
    public AppButton questionPackActionButton;
    @BindView(R.id.locked_content_layout)
    public LinearLayout lockedContentLayout;
    @BindView(R.id.pack_group_name)
    public AppTextView packGroupNameAppTextView;
    @BindView(R.id.card)
    public CardView cardView;
    @BindView(R.id.product_type_name)
    public AppTextView bookNameAppTextView;
    @BindView(R.id.pack_name)
    public AppTextView packNameAppTextView;
    @BindView(R.id.publisher_name)
    public AppTextView publisherNameAppTextView;


    public AssessTestPackView(Context context) {
        super(context);
        init(context);
    }

    public AssessTestPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_assess_item_detail, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Empty or null text hides the button; non-empty text is set but does not make a hidden button
     * visible again.
     */
    public void setActionButtonText(String btnText){
        if (TextUtils.isEmpty(btnText)){
            questionPackActionButton.setVisibility(GONE);
        }else {
            questionPackActionButton.setText(btnText);
        }
    }

    public void populateViews(AssessTestModel packAndTestData, boolean disableItem){
        // The base fill runs first because it sets lockedContentLayout, and the branch below must
        // come after it so a disabled item can hide what it showed. Example: a locked pack that
        // requires a passport, with disableItem true, has lockedContentLayout first VISIBLE, then
        // GONE.
        populateViews(packAndTestData);
        if (disableItem){
            lockedContentLayout.setVisibility(GONE);
            questionPackActionButton.setVisibility(GONE);
            cardView.setEnabled(false);
        }else {
            // Only the button is re-shown; lockedContentLayout keeps whatever the base fill
            // decided.
            questionPackActionButton.setVisibility(VISIBLE);
            cardView.setEnabled(true);
        }
    }

    public void populateViews(AssessTestModel packAndTestData){
        // Null fields leave the old text in place, except the publisher, whose view is hidden;
        // nothing here shows it again.
        if (packAndTestData.getBookName() != null){
            bookNameAppTextView.setText(packAndTestData.getBookName());
        }
        if (packAndTestData.getAssessmentTestGroupName() != null){
            packGroupNameAppTextView.setText(packAndTestData.getAssessmentTestGroupName());
        }

        if (packAndTestData.getProductName() != null){
            packNameAppTextView.setText(packAndTestData.getProductName());
        }

        if (packAndTestData.getPublisherName() != null){
            publisherNameAppTextView.setText(packAndTestData.getPublisherName());
        }else {
            publisherNameAppTextView.setVisibility(GONE);
        }
        if (packAndTestData.getButtonText() != null){
            questionPackActionButton.setText(packAndTestData.getButtonText());
        }
        // Unlocked packs never show lockedContentLayout; locked packs show it only when
        // isRequiresPassport is true.
        if (packAndTestData.isUnlocked()) {
            lockedContentLayout.setVisibility(GONE);
        }else {
            if (packAndTestData.isRequiresPassport()){
                lockedContentLayout.setVisibility(VISIBLE);
            }else {
                lockedContentLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The card itself gets no click listener.
        questionPackActionButton.setOnClickListener(l);
        lockedContentLayout.setOnClickListener(l);
    }
}
