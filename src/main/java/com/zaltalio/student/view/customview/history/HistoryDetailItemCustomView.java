/*
 * A single text row in a history card's details list. It inflates a small layout into itself and
 * binds one value text view, which populateViews fills with a string the caller has already
 * formatted.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HistoryDetailItemCustomView extends RelativeLayout {

    @BindView(R.id.value)   public AppTextView   valueTextView;

    public HistoryDetailItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public HistoryDetailItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so the value view is bound as soon as the row exists.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_history_activity_detail_item, this);
        ButterKnife.bind(this, view);
    }

    public void populateViews(String value){
        // Skips setting text when the field is unbound, for example after unbind has cleared it.
        if(valueTextView != null){
            valueTextView.setText(value);
        }
    }
}
