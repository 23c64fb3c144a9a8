package com.zaltalio.student.view.activity;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseActivity;

/**
 * Settings screen opened from the dashboard's side drawer.
 */
public class StudentSettingsPage extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.layout_activity_settings_page;
    }
}
