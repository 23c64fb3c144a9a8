/*
 * Checks the student dashboard's tabs and toolbar, its profile drawer, the order in which back
 * presses act, and how view links are resolved. Each test signs in with its own number through the
 * DashboardUi and SignedIn helpers. handlers asks the package manager which of the app's
 * activities claim a link, which tests the manifest's filters without starting anything. The tests
 * then check how a running dashboard handles a link, and how a dashboard started by a link handles
 * it.
 */
package com.zaltalio.student.view.activity;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static com.zaltalio.student.view.activity.DashboardUi.waitForDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment;
import com.zaltalio.student.view.activity.history.HistoryListActivity;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksActivity;
import com.zaltalio.student.view.activity.profile.ReferAndLearnActivity;
import com.zaltalio.student.view.fragment.bottomnavbar.course.CourseBottomNavBarFragment;
import com.zaltalio.student.view.fragment.bottomnavbar.dashboard.HomeBottomNavBarFragment;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The student dashboard: tabs, toolbar, profile drawer, back order and deep links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentDashboardActivityTest {

    /**
     * A single server serves the whole class, and each test signs in with a different phone number
     * so that each works with its own student.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void signedInStudentGetsTabsToolbarExamAndDrawerScreens() {
        StudentDashboardActivity dashboard = start("9876500101");
        // The toolbar's exam label is filled in after the dashboard starts, so the test waits for
        // it; the dashboard opens on the home tab.
        waitUntil(() -> "Engineering Entrance".contentEquals(dashboard.toolbarSelectExam.getText()));
        assertTrue(dashboard.mCurrentFragment instanceof HomeBottomNavBarFragment);

        dashboard.findViewById(R.id.action_store).performClick();
        assertTrue(dashboard.mCurrentFragment instanceof StoreBottomNavBarFragment);

        // The History row in the profile drawer starts the history list screen.
        tapDrawerRow(dashboard, "History");
        assertTrue(follow() instanceof HistoryListActivity);
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeBeforeAskingToLeave() {
        StudentDashboardActivity dashboard = start("9876500102");
        dashboard.findViewById(R.id.action_live).performClick();
        assertTrue(dashboard.mCurrentFragment instanceof CourseBottomNavBarFragment);
        // With the live tab selected, the profile item opens the drawer, and the wait confirms it
        // is open before back is pressed.
        dashboard.findViewById(R.id.menu_item_profile).performClick();
        waitForDrawer(dashboard, true);

        // The first back press only closes the drawer and leaves the live tab in place.
        dashboard.onBackPressed();
        waitForDrawer(dashboard, false);
        assertTrue(dashboard.mCurrentFragment instanceof CourseBottomNavBarFragment);

        // The second back press returns to the home tab instead of finishing the activity.
        dashboard.onBackPressed();
        assertTrue(dashboard.mCurrentFragment instanceof HomeBottomNavBarFragment);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void eachDeepLinkOpensItsOwnScreen() {
        String dashboardName = StudentDashboardActivity.class.getName();
        // The manifest routes the refer and test_detail links to the dashboard. The my_packs link
        // and the tutor's earnings link each go to their own screen and never to the dashboard.
        assertTrue(handlers("hlnow://student/dashboard/refer").contains(dashboardName));
        assertTrue(handlers("hlnow://student/test_detail?evaluate_object_id=7").contains(dashboardName));
        List<String> packs = handlers("hlnow://student/my_packs/read");
        assertTrue(packs.contains(StudentMyPacksActivity.class.getName()) && !packs.contains(dashboardName));
        List<String> tutor = handlers("hlnow://tutor/dashboard/earnings");
        assertTrue(tutor.contains(TutorDashboardActivity.class.getName()) && !tutor.contains(dashboardName));

        StudentDashboardActivity dashboard = start("9876500103");
        // A link arriving at a running dashboard goes through onNewIntent: refer starts
        // ReferAndLearnActivity, and store_passport switches to the store tab.
        dashboard.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/dashboard/refer")));
        assertTrue(follow() instanceof ReferAndLearnActivity);
        dashboard.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/dashboard/store_passport")));
        assertTrue(dashboard.mCurrentFragment instanceof StoreBottomNavBarFragment);
    }

    @Test
    public void aTabLinkStartsTheDashboardOnThatTabsPage() {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500104");
        // When a store link starts the dashboard, it selects the store item in its bottom bar and
        // shows the store page.
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/dashboard/store_passport"))).setup().get();

        assertEquals(R.id.action_store, dashboard.bottomBar.getSelectedItemId());
        assertTrue(dashboard.mCurrentFragment instanceof StoreBottomNavBarFragment);
    }

    /** The app's activities that the system offers for this link. */
    private static List<String> handlers(String link) {
        // Queries ACTION_VIEW with the link's URI and no flags, then collects the class name of
        // each matching activity; a link no filter matches yields an empty list.
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }
}
