package com.zaltalio.student.ui.signinup.legacy;

import static com.zaltalio.start.SignInScreens.idleUntil;
import static com.zaltalio.start.SignInScreens.next;
import static com.zaltalio.start.SignInScreens.otp;
import static com.zaltalio.start.SignInScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignInScreens;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * J12 and J3: e-mail sign-up on the legacy screen (the screen of stage "6"), its phone
 * verification, then e-mail sign-in on another phone, which asks to verify the phone again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentSignUpActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SignInScreens.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity signUpScreen() {
        return SignInScreens.start(new Intent(RuntimeEnvironment.getApplication(), StudentSignUpActivity.class));
    }

    private static void tapChip(Activity screen, int group, String text) {
        ViewGroup chips = screen.findViewById(group);
        idleUntil(() -> chips.getChildCount() > 0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (text.contentEquals(((TextView) chips.getChildAt(i)).getText())) {
                tap(chips.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** Phone number, then the OTP typed on the OTP screen. */
    private static void verifyPhone(Activity phoneScreen, String phone) {
        ((EditText) phoneScreen.findViewById(R.id.phone_number_input)).setText(phone);
        tap(phoneScreen.findViewById(R.id.verify_phone));
        Activity otpScreen = next();
        tap(otpScreen.findViewById(R.id.enter_otp_manually));
        ((EditText) otpScreen.findViewById(R.id.otp_input)).setText(otp(phone));
        tap(otpScreen.findViewById(R.id.verify_otp));
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void emailSignUpThenSignInOnAnotherPhone() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-a");
        Activity signUp = signUpScreen();
        ((EditText) signUp.findViewById(R.id.name)).setText("Meera Das");
        ((EditText) signUp.findViewById(R.id.email)).setText("meera@example.com");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret99");
        tapChip(signUp, R.id.chipGroupStudyLevel, "Class 12");
        tapChip(signUp, R.id.chipGroupExams, "Medical Entrance");
        tap(signUp.findViewById(R.id.register));
        verifyPhone(next(), "9844400001");
        assertEquals(StudentDashboardActivity.class, next().getClass());

        UserSessionUtil.userLogOut(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-b");
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(next().findViewById(R.id.student));
        tap(next().findViewById(R.id.btnEmailSignIn));
        Activity emailSignIn = next();
        ((EditText) emailSignIn.findViewById(R.id.tiEtvMailId)).setText("meera@example.com");
        ((EditText) emailSignIn.findViewById(R.id.tiEtvPassword)).setText("secret99");
        tap(emailSignIn.findViewById(R.id.mbtnSignIn));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogRight) != null));
        assertEquals(app.getString(R.string.header_device_switch_dialog), dialogText(R.id.tvDialogTitle));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogRight));
        verifyPhone(next(), "9844400001");

        assertEquals(StudentDashboardActivity.class, next().getClass());
    }

    @Test
    public void missingNameIsAskedFor() {
        Activity signUp = signUpScreen();
        ((EditText) signUp.findViewById(R.id.email)).setText("nameless@example.com");
        tap(signUp.findViewById(R.id.register));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(signUp.getString(R.string.alert_dialog_missing_name_message), dialogText(R.id.tvDialogDescription));
    }

    @Test
    public void wrongPasswordGetsTheServersAnswer() {
        tap(signUpScreen().findViewById(R.id.signIn));
        Activity signIn = next();
        ((EditText) signIn.findViewById(R.id.email)).setText("nobody@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("wrong-password");
        tap(signIn.findViewById(R.id.signIn));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDescription) != null));

        assertEquals("The email or password is incorrect.", dialogText(R.id.tvDialogDescription));
    }
}
