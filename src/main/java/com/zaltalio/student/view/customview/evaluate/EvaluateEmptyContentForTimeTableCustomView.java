/*
 * A RelativeLayout that inflates its own one-message layout and lets a caller put text into it.
 * The text view is assigned only by the ButterKnife bind in init, so setMessage must be called
 * after a constructor has finished.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateEmptyContentForTimeTableCustomView extends RelativeLayout {

    public Context context;

    @BindView(R.id.empty_content_text)
    public AppTextView emptyContentTextView;

    public EvaluateEmptyContentForTimeTableCustomView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateEmptyContentForTimeTableCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout straight to this view, and the
        // returned view is this view itself. The bind call below therefore searches from this
        // view.
        View emptyContentView = inflater.inflate(R.layout.layout_empty_content_for_timetable, this);
        ButterKnife.bind(this, emptyContentView);
    }

    public void setMessage(String message) {
        emptyContentTextView.setText(message);
    }

}
