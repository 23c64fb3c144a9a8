package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalio.common.utils.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
 * Steps through the app's screens under Robolectric, one test's activities at a time, and calls the
 * stub server's endpoints as the other side's app does. One instance per test.
 */
public class ScreenFlow {

    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private ActivityController<? extends Activity> front;

    /** Runs the main looper until done, ending the activities that finished, as Android does. */
    public void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (ActivityController<? extends Activity> c : new ArrayList<>(open)) {
                if (c.get().isFinishing()) {
                    open.remove(c);
                    (c == front ? c.pause().stop() : c).destroy();
                    front = c == front ? null : front;
                }
            }
        }
    }

    /** Opens the activity that from started, in front of the one that was there, and returns it. */
    public Activity follow(Activity from) throws Exception {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (front != null) {
            front.pause().stop();
        }
        front = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        open.add(front);
        return front.get();
    }

    /** Sends method path (with the token and JSON body, if any) to the stub server and returns the reply's body. */
    public static String call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8585" + path).openConnection();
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
        String url = "http://127.0.0.1:8585/__firebase/storage/o/" + path;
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

    /** Waits for the app's dialog on activity and taps its button. */
    public void tapDialog(Activity activity, int button) throws InterruptedException {
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        runUntil(() -> fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG) != null);
        ((DialogFragment) fragments.findFragmentByTag(AppConstants.APP_DIALOG_TAG)).getDialog().findViewById(button).performClick();
    }
}
