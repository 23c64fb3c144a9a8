package com.zaltalio.student.view.activity.mypacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.stubserver.StubServer;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.zaltalio.student.Screens.next;
import static com.zaltalio.student.Screens.schoolStudent;
import static com.zaltalio.student.Screens.tap;
import static com.zaltalio.student.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** J27: my packs from the dashboard's link, for a student whose school's coupon unlocked a book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentMyPacksActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void bookComponentsOpenAndAnExpiredPlanRenewsInTheStore() {
        Activity home = schoolStudent("9876540501");
        Activity packs = next(Robolectric.buildActivity(StudentDashboardActivity.class, new Intent(home,
                StudentDashboardActivity.class).setData(Uri.parse(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_MYPACKS)))
                .setup().get());
        waitFor(packs, "Valid till 31 Mar 2099");
        tap(packs, "View all");
        Activity components = next(packs);
        tap(components, "Chapter 1: Laws of Motion");
        waitFor(next(components), "Laws of Motion Drills");

        tap(packs, "Renew");
        Intent store = org.robolectric.Shadows.shadowOf(packs).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("store_plan", store.getStringExtra("select_tab_extra"));
    }
}
