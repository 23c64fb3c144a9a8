/*
 * Runs a live lesson on the student's side, while the tutor's side is driven through direct server
 * calls. liveChat signs in a student, asks a question, accepts the lesson as a tutor and follows
 * the app into the chat. It leaves the student, tutor and room in fields for the test that called
 * it. The first test trades text messages, closes the lesson and rates it. The second sends a
 * doodle, receives a tutor photo and opens it full size. The third opens a chat with no one signed
 * in and expects it to close at once.
 */
package com.zaltalio.student.view.activity;

import static com.zaltalio.start.Lessons.askOnTheDashboard;
import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.json;
import static com.zaltalio.start.ScreenFlow.tapDialog;
import static com.zaltalio.start.ScreenFlow.upload;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.view.activity.DoodleActivity;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.Lessons;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.models.Student;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The student's side of a live lesson. The tutor's side is played through the server's own
 * endpoints, as the tutor's app calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentChatActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Set by liveChat and read by the test afterwards, so a test must call liveChat before it uses
     * student, tutor or room.
     */
    private Student student;
    /**
     * The tutor's record from Lessons.tutor: its jwt_payload signs the tutor's calls, and its
     * user_db_id becomes the sender id of messages posted as the tutor.
     */
    private JsonObject tutor;
    /**
     * The room path from Lessons.room: single messages are written under room + "/messages/<id>",
     * and the whole list is read back from room + "/messages".
     */
    private String room;

    /** The student asks; a tutor accepts and starts the lesson through the server: the student's chat. */
    private Activity liveChat(String phone, String tutorAccessToken) throws Exception {
        student = SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        // The three strings given to askOnTheDashboard are passed as they stand, and the screen it
        // returns must be the search for a tutor.
        Activity searching = askOnTheDashboard(student, "301", "3012", "What is sin 30?");
        assertTrue(searching instanceof StudentSearchingTutorActivity);

        tutor = Lessons.tutor(tutorAccessToken);
        String tutorToken = tutor.get("jwt_payload").getAsString();
        // The tutor's list of instant lessons is read at index 0, so the test relies on this
        // student's request being that tutor's first entry.
        JsonObject request = JsonParser.parseString(call("POST", "/v2/api/session/getInstantLessonsForTutor/",
                tutorToken, "{}")).getAsJsonArray().get(0).getAsJsonObject();
        String lesson = request.get("lessonid").getAsString();
        room = Lessons.room(request.get("lesson_id_token").getAsString());
        // Accepting moves the student's app to the review-waiting screen, and tutor_review_ok then
        // moves it into the chat. follow() picks up each screen as the app starts it, so these
        // calls must come in this order.
        call("POST", "/v2/api/session/" + lesson + "/accept/", tutorToken, "{}");
        Activity waiting = follow();
        assertTrue(waiting instanceof StudentLessonReviewWaitingActivity);

        call("POST", "/v2/api/session/" + lesson + "/tutor_review_ok/", tutorToken, "{}");
        Activity chat = follow();
        assertTrue(chat instanceof StudentChatActivity);
        return chat;
    }

    @Test
    public void lessonFromSearchToRating() throws Exception {
        Activity chat = liveChat("9876520001", "tutor-lesson");
        // tutor.get returns a JSON element, which concatenation writes as JSON, so a numeric
        // sender id stays unquoted inside the message body.
        call("PUT", room + "/messages/m1", null, "{\"id\":\"m1\",\"body_type\":\"text\",\"body\":\"It is one half.\","
                + "\"sent_at\":1,\"sender\":{\"id\":" + tutor.get("user_db_id") + ",\"role\":\"tutor\"}}");
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        // The list holds one row once the tutor's message arrives and two after the student's
        // send. The room's stored messages must then contain the student's text.
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        ((EditText) chat.findViewById(R.id.chat_message_text)).setText("Thank you!");
        chat.findViewById(R.id.action_send_message).performClick();
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertTrue(call("GET", room + "/messages", null, null).contains("Thank you!"));

        // Closing the chat asks for confirmation; the dialog's right button confirms it, and the
        // app then opens the lesson summary.
        chat.findViewById(com.zaltalio.now.R.id.closeButton).performClick();
        tapDialog(chat, R.id.btnDialogRight);
        Activity summary = follow();
        TextView tutorName = summary.findViewById(R.id.tutor_name);
        // The tutor's name appears only after the summary has opened, so the test waits for it
        // before checking the chapter name.
        waitUntil(() -> tutorName.getText().toString().contains("Tutor"));
        assertEquals("Trigonometry", ((TextView) summary.findViewById(R.id.chapter_name)).getText().toString());

        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(2);
        summary.findViewById(R.id.submit).performClick();
        FragmentManager fragments = ((FragmentActivity) summary).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        assertEquals(summary.getString(R.string.error_enter_reason), ((TextView) ((DialogFragment) fragments
                .findFragmentByTag(AppConstants.APP_DIALOG_TAG)).getDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
        tapDialog(summary, R.id.btnDialogRight);
        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(5);
        // The second submit must wait until the first dialog is gone, or the following wait would
        // find the old dialog instead of the new one.
        waitUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) == null);
        summary.findViewById(R.id.submit).performClick();
        waitUntil(() -> ((FragmentActivity) summary).getSupportFragmentManager().findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        // Once the five-star rating has gone through, the server's summary for this student
        // reports no lesson left to rate.
        assertTrue(call("POST", "/v2/api/session/instant/lessonSummaryForStudent/", student.getJwtToken(), "{}")
                .contains("There is no lesson to rate."));
    }

    /** The student draws and sends a doodle; the tutor's photo comes back and opens full size. */
    @Test
    public void imagesBothWays() throws Exception {
        Activity chat = liveChat("9876520002", "tutor-images");
        // Both storage permissions are granted before the doodle button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.fab_doodle).performClick();
        // The started intent is kept before follow(), so the doodle's result can later be handed
        // to the chat as the answer to that same request.
        Intent drawing = shadowOf(chat).peekNextStartedActivity();
        DoodleActivity doodle = (DoodleActivity) follow();
        long t = SystemClock.uptimeMillis();
        // A press at (10, 10) and a release at (120, 90), 20 ms apart, give the doodle view a
        // stroke before Done is tapped.
        doodle.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        doodle.findViewById(R.id.action_done).performClick();
        // The doodle's result code and intent are delivered to the chat explicitly through its
        // shadow.
        shadowOf(chat).receiveResult(drawing, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        // With only one message in the room, the first entry of its value map is the doodle. Its
        // media_url must serve exactly the bytes of the file whose path the doodle returned as
        // filePath.
        JsonObject sent = json(call("GET", room + "/messages", null, null)).getAsJsonObject("value")
                .entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("image", sent.get("body_type").getAsString());
        assertArrayEquals(Files.readAllBytes(Paths.get(shadowOf(doodle).getResultIntent().getStringExtra("filePath"))),
                new URL(sent.get("media_url").getAsString()).openStream().readAllBytes());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60 by 40 ARGB bitmap, compressed to PNG at quality 100, is uploaded under the
        // lesson's chat/images folder. The returned address becomes the media_url of the tutor's
        // image message.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String photo = upload("chat/images/" + sent.get("lesson_id").getAsString() + "/tutor.png", png.toByteArray());
        call("PUT", room + "/messages/t1", null, "{\"id\":\"t1\",\"body_type\":\"image\",\"media_url\":\"" + photo
                + "\",\"saved\":" + Long.MAX_VALUE + ",\"sender\":{\"id\":" + tutor.get("user_db_id") + ",\"role\":\"tutor\"}}");
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // The image view of the first laid-out row is clicked on each poll until the chat records
        // a started activity. That activity must be the full image screen, showing the tutor's
        // photo address.
        View received = messages.getChildAt(0).findViewById(R.id.image_message);
        waitUntil(() -> {
            received.performClick();
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        FullImageActivity full = (FullImageActivity) follow();
        assertEquals(photo, full.imageSource);
    }

    /** A chat opened with no one signed in, e.g. from its notification after signing out, closes. */
    @Test
    public void chatWithoutSignedInUserCloses() {
        // This test signs no one in, so the activity, given only a lesson id and a room token,
        // must already be finishing once setup returns.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudentChatActivity.class)
                .putExtra("lessonid", "5").putExtra("lesson_id_token", "room-5");
        assertTrue(Robolectric.buildActivity(StudentChatActivity.class, open).setup().get().isFinishing());
    }
}
