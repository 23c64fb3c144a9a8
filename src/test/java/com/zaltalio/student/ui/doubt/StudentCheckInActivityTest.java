/*
 * Robolectric tests cover the older check-in screens and the doubt check-in against a new server
 * for each test. The first goes from splash to a recent check-in, the sample question, onboarding
 * and the tutor search. The second opens the older lesson request from a deep link, checks that
 * some ids are gone and that a doodle with no text is refused. The third rebuilds the doubt
 * check-in and counts its subjects.
 */
package com.zaltalio.student.ui.doubt;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.ui.doubt.checkin.HlDoubtCheckinActivity;
import com.zaltalio.student.view.activity.DashboardUi;
import com.zaltalio.student.view.activity.StudentLessonRequestDetailsActivity;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The legacy check-in: check in again from the recent check-ins, see the sample question, onboarding, lesson request; the doubt check-in's subjects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentCheckInActivityTest {

    /**
     * A per-test rule, so each test gets its own server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void recentCheckInLeadsToTheSampleQuestionAndALessonRequest() throws Exception {
        SignedIn.checkedIn("9876560001");
        // The app is started from the splash screen, and follow takes the dashboard it opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity dashboard = follow();
        // As the dashboard's goToCheckInScreen does once Play services answer (they do not here).
        dashboard.startActivity(new Intent(dashboard, StudentCheckInActivity.class));
        Activity checkIn = follow();
        // The history comes from the server, so the test waits for a first row and taps it.
        waitUntil(() -> ((RecyclerView) checkIn.findViewById(R.id.checkin_history)).getChildCount() > 0);
        View recent = ((RecyclerView) checkIn.findViewById(R.id.checkin_history)).getChildAt(0);
        assertTrue(recent.isShown());
        recent.performClick();

        Activity sample = follow();
        // The next screen is the sample question, checked by its header.
        assertEquals("Try this one while you wait", ((TextView) sample.findViewById(R.id.pq_header)).getText().toString());
        sample.findViewById(R.id.get_doubt_solved_button).performClick();
        Activity onboarding = follow();
        onboarding.findViewById(R.id.gotIt).performClick();
        // Got it on onboarding must lead to the tutor search.
        assertTrue(follow() instanceof StudentSearchingTutorActivity);
    }

    @Test
    public void theLegacyDoubtLinkOpensTheLegacyLessonRequest() throws Exception {
        SignedIn.checkedIn("9876560002");
        // The deep link opens the older lesson request screen directly.
        StudentLessonRequestDetailsActivity request = DashboardUi.openLink("hlnow://student/dashboard/doubts_legacy");
        // No dead controls: the check-in text, the question image, the close button and the
        // Camera, Gallery and Doodle buttons take those taps.
        assertNull(request.findViewById(R.id.goToCheckIn));
        assertNull(request.findViewById(R.id.open_full_image));
        // Each of these ids must be absent from the screen.
        for (int dead : new int[] {R.id.close_textview, R.id.camera_image, R.id.gallery_image, R.id.doodle_image}) {
            assertNull(request.findViewById(dead));
        }

        // A doodle without text is refused with a message that asks for the text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CustomPermissionUtils.getRequestTutorPermissions());
        tap(request, "Doodle");
        // Returns the doodle screen's result by hand: RESULT_OK with a filePath in the cache
        // folder.
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("filePath", new File(request.getCacheDir(), "doodle.jpg").getPath()));
        // Connect with a doodle and no typed text must show the dialog that asks for the text.
        tap(request, "Connect to tutor");
        waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please type your question.");
    }

    @Test
    public void theDoubtCheckInListsEachSubjectOnceAfterARotation() throws Exception {
        SignedIn.checkedIn("9876560003");
        ActivityController<HlDoubtCheckinActivity> checkIn = Robolectric.buildActivity(HlDoubtCheckinActivity.class).setup();
        // Waits until the subjects, with Chemistry among them, have loaded before the rotation.
        waitFor(checkIn.get(), "Chemistry");

        // The rotated screen asks for the exam's three subjects again.
        checkIn.recreate();
        // The idle lets the rebuilt screen load its subjects again.
        idle(2000);
        // Three rows means each subject is listed once; a reload that appended to the old list
        // would show 6.
        assertEquals(3, ((RecyclerView) checkIn.get().findViewById(R.id.rcvSubjectList)).getAdapter().getItemCount());
    }
}
