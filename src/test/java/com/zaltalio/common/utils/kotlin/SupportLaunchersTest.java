package com.zaltalio.common.utils.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.freshchat.consumer.sdk.ConversationsActivity;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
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

import java.time.Duration;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.requestlist.RequestListActivity;

/** J8: the support launchers open the help desk's request list and help center and the support chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SupportLaunchersTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void supportScreensOpenFromTheDashboard() {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500051");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        dashboard.findViewById(R.id.customer_support).performClick();
        assertEquals(RequestListActivity.class, opened(dashboard));
        AppUtils.launchFAQ(dashboard, "tutor");
        assertEquals(HelpCenterActivity.class, opened(dashboard));
        AppUtils.launchFreshChat(dashboard);
        assertEquals(ConversationsActivity.class, opened(dashboard));
    }

    private static Class<?> opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, next).setup();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
