/*
 * Each test builds SplashActivity and advances the main looper by three seconds, which passes the
 * splash's two-second delay. It then reads which activity the splash started. The target depends
 * on state prepared beforehand through SignedIn and UserSessionUtil: no sign-in, a student's saved
 * stage, or a tutor's sign-in. A single class-level ServerRule serves every test in this class.
 */
package com.zaltalio.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zaltalio.R;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.ui.signinup.legacy.StudentSignUpActivity;
import com.zaltalio.student.ui.signinup.signup.StudentSignUpFlowActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start routes a first-time user from the splash to the account chooser, a signed-in
 * student to the screen of the stage, a signed-in tutor to the tutor dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SplashActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void newUserGoesFromSplashToAccountChooser() {
        // setup() takes the activity through create, start and resume, so its delayed routing has
        // been posted.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // idleFor runs every main-looper task that falls due within the three seconds, including
        // the splash's two-second start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccountChooserActivity.class.getName(), next.getComponent().getClassName());
        // After handing off, the splash finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItsTwoSecondsOpensNoScreen() {
        // The controller is kept so the test can drive the rest of the lifecycle by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed, then the activity is paused, stopped and destroyed, all before the
        // delay runs out. Nothing may be started afterwards, even once the looper passes the two
        // seconds.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // This reads the application-level queue, so a start made from any context would be
        // caught, not only one made from the destroyed splash.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen the splash opens after its two seconds. */
    private static String routeOnLaunch() {
        // Each call builds a fresh splash, so one test can route several times and change the
        // saved stage in between.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash started nothing, getNextStartedActivity returns null, and this line fails
        // with an exception instead of returning a name.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInStudentGoesWhereTheStageSays() {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.student(app, "9800000101");
        // Each pair holds a stage value and the screen expected for it. The same signed-in student
        // is reused, and only the saved stage changes per round.
        String[][] routes = {{"101", StudentDashboardActivity.class.getName()},
                {"5", StudentDashboardActivity.class.getName()},
                {"7", StudentSignUpFlowActivity.class.getName()},
                {"8", StudentSignUpFlowActivity.class.getName()},
                {"6", StudentSignUpActivity.class.getName()}};
        for (String[] route : routes) {
            UserSessionUtil.saveStage(app, route[0]);
            // The assertion message carries the stage, so a failure names the route that went
            // wrong.
            assertEquals("stage " + route[0], route[1], routeOnLaunch());
        }
    }

    @Test
    public void studentOfAnOldStageIsSignedOut() {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.student(app, "9800000102");
        UserSessionUtil.saveStage(app, "3");

        // With stage 3, the splash starts itself again after showing the deprecated-users toast
        // and signing the user out. The second launch, now signed out, goes to the account
        // chooser.
        assertEquals(SplashActivity.class.getName(), routeOnLaunch());
        assertEquals(app.getString(R.string.message_logging_out_deprecated_users), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isUserLoggedIn(app));
        assertEquals(AccountChooserActivity.class.getName(), routeOnLaunch());
    }

    @Test
    public void signedInTutorGoesToTheTutorDashboard() {
        // A tutor signed in with a sign-in token string goes straight to the tutor dashboard, with
        // no stage involved.
        SignedIn.tutor(RuntimeEnvironment.getApplication(), "google-token-of-ravi");

        assertEquals(TutorDashboardActivity.class.getName(), routeOnLaunch());
    }
}
