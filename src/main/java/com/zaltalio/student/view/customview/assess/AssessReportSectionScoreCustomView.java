/*
 * Shows one named score for a report section, built like the detail score view but inflating
 * layout_assess_report_section_score_custom_view. init saves the context, attaches the layout and
 * binds scoreNameTextView and scoreValueTextView. populateViews, which depends on that saved
 * context, then fills them.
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

public class AssessReportSectionScoreCustomView extends RelativeLayout {

    @BindView(R.id.score_name)
    public AppTextView scoreNameTextView;
    @BindView(R.id.score_value)
    public AppTextView scoreValueTextView;
    public Context context;

    public AssessReportSectionScoreCustomView(Context context) {
        super(context);
        init(context);
    }

    public AssessReportSectionScoreCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_assess_report_section_score_custom_view, this);
        ButterKnife.bind(this, view);
    }

    public void populateViews(String name, String score) {
        // The name goes through textview_report_score_item_name as its format argument; score is
        // set as given, so any units or rounding must already be in the string.
        String nameText = context.getString(R.string.textview_report_score_item_name, name);
        scoreNameTextView.setText(nameText);
        scoreValueTextView.setText(score);

    }
}
