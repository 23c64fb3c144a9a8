/*
 * Tests the legacy e-mail sign-up screen against the test server started by the class rule. One
 * test signs up, verifies the phone and signs in again from a second device id. The others check
 * what register refuses: a missing name, and an exam chosen for a class that is no longer
 * selected. The last one shows the server's answer to a wrong password on the sign-in screen
 * reached from sign-up. Each test builds its screens with Robolectric and moves between them with
 * follow(), tapping real views and reading the latest dialog.
 */
package com.zaltalio.student.ui.signinup.legacy;

import static com.zaltalio.common.phoneverification.PhoneNumberInputActivityTest.enterOtp;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * E-mail sign-up on the legacy screen (the screen of stage "6"), its phone
 * verification, then e-mail sign-in on another phone, which asks to verify the phone again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentSignUpActivityTest {

    /**
     * A class rule wraps the whole class, so one server run serves all four tests.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out and
     * its listeners are set before the test touches them.
     */
    private static Activity signUpScreen() {
        return Robolectric.buildActivity(StudentSignUpActivity.class).setup().get();
    }

    /**
     * Finds the chip whose label equals the given text and taps it. Every child of the group is
     * cast to TextView, so any other child would throw ClassCastException.
     */
    private static void tapChip(Activity screen, int group, String text) {
        ViewGroup chips = screen.findViewById(group);
        // The group can start out empty and be filled later, so this waits for at least one chip
        // before searching.
        waitUntil(() -> chips.getChildCount() > 0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (text.contentEquals(((TextView) chips.getChildAt(i)).getText())) {
                tap(chips.getChildAt(i));
                return;
            }
        }
        // Reached only when no chip label matches, so the test fails with the text it looked for.
        throw new AssertionError("no chip " + text);
    }

    /**
     * Reads a text view of the most recently shown dialog; this throws if no dialog was shown or
     * the id is not in it.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void emailSignUpThenSignInOnAnotherPhone() {
        Context app = RuntimeEnvironment.getApplication();
        // The device id is set before sign-up so that the account is tied to one id; the second
        // half of the test switches it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-a");
        Activity signUp = signUpScreen();
        ((EditText) signUp.findViewById(R.id.name)).setText("Meera Das");
        ((EditText) signUp.findViewById(R.id.email)).setText("meera@example.com");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret99");
        tapChip(signUp, R.id.chipGroupStudyLevel, "Class 12");
        tapChip(signUp, R.id.chipGroupExams, "Medical Entrance");
        // Register is tapped only after name, e-mail, password, study level and exam are all
        // filled in; the tests below show what happens when one of them is missing.
        tap(signUp.findViewById(R.id.register));
        enterOtp(follow(), "9844400001", null);
        assertEquals(StudentDashboardActivity.class, follow().getClass());

        // Signing out clears the session, so the splash screen leads to the role choice instead of
        // the dashboard.
        UserSessionUtil.userLogOut(app);
        // With a different device id, the same credentials are expected to trigger the
        // device-switch dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-b");
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(follow().findViewById(R.id.student));
        tap(follow().findViewById(R.id.btnEmailSignIn));
        Activity emailSignIn = follow();
        ((EditText) emailSignIn.findViewById(R.id.tiEtvMailId)).setText("meera@example.com");
        ((EditText) emailSignIn.findViewById(R.id.tiEtvPassword)).setText("secret99");
        tap(emailSignIn.findViewById(R.id.mbtnSignIn));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogRight) != null);
        assertEquals(app.getString(R.string.header_device_switch_dialog), dialogText(R.id.tvDialogTitle));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogRight));
        enterOtp(follow(), "9844400001", null);

        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }

    @Test
    public void missingNameIsAskedFor() {
        Activity signUp = signUpScreen();
        ((EditText) signUp.findViewById(R.id.email)).setText("nameless@example.com");
        tap(signUp.findViewById(R.id.register));
        // Only the e-mail is filled: no name, password or chips. The name message is expected, so
        // the name check is the one that fires for this input.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(signUp.getString(R.string.alert_dialog_missing_name_message), dialogText(R.id.tvDialogDescription));
    }

    @Test
    public void anotherClassAsksForItsExam() {
        Activity signUp = signUpScreen();
        ((EditText) signUp.findViewById(R.id.name)).setText("Ravi Kumar");
        ((EditText) signUp.findViewById(R.id.email)).setText("ravi@example.com");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret77");
        tapChip(signUp, R.id.chipGroupStudyLevel, "Class 12");
        tapChip(signUp, R.id.chipGroupExams, "Medical Entrance");
        // The exam was picked while Class 12 was selected; changing to Class 11 is expected to
        // undo it, so register asks for an exam again.
        tapChip(signUp, R.id.chipGroupStudyLevel, "Class 11");
        tap(signUp.findViewById(R.id.register));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(signUp.getString(R.string.error_select_exam), dialogText(R.id.tvDialogTitle));
    }

    @Test
    public void wrongPasswordGetsTheServersAnswer() {
        // The sign-in link on the sign-up screen opens the sign-in screen, which follow() returns.
        tap(signUpScreen().findViewById(R.id.signIn));
        Activity signIn = follow();
        ((EditText) signIn.findViewById(R.id.email)).setText("nobody@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("wrong-password");
        tap(signIn.findViewById(R.id.signIn));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDescription) != null);

        // The text is compared word for word, because it comes from the server's reply and not
        // from the app's resources.
        assertEquals("The email or password is incorrect.", dialogText(R.id.tvDialogDescription));
    }
}
