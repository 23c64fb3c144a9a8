/*
 * A label-and-value row for the earnings screen that inflates its own layout into itself and sets
 * the two texts through setters. Both constructors run init, so the fields are bound whether the
 * row is built in code or from XML.
 */
package com.zaltalio.tutor.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 *
 *         Custom viewGroup representing a row in the tutor earnings screen
 */

public class TutorEarningRow extends RelativeLayout {

    @BindView(R.id.label)
    public AppTextView mLabelAppTextView;

    @BindView(R.id.value)
    public AppTextView mValueAppTextView;

    public TutorEarningRow(Context context) {

        super(context);
        init(context);
    }

    public TutorEarningRow(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the layout's views become children of this RelativeLayout, and
        // the returned view is this, so the binding searches inside it.
        View rootView = inflater.inflate(R.layout.layout_tutor_earning_row, this);
        ButterKnife.bind(this, rootView);
    }

    public void setValue(String value) {
      mValueAppTextView.setText(value);
    }

    public void setLabel(String label) {
        mLabelAppTextView.setText(label);
    }
}
