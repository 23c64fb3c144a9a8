/*
 * Inflates layout_empty_content_for_notes straight into this RelativeLayout through init, which
 * both constructors call. Built in code or from XML, it shows the same panel, and it holds no
 * state or listeners.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zaltalio.R;

/**
 * Empty-state panel shown by MyNotesFragment while the user has no notes.
 */
public class EmptyContentViewForMyNotes extends RelativeLayout {

    public EmptyContentViewForMyNotes(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewForMyNotes(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_content_for_notes, this);
    }
}
