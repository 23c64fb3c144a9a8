package com.zaltalio.student.view.activity.history;

import static com.zaltalio.student.view.activity.DashboardUi.next;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tap;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static com.zaltalio.student.view.activity.DashboardUi.text;
import static com.zaltalio.student.view.activity.DashboardUi.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.student.view.activity.StreakViewHistoryListActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.recentactivity.RecentActivityGridListActivity;
import com.zaltalio.student.view.fragment.bottomsheetfilters.HistoryActivityFilterFragment;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J19: history (filtered by type), streak history and recent activities of the student. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HistoryListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void historyShowsActivitiesAndTheFilterKeepsOneType() {
        StudentDashboardActivity dashboard = start("9876500501");
        tapDrawerRow(dashboard, "History");
        HistoryListActivity history = next(dashboard, HistoryListActivity.class);
        waitUntil(() -> history.historyListAdapter.getItemCount() == 4);
        text(history.listView, "Newton's laws of motion");

        tap(history.findViewById(R.id.menu_item_filter));
        HistoryActivityFilterFragment sheet = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof HistoryActivityFilterFragment ? (HistoryActivityFilterFragment) f : sheet;
        }
        tap(text(sheet.activitySelector, "Test"));
        waitUntil(() -> history.historyListAdapter.getItemCount() == 1);
        text(history.listView, "Mechanics weekly test");
    }

    @Test
    public void homeOpensTheStreakHistoryAndTheRecentActivityGrid() {
        StudentDashboardActivity dashboard = start("9876500502");
        View home = dashboard.mCurrentFragment.getView();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount() >= 3);

        tap(text(home, "View history"));
        StreakViewHistoryListActivity streak = next(dashboard, StreakViewHistoryListActivity.class);
        waitUntil(() -> streak.streakHistoryListAdapter.getItemCount() == 2);
        assertEquals(2, streak.streakHistoryListAdapter.getItemCount());

        tap(text(home, "View all"));
        RecentActivityGridListActivity recent = next(dashboard, RecentActivityGridListActivity.class);
        waitUntil(() -> recent.recentActivityListAdapter.getItemCount() == 4);
    }
}
