/*
 * Shows the result of a purchase from the launching intent's extras. It sets a success or failure
 * header, icon and link text, then a passport row, a row for the other products, and the total
 * amount. onCreate reads the payment flag, the product list and the amount, and finishes at once
 * if the list is absent; setUpViews then picks the layout and fills the rows. When a passport
 * purchase succeeds, the passport is saved to the session, a stamp animation plays, and a progress
 * dialog stays up for a fixed wait. Buttons lead to the dashboard, to purchases or plans, or to
 * buying a passport.
 */
package com.zaltalio.student.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.PaymentUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.passport.PassportOptions;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksActivity;
import com.zaltalio.student.view.customview.StudentPlanPaymentDetailRow;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import java.util.ArrayList;

public class StudentPaymentStatusActivity extends PaymentBaseActivity {

    /**
     * How long, in milliseconds, the unlocking-passport dialog stays up after a successful
     * passport purchase: 5000 ms is five seconds.
     */
    public static final int PASSPORT_UNLOCK_WAIT_TIME_IN_MS = 5000;
    @BindView(R.id.payment_status_header)
    public AppTextView paymentStatusHeader;
    @BindView(R.id.payment_status_sub_header)
    public AppTextView paymentStatusSubHeader;
    @BindView(R.id.payment_indicator)
    public ImageView paymentIndicator;
    @BindView(R.id.go_to_dashboard)
    public AppButton takeLessonButton;
    @BindView(R.id.go_to_screen)
    public AppTextView goToScreenAppTextView;
    @BindView(R.id.passport_image)
    public ImageView passportStampImageView;

    @BindView(R.id.product_row)
    public StudentPlanPaymentDetailRow productRow;
    @BindView(R.id.passport_row)
    public StudentPlanPaymentDetailRow passportRow;

    @BindView(R.id.total_amount_app_text_view)
    public AppTextView totalAmountAppTextView;
    @BindView(R.id.passport_banner)
    public ImageButton passportBannerImageButton;

