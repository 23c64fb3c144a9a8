/*
 * Shows one purchasable plan pack as a card: owner, validity, a struck-out and a current price,
 * secondary price info, an action button and two passport banners. populateViews fills everything
 * from one PlanPackModel. The discount flag and comparisons of the three price strings choose
 * which prices appear where and which banner, if any, is visible. Taps on the card or the button
 * both report the same model to the listener.
 */
package com.zaltalio.student.view.customview.store;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.store.PlanPackModel;
import com.zaltalio.student.view.customview.PassportBannerCustomView;

public class StorePlanPackView extends RelativeLayout {

    @BindView(R.id.product_owner)
    public AppTextView productOwner;

    @BindView(R.id.validity)
    public AppTextView validity;

    @BindView(R.id.primary_before_price)
    public AppTextView beforePriceAppTextView;

    @BindView(R.id.primary_after_price)
    public AppTextView afterPriceAppTextView;

    @BindView(R.id.secondary_price)
    public AppTextView secondaryTextView;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    @BindView(R.id.card)
    public CardView cardView;

    @BindView(R.id.side_passport_banner)
    public PassportBannerCustomView sidePassportBanner;

    @BindView(R.id.bottom_passport_banner)
    public PassportBannerCustomView bottomPassportBanner;



    public StorePlanPackView(Context context) {
        super(context);
        init(context);
    }

    public StorePlanPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the pack layout into this view and binds all nine fields before populateViews can
     * use them.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View jobCard = layoutInflater.inflate(R.layout.layout_store_plan_pack_view, this);
        ButterKnife.bind(this, jobCard);
    }

    /**
     * When any of the three prices is null, the whole price block is skipped. The price views and
     * banners then keep whatever text and visibility they already had. Prices are compared as
     * strings, so "500" and "500.0" count as different.
     */
    public void populateViews(@NonNull PlanPackModel planPackModel, StoreInterface.PlanPackTapListener planPackTapListener, boolean isDiscountApplicable) {
        productOwner.setText(planPackModel.getProductOwner());
        validity.setText(planPackModel.getValidity());
        beforePriceAppTextView.addStrike = true;

        if (planPackModel.getBasePrice() != null && planPackModel.getDiscountedPrice() != null && planPackModel.getPassportPrice() != null) {
            String basePrice = planPackModel.getBasePrice();
            String discountedPrice = planPackModel.getDiscountedPrice();
            String passportPrice = planPackModel.getPassportPrice();
            // Each price is wrapped in the rupee placeholder string before any branch is chosen,
            // so every branch only picks among these three labels.
            String basePriceWithPlaceHolder = String.format(getResources().getString(R.string.rupee_symbol_with_placeholder), planPackModel.getBasePrice());
            String discountedWithPlaceHolder = String.format(getResources().getString(R.string.rupee_symbol_with_placeholder), planPackModel.getDiscountedPrice());
            String passportWithPlaceHolder = String.format(getResources().getString(R.string.rupee_symbol_with_placeholder), planPackModel.getPassportPrice());

            // With the discount applicable, the bottom banner is always hidden. A passport price
            // that differs from the discounted price moves to the current slot, and the side
            // banner is shown.
            if (isDiscountApplicable) {
                bottomPassportBanner.setVisibility(GONE);
                afterPriceAppTextView.setVisibility(VISIBLE);
                // Equal discounted and passport prices show the base price struck out and the
                // discounted price as current, even when the base equals the discounted price.
                if (discountedPrice.equals(passportPrice)) {
                    beforePriceAppTextView.setVisibility(VISIBLE);
                    sidePassportBanner.setVisibility(GONE);
                    afterPriceAppTextView.setText(discountedWithPlaceHolder);
                    beforePriceAppTextView.setText(basePriceWithPlaceHolder);
                } else {
                    beforePriceAppTextView.setVisibility(VISIBLE);
                    sidePassportBanner.setVisibility(VISIBLE);
                    // For example, discounted 800 and passport 700 show a struck 800, a current
                    // 700, and the side banner without its text.
                    beforePriceAppTextView.setText(discountedWithPlaceHolder);
                    afterPriceAppTextView.setText(passportWithPlaceHolder);
                    sidePassportBanner.showText(false);
                }
            } else {
                // Without the discount, the side banner is always hidden. The four branches below
                // cover every pairing of "base equals discounted" with "discounted equals
                // passport", and the current slot always holds the discounted price.
                sidePassportBanner.setVisibility(GONE);
                afterPriceAppTextView.setVisibility(VISIBLE);
                if (basePrice.equals(discountedPrice) && discountedPrice.equals(passportPrice)) {
                    beforePriceAppTextView.setVisibility(GONE);
                    bottomPassportBanner.setVisibility(GONE);
                    afterPriceAppTextView.setText(discountedWithPlaceHolder);
                } else if (!basePrice.equals(discountedPrice) && discountedPrice.equals(passportPrice)) {
                    beforePriceAppTextView.setVisibility(VISIBLE);
                    bottomPassportBanner.setVisibility(GONE);
                    beforePriceAppTextView.setText(basePriceWithPlaceHolder);
                    afterPriceAppTextView.setText(discountedWithPlaceHolder);
                } else if (!basePrice.equals(discountedPrice) && !discountedPrice.equals(passportPrice)) {
                    beforePriceAppTextView.setVisibility(VISIBLE);
                    bottomPassportBanner.setVisibility(VISIBLE);
                    beforePriceAppTextView.setText(basePriceWithPlaceHolder);
                    afterPriceAppTextView.setText(discountedWithPlaceHolder);
                    bottomPassportBanner.setPassportPriceText(String.format(getResources().getString(R.string.passport_price_with_rupee_symbol_placeholder), String.valueOf(String.valueOf(passportPrice))));
                } else if (basePrice.equals(discountedPrice) && !discountedPrice.equals(passportPrice)) {
                    beforePriceAppTextView.setVisibility(GONE);
                    bottomPassportBanner.setVisibility(VISIBLE);
                    afterPriceAppTextView.setText(discountedWithPlaceHolder);
                    bottomPassportBanner.setPassportPriceText(String.format(getResources().getString(R.string.passport_price_with_rupee_symbol_placeholder), String.valueOf(String.valueOf(passportPrice))));
                }

            }
        }

        secondaryTextView.setText(planPackModel.getSecondaryPriceInfo());

        actionButton.setText(planPackModel.getButtonText());
        // The listener may be null, in which case taps do nothing. The lambdas capture this call's
        // model, so calling populateViews again rebinds the taps to the new model.
        cardView.setOnClickListener(view -> {
            if (planPackTapListener != null) {
                planPackTapListener.onItemTap(planPackModel);
            }
        });

        actionButton.setOnClickListener(view -> {
            if (planPackTapListener != null) {
                planPackTapListener.onItemTap(planPackModel);
            }
        });

    }
}
