/*
 * Shows one named score on an assessment report. init stores the context, inflates
 * layout_assess_report_detail_custom_view into this layout and binds the two text fields;
 * populateViews then fills them. populateViews reads its string resource through that stored
 * context, so init must have run first, which both constructors ensure.
 */
package com.zaltalio.student.view.customview.assess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessReportDetailScoreCustomView extends RelativeLayout {

    @BindView(R.id.score_name)
    public AppTextView scoreNameTextView;
    @BindView(R.id.score_value)
    public AppTextView scoreValueTextView;
    public Context context;

    public AssessReportDetailScoreCustomView(Context context) {
        super(context);
        init(context);
    }

    public AssessReportDetailScoreCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_assess_report_detail_custom_view, this);
        ButterKnife.bind(this, view);
    }

    public void populateViews(String name, String score) {
        // The name is inserted as the format argument of textview_report_score_item_name, while
        // the score is shown unchanged.
        String nameText = context.getString(R.string.textview_report_score_item_name, name);
        scoreNameTextView.setText(nameText);
        scoreValueTextView.setText(score);

    }
}
