/*
 * Plays a live lesson on the tutor's app under Robolectric, with a fresh server for each test. The
 * liveChat helper walks from the tutor dashboard's instant requests through the request's detail,
 * acceptance and the review screen to TutorChatActivity. Along the way it fills the student and
 * room fields. Each test then acts as the student by calling the server directly with those
 * values, and checks what the tutor's screens show or send. The tests cover text chat and closing
 * the lesson, the summary's earnings and rating, a failed asset page after the server stops,
 * library search, and voice notes in both directions.
 */
package com.zaltalio.tutor.view.activity;

import static com.zaltalio.start.Lessons.askedLesson;
import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.json;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.tapDialog;
import static com.zaltalio.start.ScreenFlow.upload;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zaltalio.R;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HlAudioRecorder;
import com.zaltalio.common.view.customview.audioview.HlAudioView;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.Lessons;
import com.zaltalio.start.SignedIn;
import com.zaltalio.tutor.events.networkevents.TutorSubmitRatingEvent;
import com.google.android.material.navigation.NavigationView;
import android.Manifest;
import android.widget.RatingBar;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The tutor's side of a live lesson, from the instant requests to the rating. The student's
 * side is played through the server's own endpoints, as the student's app calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class TutorChatActivityTest {

    /**
     * A Rule, not a ClassRule: each test gets its own server, which lets
     * failedLaterAssetPageKeepsTheLoadedAssets stop it without affecting the others.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The student's values from askedLesson, as used here: [0] is the credential for end_lesson,
     * [1] is the session id in URLs, [2] gives the room, and [3] is the sender id.
     */
    private String[] student;
    /**
     * The server path of this lesson's chat; messages are written and read under room +
     * "/messages".
     */
    private String room;

    /** The tutor takes the student's request from the instant requests and starts it: the tutor's chat. */
    private Activity liveChat(String phone, String googleToken) throws Exception {
        // The student asks first, so the request is already waiting when the tutor's dashboard
        // loads.
        student = askedLesson(phone);
        room = Lessons.room(student[2]);
        Activity dashboard = SignedIn.tutorDashboard(googleToken);
        RecyclerView requests = dashboard.findViewById(R.id.instant_lessons_list);
        // Rows exist only after the request list is loaded and laid out, so the test polls before
        // reading child 0.
        waitUntil(() -> requests.getChildCount() > 0);
        assertEquals("Laws of Motion", ((TextView) requests.getChildAt(0).findViewById(R.id.chapter_name)).getText().toString());
        requests.getChildAt(0).performClick();
        Activity detail = follow();
        assertEquals("Why does a rolling ball stop?", ((TextView) detail.findViewById(R.id.question_text)).getText().toString());
        detail.findViewById(R.id.btnAccept).performClick();
        Activity review = follow();
        assertTrue(review instanceof TutorLessonReviewActivity);

        // Starting the lesson from the review screen is the step that opens the chat.
        review.findViewById(R.id.btnStartLesson).performClick();
        Activity chat = follow();
        assertTrue(chat instanceof TutorChatActivity);
        return chat;
    }

    @Test
    public void lessonFromRequestToRating() throws Exception {
        Activity chat = liveChat("9876530001", "tutor-lesson");
        // A PUT of a text message with sender id student[3] stands for the student's message; the
        // tutor's list must then hold exactly one item.
        call("PUT", room + "/messages/s1", null, "{\"id\":\"s1\",\"body_type\":\"text\",\"body\":\"Is it friction?\","
                + "\"sent_at\":1,\"sender\":{\"id\":" + student[3] + ",\"role\":\"student\"}}");
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        ((EditText) chat.findViewById(R.id.chat_message_text)).setText("Yes, friction.");
        // The tutor's reply is added to the same list, raising the count from 1 to 2.
        chat.findViewById(R.id.action_send_message).performClick();
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);

        // Closing from the menu first asks for confirmation, and the dialog's right button
        // confirms it.
        shadowOf(chat).clickMenuItem(R.id.action_menu_close);
        tapDialog(chat, R.id.btnDialogRight);
        FragmentManager fragments = ((FragmentActivity) chat).getSupportFragmentManager();
        Fragment closing = fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG);
        // The confirmation and the dialog that follows share APP_DIALOG_TAG, so the wait requires
        // a tagged fragment that differs from the one captured just before.
        waitUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null
                && fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != closing);
        // The close is checked on the server: the student's incoming events must hold the
        // end-lesson warning.
        assertTrue(call("GET", "/__firebase/rtdb/hl/events/incoming/" + student[3], null, null).contains("tutor_end_lesson_warning"));
        // The student ends the lesson with student[0] as credential, which opens the tutor's
        // summary.
        call("POST", "/v2/api/session/" + student[1] + "/end_lesson/", student[0], "{}");
        Activity summary = follow();
        TextView earning = summary.findViewById(R.id.base_earning_row).findViewById(R.id.value);
        // The base earning is filled from the server, so the test waits for non-empty text before
        // comparing it with "2.50".
        waitUntil(() -> earning.getText().length() > 0);
        assertEquals("2.50", earning.getText().toString());
        // The off-hour bonus is read from the screen rather than fixed, and is added to the base
        // earning for the expected gross.
        double bonus = Double.parseDouble(((TextView) summary.findViewById(R.id.off_hour_bonus_row)
                .findViewById(R.id.value)).getText().toString());
        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(5);
        summary.findViewById(R.id.action_goto_dashboard).performClick();
        Activity back = follow();
        ((NavigationView) back.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_plans, 0);
        waitUntil(() -> back.findViewById(R.id.gross_earnings) != null);
        TextView gross = back.findViewById(R.id.gross_earnings).findViewById(R.id.value);
        waitUntil(() -> gross.getText().length() > 0);
        // Locale.US keeps a dot as the decimal mark; for example, a bonus of 0.75 gives "₹3.25".
        assertEquals(String.format(java.util.Locale.US, "₹%.2f", 2.5 + bonus), gross.getText().toString());
    }

    /** The rating the summary screen sends, as the app posts it to its request handler. */
    public static final class SentRating {
        /**
         * Null until the summary posts its loading-start event; it then holds the request that
         * carries the rating parameters.
         */
        public RequestModel request;

        /**
         * Called by the BusProvider bus while this object is registered, so it only sees events
         * posted between register and unregister.
         */
        @Subscribe
        public void onSent(TutorSubmitRatingEvent.OnLoadingStart sent) {
            request = sent.getRequest();
        }
    }

    /** Three and a half stars keep the issues open: the issue picked and the tutor's words about it are sent. */
    @Test
    public void halfStarRatingSendsTheIssueText() throws Exception {
        liveChat("9876530003", "tutor-half-star");
        call("POST", "/v2/api/session/" + student[1] + "/end_lesson/", student[0], "{}");
        Activity summary = follow();
        // The summary adds a view with id 12 after it loads; that same number comes back as
        // lesson_feedback_list below.
        waitUntil(() -> summary.findViewById(12) != null);
        ((RatingBar) summary.findViewById(R.id.rating_bar)).setRating(3.5f);
        tap(summary.findViewById(R.id.student_issue_button));
        summary.findViewById(12).performClick();
        ((EditText) summary.findViewById(R.id.student_issues_text_feedback)).setText("Left without a word.");
        SentRating sent = new SentRating();
        // The listener is registered only around the tap that sends, and is removed in finally so
        // it never stays on the shared bus if the tap throws.
        BusProvider.getInstance().register(sent);
        try {
            tap(summary.findViewById(R.id.action_goto_dashboard));
        } finally {
            BusProvider.getInstance().unregister(sent);
        }
        assertEquals("3", sent.request.getRequestParams().get("rating"));
        assertEquals("12", sent.request.getRequestParams().get("lesson_feedback_list"));
        assertEquals("Left without a word.", sent.request.getRequestParams().get("student_issue_feedback_text"));
    }

    /** A tutor with twelve notes in the library goes offline and scrolls down: the notes loaded stay shown. */
    @Test
    public void failedLaterAssetPageKeepsTheLoadedAssets() throws Exception {
        // The tutor's jwt_payload is the credential for POST /assets, and twelve notes are created
        // before the lesson so the library needs a later page.
        String tutor = Lessons.tutor("tutor-notes").get("jwt_payload").getAsString();
        for (int i = 1; i <= 12; i++) {
            call("POST", "/assets", tutor, "{\"type\":\"text\",\"text\":\"Note " + i + "\",\"tag_str\":\"\"}");
        }
        Activity chat = liveChat("9876530004", "tutor-notes");
        RecyclerView assets = chat.findViewById(R.id.asset_list);
        waitUntil(() -> assets.getAdapter().getItemCount() > 0);
        // A second of idling lets the first page finish, so the count recorded is the settled one.
        idle(1000);
        int loaded = assets.getAdapter().getItemCount();
        // With the server stopped, the page requested by the scroll below can only fail.
        server.stop();
        assets.scrollToPosition(loaded - 1);
        // The failure is seen through the no-internet toast; only then are the list and the empty
        // view checked.
        waitUntil(() -> chat.getString(R.string.error_internet_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(loaded, assets.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, assets.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.emptyListLayout).getVisibility());
    }

    /** In the public library a search that finds nothing, then one that finds a note: the note is shown, not the empty view. */
    @Test
    public void searchAfterAnEmptyOneShowsTheAssetsFound() throws Exception {
        Activity chat = liveChat("9876530005", "tutor-search");
        RecyclerView assets = chat.findViewById(R.id.asset_list);
        View empty = chat.findViewById(R.id.emptyListLayout);
        // rbPublic switches the asset list to the public library before any search.
        chat.findViewById(R.id.rbPublic).performClick();
        waitUntil(() -> assets.getAdapter().getItemCount() > 0);
        SearchView search = chat.findViewById(R.id.searchAsset);
        // Passing true submits the query; "gravity" must match nothing, which shows the empty
        // view.
        search.setQuery("gravity", true);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        search.setQuery("quadratic", true);
        // The second search must replace the empty result with the two matching assets.
        waitUntil(() -> assets.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, assets.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * The tutor holds the record button four seconds; the host's MediaRecorder writes no file, so
     * the test writes the recording and its length, as a phone's microphone does. The student's
     * voice note comes back (a tall screen, where the chat shows it).
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void voiceNotesBothWays() throws Exception {
        Activity chat = liveChat("9876530002", "tutor-voice");
        // The permission is granted on the application's shadow, so recording can start without a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = chat.findViewById(R.id.record_button);
        record.performClick();
        // The first click on the record button opens a dialog that is accepted with its right
        // button; the button is then clicked again before the press.
        tapDialog(chat, R.id.btnDialogRight);
        record.performClick();
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN starts recording, after which HlAudioRecorder reports the file path that the
        // test fills.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        String recording = HlAudioRecorder.getInstance().getFilePath();
        Files.write(Paths.get(recording), "the tutor's voice".getBytes(StandardCharsets.UTF_8));
        // The shadow retriever reports 4000 ms for that path; the sent message carries a length of
        // 4, as asserted below.
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Four seconds pass on the main looper while the button is held down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // ACTION_UP reuses the down time t, so both events belong to one gesture; releasing it
        // sends the note.
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        // The room's messages come back as JSON under "value", keyed by message id; the only entry
        // is the tutor's note.
        JsonObject sent = json(call("GET", room + "/messages", null, null)).getAsJsonObject("value")
                .entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("audio", sent.get("body_type").getAsString());
        assertEquals(4, sent.get("length").getAsInt());
        // Downloading media_url must return exactly the bytes written to the recording file.
        assertEquals("the tutor's voice", new String(new URL(sent.get("media_url").getAsString()).openStream()
                .readAllBytes(), StandardCharsets.UTF_8));

        // upload stores the student's audio under the session's path and returns the URL the
        // message points to.
        String voice = upload("chat/audios/" + student[1] + "/student.mp3", "the student's voice".getBytes(StandardCharsets.UTF_8));
        // The message's length of 7 is shown by the received view as "00:07".
        call("PUT", room + "/messages/s1", null, "{\"id\":\"s1\",\"body_type\":\"audio\",\"length\":7,\"media_url\":\""
                + voice + "\",\"saved\":" + Long.MAX_VALUE + ",\"sender\":{\"id\":" + student[3] + "}}");
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        HlAudioView received = messages.getChildAt(0).findViewById(R.id.audio_view);
        // The received view keeps the media URL it was given, so it must equal the uploaded one.
        assertEquals(voice, received.data);
        assertEquals("00:07", received.timeText.getText().toString());
    }
}
