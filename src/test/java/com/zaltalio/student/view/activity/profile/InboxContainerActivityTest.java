package com.zaltalio.student.view.activity.profile;

import static com.zaltalio.student.view.activity.DashboardUi.next;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static com.zaltalio.student.view.activity.DashboardUi.text;
import static com.zaltalio.student.view.activity.DashboardUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltalio.R;
import com.zaltalio.inbox.models.InboxMessage;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.fragment.InboxFragment;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J18: the inbox lists the server's messages; a tapped one is marked read and its link opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class InboxContainerActivityTest {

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
    public void tappedMessageIsMarkedReadAndItsLinkGoesToTheDashboard() {
        StudentDashboardActivity dashboard = start("9876500301");
        tapDrawerRow(dashboard, "Inbox");
        InboxContainerActivity inbox = next(dashboard, InboxContainerActivity.class);
        InboxFragment list = (InboxFragment) inbox.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> list.inboxAdapter.getItemCount() == 2);

        ((View) text(list.inboxListView, "Welcome to ZaltaLio").getParent()).performClick();
        Intent link = shadowOf(inbox).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("hlnow://student/dashboard/refer", link.getDataString());

        InboxContainerActivity again = Robolectric.buildActivity(InboxContainerActivity.class).setup().get();
        InboxFragment reloaded = (InboxFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> reloaded.inboxAdapter.getItemCount() == 2);
        for (InboxMessage message : reloaded.inboxAdapter.messages) {
            assertEquals(message.getTitle(), message.getTitle().equals("Welcome to ZaltaLio"), message.getRead_at() > 0);
        }
    }
}
