package com.zaltalio.student.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** J4: the home feed's blog card opens the server's blog; an address that is not a web page is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class BlogWebViewActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void blogCardOpensServedBlog() throws Exception {
        SignedIn.student(RuntimeEnvironment.getApplication(), "9876500071");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView home = dashboard.findViewById(R.id.list);
        ArrayList<View> card = new ArrayList<>();
        for (int i = 0; i < 100 && card.isEmpty(); i++) {
            home.scrollBy(0, 500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            home.findViewsWithText(card, "Read the blog", View.FIND_VIEWS_WITH_TEXT);
        }
        card.get(0).performClick();

        Intent open = shadowOf(dashboard).getNextStartedActivity();
        BlogWebViewActivity blog = Robolectric.buildActivity(BlogWebViewActivity.class, open).setup().get();
        String url = shadowOf(blog.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/blog/", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Five habits of steady learners"));
        }

        open.putExtra("blog_url", "file:///sdcard/notes.html");
        blog = Robolectric.buildActivity(BlogWebViewActivity.class, open).setup().get();
        assertTrue(blog.isFinishing());
        assertNull(shadowOf(blog.webView).getLastLoadedUrl());
    }
}
