package com.zaltalio.student.view.activity.course;

import static com.zaltalio.student.CourseSteps.idle;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.next;
import static com.zaltalio.student.CourseSteps.shows;
import static com.zaltalio.student.CourseSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.CourseSteps;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J20: course selection from the timeline's title, and the notify request where no course is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CourseSelectionActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = CourseSteps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theTimelineTitleOpensTheSelectionWhereTheCurrentCourseIsEnrolled() {
        FragmentActivity dashboard = lectureTimeline("9876500301");

        dashboard.findViewById(R.id.toolbar_course_exam).performClick();
        CourseSelectionActivity selection = next(dashboard);
        until(() -> shows(selection, "Go to course"));

        assertTrue(shows(selection, "Physics Foundation"));
        CourseSteps.tap(selection.findViewById(R.id.card), "Physics Foundation");
        until(selection::isFinishing);
        assertTrue(selection.isFinishing());
    }

    @Test
    public void anExamWithoutCoursesOffersToNotifyWhenOneStarts() {
        CourseSelectionActivity selection = selectionWithoutCourses("9876500302");
        View notify = selection.findViewById(R.id.action_button);

        notify.performClick();

        assertTrue(until(() -> shows(selection, "We will tell you when a course for your exam starts.")));
        assertEquals(View.GONE, notify.getVisibility());
    }

    @Test
    public void aNotifyRequestThatFailsClosesItsProgress() throws IOException {
        CourseSelectionActivity selection = selectionWithoutCourses("9876500303");
        BaseFragment list = (BaseFragment) selection.getSupportFragmentManager().findFragmentById(R.id.container);
        server.stop();
        try {
            selection.findViewById(R.id.action_button).performClick();
            until(() -> !list.isProgressDialogVisible());
            idle(500);
            assertFalse(list.isProgressDialogVisible());
        } finally {
            server = CourseSteps.startServer();
        }
    }

    private static CourseSelectionActivity selectionWithoutCourses(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSelectionActivity.class)
                .putExtra("selected_study_level_id", "2").putExtra("selected_exam_id", "23");
        CourseSelectionActivity selection = Robolectric.buildActivity(CourseSelectionActivity.class, intent).setup().get();
        until(() -> shows(selection, "No course for Board Exam yet."));
        return selection;
    }
}
