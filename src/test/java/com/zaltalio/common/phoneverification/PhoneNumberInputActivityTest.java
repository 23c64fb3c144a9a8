/*
 * Drives the phone and OTP screens by hand through ScreenFlow: tap presses a view, and follow
 * gives the activity to work on next. enterOtp is the shared step, from typing the phone to
 * submitting a code. With a null code it types the code that otp reads from the ServerRule stub
 * server for that phone, so a test can submit either a wrong code or the right one.
 */
package com.zaltalio.common.phoneverification;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ServerRule.otp;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.ui.dashboard.profile.StudentUpdateProfileActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.StudentResetPasswordActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Phone verification for a forgotten password and for a new phone number on the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PhoneNumberInputActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The phone number typed, then on the OTP screen it leads to the code typed (null: the one sent). */
    public static Activity enterOtp(Activity phoneScreen, String phone, String code) {
        ((EditText) phoneScreen.findViewById(R.id.phone_number_input)).setText(phone);
        tap(phoneScreen.findViewById(R.id.verify_phone));
        Activity otpScreen = follow();
        tap(otpScreen.findViewById(R.id.enter_otp_manually));
        ((EditText) otpScreen.findViewById(R.id.otp_input)).setText(code == null ? otp(phone) : code);
        tap(otpScreen.findViewById(R.id.verify_otp));
        // The OTP screen is returned so a caller can read its error and retry on the same screen.
        return otpScreen;
    }

    @Test
    public void forgottenPasswordIsResetAfterTheOtp() {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.student(app, "9855500001");
        // The student is signed in so the account exists, then logged out, so the splash leads
        // into sign-in for an existing number.
        UserSessionUtil.userLogOut(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(follow().findViewById(R.id.student));
        tap(follow().findViewById(R.id.btnEmailSignIn));
        tap(follow().findViewById(R.id.btnForgotPassword));

        // Here 12345 is a wrong code: the screen shows the invalid-OTP error and stays open, so
        // the right code is then typed on that same screen.
        Activity otpScreen = enterOtp(follow(), "9855500001", "12345");
        assertEquals(app.getString(R.string.message_error_otp_invalid),
                ((TextInputLayout) otpScreen.findViewById(R.id.text_input_layout)).getError().toString());
        ((EditText) otpScreen.findViewById(R.id.otp_input)).setText(otp("9855500001"));
        tap(otpScreen.findViewById(R.id.verify_otp));
        Activity reset = follow();
        assertEquals(StudentResetPasswordActivity.class, reset.getClass());
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        tap(reset.findViewById(R.id.proceedButton));

        // After the new password is saved, the student lands on the dashboard.
        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }

    @Test
    public void newPhoneNumberOnTheProfile() {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.student(app, "9855500002");
        Activity profile = Robolectric.buildActivity(StudentUpdateProfileActivity.class).setup().get();
        tap(profile.findViewById(R.id.mbtnUpdatePhone));

        // The new number differs from the signed-in one, and the null code makes enterOtp type the
        // code sent to the new number.
        enterOtp(follow(), "9855500003", null);

        Activity updated = follow();
        assertEquals(StudentUpdateProfileActivity.class, updated.getClass());
        // The profile screen opened after verification shows the new number.
        assertEquals("9855500003", ((TextView) updated.findViewById(R.id.etvStudentPhone)).getText().toString());
    }
}
