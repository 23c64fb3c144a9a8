/*
 * Tests checkout, which creates an order on the test server and then moves to the screen that each
 * payment choice leads to. packCheckout opens a pack's checkout from the store tab. carrierBilling
 * taps carrier billing and takes the billing intent, which carries the order id. answer sends a
 * billing result back as if the billing screen had closed. One test runs the real billing library
 * with its service bound by hand and then checks a status broadcast that ends in a notification.
 * pick drives the autocomplete fields of the billing-details form.
 */
package com.zaltalio.student.view.activity;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.idle;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragmentTest.storeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.ui.checkout.StudentAddGstInfoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mp.MpActivity;
import mp.MpService;

/** Checkout creates an order on the server; each billing answer leads to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PaymentCheckoutActivityTest {

    /**
     * One server run for all tests; each test signs in with its own phone number.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The checkout of the first pack of the store's first plan type (it offers carrier billing). */
    private static PaymentCheckoutActivity packCheckout(String phone) {
        // The path Plans, then the plan type, then Buy leads to a pack checkout that offers
        // carrier billing.
        Activity dashboard = storeTab(phone);
        tap(dashboard, "Plans");
        tap(dashboard, "Ask a tutor");
        StorePlanTypeDetailActivity detail = follow();
        tap(detail, "Buy");
        return follow();
    }

    /** Taps carrier billing: the order is created and the carrier-billing screen is asked for. */
    private static Intent carrierBilling(PaymentCheckoutActivity checkout) {
        // This tap creates the order, so orderId is set before the billing screen is asked for.
        checkout.findViewById(R.id.carrier_billing).performClick();
        // Creating the order is asynchronous, so this polls until an activity start is queued.
        waitUntil(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a second call to
        // carrierBilling in the same test sees only the new start.
        Intent billing = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MpActivity.class.getName(), billing.getComponent().getClassName());
        // The order id travels to the billing library as its product name, and comes back as
        // RESULT_PRODUCT_NAME in answer().
        assertEquals(checkout.orderId, billing.getStringExtra(MpActivity.EXTRA_PRODUCT_NAME));
        return billing;
    }

    /** Hands a billing answer back to the checkout, as Android does when MpActivity closes. */
    private static void answer(PaymentCheckoutActivity checkout, Intent billing, int resultCode, int billingStatus) {
        // The result carries the given status and the checkout's own order id, so it matches the
        // order that checkout is waiting for.
        shadowOf(checkout).receiveResult(billing, resultCode, new Intent()
                .putExtra(MpActivity.RESULT_BILLINGSTATUS, billingStatus)
                .putExtra(MpActivity.RESULT_PRODUCT_NAME, checkout.orderId));
    }

    @Test
    public void passportOrderGoesToRazorpayAndUnpaidPaytmShowsTheFailure() {
        Activity dashboard = storeTab("9876500201");
        tap(dashboard, "Buy Passport");
        PaymentCheckoutActivity checkout = follow();
        assertEquals("₹2999", checkout.totalAmountAppTextView.getText().toString());

        // Non-carrier billing creates an order whose amount and id are set on the checkout once
        // the server replies.
        checkout.findViewById(R.id.non_carrier_billing).performClick();
        waitUntil(() -> checkout.checkoutAmount != null);
        assertTrue(checkout.orderId.startsWith("order_"));
        assertEquals("2999", checkout.checkoutAmount);
        // Compared by class name only; the gateway's screen is never built here.
        assertEquals("com.razorpay.CheckoutActivity",
                shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());

        // This choice is expected to go straight to a failed status screen that shows the same
        // amount as checkout.
        checkout.findViewById(R.id.paytm_billing).performClick();
        StudentPaymentStatusActivity status = follow();
        assertEquals("Payment Failed", status.paymentStatusHeader.getText().toString());
        assertEquals("₹2999", status.totalAmountAppTextView.getText().toString());
    }

    @Test
    public void paidCarrierBillingAsksForBillingDetailsThenShowsSuccess() {
        PaymentCheckoutActivity checkout = packCheckout("9876500202");
        assertEquals("₹299", checkout.totalAmountAppTextView.getText().toString());
        // Billing can't be had here: the test itself answers as a paid purchase would.
        answer(checkout, carrierBilling(checkout), Activity.RESULT_OK, 2);
        // RESULT_OK with status 2 leads to the billing-details form for the same order.
        StudentAddGstInfoActivity gst = follow();

        assertEquals(checkout.orderId, gst.getIntent().getStringExtra("order_id"));

        // Submitting with no e-mail must show an error and start nothing.
        gst.findViewById(R.id.btnSubmit).performClick();
        assertEquals(gst.getString(R.string.err_msg_email_empty),
                ((TextInputLayout) gst.findViewById(R.id.tilStudentEmail)).getError());
        assertTrue(shadowOf(gst).getNextStartedActivity() == null);

        ((EditText) gst.findViewById(R.id.etvStudentEmail)).setText("asha@example.com");
        // Country, state and city are picked in this order; each list may depend on the one
        // before, so each pick waits for its own suggestions.
        pick(gst, R.id.etvStudentCountry, "India");
        pick(gst, R.id.etvStudentState, "Karnataka");
        pick(gst, R.id.etvStudentCity, "Bengaluru");
        gst.findViewById(R.id.btnSubmit).performClick();
        StudentPaymentStatusActivity status = follow();
        assertEquals("Payment Successful", status.paymentStatusHeader.getText().toString());
    }

    /** Types the start of a name (again, until the list from the server offers it) and taps its suggestion. */
    private static void pick(Activity a, int field, String name) {
        // Needs a name of at least three characters, because substring(0, 3) throws on shorter
        // text.
        AutoCompleteTextView view = a.findViewById(field);
        view.requestFocus();
        waitUntil(() -> {
            boolean suggested = suggestion(view, name) >= 0;
            if (!suggested) {
                // Retyping the prefix on each poll prompts the field to filter again until the
                // server's list contains the name.
                view.setText(name.substring(0, 3));
            }
            return suggested;
        });
        // onItemClick needs an AdapterView, so a throwaway ListView holding the same adapter
        // stands in for the dropdown.
        ListView list = new ListView(a);
        list.setAdapter(view.getAdapter());
        int i = suggestion(view, name);
        // The full name is set before the click so that the field holds it even if the listener
        // reads the field's text.
        view.setText(name);
        view.getOnItemClickListener().onItemClick(list, null, i, i);
    }

    /**
     * Returns the adapter position of an item whose toString equals the name, or -1 when there is
     * no adapter or no match.
     */
    private static int suggestion(AutoCompleteTextView view, String name) {
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void unpaidCarrierAnswersShowTheFailureAndItsNotice() {
        PaymentCheckoutActivity checkout = packCheckout("9876500203");
        // The carrier-billing library runs for real, with its service bound as Android binds it;
        // its server knows no billing service, so nothing is billed and checkout stays open.
        Intent billing = carrierBilling(checkout);
        Context app = RuntimeEnvironment.getApplication();
        // The service is created with Robolectric and bound for the library's component, so the
        // library's bindService call gets this binder.
        MpService service = Robolectric.setupService(MpService.class);
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MpService.class), service.onBind(billing));
        MpActivity library = Robolectric.buildActivity(MpActivity.class, billing).setup().get();
        // With no billing service known on its server, the library finishes by itself and shows
        // its toast.
        waitUntil(library::isFinishing);
        assertEquals("Service not found.", ShadowToast.getTextOfLatestToast());
        // The library's own result code and intent go back to checkout unchanged.
        shadowOf(checkout).receiveResult(billing, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // Two seconds of queued work are run so that any reaction to the result has happened
        // before the check.
        idle(2000);
        assertFalse(checkout.isFinishing());

        // A second order is made, and status 3 with RESULT_OK is expected to show the failure
        // screen.
        answer(checkout, carrierBilling(checkout), Activity.RESULT_OK, 3);
        StudentPaymentStatusActivity status = follow();
        assertEquals("Payment Failed", status.paymentStatusHeader.getText().toString());

        // The status-change broadcast with status 3 is expected to post a notification whose text
        // is the unsuccessful-payment message.
        app.sendBroadcast(new Intent("mp.info.PAYMENT_STATUS_CHANGED").putExtra("billing_status", 3));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Only the first posted notification is checked, through its android.text extra.
        assertEquals(app.getString(R.string.message_payment_unsuccessful), shadowOf(notifications)
                .getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
    }
}
