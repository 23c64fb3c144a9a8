/*
 * Drives two profile screens from the dashboard's drawer against the test server. The first checks
 * that Refer and learn shows a referral code built from the student's database id. The second
 * takes the coupon screen through three inputs. An empty code gets a toast and no dialog. An
 * unknown code brings the server's refusal in the app's dialog. A good code brings a success
 * dialog whose button returns to the dashboard's home tab. Two helpers find that dialog by its
 * shared tag and read its text views.
 */
package com.zaltalio.student.view.activity.profile;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.view.activity.DashboardUi.start;
import static com.zaltalio.student.view.activity.DashboardUi.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Refer and learn shows the student's code; a coupon from the drawer is refused or applied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ApplyCouponCodeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void referAndLearnShowsTheStudentsCode() {
        StudentDashboardActivity dashboard = start("9876500201");
        tapDrawerRow(dashboard, "Refer and learn");
        ReferAndLearnActivity refer = follow();
        // The share text is set once the server answers, so the code label is read only after it
        // is filled.
        waitUntil(() -> refer.referalShareText != null);
        // For example, a student whose database id is 57 must see REF57.
        assertEquals("Your referral code: REF" + UserSessionUtil.getUserDbId(dashboard),
                refer.referalCodeTextView.getText().toString());
    }

    @Test
    public void emptyCodeIsNotSentWrongCodeIsRefusedAndAGoodOneApplied() {
        StudentDashboardActivity dashboard = start("9876500202");
        tapDrawerRow(dashboard, "Apply Coupon Code");
        ApplyCouponCodeActivity coupon = follow();

        tap(coupon.findViewById(R.id.apply_coupon_code));
        assertEquals("Please enter a code", ShadowToast.getTextOfLatestToast());
        // No dialog either: the empty code gets only the local toast.
        assertNull(dialog(coupon));

        coupon.codeEditText.setText("NOSUCHCODE");
        tap(coupon.findViewById(R.id.apply_coupon_code));
        waitUntil(() -> dialog(coupon) != null);
        assertEquals("This coupon code is not valid.", dialogText(coupon, R.id.tvDialogDescription));
        // Dismissed so the next lookup finds the dialog for the next code, not this one.
        dialog(coupon).dismiss();

        coupon.codeEditText.setText("welcome10");
        tap(coupon.findViewById(R.id.apply_coupon_code));
        // The title is checked as well as presence, since the refusal dialog uses the same tag.
        waitUntil(() -> dialog(coupon) != null && "Coupon applied".equals(dialogText(coupon, R.id.tvDialogTitle)));
        tap(dialog(coupon).getDialog().findViewById(R.id.btnDialogRight));
        StudentDashboardActivity home = follow();
        // The dashboard is started with an extra that selects its home tab.
        assertEquals("home", home.getIntent().getStringExtra("select_tab_extra"));
    }

    /**
     * Both the refusal and the success dialogs are added under the app's shared dialog tag; this
     * returns null when none is added.
     */
    private static DialogFragment dialog(ApplyCouponCodeActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConstants.APP_DIALOG_TAG);
    }

    /**
     * Reads a text view inside the dialog's window. The dialog must already be present, or this
     * throws.
     */
    private static String dialogText(ApplyCouponCodeActivity activity, int id) {
        return ((TextView) dialog(activity).getDialog().findViewById(id)).getText().toString();
    }
}
