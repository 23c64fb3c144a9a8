/*
 * Compound view that inflates the lesson details layout into itself and sets a header and a
 * details text. The layout's children attach directly to this view, and ButterKnife fills both
 * text fields from them during construction.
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

public class LessonDetailsView extends RelativeLayout {

    @BindView(R.id.header)
    public AppTextView mHeader;

    @BindView(R.id.details)
    public AppTextView mDetails;

    public LessonDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_lesson_details_view, this);
        // Must run before either setter; until binding succeeds both fields are null and the
        // setters would throw.
        ButterKnife.bind(this, customView);
    }

    public void setDetails(String details) {
        mDetails.setText(details);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }
}
