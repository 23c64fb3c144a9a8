/*
 * Tests the video screens against the test server. Two helpers sign a student in, start the
 * dashboard with a videos link, and return the subject screen it opens once its first subject
 * shows. The first test goes from subject to topic, the section list and view-all, down to the
 * player. The second scrolls the home feed to its videos tile and sends the link the tile fires
 * through Android's intent resolution. The third reaches a topic without recorded videos.
 */
package com.zaltalio.student.view.activity.video;

import static com.zaltalio.start.ScreenFlow.find;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.CourseSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.DeepLinkConstants;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.view.activity.DashboardUi;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Videos by subject and topic, opened by the dashboard's videos link, which the home feed's tile taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentVideoSelectSubjectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Signs the student in on the app, then builds a videos deep link aimed at the dashboard
     * class.
     */
    private static Activity subjects(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        return subjects(new Intent(Intent.ACTION_VIEW, Uri.parse("hlnow://student/dashboard/videos"))
                .setClass(RuntimeEnvironment.getApplication(), StudentDashboardActivity.class));
    }

    private static Activity subjects(Intent link) {
        // The dashboard is set up only so that it opens the subject screen from the link, which
        // follow() then takes.
        Robolectric.buildActivity(StudentDashboardActivity.class, link).setup();
        Activity subjects = follow();
        // Waiting for a subject means the list has loaded before callers tap it.
        waitFor(subjects, "Physics");
        return subjects;
    }

    @Test
    public void aTopicsVideosOpenSectionBySectionAndAVideoPlays() {
        Activity topics = open(subjects("9876500701"), "Physics", "Laws of motion");
        Activity sections = open(topics, "Laws of motion", "Momentum and impulse");
        waitFor(sections, "Latest lectures");

        Activity all = open(sections, "View all", "Momentum and impulse");
        waitFor(all, "Friction");
        // Lets two seconds of queued work run before the lecture row is tapped.
        idle(2000);
        Activity player = open(all, "Momentum and impulse", "View all comments");

        // The lecture must open in the app's own player activity and show its video title.
        assertTrue(player instanceof HLPlayerActivity);
        waitFor(player, "Video lec-108");
    }

    @Test
    public void theHomeFeedsVideosTileOpensTheSubjects() {
        StudentDashboardActivity home = DashboardUi.start("9876500703");
        RecyclerView feed = home.findViewById(R.id.list);
        // The tiles are the feed's last section: the student scrolls down to them.
        waitUntil(() -> {
            feed.scrollBy(0, 500);
            return find(feed, "Videos") != null;
        });
        tap(feed, "Videos");
        Intent link = shadowOf(home).getNextStartedActivity();
        // The tile only fires the link; its target is read from the shadow instead of being
        // started.
        assertEquals(DeepLinkConstants.STUDENT_DASHBOARD_ACTION_VIDEOS, link.getDataString());
        // Android hands the link to the activity whose intent filter takes it.
        waitFor(subjects(link.setClassName(home, home.getPackageManager().resolveActivity(link, 0).activityInfo.name)),
                "Physics");
    }

    @Test
    public void aTopicWithoutRecordedVideosShowsTheEmptyView() {
        Activity topics = open(subjects("9876500702"), "Physics", "Laws of motion");
        ((RecyclerView) topics.findViewById(R.id.rcvSubjectList)).scrollToPosition(2);
        waitFor(topics, "Gravitation");
        Activity sections = open(topics, "Gravitation", "Nothing here yet");

        waitFor(sections, "Nothing here yet");
    }
}
