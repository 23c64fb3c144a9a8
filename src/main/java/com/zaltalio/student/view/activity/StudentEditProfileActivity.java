/*
 * Lets a signed-in student edit their name, email, institution and study level, showing stored
 * values from preferences and saving through bus events. On create it closes unless a user id and
 * a student user type are stored. It then binds the spinner adapter, fills the fields from
 * preferences and requests the study levels, and the reply fills the spinner and preselects the
 * stored level. Saving validates the fields and the chosen level, then posts an edit request. The
 * success reply updates the stored session and shows a dialog that closes the screen. A progress
 * dialog opens before each request, and every reply handler dismisses it.
 */
package com.zaltalio.student.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.zaltalio.R;
import com.zaltalio.common.phoneverification.PhoneNoVerifyHandler;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.ValidationUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsForUserEvent;
import com.zaltalio.student.events.networkevents.StudentEditProfileEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.view.adapter.StudyLevelSpinnerAdapter;
import com.zaltalio.student.view.fragment.AppDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentEditProfileActivity extends BaseActivity {

    public String userId;
    public String mFirstName, mLastName;
    public StudyLevelSpinnerAdapter adapter;
    public ArrayList<StudyLevel> studyLevelArrayList;
    /**
     * Id of the study level picked in the spinner; "-1" means none has been picked yet, which
     * isClassSelected treats as a failed check.
     */
    public String selectedClassId = "-1";

    @BindView(R.id.class_chooser)
    public Spinner mClassChooserSpinner;
    @BindView(R.id.student_name)
    public AppEditTextView mStudentNameAppEditTextView;
    @BindView(R.id.student_email)
    public AppEditTextView mStudentEmailAppEditTextView;
    @BindView(R.id.student_number)
    public AppTextView mStudentNumberAppTextView;
    @BindView(R.id.student_institution)
    public AppEditTextView mStudentInstitutionAppEditTextView;
    @BindView(R.id.save_changes)
    public AppTextView mSaveChangesAppTextView;

    @OnClick(R.id.backButton)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.student_number)
    public void onEditPhoneNumberClicked() {
        AnalyticsUtils.trackStudentClickedUpdatePhoneNumber();
        // The phone number is changed through the shared verification flow rather than in this
        // form; the 4 is passed through as given.
        PhoneNoVerifyHandler.startAuthentication(this, 4);
    }

    @OnClick(R.id.save_changes)
    public void saveEditProfileChanges() {
        AnalyticsUtils.trackStudentClickedSaveChangesInEditProfile();
        // Nothing is sent unless every check passes, and a failed check shows its own warning
        // dialog.
        if (validateInputFields()) {
            showProgressDialog(getString(R.string.edit_profile_saving_details));
            // The request goes out as a bus event, and the reply arrives in the
            // StudentEditProfileEvent handlers below, which close this progress dialog. Name,
            // email and institution are trimmed to match the trimmed values that were validated,
            // and the last argument is sent as an empty string.
            BusProvider.getInstance().post(new StudentEditProfileEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getStudentEditProfileParams(
                            PreferencesUtils.getString(this, "user_id", null),
                            mStudentNameAppEditTextView.getText().toString().trim(),
                            mStudentEmailAppEditTextView.getText().toString().trim(),
                            selectedClassId,
                            mStudentInstitutionAppEditTextView.getText().toString().trim(),
                            "")));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);

        // A missing stored user id closes the screen.
        if (userId == null)
            finish();

        handleDeeplink();
        // The adapter must exist before study levels arrive, because setupStudyLevelList clears
        // and fills it.
        setupView();
        downloadStudyLevels();
    }

    private void downloadStudyLevels() {
        // This stays up until one of the LoadStudyLevelsForUserEvent handlers dismisses it.
        showProgressDialog(getString(R.string.message_loading_study_levels));
        BusProvider.getInstance().post(new LoadStudyLevelsForUserEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStudyLevelsForUserParams(PreferencesUtils.getString(this, "user_id", ""))));
    }

    /**
     * Scans the list for the level whose id equals the stored current level id and returns the
     * first match, or -1. For ids "3" and "7" with a stored "7" it returns 1; an empty or
     * unmatched stored id gives -1.
     */
    private int getIndexOfCurrentStudyLevel(ArrayList<StudyLevel> studyLevelArrayList) {
        int index = -1;
        for (int i = 0; i < studyLevelArrayList.size(); i++) {
            if (studyLevelArrayList.get(i).getStudyLevelId().equals(
                    PreferencesUtils.getString(this, "current_study_level_id", "")))
                return i;
        }
        return index;
    }

    @Subscribe
    public void onDataLoaded(LoadStudyLevelsForUserEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // Kept so that onItemSelected and isClassSelected can map spinner positions to ids and can
        // tell whether levels have loaded.
        studyLevelArrayList = event.getResponse();
        setupStudyLevelList(studyLevelArrayList);
        // The save button switches to the accent colour once levels are loaded.
        mSaveChangesAppTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    @Subscribe
    public void onDataLoadingFailed(LoadStudyLevelsForUserEvent.OnLoadingError event) {
        dismissProgressDialog();
        // After a failure the list stays null, so a later save shows the no-study-level dialog.
        MsgUtils.displayToast(this, event.getErrorMessage());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_edit_profile;
    }

    /**
     * Replaces the spinner contents with the loaded levels and preselects the stored current level
     * when it is in the list.
     */
    private void setupStudyLevelList(ArrayList<StudyLevel> studyLevels) {
        adapter.clear();
        int index = getIndexOfCurrentStudyLevel(studyLevels);
        if (index != -1)
            mClassChooserSpinner.setSelection(index);
        adapter.addItems(studyLevels);
        adapter.notifyDataSetChanged();
    }

    private void setupView() {
        adapter = new StudyLevelSpinnerAdapter(R.layout.layout_study_level_selector_edit_profile_page_header);
        mClassChooserSpinner.setAdapter(adapter);
        setupViewDataFromPrefs();
    }

    /**
     * Copies the stored profile values into the fields; a missing key shows as empty text.
     */
    private void setupViewDataFromPrefs() {
        mStudentNameAppEditTextView.setText(PreferencesUtils.getString(this, "Name", ""));
        mStudentEmailAppEditTextView.setText(PreferencesUtils.getString(this, "Email", ""));
        mStudentNumberAppTextView.setText(PreferencesUtils.getString(this, "phone_number", ""));
        mStudentInstitutionAppEditTextView.setText(PreferencesUtils.getString(this, "student_institution", ""));
    }

    @Subscribe
    public void onDataLoaded(StudentEditProfileEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // Only a "success" status updates the stored profile. Any other status just closes the
        // progress dialog and shows no message.
        if (event.getResponse().getStatus().equals("success")) {
            AnalyticsUtils.trackStudentSavedProfile();
            updateStudentProfile(event.getResponse());
        }
    }

    @Subscribe
    public void onDataLoaded(StudentEditProfileEvent.OnLoadingError event) {
        dismissProgressDialog();
        // The error dialog's OK button also closes the edit screen, so the typed values are
        // discarded.
        showErrorDialog(event.getErrorMessage());
    }

    private void showErrorDialog(String errorMessage) {
        AppDialog.construct(1, errorMessage, null, null,
                getResources().getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {

                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    private void updateStudentProfile(Student student) {
        // Stores the returned student's details before the confirmation appears; its OK button
        // closes the screen.
        UserSessionUtil.updateStudentUserDetailsFromProfile(this, student);
        AppDialog.construct(1, getResources().getString(R.string.student_successful_edit_profile), null, null,
                getResources().getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {

                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);

    }

    /**
     * Checks, in order, that the name is present, the name is valid, the email is present, the
     * email is valid, and then the study level. The first failure shows its dialog and returns
     * false, so each tap shows at most one warning.
     */
    private boolean validateInputFields() {
        if (mStudentNameAppEditTextView.getText().toString().trim().isEmpty()) {
            showInputFieldsWarningDialog(getString(R.string.alert_dialog_missing_name_header), getString(R.string.alert_dialog_missing_name_message));
            return false;
        } else if (!ValidationUtils.checkNameValidity(mStudentNameAppEditTextView.getText().toString().trim())) {
            showInputFieldsWarningDialog(getString(R.string.alert_dialog_invalid_name_header), getString(R.string.alert_dialog_invalid_name_message));
            return false;
        } else if (mStudentEmailAppEditTextView.getText().toString().trim().isEmpty()) {
            showInputFieldsWarningDialog(getString(R.string.alert_dialog_missing_email_header), getString(R.string.alert_dialog_missing_email_message));
            return false;
        } else if (!ValidationUtils.checkEmailValidity(mStudentEmailAppEditTextView.getText().toString().trim())) {
            showInputFieldsWarningDialog(getString(R.string.alert_dialog_invalid_email_header), getString(R.string.alert_dialog_invalid_email_message));
            return false;
        }
        return isClassSelected();
    }

    private boolean isClassSelected() {
        // Any selected id other than "-1" passes.
        if (!selectedClassId.contentEquals("-1"))
            return true;
        else if (studyLevelArrayList != null) {
            // With zero or one level loaded, the list is requested again, since a single entry may
            // be the "-1" placeholder that onItemSelected also treats as not loaded.
            if (studyLevelArrayList.size() == 1 || studyLevelArrayList.size() == 0) {
                downloadStudyLevels();
            }
            showInputFieldsWarningDialog(getString(R.string.error_select_study_level), "");
            return false;
        }
        // Reached when levels never loaded and the list is still null; this dialog's OK button
        // closes the screen.
        showNoStudyLevelDialog();
        return false;
    }

    /**
     * A warning with a single right button that only dismisses it, leaving the form as typed.
     */
    private void showInputFieldsWarningDialog(String header, String message) {
        AppDialog.construct(1, header, message, null,
                getString(R.string.edit_profile_validation_alert_right_button_text), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {

                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    private void showNoStudyLevelDialog() {
        AppDialog.construct(1, getString(R.string.edit_profile_no_study_level_header), getString(R.string.edit_profile_no_study_level_message), null,
                getResources().getString(R.string.button_text_okay), 0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {

                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    @OnItemSelected(R.id.class_chooser)
    public void onItemSelected(int position) {
        // A single entry with id "-1" marks placeholder data, so selecting it starts a fresh
        // download instead of recording an id. Otherwise the id at the spinner position becomes
        // selectedClassId.
        if (studyLevelArrayList.size() == 1 && studyLevelArrayList.get(0).getStudyLevelId().contentEquals("-1")) {
            downloadStudyLevels();
        } else {
            selectedClassId = studyLevelArrayList.get(position).getStudyLevelId();
        }
    }

    private void handleDeeplink() {
        String userType = PreferencesUtils.getString(this, "usertype", null);
        // Closes the screen unless the stored user type is exactly "0"; a missing type closes it
        // too.
        if (userType == null || !userType.contentEquals("0"))
            finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks the user type again when the running activity receives a new intent.
        handleDeeplink();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills the fields from preferences on every start, including a return from another
        // screen, which also replaces any unsaved text typed into them.
        setupViewDataFromPrefs();
    }
}
