/*
 * Payment helpers for the store flow. They build display strings and price totals from the
 * selected product models and choose the Paytm staging or production service from a debug flag.
 * They also assemble request objects for three gateways (a Paytm order map, a Razorpay checkout
 * JSON object and a Fortumo carrier-billing Intent) from string resources and stored user
 * preferences such as username, email and phone. getPaymentSource maps payment-type codes back to
 * gateway names.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.view.activity.PaymentBaseActivity;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mp.PaymentRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUtils {
    public static String generateNameFromOrderId(Context context, String orderId) {

        // Appends the order ID to the localized label; a null orderId is appended as the text
        // "null".
        return context.getResources().getString(R.string.order_id_text) + orderId;
    }

    /**
     * Examples: ["A"] gives "A"; ["A","B"] gives "A, B"; ["A","B","C","D"] gives "A, B and 2
     * more."; a null or empty list gives "".
     */
    public static String getPlansName(ArrayList<ZaltaLioProductModel> selectedPlans) {
        String plans = "";
        if (selectedPlans != null && !selectedPlans.isEmpty()) {
            if (selectedPlans.size() == 1)
                plans = selectedPlans.get(0).getProductName();
            else if (selectedPlans.size() == 2)
                plans = selectedPlans.get(0).getProductName() + ", " + selectedPlans.get(1).getProductName();
            else if (selectedPlans.size() > 2) {
                int morePlans = selectedPlans.size() - 2;
                plans = selectedPlans.get(0).getProductName() + ", " + selectedPlans.get(1).getProductName() + " and " + morePlans + " more.";
            }
        }

        return plans;
    }

    /**
     * Adds passport prices only for items that isPassport reports false for. A null or non-numeric
     * price string throws NumberFormatException or NullPointerException. The int += narrows after
     * each step: 99.9 becomes 99, then 99 + 49.5 becomes 148. A null or empty list returns 0.
     */
    public static int getPassportPriceSum(ArrayList<ZaltaLioProductModel> selectedPlans) {
        if (selectedPlans != null && !selectedPlans.isEmpty()) {
            int sum = 0;
            for (int i = 0; i < selectedPlans.size(); i++) {
                if (!HlAppUtils.isPassport(selectedPlans.get(i).getProductType()))
                    sum += Float.parseFloat(selectedPlans.get(i).getPassportPrice());
            }

            return sum;
        }
        return 0;
    }

    /**
     * Same filter and per-step truncation as getPassportPriceSum, applied to the discounted price.
     */
    public static int getDiscountedPriceSum(ArrayList<ZaltaLioProductModel> selectedPlans) {
        if (selectedPlans != null && !selectedPlans.isEmpty()) {
            int sum = 0;
            for (int i = 0; i < selectedPlans.size(); i++) {
                if (!HlAppUtils.isPassport(selectedPlans.get(i).getProductType()))
                    sum += Float.parseFloat(selectedPlans.get(i).getDiscountedPrice());
            }

            return sum;
        }
        return 0;
    }

    /**
     * Each included item adds discounted minus passport price. For example, 500 and 350 add 150.
     * The result goes negative when passport prices are higher, and the same per-step truncation
     * applies.
     */
    public static int getDiscountAmount(ArrayList<ZaltaLioProductModel> selectedPlans) {
        if (selectedPlans != null && !selectedPlans.isEmpty()) {
            int sum = 0;
            for (int i = 0; i < selectedPlans.size(); i++) {
                if (!HlAppUtils.isPassport(selectedPlans.get(i).getProductType()))
                    sum += Float.parseFloat(selectedPlans.get(i).getDiscountedPrice()) - Float.parseFloat(selectedPlans.get(i).getPassportPrice());
            }

            return sum;
        }
        return 0;
    }

    public static PaytmPGService getPaytmService(Context context) {
        // The DEBUG_MODE boolean resource alone decides between the staging and production
        // service.
        if (context.getResources().getBoolean(R.bool.DEBUG_MODE))
            return PaytmPGService.getStagingService();
        else return PaytmPGService.getProductionService();
    }

    /**
     * Customer ID, email and phone come from preferences and become "" when unset. Merchant,
     * industry and website values come from string resources; channel and theme are fixed.
     */
    public static PaytmOrder getPaytmOrder(Context context, String payable_amount, String orderId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("MID", context.getString(R.string.paytm_mid));
        paramMap.put("CUST_ID", PreferencesUtils.getString(context, "username", ""));
        paramMap.put("INDUSTRY_TYPE_ID", context.getString(R.string.paytm_industry_type));
        paramMap.put("WEBSITE", context.getString(R.string.paytm_website));

        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", payable_amount);
        paramMap.put("THEME", "merchant");
        paramMap.put("EMAIL", PreferencesUtils.getString(context, "Email", ""));
        paramMap.put("MOBILE_NO", PreferencesUtils.getString(context, "phone_number", ""));

        return new PaytmOrder(paramMap);
    }

    /**
     * Returns null when the context or its resources are missing, or when building the JSON
     * throws.
     */
    public static JSONObject getRazorPayCheckoutObject(Context context, String orderId, String payable_amount) {

        if (context != null && context.getResources() != null) {
            String email = PreferencesUtils.getString(context, "Email", "");
            String phoneNumber = PreferencesUtils.getString(context, "phone_number", "");
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("description", generateNameFromOrderId(context, orderId));
                object.put("image", AppConstants.HL_LOGO_URL);
                object.put("currency", "INR");
                // The cast applies before the multiplication: "199.75" becomes 199, then 19900.
                // The fraction is dropped before conversion to the smallest currency unit, and the
                // result is sent as a string.
                object.put("amount", String.valueOf((int) Double.parseDouble(payable_amount) * 100));
                // The app name is read through the application object, not the context passed in.
                object.put("name", ZaltaLioApp.get().getResources().getString(R.string.app_name));
                object.put("userName", PreferencesUtils.getString(context, "username", ""));
                object.put("firstName", PreferencesUtils.getString(context, "first_name", ""));
                object.put("email", email);
                object.put("phoneNumber", phoneNumber);
                object.put("prefill", new JSONObject().put("email", email).put("contact", phoneNumber));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return object;
        } else return null;
    }

    public static String getPaymentSource(@PaymentBaseActivity.PaymentType String paymentType) {
        // Codes "0", "1" and "2" map to gateway names and any other code to "". A null paymentType
        // throws NullPointerException, as with any switch on a String.
        switch (paymentType) {
            case "2":
                return "Paytm";
            case "0":
                return "Fortumo";
            case "1":
                return "RazorPay";
            default:
                return "";
        }
    }

    /**
     * The plan must have a carrier billing model, which supplies the service ID and secret. The
     * plan's product name is used only as the display string, while the builder's product name is
     * set to the app's order ID.
     */
    public static Intent getFortumoPaymentIntent(Context context, ZaltaLioProductModel plan, String hlOrderId) {
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();

        builder.setService(plan.getCarrierBillingModel().getServiceId(), plan.getCarrierBillingModel().getInAppSecret());
        builder.setDisplayString(plan.getProductName());
        builder.setProductName(hlOrderId);
        builder.setType(1);
        builder.setIcon(R.mipmap.ic_launcher);
        return builder.build().toIntent(context);

    }
}
