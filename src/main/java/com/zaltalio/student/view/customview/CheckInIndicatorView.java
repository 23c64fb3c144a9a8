/*
 * Compound view that inflates the check-in indicator layout into itself and sets its heading and
 * value text. The inflater gets this view as root, so the layout's children attach directly to it,
 * and ButterKnife then fills the two text fields from those children.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckInIndicatorView extends RelativeLayout {

    @BindView(R.id.heading)
    public AppTextView mHeading;
    @BindView(R.id.value)
    public AppTextView mValue;

    public CheckInIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_checkin_indicator, this);
        // Must run before either setter; until binding succeeds both fields are null and the
        // setters would throw.
        ButterKnife.bind(this, customView);
    }

    public void setHeadingText(String text) {
        mHeading.setText(text);
    }

    public void setValueText(String text) {
        mValue.setText(text);
    }
}
