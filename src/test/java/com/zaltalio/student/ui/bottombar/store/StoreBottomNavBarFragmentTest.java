/*
 * Robolectric tests open the store tab on a signed-in dashboard and move through it by visible
 * text with tap, waitFor and follow, against a local server shared by the class. storeTab is
 * public and static, so it can also be called from outside this class. The tests check the
 * server's passport options, a plan type's packs and checkout total, the detail screen's single
 * back control, and a filter that reloads books for another class.
 */
package com.zaltalio.student.ui.bottombar.store;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaltalio.R;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment;
import com.zaltalio.student.view.activity.PaymentCheckoutActivity;
import com.zaltalio.student.view.activity.StorePlanTypeDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store tab lists the server's plans, books and passports; a plan type opens its packs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StoreBottomNavBarFragmentTest {

    /**
     * A static class rule, so one server lasts across all tests here; each test uses its own phone
     * number.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The signed-in student's dashboard with the store tab open. */
    public static Activity storeTab(String phone) {
        // Signs in, lands on the dashboard, then taps the store item of the bottom bar.
        Activity dashboard = SignedIn.dashboard(phone);
        tap(dashboard.findViewById(R.id.action_store));
        return dashboard;
    }

    @Test
    public void planTypeOpensItsPacksAndAPackGoesToCheckout() {
        Activity dashboard = storeTab("9876500101");
        // The passport tab is the one the server marks active; its options come from the server.
        waitFor(dashboard, "Best value");
        // The price comes from the server's passport options.
        waitFor(dashboard, "Rs 2999");

        tap(dashboard, "Plans");
        // Ask a tutor is a plan type in the Plans tab, and follow takes the detail activity it
        // starts.
        tap(dashboard, "Ask a tutor");
        StorePlanTypeDetailActivity detail = follow();
        waitFor(detail, "One-to-one lessons");

        tap(detail, "Buy");
        PaymentCheckoutActivity checkout = follow();
        // The total is read from the activity's public field and includes the rupee sign.
        assertEquals("₹299", checkout.totalAmountAppTextView.getText().toString());
    }

    @Test
    public void aPlanTypeHasOneBackControlAndItCloses() {
        Activity dashboard = storeTab("9876500103");
        tap(dashboard, "Plans");
        tap(dashboard, "Ask a tutor");
        StorePlanTypeDetailActivity detail = follow();
        // One back control, the one the screen binds: no dead one beside it.
        assertNull(detail.findViewById(R.id.back_button));
        // The back control is the one with the id backButton, and tapping it finishes the screen.
        tap(detail.findViewById(R.id.backButton));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void filterReloadsTheStoreForTheChosenClass() {
        Activity dashboard = storeTab("9876500102");
        tap(dashboard, "Books");
        waitFor(dashboard, "Physics Practice Book");

        // The filter sheet is added through the store fragment's child manager, so the test waits
        // for its tag before it reads the sheet's dialog.
        tap(dashboard.findViewById(R.id.llToolbarFilter));
        Fragment store = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> store.getChildFragmentManager().findFragmentByTag(ExamFilterFragment.TAG) != null);
        View sheet = ((DialogFragment) store.getChildFragmentManager().findFragmentByTag(ExamFilterFragment.TAG))
                .getDialog().getWindow().getDecorView();
        // The class and exam chips come first and Apply comes last, as Apply sends the choices.
        for (String chip : new String[] {"Class 10", "Board Exam", "Apply"}) {
            tap(sheet, chip);
        }
        // The label changes only after the reload, so the test waits for it; contentEquals
        // compares the CharSequence without converting it.
        waitUntil(() -> "Class 10".contentEquals(((TextView) dashboard.findViewById(R.id.tvFilterStudyLevel)).getText()));
        assertEquals("Class 10", ((TextView) dashboard.findViewById(R.id.tvFilterStudyLevel)).getText().toString());
        // Books is opened again to show the list reloaded for Class 10.
        tap(dashboard, "Books");
        waitFor(dashboard, "Class 10 Maths Workbook");
    }
}
