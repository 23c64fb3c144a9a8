/*
 * Drives a purchase through one of three payment gateways. doRecharge stores the products and
 * payment type, logs one click event per product and posts an order request on the bus.
 * onOrderIdGenerated stores the returned order id and amount and opens Razorpay checkout, a Paytm
 * transaction or the Fortumo intent according to the type. Results come back through the Paytm
 * callback, onActivityResult for Fortumo, or onPaymentSuccess and onPaymentError, where a Razorpay
 * success first asks the server for capture status. Most outcomes end in showPaymentStatus, which
 * opens the GST info screen on success or the status screen on failure and then finishes this
 * activity.
 */
package com.zaltalio.student.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PaymentUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.PaymentOrderEvent;
import com.zaltalio.student.events.networkevents.RazorpayPaymentEvent;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.ui.checkout.StudentAddGstInfoActivity;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;

import java.util.ArrayList;

import mp.PaymentResponse;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PaymentBaseActivity extends BaseActivity implements PermissionsApi.PermissionCallback {

    /**
     * The products being bought: serialized to JSON for the order request, passed to the next
     * screens and walked by each analytics loop.
     */
    public ArrayList<ZaltaLioProductModel> zaltaLioProductModels = new ArrayList<>();
    /**
     * Empty until the server returns an order id; it is carried across activity recreation in the
     * instance state, and only saved when non-empty.
     */
    public String orderId = "";
    /**
     * Amount returned together with the order id, kept as a string and handed to the gateways and
     * the next screens.
     */
    public String checkoutAmount;
    /**
     * Set in doRecharge and read when the order id arrives; getPaymentSource shows how "0", "1"
     * and "2" map to gateways.
     */
    public String paymentType;
    /**
     * Read in onCreate with an empty-string default and sent with the order and capture-status
     * requests.
     */
    public String userId;

    /**
     * Two products, for example, give two wallet-recharge events with the same source, followed by
     * a single order request covering the whole list.
     */
    public void doRecharge(ArrayList<ZaltaLioProductModel> zaltaLioProductModels, @PaymentType String paymentType) {
        this.zaltaLioProductModels = zaltaLioProductModels;
        this.paymentType = paymentType;

        for (int i = 0; i < this.zaltaLioProductModels.size(); i++) {
            AnalyticsUtils.trackWalletRechargeClicked(this.zaltaLioProductModels.get(i).getAmount(), this.zaltaLioProductModels.get(i).getProductName(), getPaymentSource(paymentType));
        }

        generateOrderId(paymentType);

    }

    private void generateOrderId(String paymentType) {
        Gson gson = new Gson();
        // The whole product list goes to the server as one JSON string.
        String checkoutData = gson.toJson(zaltaLioProductModels);
        // The dialog stays up until onOrderIdGenerated or onOrderIdGenerationFailed dismisses it.
        showProgressDialog(getString(R.string.progress_dialog_loading_text));
        BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingStart(StudentAPIRequestUtil.getPaymentOrderIdParams(userId, PaymentUtils.getPaymentSource(paymentType), checkoutData)));
    }

    private void makeRazorpayPayment() {
        Checkout razorPayCheckout = new Checkout();
        // The public key comes from string resources, while the order id and amount come from the
        // server's order response.
        razorPayCheckout.setPublicKey(getString(R.string.RAZORPAY_PUBLIC_KEY));
        JSONObject checkoutObject = PaymentUtils.getRazorPayCheckoutObject(this, orderId, checkoutAmount);
        // A null checkout object opens nothing, and an exception from open is printed and
        // swallowed, leaving this screen in place.
        if (checkoutObject != null) {
            try {
                razorPayCheckout.open(this, checkoutObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void makePaytmPayment() {
        PaytmPGService paytmPGService = PaymentUtils.getPaytmService(this);
        PaytmOrder paytmOrder = PaymentUtils.getPaytmOrder(getApplicationContext(), checkoutAmount, orderId);
        PaytmMerchant paytmMerchant = new PaytmMerchant(ApiConstants.PAYTM_GENERATION_URL, ApiConstants.PAYTM_VALIDATION_URL);
        // The order must be initialized on the service before startPaymentTransaction is called.
        paytmPGService.initialize(paytmOrder, paytmMerchant, null);
        paytmPGService.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void onTransactionSuccess(Bundle bundle) {
                        showPaymentStatus(true);

                        // The order id comes from the Paytm result bundle, and an empty string is
                        // tracked when it is absent.
                        String orderId = bundle.getString("ORDERID");
                        trackPaymentSuccessfullAnalytics(orderId != null ? orderId : "", getString(R.string.payment_source_paytm));
                    }

                    @Override
                    public void onTransactionFailure(String s, Bundle bundle) {
                        showPaymentStatus(false);
                        // The failure message from Paytm is sent where the success path sends an
                        // order id.
                        trackPaymentUnSuccessfullAnlaytics(s, getString(R.string.payment_source_paytm));
                    }

                    @Override
                    public void networkNotAvailable() {
                        // Network, authentication and UI errors show the failure screen without
                        // analytics; web page load errors and back-press cancellation do nothing
                        // here.
                        showPaymentStatus(false);
                    }

                    @Override
                    public void clientAuthenticationFailed(String s) {
                        showPaymentStatus(false);
                    }

                    @Override
                    public void someUIErrorOccurred(String s) {
                        showPaymentStatus(false);
                    }

                    @Override
                    public void onErrorLoadingWebPage(int i, String s, String s1) {

                    }

                    @Override
                    public void onBackPressedCancelTransaction() {

                    }
                });
    }

    private void makeFortumoPayment() {
        // Only the first product is billed, and only when it carries carrier-billing data;
        // otherwise no intent is started.
        if (zaltaLioProductModels != null && !zaltaLioProductModels.isEmpty() && zaltaLioProductModels.get(0).getCarrierBillingModel() != null) {
            Intent fortumoIntent = PaymentUtils.getFortumoPaymentIntent(this, zaltaLioProductModels.get(0), orderId);
            // Request code 0, the same value onActivityResult checks before reading the billing
            // response.
            startActivityForResult(fortumoIntent, Integer.parseInt("0"));
        }
    }

    private void getCaptureStatusAndShowDialog(String razorpayPaymentId) {
        // The dialog shows while the server is asked about the Razorpay payment; onDataLoaded or
        // onDataLoadingFailed closes it.
        showProgressDialog(getString(R.string.message_finishing_practice));
        BusProvider.getInstance().post(new RazorpayPaymentEvent.OnLoadingStart(StudentAPIRequestUtil.getRazorpayPaymentParams(userId, razorpayPaymentId, orderId)));
    }

    /**
     * Both branches start the next screen and finish this one, so the payment screen drops off the
     * back stack.
     */
    private void showPaymentStatus(boolean isPaymentSuccess) {
        logger("==== showPaymentStatus - isPaymentSuccess: " + isPaymentSuccess);
        if (isPaymentSuccess) {
            showGstInfoScreen();
        } else {
            // The failure screen gets payment_status false plus the products and amount, but no
            // order id.
            Intent movePaymentStatusIntent = new Intent(this, StudentPaymentStatusActivity.class);
            movePaymentStatusIntent.putExtra("payment_status", isPaymentSuccess);
            movePaymentStatusIntent.putExtra("plan_meta_data", zaltaLioProductModels);
            movePaymentStatusIntent.putExtra("checkout_amount_extra", checkoutAmount);
            startActivity(movePaymentStatusIntent);
            finish();
        }
    }

    private void showGstInfoScreen(){
        Intent movePaymentStatusIntent = new Intent(this, StudentAddGstInfoActivity.class);
        movePaymentStatusIntent.putExtra("payment_status", true);
        movePaymentStatusIntent.putExtra("plan_meta_data", zaltaLioProductModels);
        movePaymentStatusIntent.putExtra("checkout_amount_extra", checkoutAmount);
        // Only the success path passes the order id on.
        movePaymentStatusIntent.putExtra("order_id", orderId);
        startActivity(movePaymentStatusIntent);
        finish();
    }


    private void trackPaymentSuccessfullAnalytics(String orderId, String paymentSource) {
        for (ZaltaLioProductModel zaltaLioProductModel : zaltaLioProductModels) {
            // The reported amount is getAmount when it is non-empty, else getBasePrice; an amount
            // of "" with a base price of "499" reports "499".
            AnalyticsUtils.trackStudentPaymentSuccessful(orderId, paymentSource, TextUtils.isEmpty(zaltaLioProductModel.getAmount()) ? zaltaLioProductModel.getBasePrice() : zaltaLioProductModel.getAmount(), zaltaLioProductModel.getProductName());

        }
    }


    private void trackPaymentUnSuccessfullAnlaytics(String orderId, String paymentSource) {
        for (ZaltaLioProductModel zaltaLioProductModel : zaltaLioProductModels) {
            AnalyticsUtils.trackStudentPaymentUnSuccessful(orderId, paymentSource, TextUtils.isEmpty(zaltaLioProductModel.getAmount()) ? zaltaLioProductModel.getBasePrice() : zaltaLioProductModel.getAmount(), zaltaLioProductModel.getProductName());

        }
    }

    @Override
    public int getLayoutResource() {
        // There is no layout of its own, so 0 is returned.
        return 0;
    }


    /*
        ============== overrideable methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", "");
        // Registers this activity as the permission callback so onPermissionGranted receives
        // results.
        PermissionsApi.getInstance().setPermissionCallback(this);
    }

    /*
        ============== lifecylce methods
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 is parsed as a carrier-billing response. Any
        // RESULT_CANCELED is tracked as a Fortumo cancel and shows the failure screen, whatever
        // the request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == Integer.parseInt("0")) {
                PaymentResponse response = new PaymentResponse(data);
                int billingStatus = response.getBillingStatus();

                // Status 2 is treated as success, 1 is tracked as pending and shown as failure,
                // and 3 is shown as failure; any other status does nothing and leaves this screen
                // open.
                switch (billingStatus) {
                    case 2: {
                        // The product name is passed where the other gateways pass an order id.
                        String productName = response.getProductName();
                        // Billing successful
                        trackPaymentSuccessfullAnalytics(productName, getString(R.string.payment_source_fortumo));
                        showPaymentStatus(true);
                        break;
                    }

                    case 1:
                        AnalyticsUtils.trackPaymentPending(getString(R.string.payment_source_fortumo));
                        showPaymentStatus(false);
                        break;

                    case 3: {
                        trackPaymentUnSuccessfullAnlaytics("", getString(R.string.payment_source_fortumo));
                        showPaymentStatus(false);
                        break;
                    }
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            AnalyticsUtils.trackUserCancelledPayment(getString(R.string.payment_source_fortumo));
            //Payment canceled
            showPaymentStatus(false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restored before super; an empty or missing saved value keeps the current orderId.
        String oId = savedInstanceState.getString("order_id");
        if (oId != null && !oId.isEmpty()) {
            orderId = oId;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving only a non-empty id means the restore side never overwrites orderId with an empty
        // value.
        if (!orderId.isEmpty()) {
            outState.putString("order_id", orderId);
        }
    }

    /**
     * Maps "0" to Fortumo, "1" to Razorpay and "2" to Paytm; any other string yields null.
     */
    public String getPaymentSource(@PaymentType String paymentType) {
        switch (paymentType) {
            case "0":
                return getString(R.string.payment_source_fortumo);

            case "1":
                return getString(R.string.payment_source_razorpay);

            case "2":
                return getString(R.string.payment_source_paytm);

            default:
                return null;
        }
    }

    /*
        ============== event bus methods
     */
    @Subscribe
    public void onOrderIdGenerated(PaymentOrderEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        if (event.getResponse() != null) {
            // The order id and amount are overwritten with each response before the gateway is
            // chosen.
            orderId = event.getResponse().getOrderId();
            checkoutAmount = event.getResponse().getAmount();

            // Razorpay and Paytm need exactly "1" or "2". Any other type containing "0" goes to
            // Fortumo, and a type that matches none starts nothing.
            if (paymentType.contentEquals("1")) {
                makeRazorpayPayment();
            } else if (paymentType.contentEquals("2")) {
                makePaytmPayment();
            } else if (paymentType.contains("0")) {
                makeFortumoPayment();
            }
        } else {
            // With a null response only a toast is shown, and the screen stays open.
            MsgUtils.displayToast(this, getString(R.string.order_id_generation_failed));
        }
    }

    @Subscribe
    public void onOrderIdGenerationFailed(PaymentOrderEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }

    @Subscribe
    public void onDataLoaded(RazorpayPaymentEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        if (event.getResponse() != null) {
            // Only the status "success" opens the success path; any other status shows failure,
            // and a null response finishes without a status screen.
            if (event.getResponse().getStatus().equals("success")) {
                showPaymentStatus(true);
            } else {
                showPaymentStatus(false);
            }

        } else {
            finish();
        }
    }

    @Subscribe
    public void onDataLoadingFailed(RazorpayPaymentEvent.OnLoadingError event) {
        dismissProgressDialog();

        // Error codes 101 and 102 both show the failure screen; any other code only dismisses the
        // dialog.
        switch (event.getErrorCode()) {
            case 101:
                showPaymentStatus(false);
                break;

            case 102:
                showPaymentStatus(false);
                break;
        }


    }

    /**
     * The Razorpay payment id is tracked as the order id, and then the capture status is
     * requested. Each step has its own try so an exception in analytics still lets the request go
     * out.
     */
    public void onPaymentSuccess(String razorPayPaymentId) {
        try {
            trackPaymentSuccessfullAnalytics(razorPayPaymentId, getString(R.string.payment_source_razorpay));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getCaptureStatusAndShowDialog(razorPayPaymentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPaymentError(int code, String response) {
        // Code 0 is tracked as a user cancellation and other codes as a failure carrying the
        // response text; both then show the failure screen.
        if (code == 0) {
            AnalyticsUtils.trackUserCancelledPayment(getString(R.string.payment_source_razorpay));
        } else {
            trackPaymentUnSuccessfullAnlaytics(response, getString(R.string.payment_source_razorpay));
        }

        try {
            if (response != null) {
                showPaymentStatus(false);
            } else {
                showPaymentStatus(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted(int request) {
        // Request 109 restarts the recharge with the stored products and type "0".
        if (request == 109) {
            doRecharge(zaltaLioProductModels, "0");
        }
    }

    @Override
    public void onPermissionDenied(int request) {

    }

    /**
     * Marker annotation for payment-type string parameters; it declares no members.
     */
    public @interface PaymentType {
    }

}
