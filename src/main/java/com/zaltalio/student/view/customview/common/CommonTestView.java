/*
 * Shows one assessment test as a card with type, group, test and publisher names, an action button
 * and a locked-content panel. Construction inflates the layout and binds the fields. populateViews
 * then passes each non-null model text to its setter and decides whether the panel shows. The
 * setters can also be called on their own.
 */
package com.zaltalio.student.view.customview.common;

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

public class CommonTestView extends RelativeLayout {

    @BindView(R.id.test_type_name)
    public AppTextView tvTestTypeName;
    @BindView(R.id.test_group_name)
    public AppTextView tvTestGroupName;
    @BindView(R.id.testName)
    public AppTextView tvTestName;
    @BindView(R.id.card) public CardView cardView;
    @BindView(R.id.action_button)
    public AppButton actionButton;
    @BindView(R.id.publisher_name) public AppTextView tvTestPublisherName;
    @BindView(R.id.locked_content_layout) public LinearLayout lockedContentLayout;

    public CommonTestView(Context context) {
        super(context);
        init(context);
    }

    public CommonTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // getContext() returns the context passed to super, so the parameter is not used here.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.widget_common_test_view, this);
        ButterKnife.bind(this,view);
    }

    /**
     * A null value skips its setter and the old text stays, while an empty string still reaches
     * the setter and clears the text.
     */
    public void populateViews(AssessTestModel model){

        if (model.getBookName()!=null)
            setTestTypeName(model.getBookName());

        if (model.getAssessmentTestGroupName()!=null)
            setTestGroupName(model.getAssessmentTestGroupName());

        if (model.getProductName()!=null)
            setTestName(model.getProductName());

        if (model.getPublisherName()!=null)
            setPublisherName(model.getPublisherName());

        if (model.getButtonText()!=null)
            setActionButtonText(model.getButtonText());

        // An unlocked test never shows the panel. A locked test shows it only when it requires a
        // passport, so a locked test without that requirement hides it too.
        if (model.isUnlocked()){
            lockedContentLayout.setVisibility(GONE);
            showLockedContentView(false);
        }
        else {
            showLockedContentView(model.isRequiresPassport());
        }
    }

    public void setActionButtonText(String buttonText){
        String text = buttonText;

        // TextUtils.isEmpty is true for both null and an empty string, so null becomes empty text.
        if (TextUtils.isEmpty(buttonText)) {
            text = "";
        }

        actionButton.setText(text);
    }

    /**
     * Only the action button receives the listener; the rest of the card gets none from this call.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        actionButton.setOnClickListener(l);
    }

    public void setPublisherName(String publisherName){
        String text = publisherName;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        tvTestPublisherName.setText(text);
    }

    public void setTestGroupName(String groupName){
        String text = groupName;

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        tvTestGroupName.setText(text);
    }

    public void setTestName(String name) {
        String text = name;

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        tvTestName.setText(text);
    }

    public void setTestTypeName(String typeName){
        String text = typeName;

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        tvTestTypeName.setText(text);

    }

    /**
     * Hides with GONE, so the panel takes no space when not shown.
     */
    public void showLockedContentView(boolean show){
        if (show)
            lockedContentLayout.setVisibility(VISIBLE);
        else
            lockedContentLayout.setVisibility(GONE);
    }

}
