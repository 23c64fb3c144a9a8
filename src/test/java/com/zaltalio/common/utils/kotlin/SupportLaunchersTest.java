/*
 * Signs a student in to the dashboard against the ServerRule server, then opens each support entry
 * point in turn. These are the customer-support view, AppUtils.launchFAQ and
 * AppUtils.launchFreshChat, and after each one the test checks which help-desk or chat activity
 * was started. follow() is called right after each launch so every assertion checks the screen
 * that launch started.
 */
package com.zaltalio.common.utils.kotlin;

import static com.zaltalio.start.ScreenFlow.follow;
import static org.junit.Assert.assertEquals;

import com.freshchat.consumer.sdk.ConversationsActivity;
import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.requestlist.RequestListActivity;

/** The support launchers open the help desk's request list and help center and the support chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SupportLaunchersTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void supportScreensOpenFromTheDashboard() {
        StudentDashboardActivity dashboard = SignedIn.dashboard("9876500051");

        dashboard.findViewById(R.id.customer_support).performClick();
        assertEquals(RequestListActivity.class, follow().getClass());
        AppUtils.launchFAQ(dashboard, "tutor");
        assertEquals(HelpCenterActivity.class, follow().getClass());
        AppUtils.launchFreshChat(dashboard);
        assertEquals(ConversationsActivity.class, follow().getClass());
    }
}
