package com.zaltalio.common.view.activity;

import static com.zaltalio.tutor.view.activity.TutorChatActivityTest.askedLesson;
import static com.zaltalio.start.ScreenFlow.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.DashboardUi;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.history.HistoryListActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J6: the transcript of a past lesson, from the tutor's previous lessons and from the student's history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PreviousLessonDetailsActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Activity follow(Activity from) throws Exception {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    private static String call(String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8585" + path).openConnection();
        c.setRequestMethod(path.contains("/rtdb/") ? "PUT" : "POST");
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tutorReadsThePastLessonsTranscript() throws Exception {
        String[] student = askedLesson("9876540001");
        String tutor = JsonParser.parseString(call("/v2/api/users/tutor_social_auth/", null,
                "{\"source\":\"google\",\"access_token\":\"tutor-j6\"}")).getAsJsonObject().get("jwt_payload").getAsString();
        call("/v2/api/session/" + student[1] + "/accept/", tutor, "{}");
        call("/v2/api/session/" + student[1] + "/tutor_review_ok/", tutor, "{}");
        String room = "/__firebase/rtdb/hl/lessons/rooms/" + student[2] + "/messages/";
        call(room + "a", null, "{\"body_type\":\"text\",\"body\":\"Is it friction?\",\"sent_at\":1,\"sender\":{\"id\":" + student[3] + "}}");
        call(room + "b", null, "{\"body_type\":\"text\",\"body\":\"Yes, friction.\",\"sent_at\":2,\"sender\":{\"id\":0}}");
        call("/v2/api/session/" + student[1] + "/end_lesson/", student[0], "{}");
        call("/v2/api/session/instant/reviewStudent/", tutor, "{\"lessonid\":\"" + student[1] + "\",\"rating\":\"5\"}");

        SignedIn.tutor(RuntimeEnvironment.getApplication(), "tutor-j6");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity dashboard = follow(splash);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_lessons, 0);
        runUntil(() -> dashboard.findViewById(R.id.previous_lessons_list) != null
                && ((RecyclerView) dashboard.findViewById(R.id.previous_lessons_list)).getChildCount() > 0);
        RecyclerView lessons = dashboard.findViewById(R.id.previous_lessons_list);
        lessons.getChildAt(0).findViewById(R.id.chat_transcript).performClick();
        Activity transcript = follow(dashboard);
        assertEquals("Laws of Motion", ((TextView) transcript.findViewById(R.id.title)).getText().toString());
        RecyclerView messages = transcript.findViewById(R.id.previous_lessons_chat_list);
        runUntil(() -> messages.getChildCount() == 2);
        assertEquals("Yes, friction.", ((TextView) messages.getChildAt(0).findViewById(R.id.text_message)).getText().toString());
        assertEquals("Is it friction?", ((TextView) messages.getChildAt(1).findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void studentReadsTheFinishedLessonsTranscriptFromHistory() throws Exception {
        StudentDashboardActivity dashboard = DashboardUi.start("9876540002");
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "user_id", null);
        JsonObject tutor = json(call("/v2/api/users/tutor_social_auth/", null,
                "{\"source\":\"google\",\"access_token\":\"tutor-j6-history\"}"));
        JsonObject lesson = json(call("/v2/api/session/initiate_lesson/", token, "{\"examid\":\"11\","
                + "\"subjectid\":\"302\",\"chapterid\":\"3021\",\"text\":\"Why does a rolling ball stop?\"}"));
        String id = lesson.get("lessonid").getAsString();
        call("/v2/api/session/" + id + "/accept/", tutor.get("jwt_payload").getAsString(), "{}");
        call("/v2/api/session/" + id + "/tutor_review_ok/", tutor.get("jwt_payload").getAsString(), "{}");
        String room = "/__firebase/rtdb/hl/lessons/rooms/" + lesson.get("lesson_id_token").getAsString() + "/messages/";
        call(room + "a", null, "{\"body_type\":\"text\",\"body\":\"Is it friction?\",\"sent_at\":1,\"sender\":{\"id\":"
                + UserSessionUtil.getUserDbId(RuntimeEnvironment.getApplication()) + "}}");
        call(room + "b", null, "{\"body_type\":\"text\",\"body\":\"Yes, friction.\",\"sent_at\":2,\"sender\":{\"id\":"
                + tutor.get("user_db_id") + "}}");
        call("/v2/api/session/" + id + "/end_lesson/", token, "{}");

        DashboardUi.tapDrawerRow(dashboard, "History");
        HistoryListActivity history = DashboardUi.next(dashboard, HistoryListActivity.class);
        DashboardUi.waitUntil(() -> history.historyListAdapter.getItemCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardUi.tapText(history.listView, "Chat transcript");
        PreviousLessonDetailsActivity transcript = DashboardUi.next(history, PreviousLessonDetailsActivity.class);
        assertEquals("Laws of Motion", ((TextView) transcript.findViewById(R.id.title)).getText().toString());
        RecyclerView messages = transcript.findViewById(R.id.previous_lessons_chat_list);
        DashboardUi.waitUntil(() -> messages.getChildCount() == 2);
        assertEquals("Yes, friction.", ((TextView) messages.getChildAt(0).findViewById(R.id.text_message)).getText().toString());
        assertEquals(Gravity.START, ((LinearLayout) messages.getChildAt(0).findViewById(R.id.wrapLayout)).getGravity()
                & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals("Is it friction?", ((TextView) messages.getChildAt(1).findViewById(R.id.text_message)).getText().toString());
        assertEquals(Gravity.END, ((LinearLayout) messages.getChildAt(1).findViewById(R.id.wrapLayout)).getGravity()
                & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }
}
