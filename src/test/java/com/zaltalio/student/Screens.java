package com.zaltalio.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpSubmitClassEvent;
import com.zaltalio.student.models.Student;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the student screens: start from the splash, wait for a text, tap it, follow. */
public final class Screens {

    private Screens() {
    }

    /** A signed-in student started from the splash: the dashboard it opens. */
    public static Activity dashboard(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * A signed-in student whose sign-up ended with the school's coupon (the sign-up's last request,
     * made again with the coupon field, its answer saved as the sign-up saves it), started from the
     * splash: the dashboard it opens.
     */
    public static Activity schoolStudent(String phone) {
        SignedIn.student(RuntimeEnvironment.getApplication(), phone);
        BusProvider.getInstance().register(new SignUpSaver());
        BusProvider.getInstance().post(new StudentSignUpSubmitClassEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStudySignupSubmitClass("Asha Rao", "1", "11", "SCHOOL2026")));
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Saves the sign-up's answer as the sign-up screen does. */
    public static final class SignUpSaver {
        @Subscribe
        public void onSignedUp(StudentSignUpSubmitClassEvent.OnLoadingFinished done) {
            UserSessionUtil.saveStudentUserDetails(RuntimeEnvironment.getApplication(), (Student) done.getResponse());
        }
    }

    /** Runs the main looper until a visible view shows the text (network replies come on it). */
    public static View waitFor(Activity a, String text) {
        for (int i = 0; i < 100; i++) {
            step();
            View v = find(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError(text + " is not shown on " + a.getClass().getSimpleName());
    }

    /** The text of the latest toast, once one is shown. */
    public static String toast() {
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
        return ShadowToast.getTextOfLatestToast();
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
            step();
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

    /**
     * Runs the main looper 100 ms on and waits 50 ms of real time, so that replies from the server
     * (on other threads) can arrive however busy the machine is.
     */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
