package com.zaltalio.student.hashliveplayer.discussion;

import static com.zaltalio.start.ScreenFlow.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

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
 * J4: a signed-in student enters the forum through its sign-in page; others are sent to the start.
 * A link to a forum page opens the forum in the app at that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class DiscussionForumActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void forumOpensThroughItsSignIn() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscussionForumActivity.class);
        DiscussionForumActivity signedOut = Robolectric.buildActivity(DiscussionForumActivity.class, open).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500041");
        DiscussionForumActivity forum = Robolectric.buildActivity(DiscussionForumActivity.class, open).setup().get();
        WebView page = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/discuss/sso?return_to=http://127.0.0.1:8585/discuss/", url);
        assertTrue(call("GET", url, null, null).contains("url=http://127.0.0.1:8585/discuss/"));
        assertTrue(call("GET", "/discuss/", null, null).contains("Doubt in Newton's second law"));
    }

    @Test
    public void aForumLinkOpensTheForumAtThatPage() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500042");
        String topic = RuntimeEnvironment.getApplication().getString(R.string.DISCUSS_BASE_URL) + "t/1";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(topic));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DiscussionForumActivity.class.getName(), handler == null ? null : handler.activityInfo.name);

        DiscussionForumActivity forum = Robolectric.buildActivity(DiscussionForumActivity.class,
                link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        WebView page = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals("http://127.0.0.1:8585/discuss/sso?return_to=" + topic, shadowOf(page).getLastLoadedUrl());
        assertTrue(call("GET", topic, null, null).contains("Why is F = ma and not F = mv?"));
    }
}
