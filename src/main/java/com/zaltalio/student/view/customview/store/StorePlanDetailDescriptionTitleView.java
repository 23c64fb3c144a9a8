/*
 * Custom header row that inflates a layout holding one text view and shows the string passed to
 * setDescription. The text view is bound during construction, so setDescription works as soon as
 * the view exists.
 */
package com.zaltalio.student.view.customview.store;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlanDetailDescriptionTitleView extends RelativeLayout {


    @BindView(R.id.text)
    public AppTextView headerTextView;




    public StorePlanDetailDescriptionTitleView(Context context) {
        super(context);
        init(context);
    }

    public StorePlanDetailDescriptionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the title layout into this view and binds headerTextView; setDescription relies on
     * that field being set here.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View jobCard = layoutInflater.inflate(R.layout.layout_plan_detail_description_title_view, this);
        ButterKnife.bind(this, jobCard);
    }

    /**
     * Sets headerTextView's text to the argument, replacing whatever it showed before.
     */
    public void setDescription( String description) {
        headerTextView.setText(description);
    }
}
