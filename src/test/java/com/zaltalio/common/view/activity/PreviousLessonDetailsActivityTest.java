/*
 * Builds a finished lesson through direct calls and then opens its transcript through the app's
 * own screens: a student asks, a tutor accepts, two chat messages are PUT straight into the lesson
 * room, and the lesson is ended. One test reaches the transcript from the tutor dashboard's
 * previous-lessons list, the other from the student's history. Both expect the tutor's later reply
 * at position 0 and the student's earlier question at position 1. The history test also checks on
 * which side each bubble is aligned.
 */
package com.zaltalio.common.view.activity;

import static com.zaltalio.start.Lessons.accept;
import static com.zaltalio.start.Lessons.askedLesson;
import static com.zaltalio.start.Lessons.room;
import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.Lessons;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.DashboardUi;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.history.HistoryListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The transcript of a past lesson, from the tutor's previous lessons and from the student's history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PreviousLessonDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tutorReadsThePastLessonsTranscript() throws Exception {
        // The returned array is used below as [0] the student's token for end_lesson, [1] the
        // lesson id for accept and the session paths, [2] the token passed to room(), and [3] the
        // student's sender id.
        String[] student = askedLesson("9876540001");
        // The tutor's jwt_payload is used as the tutor's token, both for accept and for the review
        // call.
        String tutor = Lessons.tutor("tutor-transcript").get("jwt_payload").getAsString();
        accept(student[1], tutor);
        // Both messages are keyed under this messages node, as a and b, with sent_at 1 for the
        // question and 2 for the answer.
        String room = room(student[2]) + "/messages/";
        // The null third argument writes the message without a user token, while the session calls
        // below pass one.
        call("PUT", room + "a", null, "{\"body_type\":\"text\",\"body\":\"Is it friction?\",\"sent_at\":1,\"sender\":{\"id\":" + student[3] + "}}");
        // Here the answer's sender id is 0; the history test instead uses the tutor's real
        // user_db_id.
        call("PUT", room + "b", null, "{\"body_type\":\"text\",\"body\":\"Yes, friction.\",\"sent_at\":2,\"sender\":{\"id\":0}}");
        // The student ends the lesson with its own token, and the tutor then rates it 5, all
        // before the dashboard is opened.
        call("POST", "/v2/api/session/" + student[1] + "/end_lesson/", student[0], "{}");
        call("POST", "/v2/api/session/instant/reviewStudent/", tutor, "{\"lessonid\":\"" + student[1] + "\",\"rating\":\"5\"}");

        // The lessons menu item is triggered directly on the NavigationView's menu, without
        // opening the drawer first.
        Activity dashboard = SignedIn.tutorDashboard("tutor-transcript");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_lessons, 0);
        // The list may not exist yet or may still be empty right after the menu action, so this
        // polls for both conditions.
        waitUntil(() -> dashboard.findViewById(R.id.previous_lessons_list) != null
                && ((RecyclerView) dashboard.findViewById(R.id.previous_lessons_list)).getChildCount() > 0);
        RecyclerView lessons = dashboard.findViewById(R.id.previous_lessons_list);
        // The first row is taken to be the lesson built above; its transcript button starts a new
        // activity, which follow() returns.
        lessons.getChildAt(0).findViewById(R.id.chat_transcript).performClick();
        Activity transcript = follow();
        assertEquals("Laws of Motion", ((TextView) transcript.findViewById(R.id.title)).getText().toString());
        RecyclerView messages = transcript.findViewById(R.id.previous_lessons_chat_list);
        // Both messages must be bound before any child is read. The order asserted below is newest
        // first, so the tutor's reply (sent_at 2) comes before the question (sent_at 1).
        waitUntil(() -> messages.getChildCount() == 2);
        assertEquals("Yes, friction.", ((TextView) messages.getChildAt(0).findViewById(R.id.text_message)).getText().toString());
        assertEquals("Is it friction?", ((TextView) messages.getChildAt(1).findViewById(R.id.text_message)).getText().toString());
    }

    /** A tall screen, where the history shows the lesson's transcript button. */
    @Test
    @Config(qualifiers = "h4000dp")
    public void studentReadsTheFinishedLessonsTranscriptFromHistory() throws Exception {
        // Signing in through the dashboard UI comes first, so that the student's token can be read
        // back from the user_id preference.
        StudentDashboardActivity dashboard = DashboardUi.start("9876540002");
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "user_id", null);
        JsonObject tutor = Lessons.tutor("tutor-history");
        // The lesson is asked with the signed-in student's token. The reply's lessonid gives the
        // lesson id, and its lesson_id_token gives the room.
        JsonObject lesson = Lessons.ask(token, "3021", "Why does a rolling ball stop?");
        String id = lesson.get("lessonid").getAsString();
        accept(id, tutor.get("jwt_payload").getAsString());
        String room = room(lesson.get("lesson_id_token").getAsString()) + "/messages/";
        // The sender ids are the real ones: the student's db id from the session and, below, the
        // tutor's user_db_id.
        call("PUT", room + "a", null, "{\"body_type\":\"text\",\"body\":\"Is it friction?\",\"sent_at\":1,\"sender\":{\"id\":"
                + UserSessionUtil.getUserDbId(RuntimeEnvironment.getApplication()) + "}}");
        call("PUT", room + "b", null, "{\"body_type\":\"text\",\"body\":\"Yes, friction.\",\"sent_at\":2,\"sender\":{\"id\":"
                + tutor.get("user_db_id") + "}}");
        // Unlike the tutor test, no review is posted; only the student ends the lesson.
        call("POST", "/v2/api/session/" + id + "/end_lesson/", token, "{}");

        DashboardUi.tapDrawerRow(dashboard, "History");
        HistoryListActivity history = follow();
        // This waits on the adapter's item count, not on laid-out children, before the list is
        // tapped.
        waitUntil(() -> history.historyListAdapter.getItemCount() > 0);
        // The storage permissions are granted only here, after the history has loaded and just
        // before the transcript is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(history.listView, "Chat transcript");
        PreviousLessonDetailsActivity transcript = follow();
        assertEquals("Laws of Motion", ((TextView) transcript.findViewById(R.id.title)).getText().toString());
        RecyclerView messages = transcript.findViewById(R.id.previous_lessons_chat_list);
        waitUntil(() -> messages.getChildCount() == 2);
        assertEquals("Yes, friction.", ((TextView) messages.getChildAt(0).findViewById(R.id.text_message)).getText().toString());
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK keeps only the horizontal part of the
        // gravity, so any vertical bits do not affect the check. START puts the tutor's reply on
        // the leading side.
        assertEquals(Gravity.START, ((LinearLayout) messages.getChildAt(0).findViewById(R.id.wrapLayout)).getGravity()
                & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals("Is it friction?", ((TextView) messages.getChildAt(1).findViewById(R.id.text_message)).getText().toString());
        // The student's own question is expected on the END side.
        assertEquals(Gravity.END, ((LinearLayout) messages.getChildAt(1).findViewById(R.id.wrapLayout)).getGravity()
                & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // The student's own message stands to the right of the tutor's.
        assertTrue(messages.getChildAt(1).findViewById(R.id.text_message).getLeft()
                > messages.getChildAt(0).findViewById(R.id.text_message).getLeft());
    }
}
