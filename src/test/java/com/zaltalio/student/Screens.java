package com.zaltalio.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.SignedIn;
import com.zaltalio.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the student screens: start from the splash, wait for a text, tap it, follow. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the stub server for a test class. Retrofit hands its replies to the main looper only
     * on a VM named Dalvik, as on a phone; under Robolectric's JVM it would call back on OkHttp's
     * threads, so the name is set before the app (and its Retrofit client) is created.
     */
    public static StubServer startServer() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        return StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** A signed-in student started from the splash: the dashboard it opens. */
    public static Activity dashboard(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Runs the main looper until a visible view shows the text (network replies come on it). */
    public static View waitFor(Activity a, String text) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View v = find(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError(text + " is not shown on " + a.getClass().getSimpleName());
    }

    /** Taps the view that shows the text, or the nearest of its parents that takes taps. */
    public static void tap(Activity a, String text) {
        View v = waitFor(a, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The activity that a started and that is now in front, created as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity a) {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(a.getClass().getSimpleName() + " started nothing", intent);
        try {
            return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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
}
