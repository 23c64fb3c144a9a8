/*
 * Tests the sign-up wizard for phone numbers that have no account. The numbers come from the
 * sign-in test's enterPhone. examStep fills the name, picks a class row and then an exam row from
 * lists that load from the server. typeOtp submits, then types the issued OTP. One test ends in
 * onboarding and one applies a coupon and goes to the dashboard. The last stops the server while
 * the wizard loads, checks the offline view, then restarts the server and retries.
 */
package com.zaltalio.student.ui.signinup.signup;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.start.ServerRule.otp;
import static com.zaltalio.student.ui.signinup.signin.StudentSignInUpActivityTest.enterPhone;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.ui.signinup.onboarding.OnboardingScreenActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * A new phone number goes through the sign-up wizard: name and class, exam (and coupon), OTP;
 * then onboarding, or the dashboard when a coupon was applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StudentSignUpFlowActivityTest {

    /**
     * The server is shared by the class; the retry test stops it and starts it again, so it must
     * end started for the other tests.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Waits until the row is bound, then looks it up again and taps it.
     */
    private static void tapRow(Activity screen, int list, String text) {
        waitUntil(() -> row(screen.findViewById(list), text) != null);
        tap(row(screen.findViewById(list), text));
    }

    /**
     * Returns the tappable part of the row whose label matches. For the study-level list that is
     * the label tvStudyLevel and the container clStudyLevel; any other list uses tvExamName and
     * llExam. Returns null while the list is missing or has no such row, so it can be polled.
     */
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

    /** From the start to the wizard's exam step for a new phone number. */
    private static Activity examStep(String phone, String name) {
        // For a number with no account, submitting the phone opens the wizard and not the OTP
        // screen of sign-in.
        enterPhone(phone);
        Activity wizard = follow();
        // The name field is waited for because the wizard's first step may not be laid out when
        // follow() returns it.
        waitUntil(() -> wizard.findViewById(R.id.tiEtvFullName) != null);
        ((EditText) wizard.findViewById(R.id.tiEtvFullName)).setText(name);
        tapRow(wizard, R.id.rcvStudyLevel, "Class 10");
        // The exam list is shown only after a class is picked, so this order is required.
        tapRow(wizard, R.id.rcvExamList, "Board Exam");
        return wizard;
    }

    /**
     * Submitting the exam step sends the OTP; the OTP field then appears in the same wizard
     * activity.
     */
    private static void typeOtp(Activity wizard, String phone) {
        tap(wizard.findViewById(R.id.mbtnSubmit));
        waitUntil(() -> wizard.findViewById(R.id.otpView) != null);
        ((EditText) wizard.findViewById(R.id.otpView)).setText(otp(phone));
        tap(wizard.findViewById(R.id.mbtnVerifyOtp));
    }

    @Test
    public void newStudentSignsUpAndSeesTheOnboarding() {
        Activity wizard = examStep("9822200001", "Riya Sharma");
        typeOtp(wizard, "9822200001");

        // With no coupon, a new student goes to onboarding.
        assertEquals(OnboardingScreenActivity.class, follow().getClass());
    }

    @Test
    public void appliedCouponLeadsStraightToTheDashboard() {
        Activity wizard = examStep("9822200002", "Kabir Sen");
        tap(wizard.findViewById(R.id.mbtnCouponCode));
        AlertDialog coupon = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = coupon.findViewById(R.id.tiEtvInputField);
        code.setText("NOSUCHCODE");
        // An unknown code is expected to keep the dialog open and show the server's refusal as a
        // field error.
        tap(coupon.getButton(DialogInterface.BUTTON_POSITIVE));
        TextInputLayout field = coupon.findViewById(R.id.tilInputField);
        waitUntil(() -> field.getError() != null);
        assertEquals("Invalid Coupon", field.getError().toString());

        code.setText("WELCOME10");
        tap(coupon.getButton(DialogInterface.BUTTON_POSITIVE));
        // A valid code closes the dialog, and the wizard then shows the applied coupon.
        waitUntil(() -> !coupon.isShowing());
        assertEquals("Coupon WELCOME10 Applied", ((TextView) wizard.findViewById(R.id.tvCoupon)).getText().toString());
        typeOtp(wizard, "9822200002");

        // With a coupon applied, onboarding is skipped.
        assertEquals(StudentDashboardActivity.class, follow().getClass());
    }

    @Test
    public void classesThatCannotLoadOfferARetry() throws IOException {
        enterPhone("9822200003");
        // The server is stopped only after the entry screen has started the wizard, so the phone
        // step succeeds and only the wizard's class loading fails.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SERVER.stop();
        Activity wizard = follow();
        View offline = wizard.findViewById(R.id.no_internet_layout_with_refresh);
        waitUntil(() -> offline.getVisibility() == View.VISIBLE);

        // The server is started before the retry so that the reload can succeed. It also leaves
        // the server running for the class's other tests.
        SERVER.start();
        tap(wizard.findViewById(R.id.retry));
        // Retry passes once the class list shows its rows again.
        waitUntil(() -> row(wizard.findViewById(R.id.rcvStudyLevel), "Class 10") != null);
    }
}
