/*
 * Compound view with a heading and a value text, inflated from the selector layout, that can also
 * recolor its heading. The constructor inflates and binds first and only then stores the context,
 * which setHeadingColor later uses to turn a color resource id into an actual color value.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckInSelectorView extends RelativeLayout {

    @BindView(R.id.heading)
    public AppTextView mHeading;

    @BindView(R.id.value)
    public AppTextView mValue;

    public Context mContext;

    public CheckInSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Set after init, so init must use its parameter rather than this field.
        mContext = context;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_checkin_selector, this);
        ButterKnife.bind(this, customView);
    }

    public void setHeadingText(String text) {
        mHeading.setText(text);
    }

    public void setValueText(String text) {
        mValue.setText(text);
    }

    /**
     * colorId is a color resource id, not a packed color value; ContextCompat resolves it against
     * the stored context.
     */
    public void setHeadingColor(int colorId) {
        int color = ContextCompat.getColor(mContext, colorId);
        mHeading.setTextColor(color);
    }
}
