package com.zaltalio.student.view.activity.video;

import static com.zaltalio.student.CourseSteps.idle;
import static com.zaltalio.student.CourseSteps.next;
import static com.zaltalio.student.CourseSteps.shows;
import static com.zaltalio.student.CourseSteps.tap;
import static com.zaltalio.student.CourseSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.student.CourseSteps;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.view.activity.DashboardUi;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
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

/** J22: videos by subject and topic, opened by the dashboard's videos link, which the home feed's tile taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentVideoSelectSubjectActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = CourseSteps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity subjects(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        return subjects(new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/dashboard/videos"))
                .setClass(RuntimeEnvironment.getApplication(), StudentDashboardActivity.class));
    }

    private static Activity subjects(Intent link) {
        Activity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, link).setup().get();
        idle(1000);
        Activity subjects = next(dashboard);
        until(() -> shows(subjects, "Physics"));
        return subjects;
    }

    private static Activity open(Activity from, String label, String waitFor) {
        tap(from.getWindow().getDecorView(), label);
        idle(500);
        Activity to = next(from);
        until(() -> shows(to, waitFor));
        return to;
    }

    @Test
    public void aTopicsVideosOpenSectionBySectionAndAVideoPlays() {
        Activity topics = open(subjects("9876500701"), "Physics", "Laws of motion");
        Activity sections = open(topics, "Laws of motion", "Newton's laws of motion");
        assertTrue(shows(sections, "Latest lectures"));

        Activity all = open(sections, "View all", "Momentum and impulse");
        assertTrue(shows(all, "Friction"));
        CourseSteps.settle();
        Activity player = open(all, "Momentum and impulse", "View all comments");

        assertTrue(player instanceof HLPlayerActivity);
        assertTrue(shows(player, "Video lec-108"));
    }

    @Test
    public void theHomeFeedsVideosTileOpensTheSubjects() {
        StudentDashboardActivity home = DashboardUi.start("9876500703");
        RecyclerView feed = home.findViewById(R.id.list);
        // The tiles are the feed's last section: the student scrolls down to them.
        until(() -> {
            feed.scrollBy(0, 500);
            return shows(home, "Videos");
        });
        tap(feed, "Videos");
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_VIDEOS, link.getDataString());
        // Android hands the link to the activity whose intent filter takes it.
        assertTrue(shows(subjects(link.setClassName(home, home.getPackageManager().resolveActivity(link, 0).activityInfo.name)),
                "Physics"));
    }

    @Test
    public void aTopicWithoutRecordedVideosShowsTheEmptyView() {
        Activity topics = open(subjects("9876500702"), "Physics", "Laws of motion");
        ((RecyclerView) topics.findViewById(R.id.rcvSubjectList)).scrollToPosition(2);
        until(() -> shows(topics, "Gravitation"));
        Activity sections = open(topics, "Gravitation", "Nothing here yet");

        assertTrue(shows(sections, "Nothing here yet"));
    }
}
