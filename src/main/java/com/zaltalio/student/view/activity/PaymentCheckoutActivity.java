/*
 * Builds the checkout screen for either a passport purchase or a set of store products, shows the
 * payment options and keeps a running total. onCreate picks the flow from the intent extras that
 * the two startActivity helpers write. The inherited zaltaLioProductModels list is shared by the
 * rows, the passport add and remove helpers and the three payment buttons. Each button hands that
 * list to the inherited doRecharge with a method code, but only when a connection is available.
 * Toggling the passport checkbox reapplies or strips discounts and then recomputes the total.
 */
package com.zaltalio.student.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.passport.PassportOptions;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.view.customview.PaymentOptionView;
import com.zaltalio.student.view.customview.store.PassportCheckoutRowView;
import com.zaltalio.student.view.customview.store.ProductCheckoutRowView;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import java.util.ArrayList;

/**
 * Receives checkbox and info-tap callbacks from the passport row, which gets this activity as both
 * listeners in the passport flow.
 */
public class PaymentCheckoutActivity extends PaymentBaseActivity
        implements StoreInterface.PassportToggleListener, StoreInterface.PassportInfoTapListener {

    /**
     * Hidden in setupPaymentInfo when the single selected item has no carrier billing model.
     */
    @BindView(R.id.carrier_billing)
    public PaymentOptionView carrierBilling;

    @BindView(R.id.non_carrier_billing)
    public PaymentOptionView nonCarrierBilling;

    @BindView(R.id.paytm_billing)
    public PaymentOptionView paytmBilling;

    @BindView(R.id.product_checkout_view)
    public ProductCheckoutRowView productCheckoutRowView;
    
    @BindView(R.id.passport_checkout_row_view)
    public PassportCheckoutRowView passportCheckoutRowView;
    
    @BindView(R.id.total_amount_app_text_view)
    public AppTextView totalAmountAppTextView;

    @BindView(R.id.root)
    public RelativeLayout root;

    /**
     * Read from is_passport_user_extra in the product flow and decides whether discounts are
     * applied or removed when the row is first set up.
     */
    public boolean mIsPassportUser;

    /**
     * Set only in the passport flow, from passport_extra; when it is null, addPassportToCheckout
     * adds nothing.
     */
    public PassportOptions mPassportOptionModel;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_payment_checkout;
    }


    /**
     * Carrier billing visibility is decided only for a one-item list: a lone item whose carrier
     * billing model is null hides the option. With two or more items the option keeps whatever
     * visibility it already has, while headers and icons are set on every call.
     */
    private void setupPaymentInfo() {
        if (zaltaLioProductModels.size() == 1) {
            if (zaltaLioProductModels.get(0).getCarrierBillingModel() == null) {
                carrierBilling.setVisibility(View.GONE);
            } else {
                carrierBilling.setVisibility(View.VISIBLE);
            }
        }

        paytmBilling.setPaymentHeader(getString(R.string.textview_paytm_billing));
        nonCarrierBilling.setPaymentHeader(getString(R.string.textview_non_carrier_billing));
        carrierBilling.setPaymentHeader(getString(R.string.textview_carrier_billing_option));

        paytmBilling.setPaymentIcon(R.drawable.paytm);
        nonCarrierBilling.setPaymentIcon(R.drawable.noncarrierbilling);
        carrierBilling.setPaymentIcon(R.drawable.mobile);
    }

    /**
     * Must run after the list is final and its discounts are set, because the row and the total
     * both read that list.
     */
    private void setupProductRow() {
        setupPaymentInfo();
        productCheckoutRowView.setUpViews(zaltaLioProductModels);
        updateTotalAmount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The passport flow takes priority: when purchase_passport_flow is true, any product list
        // in the extras is ignored and the passport is the item placed in the checkout list.
        if (getIntent() != null && getIntent().getBooleanExtra("purchase_passport_flow", false)) {
            //setup passport checkout if intent has data
            mPassportOptionModel = getIntent().getParcelableExtra("passport_extra");
            passportCheckoutRowView.setUpViews(mPassportOptionModel, this, this, true);
            // Done before setupPaymentInfo so that its one-item size check counts the passport.
            addPassportToCheckout();
            productCheckoutRowView.setVisibility(View.GONE);
            setupPaymentInfo();
            passportCheckoutRowView.hideCheckBox();
            // The product row is hidden here, but its current sum is still added in
            // updateTotalAmount.
            updateTotalAmount();

        } else if (getIntent() != null && getIntent().getParcelableArrayListExtra("selected_zaltalio_products_extra") != null) {
            //setup product row if intent has data
            zaltaLioProductModels = getIntent().getParcelableArrayListExtra("selected_zaltalio_products_extra");
            // Defaults to false when the extra is absent.
            mIsPassportUser = getIntent().getBooleanExtra("is_passport_user_extra", false);
            passportCheckoutRowView.setVisibility(View.GONE);

            //Set up the row accordingly.
            if (mIsPassportUser) {
                // Passport users see discounted prices from the first draw.
                productCheckoutRowView.setParentRelativeLayout(root);
                productCheckoutRowView.applyPassportDiscounts(zaltaLioProductModels);
            } else {
                productCheckoutRowView.removePassportDiscounts(zaltaLioProductModels);
                // This activity-level removal only acts when index 0 holds a PassportOptions; the
                // row-level call above runs without that check.
                removePassportDiscounts();
            }

            setupProductRow();
        } else {
            // Neither flow's extras are present, so there is nothing to check out.
            finish();
        }
    }

    /**
     * Index 0 is the position that removePassportFromCheckout and removePassportDiscounts look
     * for.
     */
    public void addPassportToCheckout() {
        if (mPassportOptionModel != null) {
            zaltaLioProductModels.add(0, mPassportOptionModel);
        }
    }

    /**
     * Removes only the first element, and only when it is a PassportOptions, so an empty or
     * products-only list is left unchanged.
     */
    public void removePassportFromCheckout() {
        if (!zaltaLioProductModels.isEmpty() && zaltaLioProductModels.get(0) instanceof PassportOptions) {
            zaltaLioProductModels.remove(0);
        }
    }

    public void applyPassportDiscounts() {
        productCheckoutRowView.applyPassportDiscounts(zaltaLioProductModels);
    }

    public void removePassportDiscounts() {
        if (!zaltaLioProductModels.isEmpty() && zaltaLioProductModels.get(0) instanceof PassportOptions) {
            productCheckoutRowView.removePassportDiscounts(zaltaLioProductModels);
        }
    }

    /**
     * Adds both rows' sums and formats the result into the rupee template. For example, a product
     * row at 150 and a passport row at 50 put String.valueOf of 200 into the placeholder. Call
     * this after any change to the list or its discounts.
     */
    public void updateTotalAmount() {
        totalAmountAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(productCheckoutRowView.getCurrentSum() + passportCheckoutRowView.getCurrentSum())));
    }

    /**
     * Starts the passport flow when isPurchasePassportFlow is true; the product list is still
     * stored, but onCreate ignores it in that case.
     */
    public static void startActivity(Context context, ArrayList<ZaltaLioProductModel> zaltaLioProductModels, PassportOptions model, boolean isPurchasePassportFlow) {
        Intent intent = new Intent(context, PaymentCheckoutActivity.class);
        intent.putParcelableArrayListExtra("selected_zaltalio_products_extra", zaltaLioProductModels);
        intent.putExtra("passport_extra", model);
        intent.putExtra("purchase_passport_flow", isPurchasePassportFlow);
        context.startActivity(intent);
    }

    /**
     * Starts the product flow; purchase_passport_flow is written as false so onCreate takes the
     * product branch.
     */
    public static void startActivity(Context context, ArrayList<ZaltaLioProductModel> zaltaLioProductModels, Boolean isPassportUser) {
        Intent intent = new Intent(context, PaymentCheckoutActivity.class);
        intent.putParcelableArrayListExtra("selected_zaltalio_products_extra", zaltaLioProductModels);
        intent.putExtra("is_passport_user_extra", isPassportUser);

        intent.putExtra("purchase_passport_flow", false);
        context.startActivity(intent);
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void closeButtonClicked() {
        finish();
    }

    @OnClick(R.id.carrier_billing)
    public void fortumoBillingClicked() {
        // Without a connection only a toast is shown and no recharge starts. The strings 0, 1 and
        // 2 tell doRecharge which of the three buttons was used.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            doRecharge(zaltaLioProductModels, "0");
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
        }
    }


    @OnClick(R.id.non_carrier_billing)
    public void razorpayBillingClicked() {
        if (NetworkUtil.getConnectivityStatusString(this)) {
            doRecharge(zaltaLioProductModels, "1");
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
        }
    }

    @OnClick(R.id.paytm_billing)
    public void paytmBillingClicked() {
        if (NetworkUtil.getConnectivityStatusString(this)) {
            doRecharge(zaltaLioProductModels, "2");
        } else {
            MsgUtils.displayToast(this, getString(R.string.error_internet_unavailable));
        }
    }

    /**
     * Analytics are logged first, then discounts are applied to or stripped from the shared list.
     * The total is recomputed last so it reflects the new prices. Stripping happens only when
     * index 0 is a PassportOptions.
     */
    @Override
    public void onPassportToggled(boolean passportState) {
        if (passportState) {
            AnalyticsUtils.trackUserCheckedPassportOnCheckout();
        } else {
            AnalyticsUtils.trackUserUnCheckedPassportOnCheckout();
        }

        if (passportState) {
            applyPassportDiscounts();
        } else {
            removePassportDiscounts();
        }
        updateTotalAmount();
    }

    @Override
    public void onPassportInfoTap() {
        //Open passport info without the purchase passport button.
        Intent passportInfoActivityIntent = new Intent(PaymentCheckoutActivity.this,
                PurchasePassportActivity.class);
        // false asks the passport screen to hide its purchase button.
        passportInfoActivityIntent.putExtra("show_purchase_passport_button", false);
        startActivity(passportInfoActivityIntent);
    }

}
