/*
 * Inflates layout_empty_content_for_history straight into this RelativeLayout through init, which
 * both constructors call. Built in code or from XML, it gives the same panel, and it keeps no
 * state or listeners.
 */
package com.zaltalio.student.view.customview.emptycontentviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zaltalio.R;

/**
 * Empty-state panel shown by HistoryListActivity while the history list is empty.
 */
public class EmptyContentViewForHistory extends RelativeLayout {

    public EmptyContentViewForHistory(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewForHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_content_for_history, this);
    }
}