    /**
     * Created while the activity is constructed on the main thread, so the handler is tied to the
     * main looper and its delayed dismissal runs there.
     */
    public Handler mHandler = new Handler();
    public boolean paymentSucceeded;
    public ArrayList<ZaltaLioProductModel> zaltaLioProductModels;
    public String amountExtra;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_payment_status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the product list decides whether the screen can be shown. A missing payment_status
        // reads as false, which selects the failure layout, and a missing amount leaves
        // amountExtra null.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getParcelableArrayListExtra("plan_meta_data") != null) {
            paymentSucceeded = getIntent().getExtras().getBoolean("payment_status");
            zaltaLioProductModels = getIntent().getParcelableArrayListExtra("plan_meta_data");
            amountExtra = getIntent().getStringExtra("checkout_amount_extra");
            setUpViews();

        } else {
            finish();
        }
    }

    private void setUpViews() {
        if (paymentSucceeded) {
            setSuccessLayout();
        } else {
            setFailureLayout();
        }
        setUpPlanData();
    }

    private void setSuccessLayout() {

        if (zaltaLioProductModels != null) {

            Spannable spannable = new SpannableString("Payment Successful");
            // The color runs from index 8 to the end. In "Payment Successful" (18 chars), that is
            // "Successful", characters 8 to 17, while "Payment " keeps the default color.
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.payment_success_green)),
                    8, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paymentStatusHeader.setText(spannable);

            // The formatted string, with the plan names from PaymentUtils inserted, is set as
            // HTML, so markup in the resource is rendered.
            paymentStatusSubHeader.setHTMLText(String.format(getResources().getString(R.string.payment_success_thanks),
                    PaymentUtils.getPlansName(zaltaLioProductModels)));

        }

        paymentIndicator.setImageResource(R.drawable.ic_paymentsuccess);

        goToScreenAppTextView.setText(R.string.go_to_purchases);
    }

    private void setFailureLayout() {

        Spannable spannable = new SpannableString("Payment Failed");
        // Same split at index 8 as on success: in "Payment Failed" (14 chars), only "Failed",
        // characters 8 to 13, turns red.
        spannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.payment_success_red)),
                8, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentStatusHeader.setText(spannable);

        paymentStatusSubHeader.setText(getString(R.string.payment_failed_sub_heading));

        paymentIndicator.setImageResource(R.drawable.ic_paymentfail);

        takeLessonButton.setVisibility(View.GONE);

        goToScreenAppTextView.setText(R.string.go_to_plans);


    }

    private void setUpPlanData() {

        totalAmountAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder), amountExtra));

        // At least one product is expected, because get(0) is read without a size check. Only the
        // first item is tested for being a passport; any later item goes into the product row.
        if (zaltaLioProductModels.get(0) instanceof PassportModel || zaltaLioProductModels.get(0) instanceof PassportOptions) {
            ZaltaLioProductModel zaltaLioProductModel = zaltaLioProductModels.get(0);
            passportRow.setData(zaltaLioProductModel.getProductName(), getValidityText(zaltaLioProductModel), zaltaLioProductModel.getBasePrice());
            // Removing the passport changes the list itself, so the product row and the tracking
            // below see only what remains. For [passport, planA, planB], they get [planA, planB].
            zaltaLioProductModels.remove(0);
            if (!zaltaLioProductModels.isEmpty()) {
                // Validity comes from the first remaining product only, while the name and price
                // cover the whole remaining list.
                productRow.setData(PaymentUtils.getPlansName(zaltaLioProductModels), getValidityText(zaltaLioProductModels.get(0)),
                        String.valueOf(PaymentUtils.getPassportPriceSum(zaltaLioProductModels)));
            } else {
                productRow.setVisibility(View.GONE);
            }

            if (paymentSucceeded) {

                // Track that the user bought a passport
                if (!zaltaLioProductModels.isEmpty()) {

                    AnalyticsUtils.trackUserBoughtPassport(PaymentUtils.getPlansName(zaltaLioProductModels), true);

                } else {

                    AnalyticsUtils.trackUserBoughtPassport("", false);

                }
                saveUserPassportInfo();

                Animation passportStampAnimation = AnimationUtils.loadAnimation(this, R.anim.passport_stamp_animation);
                passportStampImageView.startAnimation(passportStampAnimation);

                showProgressDialog(getString(R.string.message_unlocking_passport));
                // The dismissal is posted to the main looper after
                // PASSPORT_UNLOCK_WAIT_TIME_IN_MS. Since it already runs on the UI thread,
                // runOnUiThread executes it directly.
                mHandler.postDelayed(() -> runOnUiThread(this::dismissProgressDialog), PASSPORT_UNLOCK_WAIT_TIME_IN_MS);

            } else {
                // A failed passport payment still shows the passport row but hides the stamp.
                // INVISIBLE keeps the stamp's space in the layout.
                passportStampImageView.setVisibility(View.INVISIBLE);
            }

        } else {
            // If the saved preference says the user already has a passport, the row total uses
            // getPassportPriceSum; otherwise it uses getDiscountedPriceSum.
            if (PreferencesUtils.getBoolean(this, "user_has_passport", false)) {

                productRow.setData(PaymentUtils.getPlansName(zaltaLioProductModels), getValidityText(zaltaLioProductModels.get(0)),
                        String.valueOf(PaymentUtils.getPassportPriceSum(zaltaLioProductModels)));
            } else {

                productRow.setData(PaymentUtils.getPlansName(zaltaLioProductModels), getValidityText(zaltaLioProductModels.get(0)),
                        String.valueOf(PaymentUtils.getDiscountedPriceSum(zaltaLioProductModels)));
            }

            passportRow.setVisibility(View.GONE);

            passportStampImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void saveUserPassportInfo() {

        PassportModel passportModel = new PassportModel();
        passportModel.setUserHasPassport(true);
        UserSessionUtil.savePassportDetails(this, passportModel);

    }

    @OnClick(R.id.go_to_dashboard)
    public void goToLessonRequestScreen() {
        startActivity(new Intent(this, StudentDashboardActivity.class));
        finish();
    }

    @OnClick(R.id.go_to_screen)
    public void goBackToPurchases() {
        // After success, the link opens my packs and closes this screen. After failure, it only
        // closes this screen, revealing whatever activity lies beneath.
        if (paymentSucceeded) {
            startActivity(new Intent(this, StudentMyPacksActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @OnClick(R.id.passport_banner)
    public void onPassportBannerClicked() {
        startActivity(new Intent(this, PurchasePassportActivity.class));
    }

    private String getValidityText(ZaltaLioProductModel zaltaLioProductModel) {
        // The validity date is preferred; the plain validity text is used only when the date is
        // null or empty.
        if (TextUtils.isEmpty(zaltaLioProductModel.getValidityDate())) {
            return zaltaLioProductModel.getValidity();
        } else {
            return zaltaLioProductModel.getValidityDate();
        }
    }

    /**
     * This id comes from com.zaltalio.now.R, not com.zaltalio.R. The binding looks it up from
     * the same class.
     */
    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void closeButtonClicked() {
        finish();
    }

}
