package com.zaltalio.student.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.SignedIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the dashboard's tests do as a user: start the app signed in, wait for replies, tap. */
public final class DashboardUi {

    private DashboardUi() {
    }

    /** A student signs in with this phone and starts the app: the splash hands on to the dashboard. */
    public static StudentDashboardActivity start(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StudentDashboardActivity dashboard = next(splash, StudentDashboardActivity.class);
        waitUntil(() -> dashboard.profileDrawerList.getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) {
            fail("The screen did not show what was expected in time");
        }
    }

    /** The activity that this one started, of this class, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first shown TextView under root whose text is this, laying root out first. */
    public static TextView text(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        TextView found = find(root, text);
        assertNotNull("no \"" + text + "\" on the screen", found);
        return found;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view; the main looper runs first, as ButterKnife ignores a second tap in one frame. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row or button that holds the shown text: its first clickable view outwards. */
    public static void tapText(View root, String text) {
        View view = text(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Draws the dashboard (which moves the drawer's slide) until its drawer is open or closed. */
    public static void waitForDrawer(StudentDashboardActivity dashboard, boolean open) {
        View screen = dashboard.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        waitUntil(() -> {
            screen.draw(new Canvas(bitmap));
            return dashboard.profileDrawerLayout.isDrawerOpen(GravityCompat.END) == open;
        });
    }

    /** Opens the profile drawer from the toolbar's profile item and taps the row with this title. */
    public static void tapDrawerRow(StudentDashboardActivity dashboard, String title) {
        dashboard.findViewById(com.zaltalio.R.id.menu_item_profile).performClick();
        waitForDrawer(dashboard, true);
        text(dashboard.profileDrawerList, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
