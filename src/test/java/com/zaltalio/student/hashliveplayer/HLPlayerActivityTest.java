/*
 * Drives the lecture player under Robolectric against the stub server, which ServerRule starts
 * once for the whole class. Most tests reach the player the way a student does: sign in, enrol in
 * the first course of the landing list, and open the "Circular motion" lecture. ScreenFlow runs
 * the main looper until the expected text shows. Comments and ratings are written and read through
 * FirebaseFirestore, the same way the app reaches them. Each test signs up its own phone number on
 * that one server. Other tests start the floating player service directly, or open the player from
 * a lecture link.
 */
package com.zaltalio.student.hashliveplayer;

import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.CourseSteps.documents;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.student.hashliveplayer.player.FloatingPlayerService;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The lecture player, from a lecture of the timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HLPlayerActivityTest {

    /**
     * Started before the first test of the class and stopped after the last, so every test shares
     * the same server state.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Timeline, then a tap on "Circular motion", then the screen it opens, once "centripetal"
     * shows.
     */
    private static FragmentActivity liveLecture(String phone) {
        return open(lectureTimeline(phone), "Circular motion", "centripetal");
    }

    @Test
    public void aLiveLecturePlaysWithItsCommentsAndTakesTheStudentsAndOthersNewOnes() {
        FragmentActivity player = liveLecture("9876500501");
        waitFor(player, "Video lec-103");
        waitFor(player, "Is the force towards the centre always?");
        // Before anything is typed, the send button is GONE.
        assertEquals(View.GONE, player.findViewById(R.id.send_comment_button).getVisibility());

        ((EditText) player.findViewById(R.id.comment_edittext)).setText("What about banked roads?");
        player.findViewById(R.id.send_comment_button).performClick();
        waitFor(player, "What about banked roads?");

        // Another user's comment is added straight to the Firestore collection of course 1,
        // lecture 103. The player is expected to show it without being reopened.
        Map<String, Object> other = new HashMap<>();
        other.put("username", "meera");
        other.put("display_name", "Meera");
        other.put("message", "Friction helps on flat roads");
        other.put("created_at", System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection("courses/1/lectures/103/comments").add(other);
        waitFor(player, "Friction helps on flat roads");
    }

    @Test
    public void aRatingWithAReasonIsSavedForTheStudent() {
        FragmentActivity player = liveLecture("9876500503");
        // Waits for the review reasons to load before the rating dialog is opened and its first
        // chip is tapped.
        waitUntil(() -> ((com.zaltalio.student.hashliveplayer.player.PlayerMetadataCustomView)
                player.findViewById(R.id.player_metadata_customview)).lectureReviewReasons.isEmpty() == false);
        player.findViewById(R.id.rating_icon_custom_view).performClick();
        // Lets the dialog show before ShadowDialog reads the latest one.
        idle(500);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        idle(300);
        ((ChipGroup) rating.findViewById(R.id.feedback_reason_chips)).getChildAt(0).performClick();
        rating.findViewById(R.id.submit_button).performClick();

        // The saved username selects the user's Firestore document.
        String user = PreferencesUtils.getString(player, "username", null);
        // lecture_id > 0 matches any interaction with a positive id. The read repeats until the
        // rating's save arrives. The expected "5 3" is value 5 from the bar and reason 3 for the
        // first chip.
        waitUntil(() -> !documents("users/" + user + "/lecture_interactions", "lecture_id", 0L).isEmpty());
        Map<?, ?> saved = (Map<?, ?>) documents("users/" + user + "/lecture_interactions", "lecture_id", 0L)
                .get(0).get("rating");
        assertEquals("5 3", saved.get("value") + " " + saved.get("reason"));
    }

    @Test
    public void fullScreenTurnsTheScreenAndBackMinimisesToTheFloatingPlayer() {
        FragmentActivity player = liveLecture("9876500504");
        waitFor(player.findViewById(R.id.player_custom_view), "Full screen").performClick();
        // The first back only returns to portrait. With overlays allowed, the second back finishes
        // the player and starts the floating one.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        ShadowSettings.setCanDrawOverlays(true);
        player.onBackPressed();

        assertTrue(player.isFinishing());
        // Other started services may come first in the queue, so they are skipped until
        // FloatingPlayerService is found.
        Intent floating = shadowOf(player).getNextStartedService();
        while (floating != null && (floating.getComponent() == null
                || !FloatingPlayerService.class.getName().equals(floating.getComponent().getClassName()))) {
            floating = shadowOf(player).getNextStartedService();
        }
        assertEquals("lec-103", floating.getStringExtra("lecture_video_id"));

        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        FloatingPlayerService mini = Robolectric.buildService(FloatingPlayerService.class, floating)
                .create().startCommand(0, 1).get();
        View screen = waitFor(mini.playerView, "Video lec-103");
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 80 ms apart form a tap, which must start HLPlayerActivity
        // for lecture 103.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HLPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(103, full.getIntExtra("lecture_id", -1));
    }

    @Test
    public void aTapOnTheFloatingPlayerThatEndsAFewPixelsRightAndDownOpensTheFullPlayer() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FloatingPlayerService.class)
                .putExtra("lecture_video_id", "lec-103").putExtra("video_starting_seconds", 0f)
                .putExtra("course_id", 1).putExtra("lecture_id", 103);
        FloatingPlayerService mini = Robolectric.buildService(FloatingPlayerService.class, start)
                .create().startCommand(0, 1).get();
        View screen = waitFor(mini.playerView, "Video lec-103");
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The finger ends 3 px right and 2 px down, from (5,5) to (8,7), and this must still count
        // as a tap rather than a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 8, 7, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 8, 7, 0));

        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HLPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(103, full.getIntExtra("lecture_id", -1));
    }

    @Test
    public void aLectureLinkOpensThePlayerOnceTheServerVerifiesTheLectureAndALockedOneCloses() {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500505");
        // Link k=101 must open the lecture with its comments. Link k=102 must finish the player
        // with the generic error toast.
        HLPlayerActivity player = Robolectric.buildActivity(HLPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/live?b=1&k=101"))).setup().get();
        waitFor(player, "View all comments");
        waitFor(player, "Newton's laws of motion");

        HLPlayerActivity locked = Robolectric.buildActivity(HLPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/live?b=1&k=102"))).setup().get();
        waitUntil(locked::isFinishing);
        assertEquals(locked.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast());
    }
}
