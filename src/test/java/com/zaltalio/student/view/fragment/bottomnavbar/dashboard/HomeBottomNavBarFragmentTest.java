/*
 * Drives the student dashboard's home tab under Robolectric against one server shared by the whole
 * class. It signs in by phone through DashboardUi.start and waits for the home list's first items
 * to be bound. It then scrolls to load more and opens the popular lectures' full list. Finally it
 * returns to the top and taps Subscribe, which must switch the dashboard's current fragment to the
 * store tab.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.dashboard;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity;
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab shows the server's sections (on a tall screen), the next page on scrolling; a tap opens its tab or list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, qualifiers = "h4000dp")
public class HomeBottomNavBarFragmentTest {

    /**
     * Static and a ClassRule, so one server is started for both the test method and any later ones
     * in the class, not one per test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void homeShowsWelcomeStreakAndRecentThenPopularLecturesWithViewAllOnScrolling() {
        StudentDashboardActivity dashboard = start("9876500601");
        HomeBottomNavBarFragment home = (HomeBottomNavBarFragment) dashboard.mCurrentFragment;
        RecyclerView list = home.getView().findViewById(R.id.list);
        // Text can only be searched in bound rows, so the test first polls until at least three
        // items exist.
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        waitFor(list, "Asha");
        waitFor(list, "Recent activity");
        waitFor(list, "Mechanics weekly test");

        // Scrolling 4000 pixels down reaches the list's end, which must bring the count to five or
        // more before position 3 is shown.
        list.scrollBy(0, 4000);
        waitUntil(() -> list.getAdapter().getItemCount() >= 5);
        list.scrollToPosition(3);
        waitFor(list, "Popular lectures");
        // The search for "View all" is limited to the row at adapter position 3, so the button
        // clicked belongs to the popular lectures section.
        waitFor(list.findViewHolderForAdapterPosition(3).itemView, "View all").performClick();
        assertTrue(follow() instanceof HomeViewAllPopularItemActivity);

        // Subscribe sits in the first rows, which must be laid out again after the scroll before
        // tap can find it.
        list.scrollToPosition(0);
        tap(list, "Subscribe");
        assertTrue(dashboard.mCurrentFragment instanceof StoreBottomNavBarFragment);
    }
}
