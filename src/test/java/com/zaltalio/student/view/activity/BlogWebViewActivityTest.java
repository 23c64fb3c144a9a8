package com.zaltalio.student.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltalio.start.InstalledApp;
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
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BlogWebViewActivity.class)
                .putExtra("blog_url", "http://127.0.0.1:8585/blog/");
        BlogWebViewActivity blog = Robolectric.buildActivity(BlogWebViewActivity.class, card).setup().get();
        String url = shadowOf(blog.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8585/blog/", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Five habits of steady learners"));
        }

        card.putExtra("blog_url", "file:///sdcard/notes.html");
        blog = Robolectric.buildActivity(BlogWebViewActivity.class, card).setup().get();
        assertTrue(blog.isFinishing());
        assertNull(shadowOf(blog.webView).getLastLoadedUrl());
    }
}
