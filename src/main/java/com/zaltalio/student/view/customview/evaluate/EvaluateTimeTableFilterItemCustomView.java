/*
 * One row of a timetable filter list: a text label plus an icon that marks the row as selected.
 * init inflates the row layout into this view and binds both children. setText and setSelection
 * then update the row.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateTimeTableFilterItemCustomView extends RelativeLayout {

    public Context context;

    @BindView(R.id.filter_value)
    public AppTextView filterValueTextView;

    @BindView(R.id.selected_icon)
    public ImageView selectedIconImageView;

    public EvaluateTimeTableFilterItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateTimeTableFilterItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View filterItemLayout = inflater.inflate(R.layout.layout_evaluate_timetable_filter_item_customview, this);
        ButterKnife.bind(this, filterItemLayout);
    }

    public void setText(String text) {
        filterValueTextView.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the row keeps the same layout whether
     * it is selected or not.
     */
    public void setSelection(boolean selected) {
        int visibility = selected ? View.VISIBLE : View.INVISIBLE;
        selectedIconImageView.setVisibility(visibility);
    }
}
