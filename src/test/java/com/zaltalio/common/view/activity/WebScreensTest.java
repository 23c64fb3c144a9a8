/*
 * The first test opens GenericWebViewActivity through AppUtils, checks its title and loaded
 * address, and then rebuilds it from the same intent without the url extra. The second goes from
 * the student dashboard into LegalActivity and reads the address each link hands to the next
 * started intent. It then reopens the legal screen for the tutor role.
 */
package com.zaltalio.common.view.activity;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generic web view shows a page of the server; the legal screen opens the terms by role. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class WebScreensTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A page opens under its title; without an address the screen closes at once. */
    @Test
    public void genericWebViewShowsServedPage() throws Exception {
        // A bare Activity serves only as the context to start from; follow() then builds the web
        // screen that was started.
        AppUtils.startGenericWebView(Robolectric.buildActivity(Activity.class).setup().get(), "http://127.0.0.1:8585/blog/2", "Blog");
        GenericWebViewActivity web = follow();
        // The intent is kept so that the screen can be rebuilt below with one extra removed.
        Intent open = web.getIntent();

        assertEquals("Blog", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The shadow WebView only records the last URL it was asked to load, so the page text is
        // fetched separately with call.
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/blog/2", url);
        assertTrue(call("GET", url, null, null).contains("How to read a physics problem"));

        // Only url_extra is removed and the title extra stays, so the screen closes because of the
        // missing address alone.
        open.removeExtra("url_extra");
        assertTrue(Robolectric.buildActivity(GenericWebViewActivity.class, open).setup().get().isFinishing());
    }

    /** From the student's drawer the terms are the general ones; a tutor's are the tutor terms. */
    @Test
    public void legalOpensTermsForTheRole() {
        StudentDashboardActivity dashboard = SignedIn.dashboard("9876500081");
        dashboard.findViewById(R.id.legal).performClick();
        LegalActivity legal = follow();
        assertEquals("Legal", ((TextView) legal.findViewById(R.id.title)).getText().toString());

        legal.findViewById(R.id.tos).performClick();
        // The link starts an intent whose data string is the address it opens.
        assertEquals(AppConstants.TERM_SERVICE_URL, shadowOf(legal).getNextStartedActivity().getDataString());
        tap(legal.findViewById(R.id.privacy_policy));
        // getNextStartedActivity consumed the terms intent above, so this reads the privacy-policy
        // link's intent.
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(legal).getNextStartedActivity().getDataString());

        // The legal screen is started directly with the tutor role from the dashboard, and
        // follow() returns that new instance.
        LegalActivity.startActivity(dashboard, "tutor");
        legal = follow();
        tap(legal.findViewById(R.id.tos));
        assertEquals(AppConstants.TERM_SERVICE_URL_TUTOR, shadowOf(legal).getNextStartedActivity().getDataString());
    }
}
