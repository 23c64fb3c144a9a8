package com.zaltalio.student.utils.lessonutils;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ScreenFlow;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.stubserver.StubServer;
import com.zaltalio.student.service.CountDownTimerService;
import com.zaltalio.student.view.activity.StudentQueueActivity;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * J29's branches: a tutor not found (retry), and the queue once the day's instant lessons are used
 * up (lesson ready). The countdowns run in CountDownTimerService, started here as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LessonUtilTest {

    private StubServer server;
    private final ScreenFlow flow = new ScreenFlow();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the student in, opens the dashboard and asks there, as the ask screens do. */
    private Activity ask(Student student) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity dashboard = flow.follow(splash);
        SavedCheckInModel checkIn = new Gson().fromJson(call("POST", "/v1/check_in", student.getJwtToken(),
                "{\"exam_id\":\"11\",\"subject_id\":\"302\",\"topic_id\":\"3022\"}"), SavedCheckInModel.class);
        LessonUtil.withContext(dashboard).withQuestionText("What is a field line?").withQuestionImageUrl("")
                .withUserId(student.getJwtToken()).withSavedCheckinModel(checkIn).withQueueStatus(false).build().start();
        return flow.follow(dashboard);
    }

    /** Runs the countdown that the screen started to its end. */
    private void countDown(int seconds) throws InterruptedException {
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CountDownTimerService.class, timer).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tutorNotFoundThenTryAgain() throws Exception {
        Activity searching = ask(SignedIn.student(RuntimeEnvironment.getApplication(), "9876550001"));
        String lesson = searching.getIntent().getStringExtra("lessonid");
        countDown(91);
        flow.tapDialog(searching, R.id.btnDialogRight);
        Activity again = flow.follow(searching);
        assertTrue(again instanceof StudentSearchingTutorActivity);
        assertEquals(lesson, again.getIntent().getStringExtra("lessonid"));
    }

    @Test
    public void queuedOnceTheDaysLessonsAreUsedThenReady() throws Exception {
        Student student = SignedIn.student(RuntimeEnvironment.getApplication(), "9876550002");
        String tutor = json(call("POST", "/v2/api/users/tutor_social_auth/", null,
                "{\"source\":\"google\",\"access_token\":\"tutor-queue\"}")).get("jwt_payload").getAsString();
        for (int i = 0; i < 3; i++) {
            String lesson = json(call("POST", "/v2/api/session/initiate_lesson/", student.getJwtToken(), "{\"examid\":\"11\","
                    + "\"subjectid\":\"302\",\"chapterid\":\"3022\",\"text\":\"Question " + i + "\"}")).get("lessonid").getAsString();
            call("POST", "/v2/api/session/" + lesson + "/accept/", tutor, "{}");
            call("POST", "/v2/api/session/" + lesson + "/tutor_review_ok/", tutor, "{}");
            call("POST", "/v2/api/session/" + lesson + "/end_lesson/", student.getJwtToken(), "{}");
            call("POST", "/v2/api/session/instant/reviewTutor/", student.getJwtToken(), "{\"lessonid\":\"" + lesson + "\",\"rating\":\"5\"}");
        }
        Activity queue = ask(student);
        assertTrue(queue instanceof StudentQueueActivity);
        assertEquals("You have used today's instant lessons",
                ((TextView) queue.findViewById(R.id.header_text)).getText().toString());
        countDown(301);
        ShadowDialog.getLatestDialog().findViewById(R.id.connect_to_tutor).performClick();
        Activity searching = flow.follow(queue);
        assertTrue(searching instanceof StudentSearchingTutorActivity);
        assertTrue(call("POST", "/v2/api/session/getInstantLessonsForTutor/", tutor, "{}").contains("What is a field line?"));
    }
}
