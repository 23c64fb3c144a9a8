/*
 * Shows the launch screen for two seconds and then routes the user. A partner splash is used when
 * partner mode is on and a partner model is saved. Its logo is tried from the image cache first,
 * then from the network, and in either outcome the partner text is shown and the timer starts.
 * Otherwise the default logo is shown and the timer starts at once. When the timer fires,
 * navigateOnLaunch logs in a signed-in user, sends a user with a saved phone number to sign-in, or
 * logs out. The version check and the install referrer save run on every resume.
 */
package com.zaltalio.common.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppPrefManager;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.PartnerModel;
import com.zaltalio.student.ui.signinup.signin.StudentSigningInActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

public class SplashActivity extends BaseSocialAuthActivity {

    @BindView(R.id.versionName)
    AppTextView versionTextView;

    @BindView(R.id.splash_image)
    ImageView splashImage;

    @BindView(R.id.splash_text)
    AppTextView splashText;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Holds the delayed navigation; onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionTextView.setText(AppUtils.getDisplayVersionText(this));
        // The bar starts hidden and is shown only while a partner logo loads.
        hideProgressBar(true);
        PartnerModel partnerModel = UserSessionUtil.getSavedPartnerModel(this);
        if (UserSessionUtil.isPartnerEnabled(this) && partnerModel != null) {
            showPartnerSplash(partnerModel);
        } else {
            HLImageLoader.getPicassoInstance(this).load(R.drawable.ic_hl_splash_logo).into(splashImage);
            runHandler();
        }
        // A missing 'is_first_launch' flag defaults to true, which reports the user as not
        // existing.
        AnalyticsUtils.setExistingUser(!AppPreferencesUtils.getBoolean(this, "is_first_launch", true));
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAppVersion();
        saveInstallReferrer();
    }

    @Override
    public void onDestroy() {
        // Drops the pending splash timeout, so navigateOnLaunch is not called on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void checkForcedUpdateRequired() {
        // do not check
    }

    private void loadPartnerLogo(final PartnerModel partnerModel) {
        hideProgressBar(false);
        // try the cached logo first, fall back to the network on a miss
        ZaltaLioApp.get().getCachedImageLoader().load(partnerModel.getLogoUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(splashImage, new Callback() {
            @Override
            public void onSuccess() {
                prepareForRunningHandler(partnerModel.getSplashText());
            }

            @Override
            public void onError(Exception e) {
                // A cache miss or cache error retries the same URL without the offline policy.
                handleRetryFetchingImage(partnerModel.getLogoUrl(), partnerModel.getSplashText());
            }
        });
    }

    private void checkAppVersion() {
        AppUtils.checkVersion();
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void saveInstallReferrer() {
        AppUtils.saveInstallReferrer(this);
    }

    private void navigateOnLaunch() {
        if (AppUtils.isUserLoggedIn(this)) {
            UserAuthUtil.checkUserTypeAndLogIn(this, getGoogleApiClient());
            // Only this branch finishes the splash screen itself.
            finishWithTransition();
        } else if (AppPrefManager.haveUtmPhoneNo(this)) {
            UserAuthUtil.justLogoutUser(this, getGoogleApiClient());
            StudentSigningInActivity.startActivity(this, AppPrefManager.getUtmPhoneNo(this));
            // The stored number is used once here and then overwritten with an empty string.
            AppPrefManager.setUtmPhoneNo(this, "");
        } else {
            UserAuthUtil.logoutUser(this, getGoogleApiClient());
        }
    }

    public void handleRetryFetchingImage(String logoUrl, final String text) {
        ZaltaLioApp.get().getCachedImageLoader().load(logoUrl).into(splashImage, new Callback() {
            @Override
            public void onSuccess() {
                prepareForRunningHandler(text);
            }

            @Override
            public void onError(Exception e) {
                // A failed load still starts the timer, so a logo that cannot load never stops
                // navigation; the partner text is shown either way.
                prepareForRunningHandler(text);
            }
        });
    }

    public void hideProgressBar(boolean hide) {
        if (hide) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void prepareForRunningHandler(String text) {
        showCustomTextForPartner(text);
        runHandler();
    }

    public void runHandler() {
        // Hides the bar that may have been shown while a partner logo loaded.
        hideProgressBar(true);
        // A 2000 ms delay, widened to the long that postDelayed takes.
        int SPLASH_TIME = 2000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToNextScreen(SplashActivity.this);
            }
        }, (long) SPLASH_TIME);
    }

    public void showCustomTextForPartner(String text) {

        splashText.setVisibility(View.VISIBLE);
        // The partner text is set as HTML through AppTextView.
        splashText.setHTMLText(text);
    }

    private static void proceedToNextScreen(SplashActivity splashActivity) {
        splashActivity.navigateOnLaunch();
    }

    private void showPartnerSplash(PartnerModel partnerModel) {
        // A null or empty logo URL skips loading and starts the timer without showing any partner
        // text.
        if (partnerModel.getLogoUrl() != null && !partnerModel.getLogoUrl().isEmpty()) {
            loadPartnerLogo(partnerModel);
        } else {
            runHandler();
        }

    }

}
