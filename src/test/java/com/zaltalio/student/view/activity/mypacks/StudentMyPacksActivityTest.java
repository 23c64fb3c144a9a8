package com.zaltalio.student.view.activity.mypacks;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.SignedIn.schoolStudent;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J27: my packs from the dashboard's link, for a student whose school's coupon unlocked a book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentMyPacksActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void bookComponentsOpenAndAnExpiredPlanRenewsInTheStore() {
        Activity home = schoolStudent("9876540501");
        Robolectric.buildActivity(StudentDashboardActivity.class, new Intent(home,
                StudentDashboardActivity.class).setData(Uri.parse(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_MYPACKS)))
                .setup();
        Activity packs = follow();
        waitFor(packs, "Valid till 31 Mar 2099");
        tap(packs, "View all");
        Activity components = follow();
        tap(components, "Chapter 1: Laws of Motion");
        waitFor((Activity) follow(), "Laws of Motion Drills");

        tap(packs, "Renew");
        Intent store = org.robolectric.Shadows.shadowOf(packs).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("store_plan", store.getStringExtra("select_tab_extra"));
    }
}
