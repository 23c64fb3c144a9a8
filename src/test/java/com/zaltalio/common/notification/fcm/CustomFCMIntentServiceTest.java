/*
 * End-to-end Robolectric tests of the push messaging service against the stub server that
 * ServerRule starts. The push helper sends the broadcast a delivered push arrives as, finds the
 * service start that follows, runs that service by hand and then idles. notifications and manager
 * read what the shadow NotificationManager holds. Each test first signs a user in through
 * SignedIn.
 */
package com.zaltalio.common.notification.fcm;

import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zaltalio.common.service.UpdateDataLoaderService;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.tutor.view.activity.TutorInstantLessonRequestDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Push messages reach the app as the system delivers them, and the push token is registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CustomFCMIntentServiceTest {

    /**
     * As a ClassRule, the server is started once for all tests in the class rather than once per
     * test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tutorSeesNewLessonRequestAndTokenIsRegistered() throws Exception {
        SignedIn.tutor(app, "google-token-push");
        // A type "1" message must show its text as the notification body. Its tap intent must open
        // the tutor's lesson request detail screen with the lesson id.
        push("{\"type\":\"1\",\"lessonid\":\"77\",\"student_name\":\"Ravi\",\"text\":\"Why does a ball fall?\"}");

        Notification shown = notifications().get(0);
        assertEquals("Why does a ball fall?", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TutorInstantLessonRequestDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("77", opens.getStringExtra("lessonid"));

        CustomFCMIntentService service = Robolectric.buildService(CustomFCMIntentService.class).create().get();
        // onNewToken runs on its own thread, which is joined before the flag is read, so the check
        // comes after the call has returned.
        Thread sdk = new Thread(() -> service.onNewToken("fcm-token-1"));
        sdk.start();
        sdk.join();
        assertTrue(PreferencesUtils.getBoolean(app, "gcm_token_sent_to_server", false));
    }

    /** Two lesson requests are two notifications, and each still opens its own lesson when tapped. */
    @Test
    public void eachLessonRequestNotificationOpensItsLesson() throws Exception {
        SignedIn.tutor(app, "google-token-push-two");
        // Each message's text equals its lesson id, so the loop below can compare a notification's
        // text with the lessonid its tap intent carries.
        push("{\"type\":\"1\",\"lessonid\":\"81\",\"student_name\":\"Ravi\",\"text\":\"81\"}");
        push("{\"type\":\"1\",\"lessonid\":\"82\",\"student_name\":\"Asha\",\"text\":\"82\"}");

        assertEquals(2, notifications().size());
        for (Notification shown : notifications()) {
            // send fires the PendingIntent as a tap would. The saved intent must still carry this
            // notification's own lesson id, which would not hold if both notifications shared one
            // intent.
            shown.contentIntent.send();
            assertEquals(shown.extras.getString(Notification.EXTRA_TEXT),
                    shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("lessonid"));
        }
    }

    /**
     * A message without a type is dropped; an inbox message is shown on one of the app's channels;
     * a data sync loads the student's helper messages.
     */
    @Test
    public void studentMessagesByType() throws Exception {
        SignedIn.student(app, "9876500031");
        push("{\"message_without\":\"type\"}");
        assertTrue(notifications().isEmpty());

        push("{\"type\":\"normal\",\"id\":\"m1\",\"title\":\"New course\",\"body\":\"Chemistry starts Monday\"}");
        Notification inbox = notifications().get(0);
        assertEquals("New course", inbox.extras.getString(Notification.EXTRA_TITLE));
        // The channel id must name a channel that exists in the manager, not just any string.
        assertNotNull(manager().getNotificationChannel(inbox.getChannelId()));

        push("{\"type\":\"69\"}");
        // Type "69" is expected to start UpdateDataLoaderService for a student. The test then runs
        // that service itself with the recorded intent.
        Intent sync = started(UpdateDataLoaderService.class);
        assertEquals("student", sync.getStringExtra("usertype"));
        Robolectric.buildService(UpdateDataLoaderService.class, sync).create().startCommand(0, 1);
        // The loader works in the background, so the test polls until the helper messages are
        // stored.
        waitUntil(() -> PreferencesUtils.getString(app, "student_helper_messages", null) != null);
        assertTrue(PreferencesUtils.getString(app, "student_helper_messages", "").startsWith("Send a clear photo"));
    }

    /** Firebase's receiver gets the push broadcast and starts the app's messaging service. */
    private void push(String message) throws Exception {
        // Builds the intent the way a delivered push arrives: the receive action limited to this
        // package, the foreground receiver flag, a sender, a fresh message id from nanoTime on
        // each call, and the payload in the message extra.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("message", message);
        app.sendBroadcast(push);
        // Robolectric only records a started service and does not run it, so the service is built
        // and started here from the recorded intent.
        Robolectric.buildService(CustomFCMIntentService.class, started(CustomFCMIntentService.class))
                .create().startCommand(0, 1);
        idle(1000);
    }

    private Intent started(Class<?> service) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            // Removes recorded starts one by one until one names the wanted service. Other starts,
            // including those without a component, are discarded and are not seen by later calls.
            for (Intent next; started[0] == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                started[0] = next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())
                        ? next : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }
}
