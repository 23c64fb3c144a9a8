package com.zaltalio.student.view.fragment.bottomnavbar.course;

import static com.zaltalio.student.CourseSteps.coursesTab;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.shows;
import static com.zaltalio.student.CourseSteps.tap;
import static com.zaltalio.student.CourseSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import androidx.fragment.app.DialogFragment;
import com.zaltalio.student.CourseSteps;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** J20: the courses tab, from the landing list through enrolment to the lecture timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CourseBottomNavBarFragmentTest {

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
    public void enrollingInALandingCourseOpensItsLectureTimelineAtTheLiveLecture() {
        FragmentActivity dashboard = coursesTab("9876500201");
        assertEquals("Class 11, Engineering Entrance",
                ((TextView) dashboard.findViewById(R.id.filter)).getText().toString());
        assertTrue(shows(dashboard, "Physics Foundation"));

        dashboard = lectureTimeline("9876500202");

        assertEquals("Physics Foundation",
                ((TextView) dashboard.findViewById(R.id.toolbar_course_exam)).getText().toString());
        assertTrue(shows(dashboard, "Live now"));
        assertTrue(shows(dashboard, "Work, energy and power"));
    }

    @Test
    public void lecturesThatAreLockedOrNotStartedAnswerWithADialog() {
        FragmentActivity dashboard = lectureTimeline("9876500203");

        tap(dashboard.getWindow().getDecorView(), "Work, energy and power");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && CourseSteps.text(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "is part of the passport") != null));

        ShadowDialog.getLatestDialog().dismiss();
        androidx.recyclerview.widget.RecyclerView lectures = dashboard.findViewById(R.id.lecture_list_view)
                .findViewById(R.id.recycler_view);
        lectures.scrollToPosition(3);
        until(() -> shows(dashboard, "Gravitation"));
        tap(dashboard.getWindow().getDecorView(), "Gravitation");
        until(() -> dashboard.getSupportFragmentManager().findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG) != null);
        DialogFragment notStarted = (DialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG);
        assertTrue(CourseSteps.text(notStarted.getDialog().getWindow().getDecorView(), "Class not started") != null);
    }
}
