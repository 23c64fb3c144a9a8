/*
 * Inflates widget_common_lecture_home into itself as a vertical LinearLayout. Both constructors go
 * through init, so the card looks the same whether it is built in code or from XML.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zaltalio.R;

/**
 * Lecture card of the home "lecture list" section.
 */
public class CommonHomeLectureView extends LinearLayout {

    public CommonHomeLectureView(Context context) {
        super(context);
        init(context);
    }

    public CommonHomeLectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_common_lecture_home, this);
    }
}
