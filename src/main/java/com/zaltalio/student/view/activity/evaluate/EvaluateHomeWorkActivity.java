/*
 * Shows the homework screen layout with a fixed header title and closes itself when the close
 * button is tapped.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateHomeWorkActivity extends BaseActivity
{
    @BindView(R.id.title)
    public AppTextView titleTextView;

    /**
     * This id comes from the com.zaltalio.now R class, while the layout, the title view and the
     * string come from com.zaltalio.R.
     */
    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void oncloseButtonClicked()
    {
        finish();
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_evaluate_homework;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        titleTextView.setText(getString(R.string.homework_tab_header));
    }
}
