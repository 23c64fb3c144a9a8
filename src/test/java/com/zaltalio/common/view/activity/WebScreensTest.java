package com.zaltalio.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** J4: the generic web view shows a page of the server; the legal screen opens the terms by role. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class WebScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A page opens under its title; without an address the screen closes at once. */
    @Test
    public void genericWebViewShowsServedPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startGenericWebView(caller, "http://127.0.0.1:8585/blog/2", "Blog");
        Intent open = shadowOf(caller).getNextStartedActivity();
        GenericWebViewActivity web = Robolectric.buildActivity(GenericWebViewActivity.class, open).setup().get();

        assertEquals("Blog", ((TextView) web.findViewById(R.id.title)).getText().toString());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/blog/2", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("How to read a physics problem"));
        }

        open.removeExtra("url_extra");
        assertTrue(Robolectric.buildActivity(GenericWebViewActivity.class, open).setup().get().isFinishing());
    }

    /** From the student's drawer the terms are the general ones; a tutor's are the tutor terms. */
    @Test
    public void legalOpensTermsForTheRole() {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500081");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        dashboard.findViewById(R.id.legal).performClick();
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("Legal", ((TextView) legal.findViewById(R.id.title)).getText().toString());

        legal.findViewById(R.id.tos).performClick();
        assertEquals(AppConstants.TERM_SERVICE_URL, shadowOf(legal).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        legal.findViewById(R.id.privacy_policy).performClick();
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(legal).getNextStartedActivity().getDataString());

        LegalActivity.startActivity(dashboard, "tutor");
        legal = Robolectric.buildActivity(LegalActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        legal.findViewById(R.id.tos).performClick();
        assertEquals(AppConstants.TERM_SERVICE_URL_TUTOR, shadowOf(legal).getNextStartedActivity().getDataString());
    }
}
