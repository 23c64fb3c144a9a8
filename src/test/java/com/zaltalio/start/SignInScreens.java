package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zaltalio.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Steps of the sign-in screens' tests as a user takes them: the server with its SMS console read
 * as a phone's inbox, the screens the app opens, and waiting on the main looper while a reply is on
 * its way.
 */
public final class SignInScreens {

    private static final ByteArrayOutputStream SMS = new ByteArrayOutputStream();

    private SignInScreens() {
    }

    /** The stub server, with the OTPs it sends kept for {@link #otp}. */
    public static StubServer server() throws IOException {
        StubServer.console = new PrintStream(SMS, true);
        return StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** The last OTP the server sent to this phone number. */
    public static String otp(String phone) {
        Matcher m = Pattern.compile(phone + ": (\\d+)").matcher(SMS.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    /** Runs the main looper, at least once, until the condition holds or ten seconds have passed. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** A tap, then the main looper runs as it does between two taps. */
    public static void tap(View view) {
        view.performClick();
        idleUntil(() -> true);
    }

    /** Starts an activity as the launcher or a tap does. */
    public static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next of the app's own screens to open, skipping sign-in services' screens. */
    public static Intent nextIntent() {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.zaltalio.")) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (started[0] == null) {
            throw new AssertionError("no screen was opened");
        }
        return started[0];
    }

    /** Starts the next screen the app opens. */
    public static Activity next() {
        return start(nextIntent());
    }
}
