/*
 * Tests the courses tab and its lecture timeline against the test server, reaching both through
 * shared steps. The first test switches the landing list's filter from one exam to another. It
 * then opens a timeline that starts at its live lecture and loads more pages above and below. The
 * second checks the space above the first lecture. The third taps a locked lecture and a not yet
 * started one, each answered by a dialog, and asks to be notified about the coming one.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import static com.zaltalio.start.ScreenFlow.find;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.CourseSteps.coursesTab;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The courses tab, from the landing list through enrolment to the lecture timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CourseBottomNavBarFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theLandingListFollowsTheFilterAndEnrollingOpensTheTimelineAtTheLiveLectureThatPagesBothWays() {
        FragmentActivity dashboard = coursesTab("9876500201");
        // The filter label joins class and exam with a comma, both before and after the change.
        assertEquals("Class 11, Engineering Entrance",
                ((TextView) dashboard.findViewById(R.id.filter)).getText().toString());
        waitFor(dashboard, "Physics Foundation");

        dashboard.findViewById(R.id.filter).performClick();
        // Half a second lets the filter dialog be added before the fragment tree is walked.
        idle(500);
        // Fixed indexes: the dashboard's first fragment holds the landing fragment, whose first
        // child is the filter dialog. Any fragment added ahead of these would break the lookups.
        Fragment landing = dashboard.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().get(0);
        Dialog filter = ((DialogFragment) landing.getChildFragmentManager().getFragments().get(0)).getDialog();
        // The exam row is searched in the dialog's own window, not in the activity's views.
        waitFor(filter.getWindow().getDecorView(), "Medical Entrance").performClick();
        filter.findViewById(R.id.btnApply).performClick();
        waitFor(dashboard, "Biology Essentials");
        assertEquals("Class 11, Medical Entrance", ((TextView) dashboard.findViewById(R.id.filter)).getText().toString());

        FragmentActivity timeline = lectureTimeline("9876500202");

        assertEquals("Physics Foundation",
                ((TextView) timeline.findViewById(R.id.toolbar_course_exam)).getText().toString());
        waitFor(timeline, "Live now");

        RecyclerView lectures = timeline.findViewById(R.id.lecture_list_view).findViewById(R.id.recycler_view);
        // The timeline opens mid-list at the live lecture. Scrolling to the top must add an
        // earlier page, which shows as an item count larger than the first page's.
        int firstPage = lectures.getAdapter().getItemCount();
        lectures.scrollToPosition(0);
        waitUntil(() -> lectures.getAdapter().getItemCount() > firstPage);
        // A lecture from the earlier page, at index two, must then be on screen.
        lectures.scrollToPosition(2);
        waitFor(timeline, "Work, energy and power");
        int twoPages = lectures.getAdapter().getItemCount();
        // Scrolling to the last row must load the next page, whose last row holds the test.
        lectures.scrollToPosition(twoPages - 1);
        waitUntil(() -> lectures.getAdapter().getItemCount() > twoPages);
        lectures.scrollToPosition(lectures.getAdapter().getItemCount() - 1);
        waitFor(timeline, "Mechanics test");
    }

    @Test
    public void theFirstLectureOfTheTimelineOpensItsSectionWithTheHeaderSpace() {
        FragmentActivity timeline = lectureTimeline("9876500204");
        RecyclerView lectures = timeline.findViewById(R.id.lecture_list_view).findViewById(R.id.recycler_view);
        int firstPage = lectures.getAdapter().getItemCount();
        lectures.scrollToPosition(0);
        waitUntil(() -> lectures.getAdapter().getItemCount() > firstPage);
        // Scrolls again after the earlier page is inserted, so index zero is the true first
        // lecture and gets bound.
        lectures.scrollToPosition(0);
        waitUntil(() -> lectures.findViewHolderForAdapterPosition(0) != null);

        // The expected height goes through the app's own dp helper, so the check holds at any
        // display density.
        assertEquals(DisplayUtils.convertDpToPixel(50.0F, timeline), lectures.getLayoutManager()
                .getTopDecorationHeight(lectures.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void lecturesThatAreLockedOrNotStartedAnswerWithADialogAndAComingOneTakesANotifyRequest() {
        FragmentActivity dashboard = lectureTimeline("9876500203");
        RecyclerView lectures = dashboard.findViewById(R.id.lecture_list_view).findViewById(R.id.recycler_view);
        lectures.scrollToPosition(0);
        // Waits for more than five lectures, so that later rows can be scrolled to.
        waitUntil(() -> lectures.getAdapter().getItemCount() > 5);
        lectures.scrollToPosition(2);

        tap(dashboard, "Work, energy and power");
        // A locked lecture answers with a plain dialog whose text mentions the passport.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "is part of the passport") != null);

        ShadowDialog.getLatestDialog().dismiss();
        lectures.scrollToPosition(6);
        tap(dashboard, "Gravitation");
        // The not yet started lecture uses the app's tagged dialog fragment instead, so it is
        // found by tag.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG) != null);
        DialogFragment notStarted = (DialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(com.zaltalio.common.utils.AppConstants.APP_DIALOG_TAG);
        assertNotNull(find(notStarted.getDialog().getWindow().getDecorView(), "Class not started"));
        notStarted.dismiss();

        // Climbs from the matched text to the list's direct child, so the notify button is looked
        // up in that lecture's row and not in another.
        android.view.View row = waitFor(lectures, "Gravitation");
        while (row.getParent() != lectures) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.notify).performClick();
        // Success is judged by the latest toast matching the app's string resource.
        waitUntil(() -> dashboard.getString(R.string.lecture_subscribe_to_notification_success)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
