/*
 * Robolectric tests check which address the forum activity's web view loads, against a local
 * server. Each test gets to the activity a different way: a plain launch, a view link to a forum
 * page, or the course timeline's menu. It takes the WebView as the first child of
 * webview_container and checks that its last loaded URL is the server's sign-in page with a
 * return_to target. Then call fetches pages from the server to show that the sign-in response
 * points back to that target and that the target holds the expected forum content.
 */
package com.zaltalio.student.hashliveplayer.discussion;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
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

/**
 * A signed-in student enters the forum through its sign-in page; others are sent to the start.
 * A link to a forum page opens the forum in the app at that page; a course's timeline opens its forum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class DiscussionForumActivityTest {

    /**
     * A static class rule, so one server lasts across every test in this class; each test signs in
     * its own phone number.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void forumOpensThroughItsSignIn() throws Exception {
        // The same intent is launched twice, first with no one signed in and then after signing
        // in, so the session is the only difference between the two launches.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscussionForumActivity.class);
        // setup() takes the activity through create, start and resume; a signed-out launch must
        // start the splash screen, read here as the next started activity.
        DiscussionForumActivity signedOut = Robolectric.buildActivity(DiscussionForumActivity.class, open).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500041");
        DiscussionForumActivity forum = Robolectric.buildActivity(DiscussionForumActivity.class, open).setup().get();
        // The web view is read by its position in the container, as the first child, not by an id
        // of its own.
        WebView page = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // With no link in the intent, the return target is the forum root, /discuss/.
        assertEquals("http://127.0.0.1:8585/discuss/sso?return_to=http://127.0.0.1:8585/discuss/", url);
        // The sign-in response must carry url= with the return target, which hands the page back
        // to the forum after signing in.
        assertTrue(call("GET", url, null, null).contains("url=http://127.0.0.1:8585/discuss/"));
        // call also takes a bare path here, and the forum root must list the thread the other
        // tests open.
        assertTrue(call("GET", "/discuss/", null, null).contains("Doubt in Newton's second law"));
    }

    @Test
    public void aForumLinkOpensTheForumAtThatPage() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500042");
        // The topic URL is built from the app's DISCUSS_BASE_URL resource plus t/1, so it follows
        // whatever base the resources set.
        String topic = RuntimeEnvironment.getApplication().getString(R.string.DISCUSS_BASE_URL) + "t/1";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(topic));
        // resolveActivity checks the manifest's filters, so a view link for this URL must go to
        // the forum activity; a null handler is turned into null so the assertion fails instead of
        // throwing.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DiscussionForumActivity.class.getName(), handler == null ? null : handler.activityInfo.name);

        // The link gets the resolved component set explicitly and keeps its data URI, so the
        // activity still sees the topic address.
        DiscussionForumActivity forum = Robolectric.buildActivity(DiscussionForumActivity.class,
                link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        WebView page = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_container)).getChildAt(0);
        // The link's address becomes the return_to target, so the forum opens at that topic and
        // not at the root.
        assertEquals("http://127.0.0.1:8585/discuss/sso?return_to=" + topic, shadowOf(page).getLastLoadedUrl());
        assertTrue(call("GET", topic, null, null).contains("Why is F = ma and not F = mv?"));
    }

    @Test
    public void theCourseTimelineOpensThatCoursesForum() throws Exception {
        FragmentActivity dashboard = lectureTimeline("9876500043");
        Toolbar bar = dashboard.findViewById(R.id.toolbar);
        // The forum item must be visible on the toolbar before it is clicked.
        assertTrue(bar.getMenu().findItem(R.id.menu_item_course_forum).isVisible());
        shadowOf(dashboard).clickMenuItem(R.id.menu_item_course_forum);
        DiscussionForumActivity forum = follow();
        WebView page = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_container)).getChildAt(0);
        // Category c/1 is the course's forum page, which is the return target here.
        String course = "http://127.0.0.1:8585/discuss/c/1";
        assertEquals("http://127.0.0.1:8585/discuss/sso?return_to=" + course, shadowOf(page).getLastLoadedUrl());
        // Each fetch takes one step: the sign-in page points to the course page, the course page
        // links topic 1, and topic 1 holds the question.
        assertTrue(call("GET", shadowOf(page).getLastLoadedUrl(), null, null).contains("url=" + course));
        assertTrue(call("GET", course, null, null).contains("<a href=\"/discuss/t/1\">Doubt in Newton's second law"));
        assertTrue(call("GET", "/discuss/t/1", null, null).contains("Why is F = ma and not F = mv?"));
    }
}
