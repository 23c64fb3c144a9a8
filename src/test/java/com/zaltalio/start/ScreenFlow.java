package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A user's steps through the app's screens under Robolectric: the main looper run while the
 * server's replies come, a shown text found, a tap, the screen the app opens brought to the front
 * (the one behind it paused and stopped, finished ones destroyed, as Android does); and the stub
 * server's endpoints called as the other side's app calls them.
 */
public final class ScreenFlow {

    private static final String SERVER = "http://127.0.0.1:" + StubServer.DEFAULT_PORT;

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();
    private static ActivityController<? extends Activity> front;
    private static Application openIn;

    private ScreenFlow() {
    }

    /**
     * Runs the main looper 100 ms and leaves the server's replies (on other threads) 40 ms of real
     * time, however busy the machine is; then ends the activities that finished and, where the one
     * in front did and opened none, brings back the one behind it.
     */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(open())) {
            if (c.get().isFinishing()) {
                OPEN.remove(c);
                (c == front ? c.pause().stop() : c).destroy();
                if (c == front) {
                    front = null;
                    if (!OPEN.isEmpty() && shadowOf(openIn).peekNextStartedActivity() == null) {
                        front = OPEN.get(OPEN.size() - 1).restart().resume();
                    }
                }
            }
        }
    }

    /** The activities this test's app opened through {@link #follow}. */
    private static List<ActivityController<? extends Activity>> open() {
        if (openIn != RuntimeEnvironment.getApplication()) {
            OPEN.clear();
            front = null;
            openIn = RuntimeEnvironment.getApplication();
        }
        return OPEN;
    }

    /** Lets ms of the main looper's time pass, as on a phone left alone. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            step();
        }
    }

    /** Runs the main looper until done holds; fails if it does not within 15 s of the looper's time. */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            step();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("What the test waited for did not come within 15 s");
        }
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a view under root shows text and returns it; fails naming the text and what is shown. */
    public static TextView waitFor(View root, String text) {
        try {
            waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" is not shown: " + texts(root, new StringBuilder()));
        }
        return find(root, text);
    }

    public static TextView waitFor(Activity screen, String text) {
        return waitFor(screen.getWindow().getDecorView(), text);
    }

    private static StringBuilder texts(View root, StringBuilder out) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
            out.append('|').append(((TextView) root).getText());
        }
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup
                && i < ((ViewGroup) root).getChildCount(); i++) {
            texts(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** Taps a view: the main looper runs first, as ButterKnife takes one tap a turn, and a step after. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        step();
    }

    /** Waits for the text under root and taps the nearest view around it that takes taps (a button, a row). */
    public static void tap(View root, String text) {
        View v = waitFor(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /**
     * Waits for the app to open its next screen and brings it to the front; screens of other apps
     * that the manifest does not declare (a sign-in service's) are passed over.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Application app = RuntimeEnvironment.getApplication();
        open();
        Intent[] next = new Intent[1];
        try {
            waitUntil(() -> {
                for (Intent i; next[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    next[0] = declared(app, i) ? i : null;
                }
                return next[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("No screen was opened from " + (front == null ? "the start" : front.get()));
        }
        if (front != null) {
            front.pause().stop();
        }
        try {
            front = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        OPEN.add(front);
        return (T) front.get();
    }

    private static boolean declared(Application app, Intent intent) {
        try {
            return intent.getComponent() != null && app.getPackageManager().getActivityInfo(intent.getComponent(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The text of the latest toast, once one is shown. */
    public static String toast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the app's dialog on activity and taps its button. */
    public static void tapDialog(Activity activity, int button) {
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        ((DialogFragment) fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG)).getDialog().findViewById(button).performClick();
    }

    /**
     * Sends method path (with the token and JSON body, if any) to the stub server, or to a whole
     * address that the app was given, and returns the reply's body.
     */
    public static String call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL((path.startsWith("http") ? "" : SERVER) + path)
                .openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Uploads bytes to the server's file storage at path, as the other side's app does; returns their address. */
    public static String upload(String path, byte[] bytes) throws IOException {
        String url = SERVER + "/__firebase/storage/o/" + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/octet-stream");
        c.setDoOutput(true);
        c.getOutputStream().write(bytes);
        if (c.getResponseCode() != 200) {
            throw new IOException("Upload of " + path + " answered " + c.getResponseCode());
        }
        return url;
    }

    /** Parses text as a JSON object. */
    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
