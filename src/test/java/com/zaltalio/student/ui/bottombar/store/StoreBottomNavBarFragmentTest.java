package com.zaltalio.student.ui.bottombar.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.R;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment;
import com.zaltalio.student.view.activity.PaymentCheckoutActivity;
import com.zaltalio.student.view.activity.StorePlanTypeDetailActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

/** J31: the store tab lists the server's plans, books and passports; a plan type opens its packs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StoreBottomNavBarFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper for 2 s while the server's answers arrive (in real time). */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view with this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view with this text (or its clickable parent). */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    public static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(next, intent).setup().get();
        idle();
        return activity;
    }

    /** The signed-in student's dashboard with the store tab open. */
    public static Activity storeTab(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, next).setup().get();
        idle();
        dashboard.findViewById(R.id.action_store).performClick();
        idle();
        return dashboard;
    }

    @Test
    public void planTypeOpensItsPacksAndAPackGoesToCheckout() {
        Activity dashboard = storeTab("9876500101");
        // The passport tab is the one the server marks active; its options come from the server.
        assertNotNull(find(dashboard.getWindow().getDecorView(), "Best value"));
        assertNotNull(find(dashboard.getWindow().getDecorView(), "Rs 2999"));

        tap(dashboard, "Plans");
        tap(dashboard, "Ask a tutor");
        StorePlanTypeDetailActivity detail = follow(dashboard, StorePlanTypeDetailActivity.class);
        assertNotNull(find(detail.getWindow().getDecorView(), "One-to-one lessons"));

        tap(detail, "Buy");
        PaymentCheckoutActivity checkout = follow(detail, PaymentCheckoutActivity.class);
        assertEquals("₹299", checkout.totalAmountAppTextView.getText().toString());
    }

    @Test
    public void filterReloadsTheStoreForTheChosenClass() {
        Activity dashboard = storeTab("9876500102");
        tap(dashboard, "Books");
        assertNotNull(find(dashboard.getWindow().getDecorView(), "Physics Practice Book"));

        dashboard.findViewById(R.id.llToolbarFilter).performClick();
        idle();
        Fragment store = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container);
        View sheet = ((DialogFragment) store.getChildFragmentManager().findFragmentByTag(ExamFilterFragment.TAG))
                .getDialog().getWindow().getDecorView();
        for (String chip : new String[] {"Class 10", "Board Exam", "Apply"}) {
            View v = find(sheet, chip);
            v.performClick();
            idle();
        }
        assertEquals("Class 10", ((TextView) dashboard.findViewById(R.id.tvFilterStudyLevel)).getText().toString());
        tap(dashboard, "Books");
        assertNotNull(find(dashboard.getWindow().getDecorView(), "Class 10 Maths Workbook"));
    }
}
