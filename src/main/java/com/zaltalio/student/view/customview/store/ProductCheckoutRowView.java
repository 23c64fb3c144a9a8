/*
 * Shows one checkout row for a list of products: a title, a validity line, a current price, a
 * struck-out earlier price and a discount message. The constructor inflates and binds the views.
 * setUpViews then fills the title and validity. applyPassportDiscounts or removePassportDiscounts
 * fills the price area from PaymentUtils sums over the list it is given, and records the shown
 * total in currentSum, which getCurrentSum returns. The two price methods overwrite each other's
 * text, color and visibility, so the last one called decides what the row shows.
 */
package com.zaltalio.student.view.customview.store;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.PaymentUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.GuideView;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

public class ProductCheckoutRowView extends RelativeLayout {

    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    @BindView(R.id.after_price)
    public AppTextView afterPriceAppTextView;

    @BindView(R.id.before_price)
    public AppTextView beforePriceAppTextView;

    @BindView(R.id.validity_message)
    public AppTextView validityAppTextView;

    @BindView(R.id.discount_message)
    public AppTextView discountAppTextView;

    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.prices_layout)
    public LinearLayout pricesLayout;

    public RelativeLayout parentRelativeLayout;

    /**
     * Total shown in the after-price slot by the latest price method; stays 0 until
     * applyPassportDiscounts or removePassportDiscounts runs.
     */
    public int currentSum = 0;
    /**
     * Assigned only after init returns, so init must use its own parameter; the tooltip built in
     * applyPassportDiscounts reads this field.
     */
    public Context mContext;

    public ProductCheckoutRowView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public ProductCheckoutRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View jobCard = layoutInflater.inflate(R.layout.layout_product_checkout_row_view, this);
        ButterKnife.bind(this, jobCard);
    }

    /**
     * The list must be non-empty, and must still be non-empty once a leading passport is dropped,
     * because get(0) is read twice. Working on a copy leaves the caller's list unchanged. For
     * example, [passport, A, B] takes its title from [A, B] and its validity from A.
     */
    public void setUpViews(@NonNull ArrayList<ZaltaLioProductModel> productModelArrayList) {
        beforePriceAppTextView.addStrike = true;
        ArrayList<ZaltaLioProductModel> copiedPlanPlanModels = new ArrayList<>();
        copiedPlanPlanModels.addAll(productModelArrayList);

        // Only the first element is checked, so a passport later in the list stays in the copy.
        if (copiedPlanPlanModels.get(0) instanceof PassportModel)
            copiedPlanPlanModels.remove(0);
        titleAppTextView.setText(PaymentUtils.getPlansName(copiedPlanPlanModels));

        validityAppTextView.setText(getValidityText(copiedPlanPlanModels.get(0)));


    }

    /**
     * Uses the validity date when one is present; a null or empty date (TextUtils.isEmpty treats
     * both as empty) falls back to getValidity().
     */
    private String getValidityText(ZaltaLioProductModel productModel) {
        return TextUtils.isEmpty(productModel.getValidityDate()) ? productModel.getValidity() : productModel.getValidityDate();
    }

    /**
     * Shows the passport-price sum as the current price, and the discounted sum as the struck-out
     * price only when the two differ. For example, a discounted sum of 500 and a passport sum of
     * 450 show 450 and a struck 500. With equal sums the earlier price is hidden.
     */
    public void applyPassportDiscounts(ArrayList<ZaltaLioProductModel> productModelArrayList) {
        afterPriceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(PaymentUtils.getPassportPriceSum(productModelArrayList))));
        if (PaymentUtils.getDiscountedPriceSum(productModelArrayList) == PaymentUtils.getPassportPriceSum(productModelArrayList)) {
            // INVISIBLE keeps the slot's space in the layout, unlike the GONE used in
            // removePassportDiscounts.
            beforePriceAppTextView.setVisibility(INVISIBLE);
        } else {
            beforePriceAppTextView.setVisibility(VISIBLE);
            beforePriceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                    String.valueOf(PaymentUtils.getDiscountedPriceSum(productModelArrayList))));
        }
        if (PaymentUtils.getDiscountAmount(productModelArrayList) == 0) {
            discountAppTextView.setVisibility(INVISIBLE);
        } else {
            discountAppTextView.setVisibility(VISIBLE);
            // Green marks a discount that is applied; removePassportDiscounts uses orange for a
            // discount that is only possible.
            discountAppTextView.setTextColor(getResources().getColor(R.color.md_green_500));
            discountAppTextView.setText(String.format(getResources().getString(R.string.discount_with_placeholder),
                    String.valueOf(PaymentUtils.getDiscountAmount(productModelArrayList))));
        }
        // Callers read this through getCurrentSum as the total in effect while passport pricing is
        // shown.
        currentSum = PaymentUtils.getPassportPriceSum(productModelArrayList);

        // Each call replaces the previous listener. removePassportDiscounts leaves this listener
        // in place. A tap shows a tooltip anchored on the whole price block that closes on an
        // outside touch.
        discountAppTextView.setOnClickListener(e -> {
            GuideView guideView = new GuideView.Builder(mContext)
                    .setTitle(mContext.getString(R.string.payment_discount_tooltip_text_with_passport_select))
                    .setGravity(GuideView.Gravity.center)
                    .setTargetView(pricesLayout)
                    .setDismissType(GuideView.DismissType.outside)
                    .build();
            guideView.show();
        });

    }

    public int getCurrentSum() {
        return currentSum;
    }

    /**
     * Shows the discounted sum as the current price with no struck-out price, and the discount
     * amount as a possible saving. For example, a discounted sum of 500 with a discount of 50
     * shows 500 and an orange message built from 50.
     */
    public void removePassportDiscounts(ArrayList<ZaltaLioProductModel> productModelArrayList) {
        if (PaymentUtils.getDiscountAmount(productModelArrayList) == 0) {
            discountAppTextView.setVisibility(INVISIBLE);
        } else {
            discountAppTextView.setVisibility(VISIBLE);
            discountAppTextView.setText(String.format(getResources().getString(R.string.possible_discount_with_placeholder),
                    String.valueOf(PaymentUtils.getDiscountAmount(productModelArrayList))));
            discountAppTextView.setTextColor(getResources().getColor(R.color.buy_button_orange));
        }
        // GONE collapses the slot, so the current price takes its place.
        beforePriceAppTextView.setVisibility(GONE);
        afterPriceAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder),
                String.valueOf(PaymentUtils.getDiscountedPriceSum(productModelArrayList))));
        // Replaces any passport total stored earlier, so getCurrentSum now reports the discounted
        // sum.
        currentSum = PaymentUtils.getDiscountedPriceSum(productModelArrayList);

    }

    public void setParentRelativeLayout(RelativeLayout parentRelativeLayout) {
        this.parentRelativeLayout = parentRelativeLayout;
    }
}
