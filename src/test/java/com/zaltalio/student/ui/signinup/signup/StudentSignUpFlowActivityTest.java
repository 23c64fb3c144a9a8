package com.zaltalio.student.ui.signinup.signup;

import static com.zaltalio.start.SignInScreens.idleUntil;
import static com.zaltalio.start.SignInScreens.next;
import static com.zaltalio.start.SignInScreens.otp;
import static com.zaltalio.start.SignInScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.SignInScreens;
import com.zaltalio.student.ui.signinup.onboarding.OnboardingScreenActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * J10: a new phone number goes through the sign-up wizard: name and class, exam (and coupon), OTP;
 * then onboarding, or the dashboard when a coupon was applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentSignUpFlowActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SignInScreens.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void tapRow(Activity screen, int list, String text) {
        idleUntil(() -> row(screen.findViewById(list), text) != null);
        tap(row(screen.findViewById(list), text));
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (text.contentEquals(((TextView) item.findViewById(list.getId() == R.id.rcvStudyLevel
                    ? R.id.tvStudyLevel : R.id.tvExamName)).getText())) {
                return item.findViewById(list.getId() == R.id.rcvStudyLevel ? R.id.clStudyLevel : R.id.llExam);
            }
        }
        return null;
    }

    /** From the start, a new phone number typed on the phone screen and sent. */
    private static void enterNewPhone(String phone) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(next().findViewById(R.id.student));
        Activity entry = next();
        ((EditText) entry.findViewById(R.id.tiEtvPhone)).setText(phone);
        tap(entry.findViewById(R.id.mbtnSubmit));
    }

    /** From the start to the wizard's exam step for a new phone number. */
    private static Activity examStep(String phone, String name) {
        enterNewPhone(phone);
        Activity wizard = next();
        idleUntil(() -> wizard.findViewById(R.id.tiEtvFullName) != null);
        ((EditText) wizard.findViewById(R.id.tiEtvFullName)).setText(name);
        tapRow(wizard, R.id.rcvStudyLevel, "Class 10");
        tapRow(wizard, R.id.rcvExamList, "Board Exam");
        return wizard;
    }

    private static void typeOtp(Activity wizard, String phone) {
        tap(wizard.findViewById(R.id.mbtnSubmit));
        idleUntil(() -> wizard.findViewById(R.id.otpView) != null);
        ((EditText) wizard.findViewById(R.id.otpView)).setText(otp(phone));
        tap(wizard.findViewById(R.id.mbtnVerifyOtp));
    }

    @Test
    public void newStudentSignsUpAndSeesTheOnboarding() {
        Activity wizard = examStep("9822200001", "Riya Sharma");
        typeOtp(wizard, "9822200001");

        assertEquals(OnboardingScreenActivity.class, next().getClass());
    }

    @Test
    public void appliedCouponLeadsStraightToTheDashboard() {
        Activity wizard = examStep("9822200002", "Kabir Sen");
        tap(wizard.findViewById(R.id.mbtnCouponCode));
        AlertDialog coupon = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = coupon.findViewById(R.id.tiEtvInputField);
        code.setText("NOSUCHCODE");
        tap(coupon.getButton(DialogInterface.BUTTON_POSITIVE));
        TextInputLayout field = coupon.findViewById(R.id.tilInputField);
        assertTrue(idleUntil(() -> field.getError() != null));
        assertEquals("Invalid Coupon", field.getError().toString());

        code.setText("WELCOME10");
        tap(coupon.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(idleUntil(() -> !coupon.isShowing()));
        assertEquals("Coupon WELCOME10 Applied", ((TextView) wizard.findViewById(R.id.tvCoupon)).getText().toString());
        typeOtp(wizard, "9822200002");

        assertEquals(StudentDashboardActivity.class, next().getClass());
    }

    @Test
    public void classesThatCannotLoadOfferARetry() throws IOException {
        enterNewPhone("9822200003");
        Intent wizardOpens = SignInScreens.nextIntent();
        server.stop();
        Activity wizard = SignInScreens.start(wizardOpens);
        View offline = wizard.findViewById(R.id.no_internet_layout_with_refresh);
        assertTrue(idleUntil(() -> offline.getVisibility() == View.VISIBLE));

        server = SignInScreens.server();
        tap(wizard.findViewById(R.id.retry));
        assertTrue(idleUntil(() -> row(wizard.findViewById(R.id.rcvStudyLevel), "Class 10") != null));
    }
}
