/*
 * Tests the two branches of a lesson request: no tutor found, then retry; and queueing once the
 * day's lessons are used up, then joining when ready. ask() submits a question from the dashboard
 * and returns the screen that follows. countDown starts the timer service with the intent the
 * screen asked for and advances the main looper, so the service's countdown reaches its end. The
 * queue test first uses up lessons through direct server calls as a tutor and the student.
 */
package com.zaltalio.student.utils.lessonutils;

import static com.zaltalio.start.Lessons.accept;
import static com.zaltalio.start.Lessons.askOnTheDashboard;
import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.Lessons;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.service.CountDownTimerService;
import com.zaltalio.student.view.activity.StudentQueueActivity;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The lesson request's branches: a tutor not found (retry), and the queue once the day's instant lessons are used
 * up (lesson ready). The countdowns run in CountDownTimerService, started here as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LessonUtilTest {

    /**
     * A per-test rule, so each test runs against its own server run and starts with no lessons
     * used.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The student asks on the dashboard, as the ask screens do. */
    private static Activity ask(Student student) throws Exception {
        return askOnTheDashboard(student, "302", "3022", "What is a field line?");
    }

    /** Runs the countdown that the screen started to its end. */
    private static void countDown(int seconds) {
        // Takes the service intent that the screen queued, so this must follow the ask that
        // started the timer; each call consumes one intent.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services on its own; this creates the service and
        // delivers the start with flags 0 and start id 1.
        Robolectric.buildService(CountDownTimerService.class, timer).create().startCommand(0, 1);
        // Advances main-looper time so that timer callbacks due within that many seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tutorNotFoundThenTryAgain() throws Exception {
        Activity searching = ask(SignedIn.student(RuntimeEnvironment.getApplication(), "9876550001"));
        // The lesson id is kept to check that the retry reuses the same lesson instead of making a
        // new one.
        String lesson = searching.getIntent().getStringExtra("lessonid");
        countDown(91);
        // The right button of the dialog shown when the countdown ends is the retry choice.
        tapDialog(searching, R.id.btnDialogRight);
        Activity again = follow();
        assertTrue(again instanceof StudentSearchingTutorActivity);
        assertEquals(lesson, again.getIntent().getStringExtra("lessonid"));
    }

    @Test
    public void queuedOnceTheDaysLessonsAreUsedThenReady() throws Exception {
        Student student = SignedIn.student(RuntimeEnvironment.getApplication(), "9876550002");
        // The tutor's token is read from the jwt_payload field of the tutor record.
        String tutor = Lessons.tutor("tutor-queue").get("jwt_payload").getAsString();
        // Three lessons are asked, accepted by a tutor, ended and reviewed; after that the fourth
        // ask is expected to go to the queue.
        for (int i = 0; i < 3; i++) {
            String lesson = Lessons.ask(student.getJwtToken(), "3022", "Question " + i).get("lessonid").getAsString();
            accept(lesson, tutor);
            call("POST", "/v2/api/session/" + lesson + "/end_lesson/", student.getJwtToken(), "{}");
            call("POST", "/v2/api/session/instant/reviewTutor/", student.getJwtToken(), "{\"lessonid\":\"" + lesson + "\",\"rating\":\"5\"}");
        }
        Activity queue = ask(student);
        assertTrue(queue instanceof StudentQueueActivity);
        assertEquals("You have used today's instant lessons",
                ((TextView) queue.findViewById(R.id.header_text)).getText().toString());
        // The queue countdown is run past its end, after which a dialog offers to connect to a
        // tutor.
        countDown(301);
        ShadowDialog.getLatestDialog().findViewById(R.id.connect_to_tutor).performClick();
        Activity searching = follow();
        assertTrue(searching instanceof StudentSearchingTutorActivity);
        // The queued question reaching the tutor's instant-lesson list shows the request was
        // really sent after the wait.
        assertTrue(call("POST", "/v2/api/session/getInstantLessonsForTutor/", tutor, "{}").contains("What is a field line?"));
    }
}
