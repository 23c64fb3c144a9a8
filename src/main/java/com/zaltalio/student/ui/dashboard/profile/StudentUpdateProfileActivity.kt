/*
 * Lets a student view and edit their profile (name, email, password, institution), with the class
 * shown read-only and the phone number changed through a separate verification flow. Fields are
 * refilled from stored preferences on every start, and one isEditMode flag decides, through
 * updateEditMode, which inputs are enabled and which panels and buttons show. Network work goes
 * over an event bus: loading study levels and saving the profile each post a loading-start event,
 * and the @Subscribe handlers for the matching finished and error events close the progress dialog
 * and update the screen. When a password already exists, a placeholder text stands in for it, and
 * saving with that placeholder untouched sends an empty password.
 */
package com.zaltalio.student.ui.dashboard.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.zaltalio.R
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.extension.showKeyboard
import com.zaltalio.common.phoneverification.PhoneNoVerifyHandler
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.ValidationUtils
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.LoadStudyLevelsForUserEvent
import com.zaltalio.student.events.networkevents.StudentEditProfileEvent
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.view.fragment.AppDialog
import kotlinx.android.synthetic.main.activity_student_update_profile.*
import org.greenrobot.eventbus.Subscribe

class StudentUpdateProfileActivity : BaseActivity() {

