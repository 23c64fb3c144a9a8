/*
 * Covers course selection opened from the lecture timeline's title, and the selection screen for
 * an exam with no courses, where a notify button sends a request. selectionWithoutCourses signs in
 * and opens that empty selection directly. The last test stops the shared server for a single tap
 * to check that a failed request still hides its progress, and restarts the server afterwards.
 */
package com.zaltalio.student.view.activity.course;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseFragment;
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

import java.io.IOException;

/** Course selection from the timeline's title, and the notify request where no course is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CourseSelectionActivityTest {

    /**
     * The server is shared across the class; the failing-request test stops it and must start it
     * again.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theTimelineTitleOpensTheSelectionWhereTheCurrentCourseIsEnrolled() {
        FragmentActivity dashboard = lectureTimeline("9876500301");

        // Tapping the course exam title on the timeline's toolbar opens the selection screen.
        dashboard.findViewById(R.id.toolbar_course_exam).performClick();
        CourseSelectionActivity selection = follow();
        waitFor(selection, "Go to course");

        waitFor(selection, "Physics Foundation");
        // Tapping the card found by the course name, within the card view, makes the selection
        // screen finish.
        tap(selection.findViewById(R.id.card), "Physics Foundation");
        waitUntil(selection::isFinishing);
        assertTrue(selection.isFinishing());
    }

    @Test
    public void anExamWithoutCoursesOffersToNotifyWhenOneStarts() {
        CourseSelectionActivity selection = selectionWithoutCourses("9876500302");
        View notify = selection.findViewById(R.id.action_button);

        // A successful notify request shows the confirmation text and hides the button.
        notify.performClick();

        waitFor(selection, "We will tell you when a course for your exam starts.");
        assertEquals(View.GONE, notify.getVisibility());
    }

    @Test
    public void aNotifyRequestThatFailsClosesItsProgress() throws IOException {
        CourseSelectionActivity selection = selectionWithoutCourses("9876500303");
        BaseFragment list = (BaseFragment) selection.getSupportFragmentManager().findFragmentById(R.id.container);
        // Stopping the server makes the notify request fail. The finally block starts it again
        // whether or not the assertions pass, so later tests in the class still reach it.
        SERVER.stop();
        try {
            selection.findViewById(R.id.action_button).performClick();
            // After the progress has hidden, a further 500 ms idle checks that nothing shows it
            // again later.
            waitUntil(() -> !list.isProgressDialogVisible());
            idle(500);
            assertFalse(list.isProgressDialogVisible());
        } finally {
            SERVER.start();
        }
    }

    private static CourseSelectionActivity selectionWithoutCourses(String phone) {
        // Signs in, then opens selection for the study level and exam ids as given. The wait for
        // the no-course message confirms the server offers no course there before the caller goes
        // on.
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSelectionActivity.class)
                .putExtra("selected_study_level_id", "2").putExtra("selected_exam_id", "23");
        CourseSelectionActivity selection = Robolectric.buildActivity(CourseSelectionActivity.class, intent).setup().get();
        waitFor(selection, "No course for Board Exam yet.");
        return selection;
    }
}
