/*
 * Each test sends the install-referrer broadcast with a URL-encoded referrer and idles the main
 * looper so the receiver runs. It then opens the splash and advances the clock three seconds;
 * installAndStart returns the screen the splash started next. The first test also finds the
 * InstallReferrerService start, runs that service by hand and waits for the stored referrer to be
 * removed.
 */
package com.zaltalio.common.receivers;

import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zaltalio.common.service.InstallReferrerService;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.view.activity.AccountChooserActivity;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.ui.signinup.signin.StudentSigningInActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** An install from a campaign link: the referrer is stored, its phone starts the sign-in, the server gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class InstallReferrerReceiverTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void referrerPhoneStartsSignInAndIsReported() throws Exception {
        // In the referrer, %3D and %26 are the percent-encoded = and &, and the phone parameter's
        // value must reach the sign-in screen as EXTRA_UTM_PHONENO.
        Intent next = installAndStart("utm_source%3Dseo%26utm_phone%3D9876512345");
        assertEquals(StudentSigningInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876512345", next.getStringExtra("EXTRA_UTM_PHONENO"));

        // getNextStartedService removes each start it returns; starts other than the report
        // service, including those with no component, are skipped.
        Intent report = shadowOf(app).getNextStartedService();
        while (report.getComponent() == null
                || !report.getComponent().getClassName().equals(InstallReferrerService.class.getName())) {
            report = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(InstallReferrerService.class, report).create().startCommand(0, 1);
        // The report runs in the background, and removal of the stored referrer marks it as
        // finished.
        waitUntil(() -> AppPreferencesUtils.getString(app, "install_referrer_data", null) == null);
        assertNull(AppPreferencesUtils.getString(app, "install_referrer_data", null));
    }

    @Test
    public void referrerWithEmptyPhoneLeavesTheNormalStart() {
        // An empty phone value must not start sign-in; the splash goes on to the account chooser.
        Intent next = installAndStart("utm_source%3Dseo%26utm_phone%3D");
        assertEquals(AccountChooserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void referrerWithABarePercentSignLeavesTheNormalStart() {
        // In "%off" the percent sign is not followed by two hex digits, so decoding fails, and the
        // start must still reach the account chooser.
        Intent next = installAndStart("utm_source%3Dseo%26utm_campaign%3D50%off");
        assertEquals(AccountChooserActivity.class.getName(), next.getComponent().getClassName());
    }

    private Intent installAndStart(String referrer) {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time lets any delayed navigation of the splash run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }
}