    /**
     * Starts from EXTRA_IS_EDIT. The details button flips it, and a back press while it is true
     * leaves edit mode instead of closing the screen.
     */
    private var isEditMode: Boolean = false
    /**
     * Compared in onActivityResult to pick out the result of the email hint picker.
     */
    private val credentialRequestCode = 472
    /**
     * Index into studyLevels of the user's current level. It is -1 until levels load or when no
     * level matches, and saveProfile then falls back to the stored study level id.
     */
    private var selectedClassPos: Int = -1
    /**
     * Shown in the password field when the account already has a password. Whenever isPasswordSet
     * is true, any field text equal to it counts as the unchanged existing password.
     */
    private val dummyPassword = "DUMMYPASS"
    /**
     * Read again from the session in onCreate and in every refreshFromPrefs.
     */
    private var isPasswordSet = true
    /**
     * Emptied and refilled each time a study level load finishes.
     */
    private val studyLevels = ArrayList<StudyLevel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isEditMode and isPasswordSet must be set before updateEditMode, which reads both through
        // setupPasswordField. The class field fills in later, when the study level response
        // arrives.
        isEditMode = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        isPasswordSet = UserSessionUtil.isPasswordSet(this)
        enableHomeButtonIcon()
        setSupportTitleText("Edit Profile")
        downloadStudyLevels()
        updateEditMode()
        setupClickListeners()
        setupTextWatchers()
    }

    override fun getLayoutResource() = R.layout.activity_student_update_profile

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow goes through onBackPressed, so in edit mode it only leaves
            // edit mode.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, so values stored while away, such as a newly
        // verified phone number, show on return.
        refreshFromPrefs()
    }

    fun refreshFromPrefs() {
        // The password flag is re-read first. The password field itself is not set here;
        // setupPasswordField sets it through updateEditMode.
        this.isPasswordSet = UserSessionUtil.isPasswordSet(this)
        setupViewDataFromPrefs()
    }

    fun setupViewDataFromPrefs() {
        // A missing key leaves the field empty. The class field is filled from the study levels
        // instead.
        etvStudentName.setText(PreferencesUtils.getString(this, "Name", ""))
        etvStudentEmail.setText(PreferencesUtils.getString(this, "Email", ""))
        etvStudentPhone.setText(PreferencesUtils.getString(this, "phone_number", ""))
        etvStudentInstitution.setText(PreferencesUtils.getString(this, "student_institution", ""))
    }

    fun setupClickListeners() {
        mbtnUpdatePhone.setOnClickListener { onEditPhoneNumberClicked() }
        btnSubmit.setOnClickListener { saveProfile() }
        mbtnEditDetails.setOnClickListener {
            isEditMode = !isEditMode
            updateEditMode()
        }
    }

    fun onEditPhoneNumberClicked() {
        AnalyticsUtils.trackStudentClickedUpdatePhoneNumber()
        PhoneNoVerifyHandler.startAuthentication(this, 4)
    }

    /**
     * Each validator runs even after an earlier one fails, so every invalid field shows its error
     * at the same time.
     */
    fun validateInputFields(): Boolean {
        var isValid = true

        if (!validateName()) {
            isValid = false
        }
        if (!validateEmail()) {
            isValid = false
        }
        if (!validatePassword()) {
            isValid = false
        }
        return isValid
    }

    /**
     * The trimmed name is checked for emptiness first, then by ValidationUtils. For example "   "
     * trims to "" and gets the empty-name message. On success the error is cleared.
     */
    fun validateName(): Boolean {
        if (etvStudentName.text!!.toString().trim().isNullOrEmpty()) {
            tilStudentName.isErrorEnabled = true
            tilStudentName.error = getString(R.string.err_msg_name_empty)
            return false
        } else if (!ValidationUtils.checkNameValidity(etvStudentName.text!!.toString().trim())) {
            tilStudentName.isErrorEnabled = true
            tilStudentName.error = getString(R.string.err_msg_name_invalid)
            return false
        }
        tilStudentName.error = null
        return true
    }

    /**
     * Same two steps as validateName: the trimmed email must be non-empty, then it must pass
     * ValidationUtils.
     */
    fun validateEmail(): Boolean {
        if (etvStudentEmail.text!!.toString().trim().isNullOrEmpty()) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_empty)
            return false
        } else if (!ValidationUtils.checkEmailValidity(etvStudentEmail.text!!.toString().trim())) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_invalid)
            return false
        }
        tilStudentEmail.error = null
        return true
    }

    /**
     * Emptiness is judged on trimmed text, but length on untrimmed text. For example "abc12" (5
     * chars) fails, while " abcde" (6 chars) passes.
     */
    fun validatePassword(): Boolean {
        val password =etvStudentPassword.text!!.toString()
        // the placeholder of an already set password needs no validation
        if(!(isPasswordSet && password==dummyPassword)){
            if (password.trim().isNullOrEmpty()) {
                tilStudentPassword.isErrorEnabled = true
                tilStudentPassword.error = getString(R.string.err_msg_password_empty)
                return false
            } else if (password.length < 6) {
                tilStudentPassword.isErrorEnabled = true
                tilStudentPassword.error = getString(R.string.err_msg_password_invalid)
                return false
            }
        }
        tilStudentPassword.error = null
        return true
    }

    /**
     * Name, email, password and institution follow the mode, and the class field stays disabled.
     * The view panels hide and the submit button shows only while editing. Errors are cleared, and
     * focus moves to llfocus so that no input holds focus when the mode changes.
     */
    fun updateEditMode() {
        etvStudentName.isEnabled = isEditMode
        etvStudentEmail.isEnabled = isEditMode
        etvStudentPassword.isEnabled = isEditMode
            etvStudentClass.isEnabled =false
        etvStudentInstitution.isEnabled = isEditMode

        tilStudentName.isErrorEnabled = false
        tilStudentEmail.isErrorEnabled = false
        tilStudentPassword.isErrorEnabled = false

        llPanelEditPhone.visibility = if (isEditMode) View.GONE else View.VISIBLE
        tilStudentPhone.visibility = if (isEditMode) View.GONE else View.VISIBLE
        llPanelEditDetail.visibility = if (isEditMode) View.GONE else View.VISIBLE

        btnSubmit.visibility= if(isEditMode) View.VISIBLE else View.GONE

        llfocus.requestFocus()

        tilStudentName.error = null
        tilStudentEmail.error = null
        tilStudentPassword.error = null
        tilStudentClass.error = null

        //control password field behavior
        setupPasswordField()
        // Password focus rule: gaining focus clears any text except the kept placeholder, and
        // losing focus with empty text restores the placeholder when a password exists. The email
        // listener removes itself after the first focus, so the hint picker opens once per entry
        // into edit mode.
        if (isEditMode) {
            etvStudentPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (isPasswordSet && etvStudentPassword.text.toString() == dummyPassword) {
                        // keep the placeholder of the already set password
                    } else {
                        etvStudentPassword.setText("")
                    }
                } else {
                    if (isPasswordSet && etvStudentPassword.text.isNullOrEmpty()) {
                        etvStudentPassword.setText(dummyPassword)
                    }
                }
            }
            etvStudentEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    showCredentialHintPicker()
                    etvStudentEmail.onFocusChangeListener = null
                }
            }

        } else {
            // Only the password listener is removed when leaving edit mode.
            etvStudentPassword.onFocusChangeListener = null
        }

    }

    /**
     * With an existing password in edit mode, the field shows the placeholder, cannot take focus,
     * and carries an edit icon at its right end. A touch that lifts over the icon unlocks the
     * field. For example, with right at 1000 and an icon 48 wide, a lift at rawX 952 or more
     * unlocks it.
     */
    fun setupPasswordField() {
        if (isPasswordSet && isEditMode) {
            etvStudentPassword.setText(dummyPassword)
            etvStudentPassword.isClickable = true
            etvStudentPassword.isFocusable = false
            etvStudentPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkins_edit_black_24dp, 0)
            etvStudentPassword.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    try {
                        if (event.action == MotionEvent.ACTION_UP) {
                            // touch on the edit icon at the right end unlocks the field
                            if (event.rawX >= etvStudentPassword.right - etvStudentPassword.compoundDrawables[2].bounds.width()) {
                                // Unlocking makes the field focusable, drops the icon, and swaps
                                // in a touch listener that returns false so later touches edit
                                // normally. It then clears the text and takes focus.
                                etvStudentPassword.isFocusable = true
                                etvStudentPassword.isFocusableInTouchMode = true
                                etvStudentPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                etvStudentPassword.setOnTouchListener { _, _ -> false }
                                etvStudentPassword.setText("")
                                etvStudentPassword.requestFocus()
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        // If the right drawable is missing, the lookup throws; the exception is
                        // printed and the touch is left unconsumed.
                        e.printStackTrace()
                    }
                    return false
                }
            })
        } else {
            // Outside edit mode, or with no password set, the field shows the placeholder or empty
            // text and any earlier unlock setup is undone.
            if (isPasswordSet) {
                etvStudentPassword.setText(dummyPassword)
            } else {
                etvStudentPassword.setText("")
            }
            etvStudentPassword.isFocusable = true
            etvStudentPassword.isFocusableInTouchMode = true
            etvStudentPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            etvStudentPassword.setOnTouchListener { _, _ -> false }
        }
    }

    fun saveProfile() {
        if (validateInputFields()) {
            AnalyticsUtils.trackStudentClickedSaveChangesInEditProfile()
            // The stored study level id is used unless a loaded level matched the user's current
            // level.
            var selectedStudyLevelId = UserSessionUtil.getCurrentStudyLevelId(this)
            if (selectedClassPos != -1) {
                selectedStudyLevelId = studyLevels[selectedClassPos].studyLevelId
            }

            val password= etvStudentPassword.text!!.toString()
            // An empty password tells the request to leave the existing password unchanged when
            // the placeholder was never replaced.
            val passwordToSend = if (isPasswordSet && password==dummyPassword) "" else password

            showProgressDialog(getString(R.string.edit_profile_saving_details))
            // The result arrives in the StudentEditProfileEvent handlers further down. The trim
            // lambda strips spaces and control characters at both ends.
            BusProvider.getInstance().post(StudentEditProfileEvent.OnLoadingStart(
                    StudentAPIRequestUtil.getStudentEditProfileParams(
                            PreferencesUtils.getString(this, "user_id", null),
                            etvStudentName.text!!.toString().trim { it <= ' ' },
                            etvStudentEmail.text!!.toString().trim { it <= ' ' },
                            selectedStudyLevelId,
                            etvStudentInstitution.text!!.toString().trim { it <= ' ' },
                            passwordToSend
                    )))
        }
    }

    fun showCredentialHintPicker() {
        // Asks the Google Credentials API for a picker of email identifiers with a cancel button.
        // Its result comes back to onActivityResult under credentialRequestCode.
        val hintRequest = HintRequest.Builder()
                .setHintPickerConfig(CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest)
        startIntentSenderForResult(intent.intentSender, credentialRequestCode, null, 0, 0, 0)
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are only passed to super.
        if(requestCode == credentialRequestCode){
            if(resultCode == Activity.RESULT_OK){
                // On success the credential id is used as the email.
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                val emailFromCredential = credential.id
                setEmailFromCredential(emailFromCredential)
            }else{
                // On cancel, focus and the keyboard go to the email field by hand, because its
                // focus listener has already removed itself.
                etvStudentEmail.requestFocus()
                showKeyboard()
            }
        }
    }

    fun setEmailFromCredential(emailFromCredential: String) {
       etvStudentEmail.setText(emailFromCredential.trim())
    }

    /**
     * Built on first use, when the hint picker is first shown, with the Credentials API added.
     */
    private val googleApiClient: GoogleApiClient by lazy {
        GoogleApiClient.Builder(baseContext)
               .addApi(Auth.CREDENTIALS_API)
                .build()
    }

    override fun onBackPressed() {
        if(isEditMode){
            // Leaving edit mode this way discards unsaved input. updateEditMode resets the
            // password field, then refreshFromPrefs writes the stored name, email, phone and
            // institution back.
            isEditMode= !isEditMode
            updateEditMode()
            refreshFromPrefs()
        }else {
            super.onBackPressed()
        }
    }

    fun setupTextWatchers() {
        // Each callback clears its field's error and turns error display off.
        etvStudentName.onTextChangeWithFocus {
            tilStudentName.error = ""
            tilStudentName.isErrorEnabled = false
        }

        etvStudentEmail.onTextChangeWithFocus {
            tilStudentEmail.error = ""
            tilStudentEmail.isErrorEnabled = false
        }

        etvStudentPassword.onTextChangeWithFocus {
            tilStudentPassword.error = ""
            tilStudentPassword.isErrorEnabled=false
        }

    }
    fun showErrorDialog(message: String) {
        // Shows only an OK button on the right, which dismisses the dialog. The left callback does
        // nothing.
        AppDialog.construct(1, message, null,
                null, resources.getString(R.string.button_text_okay), 0, object : AppDialog.TwoButtonDialogListener {
            override fun onDialogRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onDialogLeftButtonClick(dialog: Dialog) {
            }
        }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    fun downloadStudyLevels() {
        // Here the user id falls back to an empty string, while saveProfile passes null when it is
        // missing.
        showProgressDialog(getString(R.string.message_loading_study_levels))
        BusProvider.getInstance().post(LoadStudyLevelsForUserEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStudyLevelsForUserParams(PreferencesUtils.getString(this, "user_id", ""))))
    }

    @Subscribe
    fun onDataLoaded(event: LoadStudyLevelsForUserEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // The response is cast to a StudyLevel list and replaces studyLevels before the current
        // level is looked up again.
        var items = event.response as ArrayList<StudyLevel>
        studyLevels.clear()
        studyLevels.addAll(items)

        selectedClassPos = findSelectedStudyLevelIndex()

        updateClassField()
    }

    fun updateClassField() {
        val className =
                if (selectedClassPos != -1)
                    // A level with a null name shows as empty text.
                    studyLevels[selectedClassPos].studyLevelName ?: ""
                else
                    ""
        etvStudentClass.setText(className)
    }

    fun findSelectedStudyLevelIndex(): Int {
        // Linear search for the first level whose id equals the stored current_study_level_id,
        // re-read from preferences for each item. For example, with ids [7, 9] and a stored 9, it
        // returns 1; with a stored 5, it returns -1.
        studyLevels.forEachIndexed { idx, it ->
            if (it.studyLevelId == PreferencesUtils.getString(this, "current_study_level_id", "")) {
                return idx
            }
        }

        return -1
    }
    /*Error handlers*/

    @Subscribe
    fun onDataLoadingFailed(event: LoadStudyLevelsForUserEvent.OnLoadingError) {
        // Closes the progress dialog and shows the error text in a toast.
        dismissProgressDialog()
        MsgUtils.displayToast(this@StudentUpdateProfileActivity, event.errorMessage)
    }

    @Subscribe
    fun onDataLoaded(event: StudentEditProfileEvent.OnLoadingFinished) {
        // Analytics and dismissing the dialog happen for any response. Stored details are updated
        // and edit mode ends only when status equals "success"; any other status leaves the screen
        // in edit mode with no message.
        AnalyticsUtils.trackUserUpdatedProfile()
        dismissProgressDialog()

        val response = event.response
        if (response.status == "success") {
            AnalyticsUtils.trackStudentSavedProfile()
            UserSessionUtil.updateStudentUserDetailsFromProfile(this, event.response)
            onProfileSaved()
        }
    }

    fun onProfileSaved() {
        // refreshFromPrefs runs before updateEditMode, so a password set by this save is reflected
        // when the password field is rebuilt.
        toast("Profile Updated")
        isEditMode=false
        refreshFromPrefs()
        updateEditMode()
    }

    @Subscribe
    fun onDataLoaded(event: StudentEditProfileEvent.OnLoadingError) {
        // Closes the progress dialog and shows the server's message in a dialog.
        dismissProgressDialog()

        showErrorDialog(event.errorMessage)
    }

    companion object {
        /**
         * startActivity leaves this extra out, so the screen opens in view mode; startActivityEdit
         * sets it to true.
         */
        val EXTRA_IS_EDIT = "EXTRA_IS_EDIT"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, StudentUpdateProfileActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityEdit(context: Context) {
            val intent = Intent(context, StudentUpdateProfileActivity::class.java)
            intent.putExtra(EXTRA_IS_EDIT, true)
            context.startActivity(intent)
        }
    }
}
