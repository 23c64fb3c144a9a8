package com.zaltalio.student.view.activity.course;

import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.next;
import static com.zaltalio.student.CourseSteps.shows;
import static com.zaltalio.student.CourseSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import com.zaltalio.student.CourseSteps;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** J20: searching the lectures of the current course from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LectureSearchActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = CourseSteps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSearchListsTheMatchingLecturesAndSaysWhenNothingMatches() {
        FragmentActivity dashboard = lectureTimeline("9876500401");
        shadowOf(dashboard).clickMenuItem(R.id.menu_item_search_lecture);
        LectureSearchActivity search = next(dashboard);
        EditText query = search.findViewById(R.id.search_edit_text_view);

        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.lecture_search_no_query_entered), ShadowToast.getTextOfLatestToast());

        query.setText("newton");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(until(() -> shows(search, "Newton's laws of motion")));

        query.setText("zebra");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(until(() -> shows(search, "No lecture of this course matches \"zebra\".")));
    }
}
