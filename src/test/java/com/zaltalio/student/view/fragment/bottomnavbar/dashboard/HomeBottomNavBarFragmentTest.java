package com.zaltalio.student.view.fragment.bottomnavbar.dashboard;

import static com.zaltalio.student.view.activity.DashboardUi.next;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapText;
import static com.zaltalio.student.view.activity.DashboardUi.text;
import static com.zaltalio.student.view.activity.DashboardUi.waitUntil;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity;
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J15: the home tab shows the server's sections, the next page on scrolling; a tap opens its tab or list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HomeBottomNavBarFragmentTest {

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
    public void homeShowsWelcomeStreakAndRecentThenPopularLecturesWithViewAllOnScrolling() {
        StudentDashboardActivity dashboard = start("9876500601");
        HomeBottomNavBarFragment home = (HomeBottomNavBarFragment) dashboard.mCurrentFragment;
        RecyclerView list = home.getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        text(list, "Asha");
        text(list, "Recent activity");
        text(list, "Mechanics weekly test");

        list.scrollBy(0, 4000);
        waitUntil(() -> list.getAdapter().getItemCount() >= 5);
        list.scrollToPosition(3);
        text(list, "Popular lectures");
        text(list.findViewHolderForAdapterPosition(3).itemView, "View all").performClick();
        next(dashboard, HomeViewAllPopularItemActivity.class);

        list.scrollToPosition(0);
        tapText(list, "Subscribe");
        assertTrue(dashboard.mCurrentFragment instanceof StoreBottomNavBarFragment);
    }
}
