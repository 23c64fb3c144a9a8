package com.zaltalio.student.view.fragment.bottomnavbar.course;

import static com.zaltalio.student.CourseSteps.coursesTab;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.shows;
import static com.zaltalio.student.CourseSteps.tap;
import static com.zaltalio.student.CourseSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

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
    public void theLandingListFollowsTheFilterAndEnrollingOpensTheTimelineAtTheLiveLectureThatPagesBothWays() {
        FragmentActivity dashboard = coursesTab("9876500201");
        assertEquals("Class 11, Engineering Entrance",
                ((TextView) dashboard.findViewById(R.id.filter)).getText().toString());
        assertTrue(shows(dashboard, "Physics Foundation"));

        dashboard.findViewById(R.id.filter).performClick();
        CourseSteps.idle(500);
        Fragment landing = dashboard.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().get(0);
        Dialog filter = ((DialogFragment) landing.getChildFragmentManager().getFragments().get(0)).getDialog();
        CourseSteps.text(filter.getWindow().getDecorView(), "Medical Entrance").performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(until(() -> shows(dashboard, "Biology Essentials")));
        assertEquals("Class 11, Medical Entrance", ((TextView) dashboard.findViewById(R.id.filter)).getText().toString());

        FragmentActivity timeline = lectureTimeline("9876500202");

        assertEquals("Physics Foundation",
                ((TextView) timeline.findViewById(R.id.toolbar_course_exam)).getText().toString());
        assertTrue(shows(timeline, "Live now"));

        RecyclerView lectures = timeline.findViewById(R.id.lecture_list_view).findViewById(R.id.recycler_view);
        int firstPage = lectures.getAdapter().getItemCount();
        lectures.scrollToPosition(0);
        until(() -> lectures.getAdapter().getItemCount() > firstPage);
        lectures.scrollToPosition(2);
        assertTrue(until(() -> shows(timeline, "Work, energy and power")));
        int twoPages = lectures.getAdapter().getItemCount();
        lectures.scrollToPosition(twoPages - 1);
        until(() -> lectures.getAdapter().getItemCount() > twoPages);
        lectures.scrollToPosition(lectures.getAdapter().getItemCount() - 1);
        assertTrue(until(() -> shows(timeline, "Mechanics test")));
    }

    @Test
    public void lecturesThatAreLockedOrNotStartedAnswerWithADialogAndAComingOneTakesANotifyRequest() {
        FragmentActivity dashboard = lectureTimeline("9876500203");
        RecyclerView lectures = dashboard.findViewById(R.id.lecture_list_view).findViewById(R.id.recycler_view);
        lectures.scrollToPosition(0);
        until(() -> lectures.getAdapter().getItemCount() > 5);
        lectures.scrollToPosition(2);
        until(() -> shows(dashboard, "Work, energy and power"));

        tap(dashboard.getWindow().getDecorView(), "Work, energy and power");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && CourseSteps.text(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "is part of the passport") != null));

        ShadowDialog.getLatestDialog().dismiss();
        lectures.scrollToPosition(6);
        until(() -> shows(dashboard, "Gravitation"));
        tap(dashboard.getWindow().getDecorView(), "Gravitation");
        until(() -> dashboard.getSupportFragmentManager().findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG) != null);
        DialogFragment notStarted = (DialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG);
        assertTrue(CourseSteps.text(notStarted.getDialog().getWindow().getDecorView(), "Class not started") != null);
        notStarted.dismiss();

        android.view.View row = CourseSteps.text(lectures, "Gravitation");
        while (row.getParent() != lectures) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.notify).performClick();
        assertTrue(until(() -> dashboard.getString(R.string.lecture_subscribe_to_notification_success)
                .equals(ShadowToast.getTextOfLatestToast())));
    }
}
