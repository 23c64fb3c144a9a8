/*
 * Checks that AnalyticsUtils tracking calls end up as named events in Segment's on-disk queue.
 * queuedEvents scans every file in the app's "segment-disk-queue" directory and pulls out each
 * "event" field with a regex. eventsOnceQueued waits until at least one event is there and then
 * reads the queue again. Each test fires one tracking call and asserts the whole list is exactly
 * that one name, so a stray extra event also fails it.
 */
package com.zaltalio.common.utils;

import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zaltalio.start.InstalledApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The events that the app hands to Segment, read from Segment's own queue of events waiting to be
 * sent (its file in the app's "segment-disk-queue" folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class AnalyticsUtilsTest {

    /** The names of the events in Segment's queue, oldest first. */
    private static List<String> queuedEvents() {
        List<String> events = new ArrayList<>();
        // listFiles gives null when the directory cannot be listed, and that case is read as no
        // queue files at all.
        File[] queues = RuntimeEnvironment.getApplication().getDir("segment-disk-queue", Context.MODE_PRIVATE).listFiles();
        for (File queue : queues == null ? new File[0] : queues) {
            try {
                // The group captures the quoted value after "event":, so
                // "event":"student_viewed_checkin_screen" yields student_viewed_checkin_screen,
                // and the match stops at the next double quote.
                Matcher m = Pattern.compile("\"event\":\"([^\"]*)\"")
                        .matcher(new String(Files.readAllBytes(queue.toPath()), StandardCharsets.UTF_8));
                while (m.find()) {
                    events.add(m.group(1));
                }
            } catch (IOException e) {
                // Read failures are rethrown unchecked so the helper can be called from the
                // waitUntil lambda without a throws clause.
                throw new UncheckedIOException(e);
            }
        }
        return events;
    }

    private static List<String> eventsOnceQueued() {
        // The list returned is a fresh read taken after the wait, not the one the condition saw.
        waitUntil(() -> !queuedEvents().isEmpty());
        return queuedEvents();
    }

    @Test
    public void noOnClosingTheEReaderIsSentAsNo() {
        AnalyticsUtils.trackUserClickedNoOnCloseEReader("Physics Part 1");

        assertEquals(Collections.singletonList("user_clicked_no_on_close_ereader"), eventsOnceQueued());
    }

    @Test
    public void checkInScreenViewIsSentAsSuch() {
        AnalyticsUtils.trackStudentViewedCheckInScreen();

        assertEquals(Collections.singletonList("student_viewed_checkin_screen"), eventsOnceQueued());
    }
}
