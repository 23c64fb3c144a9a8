package com.zaltalio.student.view.activity.assess;

import android.os.Bundle;

import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.GenericWebViewActivity;

/**
 * Detailed analytics of one assessment report, shown from the web app. Started with the report's
 * assignment id in "assignment_id_extra"; the page is opened with the user's auth token.
 */
public class AssessReportAnalyticsWebViewActivity extends GenericWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String assignmentId = getIntent().getStringExtra("assignment_id_extra");
        String token = PreferencesUtils.getString(this, "auth_token", "");
        // Without an assignment id no url is set, and GenericWebViewActivity finishes.
        if (assignmentId != null) {
            getIntent().putExtra("url_extra", ApiConstants.ASSESS_REPORT_ANALYTICS_URL
                    .replace("ASSIGNMENT_ID", assignmentId)
                    .replace("USER_TOKEN", token));
        }
        super.onCreate(savedInstanceState);
    }
}
