/*
 * Tests the blog card on the dashboard's home feed and the blog screen's check of the address it
 * gets. The test scrolls the feed until the card is bound, taps it and reads the URL that the web
 * view last loaded. It then fetches that URL from the server to check its content. Next it reuses
 * the same intent with a file address and expects the screen to finish without loading anything.
 */
package com.zaltalio.student.view.activity;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.find;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home feed's blog card opens the server's blog; an address that is not a web page is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class BlogWebViewActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void blogCardOpensServedBlog() throws Exception {
        StudentDashboardActivity dashboard = SignedIn.dashboard("9876500071");
        RecyclerView home = dashboard.findViewById(R.id.list);
        // The card is far down the feed, and RecyclerView binds only rows near the visible area,
        // so each poll scrolls another 500 pixels before searching.
        waitUntil(() -> {
            home.scrollBy(0, 500);
            return find(home, "Read the blog") != null;
        });
        find(home, "Read the blog").performClick();

        BlogWebViewActivity blog = follow();
        Intent open = blog.getIntent();
        // The web view field is read directly, and the shadow reports the last URL passed to it.
        String url = shadowOf(blog.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/blog/", url);
        // The page is fetched outside the web view, because the test web view renders nothing.
        assertTrue(call("GET", url, null, null).contains("Five habits of steady learners"));

        // The same intent is reused with only the blog address changed, so the refusal depends on
        // that extra alone.
        open.putExtra("blog_url", "file:///sdcard/notes.html");
        blog = Robolectric.buildActivity(BlogWebViewActivity.class, open).setup().get();
        assertTrue(blog.isFinishing());
        // A refused address must be neither loaded nor left open.
        assertNull(shadowOf(blog.webView).getLastLoadedUrl());
    }
}
