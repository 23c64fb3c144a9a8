package com.zaltalio.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A student's taps on the way to the courses tab, the lecture timeline and a lecture, for the tests. */
public final class CourseSteps {

    private CourseSteps() {
    }

    public static StubServer startServer() throws IOException {
        return StubServer.start(StubServer.DEFAULT_PORT);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the replies of requests in flight arrive (about a second). */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The first shown view under root that shows the text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static StringBuilder texts(View root, StringBuilder out) {
        if (root instanceof TextView) {
            out.append('|').append(((TextView) root).getText());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the nearest clickable view around the text (a list row, a card). */
    public static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("\"" + text + "\" is not on the screen: " + texts(root, new StringBuilder()));
        }
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The documents of a collection whose field is above the value, read as the app reads them. */
    public static List<DocumentSnapshot> documents(String collection, String field, Object above) {
        List<DocumentSnapshot> out = new ArrayList<>();
        boolean[] done = new boolean[1];
        FirebaseFirestore.getInstance().collection(collection).whereGreaterThan(field, above).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        out.addAll(task.getResult().getDocuments());
                    }
                    done[0] = true;
                });
        until(() -> done[0]);
        return out;
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the start: a signed-in student opens the courses tab on the dashboard. */
    public static FragmentActivity coursesTab(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        FragmentActivity dashboard = next(splash);
        dashboard.findViewById(R.id.action_live).performClick();
        until(() -> shows(dashboard, "Enrol"));
        return dashboard;
    }

    /** Enrols in the first course of the landing list and closes the welcome, which opens its lectures. */
    public static FragmentActivity lectureTimeline(String phone) {
        FragmentActivity dashboard = coursesTab(phone);
        tap(dashboard.findViewById(R.id.list), "Enrol");
        until(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CourseEnrollmentSuccessFragment") != null);
        idle(500);
        ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CourseEnrollmentSuccessFragment"))
                .getDialog().findViewById(R.id.root).performClick();
        until(() -> shows(dashboard, "Circular motion"));
        return dashboard;
    }

    /** Taps a lecture of the timeline and opens the player it starts. */
    public static FragmentActivity player(FragmentActivity dashboard, String lecture, String waitFor) {
        tap(dashboard.getWindow().getDecorView(), lecture);
        until(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        FragmentActivity player = next(dashboard);
        until(() -> shows(player, waitFor));
        return player;
    }
}
