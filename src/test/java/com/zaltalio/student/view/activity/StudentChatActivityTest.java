package com.zaltalio.student.view.activity;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ScreenFlow;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.utils.lessonutils.LessonUtil;
import com.zaltalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J29: the student's side of a live lesson. The tutor's side is played through the server's own
 * endpoints, as the tutor's app calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentChatActivityTest {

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

    @Test
    public void lessonFromSearchToRating() throws Exception {
        Student student = SignedIn.student(RuntimeEnvironment.getApplication(), "9876520001");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity dashboard = flow.follow(splash);
        SavedCheckInModel checkIn = new Gson().fromJson(call("POST", "/v1/check_in", student.getJwtToken(),
                "{\"exam_id\":\"11\",\"subject_id\":\"301\",\"topic_id\":\"3012\"}"), SavedCheckInModel.class);
        LessonUtil.withContext(dashboard).withQuestionText("What is sin 30?").withQuestionImageUrl("")
                .withUserId(student.getJwtToken()).withSavedCheckinModel(checkIn).withQueueStatus(false).build().start();
        Activity searching = flow.follow(dashboard);
        assertTrue(searching instanceof StudentSearchingTutorActivity);

        JsonObject tutor = json(call("POST", "/v2/api/users/tutor_social_auth/", null,
                "{\"source\":\"google\",\"access_token\":\"tutor-j29\"}"));
        String tutorToken = tutor.get("jwt_payload").getAsString();
        JsonObject request = JsonParser.parseString(call("POST", "/v2/api/session/getInstantLessonsForTutor/",
                tutorToken, "{}")).getAsJsonArray().get(0).getAsJsonObject();
        String lesson = request.get("lessonid").getAsString();
        String room = "/__firebase/rtdb/hl/lessons/rooms/" + request.get("lesson_id_token").getAsString();
        call("POST", "/v2/api/session/" + lesson + "/accept/", tutorToken, "{}");
        Activity waiting = flow.follow(searching);
        assertTrue(waiting instanceof StudentLessonReviewWaitingActivity);

        call("POST", "/v2/api/session/" + lesson + "/tutor_review_ok/", tutorToken, "{}");
        Activity chat = flow.follow(waiting);
        assertTrue(chat instanceof StudentChatActivity);
        call("PUT", room + "/messages/m1", null, "{\"id\":\"m1\",\"body_type\":\"text\",\"body\":\"It is one half.\","
                + "\"sent_at\":1,\"sender\":{\"id\":" + tutor.get("user_db_id") + ",\"role\":\"tutor\"}}");
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        flow.runUntil(() -> messages.getAdapter().getItemCount() == 1);
        ((EditText) chat.findViewById(R.id.chat_message_text)).setText("Thank you!");
        chat.findViewById(R.id.action_send_message).performClick();
        flow.runUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertTrue(call("GET", room + "/messages", null, null).contains("Thank you!"));

        chat.findViewById(com.zaltalio.now.R.id.closeButton).performClick();
        flow.tapDialog(chat, R.id.btnDialogRight);
        Activity summary = flow.follow(chat);
        TextView tutorName = summary.findViewById(R.id.tutor_name);
        flow.runUntil(() -> tutorName.getText().toString().contains("Tutor"));
        assertEquals("Trigonometry", ((TextView) summary.findViewById(R.id.chapter_name)).getText().toString());

        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(2);
        summary.findViewById(R.id.submit).performClick();
        FragmentManager fragments = ((FragmentActivity) summary).getSupportFragmentManager();
        flow.runUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        assertEquals(summary.getString(R.string.error_enter_reason), ((TextView) ((DialogFragment) fragments
                .findFragmentByTag(AppConstants.APP_DIALOG_TAG)).getDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
        flow.tapDialog(summary, R.id.btnDialogRight);
        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(5);
        flow.runUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) == null);
        summary.findViewById(R.id.submit).performClick();
        flow.runUntil(() -> ((FragmentActivity) summary).getSupportFragmentManager().findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        assertTrue(call("POST", "/v2/api/session/instant/lessonSummaryForStudent/", student.getJwtToken(), "{}")
                .contains("There is no lesson to rate."));
    }
}
