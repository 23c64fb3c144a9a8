/*
 * Custom row that inflates a layout holding one text view and sets that view's text through
 * setDescription. Binding happens in init during construction, so setDescription can be called any
 * time after the constructor.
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

public class StorePlanDetailDescriptionSubTitleView extends RelativeLayout {
    /**
     * Public string constants for callers to use; no method in this class reads them.
     */
    public static final String HEADER = "header";
    public static final String SUB_HEADER = "sub";


    @BindView(R.id.sub_text)
    public AppTextView subTextView;


    public StorePlanDetailDescriptionSubTitleView(Context context) {
        super(context);
        init(context);
    }

    public StorePlanDetailDescriptionSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates into this view and binds subTextView; without this step setDescription would find a
     * null field.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View jobCard = layoutInflater.inflate(R.layout.layout_plan_detail_description_sub_view, this);
        ButterKnife.bind(this, jobCard);
    }


    /**
     * Replaces the text wholesale each call; nothing is appended or kept.
     */
    public void setDescription(String description) {
        subTextView.setText(description);
    }

}
