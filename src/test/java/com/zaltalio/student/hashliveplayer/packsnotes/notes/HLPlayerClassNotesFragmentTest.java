/*
 * One long Robolectric flow covers a lecture from the timeline to a tutor question. It bookmarks a
 * live class and ends the class by merging fields into its Firestore document. It then writes a
 * note through the player's notes sheet, waits for the note to reach the user's bookmarks, edits
 * it in My courses and starts a tutor question from it. The steps depend on their order: the
 * bookmark exists before the class ends, and the note is stored before My courses reads it. idle
 * and waitFor give time for asynchronous loads and fragment transactions to finish.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.CourseSteps.documents;
import static com.zaltalio.student.CourseSteps.lectureTimeline;
import static com.zaltalio.student.CourseSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.student.view.activity.course.MyCoursesActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Class notes on a bookmark of the lecture player, and the student's notes in My courses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class HLPlayerClassNotesFragmentTest {

    /**
     * A static class rule, so one server serves every test in this class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aBookmarkOfTheLiveClassTakesANoteOnceTheClassEndsThatMyNotesEditsAndAsksATutorAbout() {
        FragmentActivity player = open(lectureTimeline("9876500601"), "Circular motion", "centripetal");
        // Lets the player settle before the bookmark icon is tapped.
        idle(3000);
        player.findViewById(R.id.bookmark_icon).performClick();
        // Waits until the bookmark container shows a time stamp beginning 00:0, meaning the
        // bookmark was taken.
        waitFor(player.findViewById(R.id.live_bookmark_container), "00:0");
        // Merged into the lecture document, so its other fields stay as they are; broadcast_status
        // complete and pack_suggested true lead to the Notes from class section.
        Map<String, Object> ended = new HashMap<>();
        ended.put("broadcast_status", "complete");
        ended.put("pack_suggested", true);
        FirebaseFirestore.getInstance().document("courses/1/lectures/103").set(ended, SetOptions.merge());
        waitFor(player, "Notes from class");
        idle(3000);

        player.findViewById(R.id.add_notes_textview).performClick();
        // Each tap is followed by an idle, so the fragment the tap opens is added before the next
        // view is looked up.
        idle(1000);
        player.findViewById(R.id.empty_content_view).performClick();
        idle(1000);
        Fragment notes = player.getSupportFragmentManager().findFragmentById(R.id.lecture_action_container);
        // The write sheet is the first child fragment of the notes fragment in
        // lecture_action_container; its Dialog holds the note views.
        Dialog sheet = ((DialogFragment) notes.getChildFragmentManager().getFragments().get(0)).getDialog();
        // With nothing typed, Add is refused with the empty-notes toast and nothing is saved.
        sheet.findViewById(R.id.add_note_button).performClick();
        assertEquals(player.getString(R.string.message_empty_notes), ShadowToast.getTextOfLatestToast());
        idle(300);
        ((EditText) sheet.findViewById(R.id.write_note_edittext)).setText("Centripetal force points inwards");
        sheet.findViewById(R.id.add_note_button).performClick();
        waitFor(player, "Centripetal force points inwards");
        // The bookmarks collection sits under the username kept in preferences.
        String user = PreferencesUtils.getString(player, "username", null);
        // Waits until the documents helper returns a bookmark for notes_created and 0L, so the
        // note is stored before My courses loads.
        waitUntil(() -> !documents("users/" + user + "/bookmarks", "notes_created", 0L).isEmpty());

        MyCoursesActivity mine = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.my_course_viewpager)).setCurrentItem(1);
        waitFor(mine, "Centripetal force points inwards");

        // findViewById returns the first edit button in notes_list, which is the note just
        // written.
        mine.findViewById(R.id.notes_list).findViewById(R.id.edit_note_button).performClick();
        idle(500);
        // The notes fragment is the activity's second fragment, and its first child is the edit
        // dialog.
        Fragment myNotes = mine.getSupportFragmentManager().getFragments().get(1);
        Dialog edit = ((DialogFragment) myNotes.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) edit.findViewById(R.id.write_note_edittext)).setText("It points to the centre of the turn");
        edit.findViewById(R.id.add_note_button).performClick();
        waitFor(mine, "It points to the centre of the turn");

        mine.findViewById(R.id.notes_list).findViewById(R.id.connect_tutor_button).performClick();
        Intent doubt = shadowOf(mine).getNextStartedActivity();
        // The question passed to the next screen is the edited text, not the first one.
        assertEquals("It points to the centre of the turn", doubt.getStringExtra("question_text"));
    }

}
