/*
 * Shows a logged-in student their referral code and referral texts, and lets them share the
 * referral message. onCreate checks the stored user id and user type, then posts a
 * GetReferralDataEvent.OnLoadingStart over the event bus. A finished event fills the three text
 * views and keeps the share text; an error event shows its message and closes the screen. The
 * share button shares the kept text, or, if no reply has arrived yet, posts the fetch again.
 */
package com.zaltalio.student.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.GetReferralDataEvent;
import com.zaltalio.student.models.profile.ReferralDataModel;

import org.greenrobot.eventbus.Subscribe;

public class ReferAndLearnActivity extends BaseActivity {
  @BindView(R.id.referal_code)
  public AppTextView referalCodeTextView;
  @BindView(R.id.referal_heading)
  public AppTextView referalHeadingTextView;
  @BindView(R.id.referal_highlight)
  public AppTextView referalHighlightTextView;

  public String userId;
  public String referalShareText;

  /**
   * Convenience launcher; the screen needs no extras.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, ReferAndLearnActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_refer_and_learn;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = PreferencesUtils.getString(this, "user_id", null);
    // finish() does not stop onCreate, so return here to skip handleDeeplink and fetchData.
    if (userId == null) {
      finish();
      return;
    }
    handleDeeplink();
    fetchData(userId);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    handleDeeplink();
  }

  // Only logged-in users whose type is not "1" may stay on this screen
  private void handleDeeplink() {
    String type = PreferencesUtils.getString(this, "usertype", null);
    // A missing user type also closes the screen.
    if(userId == null || type == null || type.contentEquals("1")){
      finish();
    }
  }

  private void fetchData(String userId) {
    BusProvider.getInstance().post(new GetReferralDataEvent.OnLoadingStart(StudentAPIRequestUtil.getReferralData(userId)));
  }


  @OnClick(R.id.close_button)
  public void onCloseButtonClicked() {
    finish();
  }

  @Subscribe
  public void onDataLoaded(GetReferralDataEvent.OnLoadingFinished onLoadingFinished) {
    dismissProgressDialog();
    setViews(onLoadingFinished.getResponse());
  }

  private void setViews(ReferralDataModel referralDataModel) {
    // The code is formatted into a string resource and set as HTML, so markup in the resource
    // renders as styled text.
    final String referalCodeText = getString(R.string.referral_code_text, referralDataModel.getReferralCode());
    referalCodeTextView.setHTMLText(referalCodeText);

    referalHeadingTextView.setText(referralDataModel.getDisplayText());
    referalHighlightTextView.setText(referralDataModel.getReferralTextHighlight());
    // Kept for the share button; until this runs the field is null, and tapping share triggers a
    // new fetch instead.
    referalShareText = referralDataModel.getReferralShareText();


  }

  @Subscribe
  public void onDataLoadingFailed(GetReferralDataEvent.OnLoadingError onLoadingError) {
    dismissProgressDialog();
    // Any load error closes the screen once the toast is shown.
    MsgUtils.displayToast(this, onLoadingError.getErrorMessage());
    finish();
  }

  @OnClick(R.id.referral_share_button)
  public void onReferralShareButton() {
    AnalyticsUtils.trackInviteFriendsClicked();
    if (referalShareText != null) {
      AppUtils.shareContent(this, referalShareText, null);
    } else {
      // No share text means no reply has arrived yet, so the data is requested again; the student
      // must tap share once more after it loads.
      fetchData(userId);
    }
  }
}
