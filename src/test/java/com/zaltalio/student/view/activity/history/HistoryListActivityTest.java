/*
 * Checks the student's history screens against the test server on a screen 4000dp tall. The first
 * test opens History from the drawer and sees four entries. It then uses the bottom-sheet filter
 * to keep only tests. The second starts from the home feed and opens the streak history and the
 * recent-activity grid from links on the feed.
 */
package com.zaltalio.student.view.activity.history;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StreakViewHistoryListActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.recentactivity.RecentActivityGridListActivity;
import com.zaltalio.student.view.fragment.bottomsheetfilters.HistoryActivityFilterFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** History (filtered by type), streak history and recent activities of the student (a tall screen shows their rows). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, qualifiers = "h4000dp")
public class HistoryListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void historyShowsActivitiesAndTheFilterKeepsOneType() {
        StudentDashboardActivity dashboard = start("9876500501");
        tapDrawerRow(dashboard, "History");
        HistoryListActivity history = follow();
        // Four entries of mixed types; the filter must cut them to one.
        waitUntil(() -> history.historyListAdapter.getItemCount() == 4);
        waitFor(history.listView, "Newton's laws of motion");

        tap(history.findViewById(R.id.menu_item_filter));
        // Finds the sheet by type among the added fragments. If several match, the last one wins;
        // if none does, it stays null and the next step fails.
        HistoryActivityFilterFragment sheet = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof HistoryActivityFilterFragment ? (HistoryActivityFilterFragment) f : sheet;
        }
        // Picking the Test type in the sheet's selector must refilter the list behind it.
        tap(waitFor(sheet.activitySelector, "Test"));
        waitUntil(() -> history.historyListAdapter.getItemCount() == 1);
        waitFor(history.listView, "Mechanics weekly test");
    }

    @Test
    public void homeOpensTheStreakHistoryAndTheRecentActivityGrid() {
        StudentDashboardActivity dashboard = start("9876500502");
        View home = dashboard.mCurrentFragment.getView();
        // At least three feed sections must be bound before their links can be found by text.
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount() >= 3);

        tap(waitFor(home, "View history"));
        StreakViewHistoryListActivity streak = follow();
        waitUntil(() -> streak.streakHistoryListAdapter.getItemCount() == 2);
        assertEquals(2, streak.streakHistoryListAdapter.getItemCount());

        // The home view is reused from before the streak screen opened on top of it.
        tap(waitFor(home, "View all"));
        RecentActivityGridListActivity recent = follow();
        waitUntil(() -> recent.recentActivityListAdapter.getItemCount() == 4);
    }
}
