/*
 * Connects PaymentCheckoutActivity's annotated fields and click handlers to the views in its
 * layout. The constructor looks up each required view under source, casts it and writes it into
 * the activity's public fields. It also attaches debouncing click listeners that call the
 * activity's payment and close methods, and keeps the clicked views here so unbind can detach
 * them. unbind reverses all of this once, clearing the activity's fields and listeners, and throws
 * if it is called again.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.PaymentOptionView;
import com.zaltalio.student.view.customview.store.PassportCheckoutRowView;
import com.zaltalio.student.view.customview.store.ProductCheckoutRowView;

public class PaymentCheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where a null value marks the bindings as already cleared.
     */
    public PaymentCheckoutActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners after the activity's fields
     * are cleared; closeButtonView has no matching activity field.
     */
    public View carrierBillingView;

    public View nonCarrierBillingView;

    public View paytmBillingView;

    public View closeButtonView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set when this runs.
     */
    @UiThread
    public PaymentCheckoutActivity_ViewBinding(PaymentCheckoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentCheckoutActivity_ViewBinding(final PaymentCheckoutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message when the id is absent, so
        // the field is never silently left null.
        view = Utils.findRequiredView(source, R.id.carrier_billing, "field 'carrierBilling' and method 'fortumoBillingClicked'");
        target.carrierBilling = Utils.castView(view, R.id.carrier_billing, "field 'carrierBilling'", PaymentOptionView.class);
        carrierBillingView = view;
        // Butterknife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fortumoBillingClicked();

            }
        });
        view = Utils.findRequiredView(source, R.id.non_carrier_billing, "field 'nonCarrierBilling' and method 'razorpayBillingClicked'");
        target.nonCarrierBilling = Utils.castView(view, R.id.non_carrier_billing, "field 'nonCarrierBilling'", PaymentOptionView.class);
        nonCarrierBillingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.razorpayBillingClicked();

            }
        });
        view = Utils.findRequiredView(source, R.id.paytm_billing, "field 'paytmBilling' and method 'paytmBillingClicked'");
        target.paytmBilling = Utils.castView(view, R.id.paytm_billing, "field 'paytmBilling'", PaymentOptionView.class);
        paytmBillingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paytmBillingClicked();

            }
        });
        // These views need only a field and no listener, so the single typed lookup is used.
        target.productCheckoutRowView = Utils.findRequiredViewAsType(source, R.id.product_checkout_view, "field 'productCheckoutRowView'", ProductCheckoutRowView.class);
        target.passportCheckoutRowView = Utils.findRequiredViewAsType(source, R.id.passport_checkout_row_view, "field 'passportCheckoutRowView'", PassportCheckoutRowView.class);
        target.totalAmountAppTextView = Utils.findRequiredViewAsType(source, R.id.total_amount_app_text_view, "field 'totalAmountAppTextView'", AppTextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);

        // The close button gets a listener but no field on the activity.
        view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeButtonClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked();

            }
        });

    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentCheckoutActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carrierBilling = null;
        target.nonCarrierBilling = null;
        target.paytmBilling = null;
        target.productCheckoutRowView = null;
        target.passportCheckoutRowView = null;
        target.totalAmountAppTextView = null;
        target.root = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity as target.
        carrierBillingView.setOnClickListener(null);
        carrierBillingView = null;
        nonCarrierBillingView.setOnClickListener(null);
        nonCarrierBillingView = null;
        paytmBillingView.setOnClickListener(null);
        paytmBillingView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

    }
}
