/*
 * Custom RelativeLayout that inflates a fixed layout into itself and lets callers replace the text
 * of its header view; construction inflates and then binds, so header is set before setText can
 * run.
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

public class NoPackForPublisherView extends RelativeLayout {
    @BindView(R.id.header)
    public AppTextView header;

    private void init(Context context){
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root makes the layout's views children of this view, where bind
        // then finds header.
        View view=layoutInflater.inflate(R.layout.layout_no_challenge_for_topic,this);
        ButterKnife.bind(this,view);

    }
    public NoPackForPublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void setText(String text){
        // Writes straight through, so null or empty text replaces whatever the header showed.
        header.setText(text);
    }
}
