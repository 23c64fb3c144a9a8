/*
 * Lets a signed-in student enter a coupon code, sends it for checking over the event bus, and
 * routes the student by the reply. A tap on apply trims the text and, if it is non-empty, posts an
 * OnLoadingStart event carrying request params built from the stored user id and the code. A
 * progress dialog stays up until a matching OnLoadingFinished or OnLoadingError event reaches one
 * of the @Subscribe handlers. A success reply stores any check-in, partner and passport data in
 * the session, then shows a dialog whose proceed button picks the next screen from the coupon
 * type.
 */
package com.zaltalio.student.view.activity.profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.StudentApplyReferralCodeEvent;
import com.zaltalio.student.models.StudentSignupModel;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.mypacks.StudentMyPacksActivity;
import com.zaltalio.student.view.fragment.AppDialog;

import org.greenrobot.eventbus.Subscribe;

public class ApplyCouponCodeActivity extends BaseActivity {

  @BindView(R.id.code_edit_text)
  public EditText codeEditText;

  /**
   * Holds the last submitted code from the click until the reply handlers report it to analytics
   * after the network round trip.
   */
  public String couponCode = "";
  public String userId;

  @Override
  public int getLayoutResource() {
    return R.layout.activity_apply_coupon_code;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The stored user id is needed to build the request; when none is saved, finish() is called.
    userId = PreferencesUtils.getString(this, "user_id", null);
    if (userId == null) {
      finish();
    }
  }

  @OnClick(R.id.apply_coupon_code)
  public void onApplyCodeClicked() {
    // Trimming makes a code of only spaces count as empty, so it shows the error toast and sends
    // no request.
    couponCode = codeEditText.getText().toString().trim();
    if (couponCode.isEmpty())
      MsgUtils.displayToast(this, R.string.message_error_coupon_code);
    else
      applyCode(couponCode);
  }

  @OnClick({R.id.close_button, R.id.cancel})
  public void onCloseButtonClicked() {
    finish();
  }


  /**
   *
   * After API call
   * On success <-- Show the success dialog, proceeding handles the coupon type
   * Otherwise  <-- Show a generic error message
   *
   * @param onLoadingFinished
   */
  @Subscribe
  public void onDataLoaded(StudentApplyReferralCodeEvent.OnLoadingFinished onLoadingFinished) {
    dismissProgressDialog();
    // The input is cleared on every finished reply, whether the status is success or not.
    codeEditText.setText("");
    StudentSignupModel studentSignupModel = onLoadingFinished.getResponse();
    // Only a status exactly equal to "success" takes this branch; any other status shows the
    // generic toast, not the failure dialog.
    if (onLoadingFinished.getResponse().getStatus().equals("success")) {
      AnalyticsUtils.trackCouponCodeSuccess(couponCode);
      // The app-wide flag is set before the dialog appears, so it stays set even if the student
      // never taps proceed.
      ZaltaLioApp.get().isCouponApplied = true;
      if(studentSignupModel.getCurrentCheckInData() != null)
        UserSessionUtil.saveCheckedInData(this, studentSignupModel.getCurrentCheckInData());

      if (studentSignupModel.getPartner() != null)
        UserSessionUtil.savePartnerDetails(this, studentSignupModel);

      if(studentSignupModel.getPassportModel() != null) {
        UserSessionUtil.savePassportDetails(this, studentSignupModel.getPassportModel());
      }

      // A header or message sent by the server wins when present; otherwise the header falls back
      // to a string resource and the message to an empty string. Only the right (proceed) listener
      // leads anywhere.
      AppDialog successDialog = AppDialog.construct(
              1, studentSignupModel.getCouponSuccessHeader() != null ? studentSignupModel.getCouponSuccessHeader() :
                      getResources().getString(R.string.sign_up_referral_successful_heading),
              studentSignupModel.getCouponSuccessMessage() != null ? onLoadingFinished.getResponse().getCouponSuccessMessage() : "", null,
              getResources().getString(R.string.sign_up_proceed_text), 0, new AppDialog.TwoButtonDialogListener() {
                @Override
                public void onDialogLeftButtonClick(Dialog dialog) {
                  dialog.dismiss();
                }

                @Override
                public void onDialogRightButtonClick(Dialog dialog) {
                  dialog.dismiss();
                  // Navigation waits for the student to confirm, and each branch of
                  // handleCouponType ends by finishing this screen.
                  handleCouponType(studentSignupModel);
                }
              });
      successDialog.show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    } else {
      MsgUtils.displayToast(this, R.string.generic_error_message);
    }
  }

