/*
 * Opens the lecture search from the dashboard's options menu on the lecture timeline and runs
 * three searches through the keyboard's search action. An empty query gives the no-query toast, a
 * matching word lists the lecture, and a word with no match shows a message that quotes it.
 */
package com.zaltalio.student.view.activity.course;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Searching the lectures of the current course from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LectureSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aSearchListsTheMatchingLecturesAndSaysWhenNothingMatches() {
        FragmentActivity dashboard = lectureTimeline("9876500401");
        // The menu click goes through the dashboard's shadow, and follow() then returns the search
        // screen.
        shadowOf(dashboard).clickMenuItem(R.id.menu_item_search_lecture);
        LectureSearchActivity search = follow();
        EditText query = search.findViewById(R.id.search_edit_text_view);

        // With the box still empty, the search action shows only the
        // lecture_search_no_query_entered toast.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.lecture_search_no_query_entered), ShadowToast.getTextOfLatestToast());

        query.setText("newton");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "Newton's laws of motion");

        query.setText("zebra");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match shows a message that repeats the query in quotes.
        waitFor(search, "No lecture of this course matches \"zebra\".");
    }
}
