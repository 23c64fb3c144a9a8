/*
 * Checks the inbox against the test server. The list loads two messages, and a tap on one starts
 * the dashboard with that message's deep link. A second, freshly built inbox then shows only that
 * message as read. That inbox is a new activity, so its read flags come from its own load rather
 * than from the first screen's state.
 */
package com.zaltalio.student.view.activity.profile;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltalio.R;
import com.zaltalio.inbox.models.InboxMessage;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.fragment.InboxFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inbox lists the server's messages; a tapped one is marked read and its link opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class InboxContainerActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void tappedMessageIsMarkedReadAndItsLinkGoesToTheDashboard() {
        StudentDashboardActivity dashboard = start("9876500301");
        tapDrawerRow(dashboard, "Inbox");
        InboxContainerActivity inbox = follow();
        // The list lives in a fragment placed in the container, not in the activity itself.
        InboxFragment list = (InboxFragment) inbox.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> list.inboxAdapter.getItemCount() == 2);

        ((View) waitFor(list.inboxListView, "Welcome to ZaltaLio").getParent()).performClick();
        // The matched text's parent row takes the click. The started intent is read from the
        // inbox's shadow instead of being followed.
        Intent link = shadowOf(inbox).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), link.getComponent().getClassName());
        // The link names the refer route under the app's scheme.
        assertEquals("hlnow://student/dashboard/refer", link.getDataString());

        InboxContainerActivity again = Robolectric.buildActivity(InboxContainerActivity.class).setup().get();
        InboxFragment reloaded = (InboxFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> reloaded.inboxAdapter.getItemCount() == 2);
        // Each message's read flag must match whether it is the tapped one: read_at above zero for
        // it and zero or less for every other. The title is the failure message.
        for (InboxMessage message : reloaded.inboxAdapter.messages) {
            assertEquals(message.getTitle(), message.getTitle().equals("Welcome to ZaltaLio"), message.getRead_at() > 0);
        }
    }
}