  /**
   *
   *  show the failure dialog
   *
   * @param onLoadingError
   */
  @Subscribe
  public void onFailed(StudentApplyReferralCodeEvent.OnLoadingError onLoadingError) {
    dismissProgressDialog();
    // An error with a null message shows no dialog and skips analytics; only the progress dialog
    // is dismissed.
    if(onLoadingError.getErrorMessage() != null) {
      AnalyticsUtils.trackCouponCodeUnsuccesful(couponCode);
      AppDialog failureDialog = AppDialog.construct(
              2, getResources().getString(R.string.referral_dialog_failure_heading),
              onLoadingError.getErrorMessage(), getResources().getString(R.string.referral_dialog_close), getResources().getString(R.string.referral_dialog_buy_plan), 0,
              new AppDialog.TwoButtonDialogListener() {
                @Override
                public void onDialogLeftButtonClick(Dialog dialog) {
                  dialog.dismiss();
                }

                @Override
                public void onDialogRightButtonClick(Dialog dialog) {
                  dialog.dismiss();
                  // The right button sends the student to the plans screen to buy one instead.
                  UserSessionUtil.showPlansScreen(ApplyCouponCodeActivity.this);
                }
              });
      failureDialog.show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }
  }


  /**
   * Chooses the next screen from the coupon type and the redirect code. For example, type
   * "Publisher" with redirect "test" opens the packs screen on the test tab; "Publisher" with any
   * other redirect opens the dashboard on the practice tab; any type other than "Institute" or
   * "Publisher" opens the dashboard on home.
   */
  private void handleCouponType(StudentSignupModel studentSignupModel) {
    switch (studentSignupModel.getCouponType()) {
      case "Institute":
        AnalyticsUtils.trackInstitutionalCouponCodeApplied();
        // Institute coupons send the student back through the splash screen rather than straight
        // to a tab.
        startActivity(new Intent(ApplyCouponCodeActivity.this, SplashActivity.class));
        finish();
        break;
      case "Publisher":
        AnalyticsUtils.trackPublisherCouponCodeApplied();
        switch (studentSignupModel.getRedirectCode()) {
          case "doubt":
          case "practice":
          case "test":
            gotoLibrary(studentSignupModel.getRedirectCode());
            break;
          default:
            gotoDashboard("practice");
            break;
        }
        break;
      default:
        gotoDashboard("home");
        break;
    }
  }

  /**
   * Both helpers pass the tab to open in the "select_tab_extra" extra, then finish this screen so
   * that back does not return to it.
   */
  private void gotoLibrary(String redirectCode) {
    Intent i = new Intent(ApplyCouponCodeActivity.this, StudentMyPacksActivity.class);
    i.putExtra("select_tab_extra", redirectCode);
    startActivity(i);
    finish();
  }

  private void gotoDashboard(String text) {
    Intent i = new Intent(this, StudentDashboardActivity.class);
    i.putExtra("select_tab_extra", text);
    startActivity(i);
    finish();
  }


  private void applyCode(String couponCode) {
    AnalyticsUtils.trackStudentAppliedReferralCode();
    // Avoids stacking a second progress dialog if one is already showing, for example after a
    // quick second tap.
    if (!isProgressDialogVisible()) {
      showProgressDialog(getString(R.string.message_coupon_code_progress));
    }
    // The request is carried out by whatever subscribes to OnLoadingStart; the reply comes back as
    // one of the two events handled above.
    BusProvider.getInstance().post(new StudentApplyReferralCodeEvent.OnLoadingStart(StudentAPIRequestUtil.getReferralCodeRequestParams(userId, couponCode)));
  }
}
