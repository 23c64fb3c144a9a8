/*
 * A card that shows an earnings label and a bold value whose text colour can be changed. Its only
 * constructor takes an AttributeSet, the form used when inflating from XML. init inflates the
 * card's layout into the view, binds both text fields and then styles the value.
 */
package com.zaltalio.tutor.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Viewgroup representing a card entity in View Tutor earnings screen
 * */

public class TutorEarningView extends RelativeLayout {

    @BindView(R.id.label)
    public AppTextView mLabel;

    @BindView(R.id.value)
    public AppTextView mValue;

    public TutorEarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_tutor_earning_view, this);
        ButterKnife.bind(this, rootView);
        // This must come after bind, because mValue is null until then. A null typeface with BOLD
        // makes Android use the default family in bold.
        mValue.setTypeface(null, Typeface.BOLD);
    }

    /**
     * color is a packed ARGB colour value, not a resource id.
     */
    public void highLightColor(int color) {
      mValue.setTextColor(color);
    }

    public void setEarningLabel(String earningLabel) {

        mLabel.setText(earningLabel);
    }

    public void setEarningValue(String earningValue) {

        mValue.setText(earningValue);
    }
}
