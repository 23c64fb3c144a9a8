/*
 * Takes a school student who joined with a coupon through homework and the timetable, against the
 * test server. The first test reaches the homework list through the drawer's nested Evaluate row.
 * It opens an item due within a day and checks that its challenge screen receives that homework's
 * context. The second opens the homework and timetable screens straight from intents. An item that
 * is not open yet answers its start button with a toast. Confirming the timetable's date picker
 * without changing it shows today's date.
 */
package com.zaltalio.student.view.activity.evaluate;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.toast;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.SignedIn.schoolStudent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentChallengeWebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** School work from the dashboard's drawer, for a student who joined with the school's coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class EvaluateHomeWorkActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void homeworkDueTodayDetailAndChallenge() {
        Activity home = schoolStudent("9876540401");
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_profile));
        RecyclerView drawer = home.findViewById(R.id.profile_drawer);
        // The drawer is a recycler, so the homework row exists only once it is scrolled into view.
        // The loop scrolls one row at a time and idles the main looper 200 ms so layout runs,
        // stopping at the row or after nine rows.
        for (int row = 0; home.findViewById(R.id.homework_sub_item) == null && row < 9; row++) {
            drawer.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Three parents up from the sub-item is the Evaluate group's view. It is kept so the
        // sub-item can be clicked inside that group once Evaluate has been tapped.
        View evaluate = (View) home.findViewById(R.id.homework_sub_item).getParent().getParent().getParent();
        waitFor(drawer, "Evaluate").performClick();
        evaluate.findViewById(R.id.homework_sub_item).performClick();
        Activity homework = follow();
        // The section header shows once the list has loaded, so the item tap that follows finds
        // its row.
        waitFor(homework, "Due in 24 hours");
        tap(homework, "Newton's laws worksheet");
        Activity detail = follow();
        waitFor(detail, "0 of 2 done");
        detail.findViewById(R.id.evaluate_action_button).performClick();
        StudentChallengeWebViewActivity challenge = follow();
        // The challenge must receive the homework's context type and id as the detail screen
        // passes them.
        assertEquals("homework", challenge.contextType);
        assertEquals("sw-901", challenge.contextId);
    }

    @Test
    public void upcomingHomeworkIsNotOpenYetAndTheTimetableShowsToday() {
        Activity home = schoolStudent("9876540402");
        Activity homework = Robolectric.buildActivity(EvaluateHomeWorkActivity.class,
                new Intent(home, EvaluateHomeWorkActivity.class)).setup().get();
        waitFor(homework, "Due in 24 hours");
        RecyclerView list = homework.findViewById(R.id.list);
        // Scrolls so the later item is laid out before it is looked up by its text.
        list.scrollToPosition(3);
        tap(homework, "Gravitation revision");
        Activity detail = follow();
        waitFor(detail, "0 of 2 done");
        detail.findViewById(R.id.evaluate_action_button).performClick();
        // The start button stays clickable but answers with this toast.
        assertEquals("This opens on its start day.", toast());

        Activity timetable = Robolectric.buildActivity(EvaluateTimeTableActivity.class,
                new Intent(home, EvaluateTimeTableActivity.class)).setup().get();
        // Opens the picker; the positive button then confirms its default selection unchanged.
        timetable.findViewById(R.id.date_picker).performClick();
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen must show today's date as an English weekday, day and month name, the pattern
        // formatted here.
        waitFor(timetable, DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.ENGLISH).format(LocalDate.now()));
    }
}
