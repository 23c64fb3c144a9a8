/*
 * Signs a tutor in with a hand-made ID token whose payload carries an e-mail, on a new server for
 * each test. It checks that the e-mail shows in the drawer header and on the profile page. It then
 * logs out and expects SplashActivity to be started and the stored usertype to be gone.
 */
package com.zaltalio.tutor.view.fragment;

import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The tutor's profile: the e-mail from the Google sign-in; the tutor logs out and is back at the start, signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorProfileFragmentTutorTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void profileShowsTheSignInsEmailAndLogoutEndsTheTutorsSession() throws Exception {
        // A Google ID token is a JWT whose payload carries the account's e-mail.
        Activity dashboard = SignedIn.tutorDashboard("eyJhbGciOiJSUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"sub\":\"g-30\",\"email\":\"meena@example.com\"}".getBytes(StandardCharsets.UTF_8)) + ".c2ln");
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        TextView headerEmail = drawer.getHeaderView(0).findViewById(R.id.user_email_text_view);
        // The header is filled once the server answers, so it is polled before the profile page is
        // opened.
        waitUntil(() -> "meena@example.com".contentEquals(headerEmail.getText()));
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The logout view exists only once the profile page is shown.
        waitUntil(() -> dashboard.findViewById(R.id.logout) != null);
        assertEquals("meena@example.com", ((TextView) dashboard.findViewById(R.id.emailtext)).getText().toString());

        dashboard.findViewById(R.id.logout).performClick();
        // Logout finishes the dashboard, which must start SplashActivity.
        waitUntil(dashboard::isFinishing);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // A null usertype after logout shows that the stored sign-in was removed.
        assertNull(PreferencesUtils.getString(dashboard, "usertype", null));
    }
}
