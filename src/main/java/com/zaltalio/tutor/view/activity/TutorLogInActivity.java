/*
 * Shows the tutor sign-in screen, with Facebook and Google login and a terms and privacy line
 * whose two phrases open separate pages. onCreate builds one UserAuthUtil around the Facebook
 * button. The Google button handler, onActivityResult and onDestroy all use that same instance.
 * Each of them checks for null, because onDestroy clears it.
 */
package com.zaltalio.tutor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.UserAuthUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorLogInActivity extends BaseActivity {

    @BindView(R.id.fb_tutor_login_button)
    public LoginButton mFbTutorLoginButton;

    @BindView(R.id.terms)
    public AppTextView mTermsAndConditionsAppTextView;

    /**
     * Created in onCreate and set to null in onDestroy. The Google click handler and the activity
     * result callback share it.
     */
    public UserAuthUtil mUserAuthUtil;

    /**
     * Returns XML layout file resource
     *
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutor_sign_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTutorSocialAuth();
        setupTermsAndPolicy();
    }

    private void setupTutorSocialAuth() {
        mUserAuthUtil = new UserAuthUtil(this, mFbTutorLoginButton, "1");
    }

    /**
     * Terms and Policy click support
     */
    private void setupTermsAndPolicy() {
        SpannableString termsPolicy = new SpannableString(getString(R.string.textview_terms_and_privacy_policies_tutor));

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppUtils.showToSTutor(TutorLogInActivity.this);
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppUtils.showPrivacy(TutorLogInActivity.this);
            }
        };

        // The numbers are character offsets into the string resource, and the end is exclusive, so
        // 28 to 44 covers 16 characters. If that text is edited or translated, these offsets must
        // be moved too. Otherwise the links land on the wrong words, or setSpan throws when an end
        // goes past the text length.
        termsPolicy.setSpan(termsClick, 28, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsPolicy.setSpan(privacyClick, 49, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the text view draws the spans but never passes taps to their
        // onClick.
        mTermsAndConditionsAppTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTermsAndConditionsAppTextView.setText(termsPolicy);
    }

    @OnClick(R.id.google_tutor_login_button)
    public void onGoogleTutorLoginButtonClicked() {
        // Checks connectivity first, so Google sign-in is not started offline and a toast explains
        // the missing connection instead.
        if(NetworkUtil.getConnectivityStatusString(this)) {
            if(mUserAuthUtil != null) {
                mUserAuthUtil.startGoogleAuth();
            }
        } else {
            MsgUtils.displayToast(this, R.string.error_internet_unavailable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Passes the activity result on to the social auth handling
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the auth helper can finish a sign-in flow that returns through this
        // activity. It is skipped once the helper has been cleared.
        if(mUserAuthUtil != null) {
            mUserAuthUtil.handleAuthOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases the auth helper
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the helper from the shared event bus before the reference is dropped, so the
        // bus stops delivering events to it.
        BusProvider.getInstance().unregister(mUserAuthUtil);
        mUserAuthUtil = null;
    }

}
