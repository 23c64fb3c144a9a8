package com.zaltalio.tutor.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** J30, profile: the tutor's e-mail from the Google sign-in; the tutor logs out and is back at the start, signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorProfileFragmentTutorTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void profileShowsTheSignInsEmailAndLogoutEndsTheTutorsSession() throws Exception {
        // A Google ID token is a JWT whose payload carries the account's e-mail.
        SignedIn.tutor(RuntimeEnvironment.getApplication(), "eyJhbGciOiJSUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"sub\":\"g-30\",\"email\":\"meena@example.com\"}".getBytes(StandardCharsets.UTF_8)) + ".c2ln");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity dashboard = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        TextView headerEmail = drawer.getHeaderView(0).findViewById(R.id.user_email_text_view);
        runUntil(() -> "meena@example.com".contentEquals(headerEmail.getText()));
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        runUntil(() -> dashboard.findViewById(R.id.logout) != null);
        assertEquals("meena@example.com", ((TextView) dashboard.findViewById(R.id.emailtext)).getText().toString());

        dashboard.findViewById(R.id.logout).performClick();
        runUntil(dashboard::isFinishing);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferencesUtils.getString(dashboard, "usertype", null));
    }
}
