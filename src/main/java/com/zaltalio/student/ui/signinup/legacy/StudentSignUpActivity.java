/*
 * Runs the student email sign-up screen: it loads study levels over the event bus, shows them and
 * their exams as single-choice chips, validates the form and posts a sign-up request, then handles
 * the result event. onCreate fills the name from the launching intent, makes the terms text
 * clickable and requests the study levels. The loaded list becomes the study-level chip group,
 * whose selection sets studyLevelId and rebuilds the exam chips, which set examId. A successful
 * response either shows a coupon dialog first or goes straight to saveData, which stores the
 * session, starts phone verification and closes the screen.
 */
package com.zaltalio.student.ui.signinup.legacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.phoneverification.PhoneNoVerifyHandler;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.AppPrefManager;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.AccountChooserActivity;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppAutoCompleteTextView;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextInputEditText;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsEvent;
import com.zaltalio.student.events.networkevents.StudentEmailSignupEvent;
import com.zaltalio.student.models.ExamModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudentSignupModel;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.view.fragment.AppDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class StudentSignUpActivity extends BaseActivity {
    @BindView(R.id.email)
    public AppAutoCompleteTextView mEmailEditTextView;

    @BindView(R.id.password)
    public AppTextInputEditText mPasswordEditTextView;

    @BindView(R.id.name)
    public AppEditTextView mFirstNameEditTextView;

    @BindView(R.id.chipGroupStudyLevel)
    public ChipGroup chipGroupStudyLevel;

    @BindView(R.id.chipGroupExams)
    public ChipGroup chipGroupExams;

    @BindView(R.id.terms)
    public AppTextView mTermsAndConditionsAppTextView;

    @BindView(R.id.student_promo_code)
    public AppEditTextView mPromoCodeEditTextView;

    @BindView(R.id.signupContainer)
    public RelativeLayout mSignupContainerLayout;

    @BindView(R.id.exam_selector_container)
    public LinearLayout examSelectorContainer;

    public String firstName;
    public String lastName;
    /**
     * studyLevelId and examId hold "-1" until a chip is checked; isStudyLevelAndExamSelected
     * treats that value as no selection, and each new study-level choice resets examId to it.
     */
    public String studyLevelId = "-1";
    public String examId = "-1";
    /**
     * Indexed by the chip ids set in setupStudyLevelChips, so a chip id is also the position of
     * its StudyLevel here; onDataLoaded replaces the whole list.
     */
    public ArrayList<StudyLevel> studyLevels = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_sign_up;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViews();
        setupTermsAndPolicy();
        downloadStudyLevels();
    }

    /**
     * Returns true only when neither id holds "-1". When either is missing and the loaded list has
     * zero or one entry, it requests the study levels again, with the loading dialog, before
     * showing a message. The study-level message wins when both are missing: with nothing checked
     * the user sees only error_select_study_level.
     */
    public final boolean isStudyLevelAndExamSelected() {
        if (studyLevelId.contentEquals("-1") || examId.contentEquals("-1")) {
            if (studyLevels.size() == 1 || studyLevels.size() == 0) {
                downloadStudyLevels();
            }

            if (studyLevelId.contentEquals("-1")) {
                showMessageDialog(getString(R.string.error_select_study_level), "");
            } else if (examId.contentEquals("-1")) {
                showMessageDialog(getString(R.string.error_select_exam), "");
            }

            return false;
        } else {
            return true;
        }

    }

    /**
     * A null or empty code counts as valid, so the promo field is optional; a non-empty code is
     * reported to analytics before its format check, so it is tracked even if that check fails.
     */
    public final boolean validatePromoCode(String promoCode) {
        if (promoCode != null && !promoCode.isEmpty()) {
            AnalyticsUtils.trackCouponCodeApplied(promoCode, true);
            return ValidationUtils.checkValidity(promoCode, AppConstants.DATA_TYPE_GENERAL_TEXT, this);
        }
        return true;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its dialog and returns false, so
     * the user sees one problem at a time. splitName runs first so firstName and lastName are
     * current when signUp sends them, even though the checks here read the raw field.
     */
    public final boolean validateFields() {
        splitName();

        if (mFirstNameEditTextView.getText().toString().trim().isEmpty()) {
            showMessageDialog(getString(R.string.alert_dialog_missing_name_header), getString(R.string.alert_dialog_missing_name_message));
            return false;
        }

        if (!ValidationUtils.checkNameValidity((mFirstNameEditTextView
                .getText().toString().trim()))) {
            showMessageDialog(getString(R.string.alert_dialog_invalid_name_header), getString(R.string.alert_dialog_invalid_name_message));
            return false;
        }

        if (mEmailEditTextView.getText().toString().trim().isEmpty()) {
            showMessageDialog(getString(R.string.alert_dialog_missing_email_header), getString(R.string.alert_dialog_missing_email_message));
            return false;
        }

        if (!ValidationUtils.checkEmailValidity((mEmailEditTextView
                .getText().toString().trim()))) {
            showMessageDialog(getString(R.string.alert_dialog_invalid_email_header), getString(R.string.alert_dialog_invalid_email_message));
            return false;
        }

        if (mPasswordEditTextView.getText().toString().trim().isEmpty()) {
            showMessageDialog(getString(R.string.alert_dialog_missing_password_header), getString(R.string.alert_dialog_missing_password_message));
            return false;
        }

        if (!ValidationUtils.checkPasswordValidity((mPasswordEditTextView
                .getText().toString().trim()))) {
            showMessageDialog(getString(R.string.alert_dialog_short_password_header), getString(R.string.alert_dialog_short_password_message));
            return false;
        }

        // Because of short-circuiting, the promo code is validated, and tracked, only once both
        // selections are present.
        if (!isStudyLevelAndExamSelected() || !validatePromoCode(mPromoCodeEditTextView.getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * The country of the first study level becomes the app country; an empty list or a blank
     * country leaves the stored value as it was.
     */
    public final void saveCountry() {
        if (studyLevels.size() > 0 && !TextUtils.isEmpty(studyLevels.get(0).getCountry())) {
            AppPrefManager.setAppCountry(this, studyLevels.get(0).getCountry());
        }
    }

    /**
     * The request goes out as an event; the answer arrives in onDataLoaded or onDataLoadingFailed,
     * and both dismiss the progress dialog shown here.
     */
    public final void downloadStudyLevels() {
        showProgressDialog(getString(R.string.message_loading_study_levels), true);
        BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingStart(StudentAPIRequestUtil.getStudylevelWithExamParams(true)));
    }

    /**
     * Rebuilds the study-level chips from studyLevels, giving each chip its list index as view id
     * so the listener can index the list directly: checking the third chip yields checkedId 2 and
     * studyLevels.get(2).
     */
    public final void setupStudyLevelChips() {
        this.chipGroupStudyLevel.removeAllViewsInLayout();
        saveCountry();

        for (int ind = 0; ind < studyLevels.size(); ind++) {
            CheckBox checkBox = HlAppUtils.getHLSelectableChip(this);
            checkBox.setId(ind);
            checkBox.setText(studyLevels.get(ind).getStudyLevelName());
            chipGroupStudyLevel.addView(checkBox);
        }

        chipGroupStudyLevel.setOnCheckedChangeListener((group, checkedId) -> {
            // A negative checkedId means no chip in the group is checked. Both ids go back to "-1"
            // and the exam section is hidden, because the exams belong to a study level.
            if (checkedId >= 0) {
                studyLevelId = studyLevels.get(checkedId).getStudyLevelId();
                // The exam is cleared before its chips are rebuilt, so an exam picked under the
                // previous study level cannot be sent with the new one.
                examId = "-1";
                setupExamChips(studyLevels.get(checkedId).getExamList());
            } else {
                studyLevelId = "-1";
                examId = "-1";
                examSelectorContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shown on back press. The left-button callback opens AccountChooserActivity and finishes this
     * screen; the right-button callback only dismisses the dialog, so the user stays on the form.
     */
    public final void showIncompleteDialog() {
        AppDialog.construct(2,
                getString(R.string.sign_up_incomplete_dialog_title),
                getString(R.string.sign_up_incomplete_dialog_description),
                getString(R.string.button_text_yes),
                getString(R.string.button_text_no), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        startActivity(new Intent(StudentSignUpActivity.this, AccountChooserActivity.class));
                        finish();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    /**
     * Splits the name field on single spaces: the first piece becomes firstName and the rest are
     * joined with spaces into lastName. "Ana Maria Lopez" gives "Ana" and "Maria Lopez"; a single
     * word leaves lastName empty. " Ana Lopez" yields an empty first piece, so firstName is "" and
     * lastName is "Ana Lopez".
     */
    public final void splitName() {
        String[] name = mFirstNameEditTextView.getText().toString().split(" ");
        firstName = "";
        lastName = "";
        for (int ind = 0; ind < name.length; ind++) {
            if (ind == 0) {
                firstName = name[ind];
            } else {
                lastName = lastName.concat(name[ind]).concat(" ");
            }
        }

        firstName = firstName.trim();
        lastName = lastName.trim();
    }

    /**
     * The sign-up screen is finished after the sign-in screen starts, so back from sign-in does
     * not return here.
     */
    @OnClick(R.id.signIn)
    public void goToSignInPage() {
        AnalyticsUtils.trackClickSignUpInSignInPage();
        Intent intent = new Intent(StudentSignUpActivity.this, StudentSignInActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends only after validateFields passes and a connection is reported. The email is
     * lower-cased with Locale.ROOT and trimmed, so the same address is sent the same way whatever
     * its case or the device locale; the password and promo code go as typed.
     */
    public final void signUp() {
        if (validateFields()) {
            if (NetworkUtil.getConnectivityStatusString(this)) {
                showProgressDialog(getString(R.string.message_signup_processing));
                String email = mEmailEditTextView.getText().toString()
                        .toLowerCase(Locale.ROOT).trim();
                String password = mPasswordEditTextView.getText().toString();
                String promoCode = mPromoCodeEditTextView.getText().toString();
                AnalyticsUtils.trackUserEnteredEmailPassword(email);
                AnalyticsUtils.trackUserEnteredDetails(firstName, lastName, studyLevelId);

                postSignUpRequest(email, password, firstName, lastName, studyLevelId, examId, promoCode);
            } else {
                MsgUtils.displayToast(this, R.string.error_internet_unavailable);
            }
        }
    }

    /**
     * Back never leaves directly; the incomplete-sign-up dialog decides.
     */
    @Override
    public void onBackPressed() {
        showIncompleteDialog();
        AnalyticsUtils.trackStudentClickedBackInSignUpPage();
    }

    /**
     * Answer to downloadStudyLevels. The new list replaces the old one before the chips are
     * rebuilt, so the chip ids match the new indices.
     */
    @Subscribe
    public void onDataLoaded(LoadStudyLevelsEvent.OnLoadingFinished response) {
        dismissProgressDialog();
        this.studyLevels = (ArrayList<StudyLevel>) response.getResponse();
        setupStudyLevelChips();
    }

    @Subscribe
    public void onDataLoadingFailed(LoadStudyLevelsEvent.OnLoadingError errorResponse) {
        // On failure the chips stay as they were and only the error text is shown.
        dismissProgressDialog();
        MsgUtils.displayToast(this, errorResponse.getErrorMessage());
    }

    /**
     * Toggles the promo field, with its current visibility deciding the next. On API 19 and above
     * the layout change is animated.
     */
    @OnClick(R.id.promocode_header)
    public void onPromocodeHeaderClicked() {
        boolean expanded = mPromoCodeEditTextView.getVisibility() == View.VISIBLE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            TransitionManager.beginDelayedTransition(mSignupContainerLayout);

        AnalyticsUtils.trackStudentClickedOnCouponCodeInSignUpPage();

        mPromoCodeEditTextView.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    /**
     * Last step of a successful sign-up. It runs either straight from the sign-up result or from
     * the coupon dialog's button, and it finishes this screen after starting phone verification.
     */
    public final void saveData(Student studentSessionData) {
        UserSessionUtil.saveStudentSignUpMainData(this, studentSessionData);
        AppUtils.saveInstallReferrer(this);
        PhoneNoVerifyHandler.startAuthentication(this, 1);
        finish();
    }

    /**
     * Makes two parts of the terms string clickable, one opening the terms and one the privacy
     * page. The ranges are fixed offsets into the string resource, so a reworded or translated
     * string moves the links. LinkMovementMethod lets the TextView pass taps to the spans.
     */
    public final void setupTermsAndPolicy() {
        SpannableString textSpan = new SpannableString(getString(R.string.textview_terms_and_privacy_policies_student));

        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.showToS(StudentSignUpActivity.this);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.showPrivacy(StudentSignUpActivity.this);
            }
        };

        // Character ranges of the terms and privacy links in the text
        textSpan.setSpan(clickableSpanTerms, 38, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(clickableSpanPrivacy, 59, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTermsAndConditionsAppTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTermsAndConditionsAppTextView.setText(textSpan);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Prefills the name when the launching intent carries a "first_name" extra. The AllCaps filter
     * upper-cases promo code input as it is typed.
     */
    public final void setupViews() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("first_name") != null) {
            mFirstNameEditTextView.setText(getIntent().getExtras().getString("first_name"));
        }
        mPromoCodeEditTextView.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @OnClick(R.id.register)
    public void submitDetails() {
        AnalyticsUtils.trackUserClickedSignup();
        signUp();
    }

    /**
     * Uses the same index-as-id scheme as the study-level chips. The listener captures examList,
     * so it reads the exams of the study level that was chosen when these chips were built.
     */
    public final void setupExamChips(ArrayList<ExamModel> examList) {
        this.chipGroupExams.removeAllViewsInLayout();
        for (int ind = 0; ind < examList.size(); ind++) {
            CheckBox checkBox = HlAppUtils.getHLSelectableChip(this);
            checkBox.setId(ind);
            checkBox.setText(examList.get(ind).getName());
            chipGroupExams.addView(checkBox);
        }

        examSelectorContainer.setVisibility(View.VISIBLE);

        chipGroupExams.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId >= 0) {
                examId = examList.get(checkedId).getId();
            } else {
                examId = "-1";
            }
        });
    }

    /**
     * Used for failed sign-up requests. Only the right button has text, and it dismisses the
     * dialog.
     */
    public final void showErrorDialog(String message) {
        AppDialog.construct(1,
                getString(R.string.error_generic_sign_up_failed),
                message,
                null,
                getResources().getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    /**
     * If showing the dialog throws, the message alone is shown as a long toast, without the title.
     */
    public final void showMessageDialog(String title, String message) {
        try {
            AppDialog.construct(1,
                    title,
                    message,
                    null,
                    getString(R.string.app_dialog_okay), 0,
                    new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialog) {
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
        } catch (Exception exception) {
            MsgUtils.displayToast(this, message, Toast.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onDataLoadingFailed(StudentEmailSignupEvent.OnLoadingError errorResponse) {
        dismissProgressDialog();
        showErrorDialog(errorResponse.getErrorMessage());
        AnalyticsUtils.trackStudentSignupMainErrorResponse(String.valueOf(errorResponse.getResponseCode()), errorResponse.getErrorMessage());
        AnalyticsUtils.trackWrongPromoCodeDuringSignUp(mPromoCodeEditTextView.getText().toString());
    }

    @Subscribe
    public void onDataLoaded(StudentEmailSignupEvent.OnLoadingFinished response) {
        dismissProgressDialog();

        if (response.getResponse().isPromoCodeApplied()) {
            AnalyticsUtils.trackSuccessfulPromoCodeDuringSignUp(mPromoCodeEditTextView.getText().toString());
            showCouponSuccessDialog(response.getResponse());

        } else {
            saveData(response.getResponse());
            trackSignUpFromEmail(response.getResponse());
        }
    }

    public final void trackSignUpFromEmail(Student response) {
        AnalyticsUtils.trackStudentSignUpFromEmail(this, response);
    }

    /**
     * Bundles the form values with the time zone and the device and installation identifiers into
     * the request params and posts them as an event. The reply comes back as
     * StudentEmailSignupEvent.OnLoadingFinished or OnLoadingError.
     */
    public final void postSignUpRequest(String email, String password, String firstName, String lastName, String studyLevelId, String examId, String couponCode) {
        BusProvider.getInstance().post(new StudentEmailSignupEvent.OnLoadingStart(StudentAPIRequestUtil.getStudentEmailSignUpParams(email, password, firstName, lastName, studyLevelId, examId, couponCode,
                AppUtils.getTimeZone(), AppUtils.getCustomDeviceUniqueId(), AppUtils.getUniqueIdForInstallation(this))));
    }

    /**
     * The coupon type only selects an analytics event, and a null or unknown type skips it. The
     * header and message fall back to a default heading and an empty string when the server sends
     * none, and the proceed button completes the sign-up through saveData.
     */
    public final void showCouponSuccessDialog(StudentSignupModel studentSignupModel) {
        if (studentSignupModel.getCouponType() != null) {
            switch (studentSignupModel.getCouponType()) {
                case "Institute":
                    AnalyticsUtils.trackInstitutionalCouponCodeApplied();
                    break;
                case "Publisher":
                    AnalyticsUtils.trackPublisherCouponCodeApplied();
                    break;
            }
        }

        AppDialog.construct(1,
                studentSignupModel.getCouponSuccessHeader() != null ? studentSignupModel.getCouponSuccessHeader() : getResources().getString(R.string.sign_up_referral_successful_heading),
                studentSignupModel.getCouponSuccessMessage() != null ? studentSignupModel.getCouponSuccessMessage() : "",
                null,
                getResources().getString(R.string.sign_up_proceed_text), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        saveData(studentSignupModel);
                        trackSignUpFromEmail(studentSignupModel);
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }
}
