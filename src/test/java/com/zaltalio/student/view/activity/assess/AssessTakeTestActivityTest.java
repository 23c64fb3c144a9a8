/*
 * Follows a test from the dashboard's tests link through a series and a test's detail into the
 * test's web page. It then plays that page's part by posting answers and a submit with the token
 * the app hands the page. It takes the same test a second time, blank, then opens the report tab,
 * its detail sheet and the analytics page. Finally it checks that each attempt's analytics address
 * shows that attempt's own figures, and that a wrong token gets an error.
 */
package com.zaltalio.student.view.activity.assess;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.SignedIn.dashboard;
import static com.zaltalio.student.view.activity.DashboardUi.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.zaltalio.R;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.ScreenFlow;
import com.zaltalio.student.view.activity.StudentChallengeWebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Tests from the dashboard's link: a test series, a test's detail, taking it, its report, report sheet and
 * detailed analytics page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class AssessTakeTestActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void seriesTestDetailTakeTestAndReport() throws IOException {
        Activity home = dashboard("9876540301");
        Activity tests = openLink(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_TEST);
        tap(tests, "Physics Mock Test Series");
        Activity series = follow();
        tap(series, "Start test");
        Activity detail = follow();
        // The detail screen loads its summary text before the take-test button is used.
        waitFor(detail, "2 questions, 30 minutes.");
        detail.findViewById(R.id.take_test_button).performClick();
        StudentChallengeWebViewActivity test = follow();
        // The web view's last loaded address is the assessment page for as-1.
        assertEquals("http://127.0.0.1:8585/assess/as-1", shadowOf(test.webView).getLastLoadedUrl());
        // The test page answers both questions (one right) and submits, with what the app hands it.
        JsonObject params = ScreenFlow.json(((StudentChallengeWebViewActivity.WebViewWebInterface) shadowOf(test.webView)
                .getJavascriptInterface("Android")).getMockTestParams());
        // The token comes from the user object of the JSON that the web view's Android interface
        // gives the page, and the calls below carry it as the page would.
        String token = params.getAsJsonObject("user").get("token").getAsString();
        for (String answer : new String[] {"\"index\":0,\"choice\":1", "\"index\":1,\"choice\":2"}) {
            ScreenFlow.call("POST", "/qpack/answer", token, "{\"pack_id\":\"as-1\"," + answer + "}");
        }
        assertEquals("{\"score\":1,\"total\":2}", ScreenFlow.call("POST", "/assess/submit", token, "{\"assignment_id\":\"as-1\"}"));
        // A second attempt of the same test, submitted blank.
        test.finish();
        // After the first test screen finishes, the scheduler idles 100 ms before the detail's
        // button is tapped again for the second attempt.
        idle(100);
        tap(detail.findViewById(R.id.take_test_button));
        follow();
        // The second attempt is submitted as as-2 with no answers given.
        ScreenFlow.call("POST", "/assess/submit", token, "{\"assignment_id\":\"as-2\"}");

        // A newly built activity opens on the report tab, chosen by the select_tab_extra value
        // assess_report.
        Activity reports = Robolectric.buildActivity(AssessTakeTestActivity.class,
                new Intent(home, AssessTakeTestActivity.class).putExtra("select_tab_extra", "assess_report")).setup().get();
        waitFor(reports, "Correct score");
        tap(reports, "View Details");
        // View Details shows a bottom sheet, which must be the latest dialog and currently
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each attempt's analytics page, at the address the app opens with the user's token, shows its own figures.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.analytics_button));
        AssessReportAnalyticsWebViewActivity analytics = follow();
        // The sheet's analytics page is for the blank attempt, at 0 of 2. Swapping /as-2/ for
        // /as-1/ in its URL gives the first attempt, at 1 of 2 with one wrong, and replacing the
        // token with x returns the error code instead of figures.
        String url = shadowOf(analytics.webView).getLastLoadedUrl();
        assertTrue(ScreenFlow.call("GET", url, null, null).contains("Score: 0/2</p><p>Correct: 0</p><p>Wrong: 0</p><p>Not attempted: 2"));
        assertTrue(ScreenFlow.call("GET", url.replace("/as-2/", "/as-1/"), null, null)
                .contains("Score: 1/2</p><p>Correct: 1</p><p>Wrong: 1</p><p>Not attempted: 0"));
        assertTrue(ScreenFlow.call("GET", url.replace(token, "x"), null, null).contains("ERR441"));
    }
}
