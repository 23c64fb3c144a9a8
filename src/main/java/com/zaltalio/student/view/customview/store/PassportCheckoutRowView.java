/*
 * Shows one passport row on a checkout screen and reports the amount it adds to the order total. A
 * caller builds the view, which inflates and binds the layout, then calls one of the setUpViews
 * overloads to fill the title, validity, price and breakup text, restore the checkbox state from
 * preferences, and store the listeners and the integer base price. getCurrentSum later returns
 * that stored price or zero, depending on the checkbox. Taps on the title, the banner or the info
 * button all go to onPassportInfoClicked, which does nothing in passport flow.
 */
package com.zaltalio.student.view.customview.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.passport.PassportOptions;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class PassportCheckoutRowView extends RelativeLayout {

    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    @BindView(R.id.price)
    public AppTextView priceAppTextView;

    @BindView(R.id.passport_small_banner)
    public ImageView passportSmallBannerImageView;

    @BindView(R.id.validity_message)
    public AppTextView validityAppTextView;

    @BindView(R.id.payment_breakup)
    public AppTextView tvPaymentBreakup;

    @BindView(R.id.check_box)
    public CheckBox checkBox;

    @BindView(R.id.passport_info)
    public ImageButton passportInfoButton;

    public StoreInterface.PassportToggleListener passportToggleListener;

    public StoreInterface.PassportInfoTapListener  passportInfoTapListener;

    public Context mContext;

    /**
     * The base price parsed in setUpViews, returned by getCurrentSum only when the row counts
     * toward the total.
     */
    public int currentSum = 0;

    /**
     * When true, the info button is hidden and info taps from the title and banner are ignored as
     * well.
     */
    public boolean isPassportFlow = false;

    public PassportCheckoutRowView(Context context) {
        super(context);
        init(context);

        // The context is saved after init, which uses only its parameter, and is read later by
        // setUpViews for the preference lookup.
        mContext = context;
    }

    public PassportCheckoutRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        mContext = context;
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = layoutInflater.inflate(R.layout.layout_passport_checkout_row_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * PassportOptions and PassportModel are passed here too, so both are assignable to
     * ZaltaLioProductModel. A null or empty validity date falls back to the plain validity text.
     */
    private String getValidityText(ZaltaLioProductModel model){
        if (TextUtils.isEmpty(model.getValidityDate()))
            return model.getValidity();
        return model.getValidityDate();
    }

    /**
     * All three overloads have the same body and differ only in the model type accepted.
     */
    public void setUpViews(ZaltaLioProductModel model, StoreInterface.PassportToggleListener passportToggleListener, StoreInterface.PassportInfoTapListener passportInfoTapListener, boolean isPassportFlow) {
        this.isPassportFlow = isPassportFlow;
        this.passportToggleListener = passportToggleListener;
        this.passportInfoTapListener = passportInfoTapListener;

        titleAppTextView.setText(model.getProductName());
        validityAppTextView.setText(getValidityText(model));
        priceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(model.getBasePrice())));
        tvPaymentBreakup.setText(TextUtils.isEmpty(model.getPaymentBreakup()) ? "" : model.getPaymentBreakup());
        // The checkbox starts from a stored preference and is unchecked when nothing is stored.
        checkBox.setChecked(PreferencesUtils.getBoolean(mContext, "passport_checked_in_checkout_page", false));
        // The listener gets the state after the click has toggled it, so checking the box reports
        // true.
        checkBox.setOnClickListener(v -> passportToggleListener.onPassportToggled(checkBox.isChecked()));

        // The base price must be integer text; a value such as "499.00" makes Integer.valueOf
        // throw after the texts above are already set.
        currentSum = Integer.valueOf(model.getBasePrice().trim());

        // The button is hidden in passport flow, but onPassportInfoClicked also checks the flag,
        // so the title and banner stay inert there.
        passportInfoButton.setVisibility(isPassportFlow ? GONE : VISIBLE);
    }

    public void setUpViews(PassportOptions model, StoreInterface.PassportToggleListener passportToggleListener, StoreInterface.PassportInfoTapListener passportInfoTapListener, boolean isPassportFlow) {
        this.isPassportFlow = isPassportFlow;
        this.passportToggleListener = passportToggleListener;
        this.passportInfoTapListener = passportInfoTapListener;

        titleAppTextView.setText(model.getProductName());
        validityAppTextView.setText(getValidityText(model));
        priceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(model.getBasePrice())));
        tvPaymentBreakup.setText(TextUtils.isEmpty(model.getPaymentBreakup()) ? "" : model.getPaymentBreakup());
        checkBox.setChecked(PreferencesUtils.getBoolean(mContext, "passport_checked_in_checkout_page", false));
        checkBox.setOnClickListener(v -> passportToggleListener.onPassportToggled(checkBox.isChecked()));

        currentSum = Integer.valueOf(model.getBasePrice().trim());

        passportInfoButton.setVisibility(isPassportFlow ? GONE : VISIBLE);
    }

    public void setUpViews(PassportModel model, StoreInterface.PassportToggleListener passportToggleListener, StoreInterface.PassportInfoTapListener passportInfoTapListener, boolean isPassportFlow) {
        this.isPassportFlow = isPassportFlow;
        this.passportToggleListener = passportToggleListener;
        this.passportInfoTapListener = passportInfoTapListener;

        titleAppTextView.setText(model.getProductName());
        validityAppTextView.setText(getValidityText(model));
        priceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(model.getBasePrice())));
        tvPaymentBreakup.setText(TextUtils.isEmpty(model.getPaymentBreakup()) ? "" : model.getPaymentBreakup());
        checkBox.setChecked(PreferencesUtils.getBoolean(mContext, "passport_checked_in_checkout_page", false));
        checkBox.setOnClickListener(v -> passportToggleListener.onPassportToggled(checkBox.isChecked()));

        // Parsed after trimming, so surrounding spaces in the base price are accepted here.
        currentSum = Integer.valueOf(model.getBasePrice().trim());

        passportInfoButton.setVisibility(isPassportFlow ? GONE : VISIBLE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the row's layout space and makes getCurrentSum always count
     * the price.
     */
    public void hideCheckBox() {
        checkBox.setVisibility(INVISIBLE);
    }

    /**
     * With a base price of "499": checked gives 499; unchecked and visible gives 0; hidden through
     * hideCheckBox gives 499 whatever the checked state.
     */
    public int getCurrentSum() {
        if (checkBox.isChecked() || checkBox.getVisibility() == INVISIBLE)
            return currentSum;
        else
            return 0;
    }

    /**
     * The binding class attaches a debounced click listener to each of these three views, and
     * every one of them calls this method.
     */
    @OnClick({R.id.title, R.id.passport_small_banner, R.id.passport_info})
    public void onPassportInfoClicked() {
        if (passportInfoTapListener != null && !isPassportFlow)
            passportInfoTapListener.onPassportInfoTap();
    }
}
