/*
 * Beginning from the manifest's launcher intent, the session starts the named activity up to ten
 * times and runs the main looper five seconds after each start. It then takes whatever intent the
 * app started next. The activity built last is printed as an indented tree of its visible views
 * and drawn into a 480 by 800 PNG.
 */
package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Started by {@link Launcher}, not a test (surefire runs *Test classes only): creates the
 * application as installed ({@link InstalledApp}), starts its launcher activity, runs the main
 * looper so timers and callbacks fire, follows the activities the app starts, then prints the activity in front with
 * its visible texts and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchSession {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent's component names the first activity to build.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName()
                + ", launcher activity: " + intent.getComponent().getClassName());
        Activity front = null;
        // The cap of ten starts ends a chain of screens that keeps starting new ones. The loop
        // also stops once a screen starts nothing within its five seconds.
        for (int started = 0; intent != null && started < 10; started++) {
            front = start(intent);
            System.out.println("Started " + front.getClass().getName());
            runMainLooper(Duration.ofSeconds(5));
            // The application's queue collects starts made by any activity, not only by the one
            // just built.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View decor = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getName());
        print(decor, "  ");
        File png = new File("target/screenshots/launch.png");
        screenshot(decor, png);
        System.out.println("Screenshot: " + png.getPath());
    }

    /**
     * The class is loaded by its name; asSubclass throws if the named class is not an Activity.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and being made visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper through the given time, leaving background threads (HTTP) real time. */
    private static void runMainLooper(Duration total) throws InterruptedException {
        // The time is advanced in 250 ms steps, so five seconds gives 20 steps. Each step moves
        // the looper's clock forward, then sleeps 25 ms of real time so background replies can
        // arrive. That adds about half a second of real waiting.
        for (long ms = 0; ms < total.toMillis(); ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, including its subclasses, prints its text in quotes after the class name.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View decor, File png) throws Exception {
        // The view is measured at exactly 480 by 800 and laid out from the origin, so the image
        // size does not depend on the emulated screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This creates target/screenshots if it is missing; the result of mkdirs is not checked.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
