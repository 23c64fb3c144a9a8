/*
 * Single description line for a feature row: it inflates its layout into itself, binds one text
 * view, and setText writes straight to that view. PassportFeatureRowCustomView creates one per
 * description string through the single-argument constructor.
 */
package com.zaltalio.student.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportFeatureSubHeadingCustomView extends RelativeLayout {
    public Context mContext;

    @BindView(R.id.text)
    public AppTextView appTextView;

    public PassportFeatureSubHeadingCustomView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public PassportFeatureSubHeadingCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_passport_feature_sub_heading_custom_view, this);
        // Binding must follow inflation, because appTextView is looked up among the inflated
        // children.
        ButterKnife.bind(this, view);
    }

    public void setText(String text) {
        appTextView.setText(text);
    }
}
