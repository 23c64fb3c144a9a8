/*
 * Binds the seven fields of a PassportCheckoutRowView from a source view and attaches click
 * listeners that call onPassportInfoClicked to the title, the small banner and the info button.
 * The three clicked views are also kept in fields of the binding so unbind can detach their
 * listeners after nulling the target's fields. The single-argument constructor uses the row itself
 * as the source, and unbind may run only once.
 */
package com.zaltalio.student.view.customview.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportCheckoutRowView_ViewBinding implements Unbinder {
    public PassportCheckoutRowView target;

    /**
     * These three fields hold the views that got click listeners. unbind reads them, so they must
     * stay set until it runs.
     */
    public View view7f0a0638;
    public View view7f0a045a;
    public View view7f0a0456;

    @UiThread
    public PassportCheckoutRowView_ViewBinding(PassportCheckoutRowView target) {
        this(target, target);
    }

    @UiThread
    public PassportCheckoutRowView_ViewBinding(final PassportCheckoutRowView target, View source) {
        this.target = target;

        View view;
        // The view is first found untyped and then cast, so one lookup fills the field and also
        // receives the listener. Its error message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.title, "field 'titleAppTextView' and method 'onPassportInfoClicked'");
        target.titleAppTextView = Utils.castView(view, R.id.title, "field 'titleAppTextView'", AppTextView.class);
        view7f0a0638 = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
        // fast double tap reaches onPassportInfoClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassportInfoClicked();
            }
        });
        // Views without a click binding use the single typed lookup.
        target.priceAppTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceAppTextView'", AppTextView.class);
        view = Utils.findRequiredView(source, R.id.passport_small_banner, "field 'passportSmallBannerImageView' and method 'onPassportInfoClicked'");
        target.passportSmallBannerImageView = Utils.castView(view, R.id.passport_small_banner, "field 'passportSmallBannerImageView'", ImageView.class);
        view7f0a045a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassportInfoClicked();
            }
        });
        target.validityAppTextView = Utils.findRequiredViewAsType(source, R.id.validity_message, "field 'validityAppTextView'", AppTextView.class);
        target.tvPaymentBreakup = Utils.findRequiredViewAsType(source, R.id.payment_breakup, "field 'tvPaymentBreakup'", AppTextView.class);
        // The checkbox gets no listener here; setUpViews sets its click listener.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.passport_info, "field 'passportInfoButton' and method 'onPassportInfoClicked'");
        target.passportInfoButton = Utils.castView(view, R.id.passport_info, "field 'passportInfoButton'", ImageButton.class);
        view7f0a0456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassportInfoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PassportCheckoutRowView target = this.target;
        // A second unbind fails here because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleAppTextView = null;
        target.priceAppTextView = null;
        target.passportSmallBannerImageView = null;
        target.validityAppTextView = null;
        target.tvPaymentBreakup = null;
        target.checkBox = null;
        target.passportInfoButton = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the row; the binding then drops the views as well.
        view7f0a0638.setOnClickListener(null);
        view7f0a0638 = null;
        view7f0a045a.setOnClickListener(null);
        view7f0a045a = null;
        view7f0a0456.setOnClickListener(null);
        view7f0a0456 = null;
    }
}
