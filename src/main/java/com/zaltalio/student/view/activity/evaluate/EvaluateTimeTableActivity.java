/*
 * Time table screen with a filter in the toolbar. selectedFilterValue starts as the "test and
 * class" option; each choice made in the filter dialog replaces it, shows a tick on the toolbar
 * filter unless the default is chosen again, and passes the value on to the time table fragment in
 * the layout.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.fragment.bottomnavbar.evaluate.EvaluateTimeTableFragment;

public class EvaluateTimeTableActivity extends BaseActivity
{
    @BindView(R.id.title)
    public AppTextView titleTextView;
    @BindView(com.zaltalio.now.R.id.toolbar_filter)
    public AppTextView toolbarFilterTextView;

    /**
     * Holds the filter's display string, compared against the string resource rather than against
     * a key.
     */
    public String selectedFilterValue;

    private void onFilterApplied() {
        boolean isTestAndClassTimeTableSelected = selectedFilterValue.contentEquals(getString(R.string.evaluate_time_table_filter_test_and_class));
        // Example: choosing the default option gives 0, so the end drawable is removed; any other
        // option adds the tick mark.
        int drawableEndId = isTestAndClassTimeTableSelected ? 0 : R.drawable.ic_filter_applied_tick_mark;

        if(toolbarFilterTextView != null) {
            toolbarFilterTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_list_white, 0, drawableEndId, 0);
        }

        // The fragment is found by its layout id; if it is absent, the filter only changes the
        // toolbar icon.
        EvaluateTimeTableFragment evaluateTimeTableFragment = (EvaluateTimeTableFragment) getSupportFragmentManager().findFragmentById(R.id.evaluate_fragment_timetable);

        if(evaluateTimeTableFragment != null) {
            evaluateTimeTableFragment.onFilterApplied(selectedFilterValue);
        }
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void oncloseButtonClicked()
    {
        finish();
    }

    @OnClick(com.zaltalio.now.R.id.toolbar_filter)
    public void onToolbarFilterClicked()
    {
        // The current value is passed to the dialog along with the callback; the chosen payload is
        // cast to String before use.
        MsgUtils.displayEvaluateTimetableFilter(this, payload -> {
            selectedFilterValue = (String) payload;
            onFilterApplied();
        }, selectedFilterValue);
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_evaluate_timetable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        titleTextView.setText(getString(R.string.time_table_header));
        // The default is set in onCreate, so the first filter dialog receives the "test and class"
        // option.
        selectedFilterValue = getString(R.string.evaluate_time_table_filter_test_and_class);
    }
}
