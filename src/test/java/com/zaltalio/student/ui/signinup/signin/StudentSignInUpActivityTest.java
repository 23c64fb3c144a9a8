/*
 * Tests phone sign-in for an existing account on the shared test server. existingAccount creates
 * the account, then signs it out, so the splash screen offers the role choice. enterPhone walks
 * from splash to the phone entry and submits the number. The OTP step is driven either by typing
 * the code the server issued or by broadcasting the SMS-retrieved intent. Other tests reuse
 * enterPhone to reach the sign-up wizard.
 */
package com.zaltalio.student.ui.signinup.signin;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.toast;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.start.ServerRule.otp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.start.SignedIn;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A student with an account signs in by phone: the number, then the OTP (typed, or read from
 * the SMS that the SMS retriever hands over), then the screen of the stage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentSignInUpActivityTest {

    /**
     * One server run for all tests, so each test uses its own phone number to keep accounts apart.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** From the start to the phone screen, then the number typed and sent. */
    public static Activity enterPhone(String phone) {
        // The splash activity is only built; the screen it starts is picked up by follow().
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(follow().findViewById(R.id.student));
        Activity entry = follow();
        ((EditText) entry.findViewById(R.id.tiEtvPhone)).setText(phone);
        tap(entry.findViewById(R.id.mbtnSubmit));
        // The entry screen is returned, not the screen that submit leads to; callers take the next
        // one with follow(), and the empty-phone test reads errors from this one.
        return entry;
    }

    /** An account made earlier, signed out of on this phone. */
    private static void existingAccount(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.student(app, phone);
        // The account exists on the server but has no local session, so the phone flow treats it
        // as a returning student.
        UserSessionUtil.userLogOut(app);
    }

    /** On the signing-in screen, the OTP typed by hand and sent. */
    private static void typeOtp(Activity signingIn, String code) {
        tap(signingIn.findViewById(R.id.mbtnEnterOtpManually));
        // The OTP field is not in the layout until manual entry is chosen, so the wait polls
        // findViewById until it appears.
        waitUntil(() -> signingIn.findViewById(R.id.otpView) != null);
        ((EditText) signingIn.findViewById(R.id.otpView)).setText(code);
        tap(signingIn.findViewById(R.id.mbtnVerifyOtp));
    }

    @Test
    public void phoneThenTypedOtpOpensTheDashboard() {
        existingAccount("9811100001");
        enterPhone("9811100001");
        // otp() gives the code the server issued for this number, so the typed code is the right
        // one.
        typeOtp(follow(), otp("9811100001"));

        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }

    @Test
    public void otpFromTheSmsSignsIn() {
        existingAccount("9811100002");
        enterPhone("9811100002");
        Activity signingIn = follow();
        // What Play services' SMS retriever hands the app once the OTP message arrives
        signingIn.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(signingIn.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + otp("9811100002") + " is your OTP. FA+9qCX9VSu"));

        // No OTP is typed; the dashboard is reached only through the code inside the broadcast SMS
        // text.
        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }

    @Test
    public void wrongOtpShowsTheServersAnswerAndStays() {
        existingAccount("9811100003");
        enterPhone("9811100003");
        Activity signingIn = follow();
        // A wrong code is picked that can never equal the real one: 111111 if the server's OTP is
        // 000000, and 000000 otherwise.
        typeOtp(signingIn, otp("9811100003").equals("000000") ? "111111" : "000000");

        assertEquals("The OTP you entered is incorrect.", toast());
        // After a refused OTP the screen must stay open for another try.
        assertFalse(signingIn.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedOnTheSpot() {
        // An empty number is submitted; the refusal shows as an error on the input layout, not as
        // a dialog.
        Activity entry = enterPhone("");

        assertEquals(entry.getString(R.string.err_msg_phone_empty),
                ((TextInputLayout) entry.findViewById(R.id.tilPhone)).getError().toString());
        // No auth token is written to the app's private preferences (mode 0), which shows that
        // nothing reached sign-in.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("zaltalio_preference", 0)
                .getString("auth_token", null));
    }
}
