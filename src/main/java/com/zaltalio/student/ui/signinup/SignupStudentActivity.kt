/*
 * Screen where a student types a doubt for the chosen exam topic and asks for a tutor lesson.
 * onCreate checks stored user preferences, wires the clicks, builds an RTDBAuthHandler and reads
 * the challenge id and check-in from the intent. savedCheckIn is then reread in onStart, filled in
 * onResume if still null and replaced by SaveCheckInEvent results, and the top bar and
 * hasTopicSelected are derived from it. A tutor request needs a topic and a question. If not yet
 * authenticated, it starts authentication with code 103 and resumes in onAuthCompleted.
 */
package com.zaltalio.student.ui.signinup

import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.firebase.auth.RTDBAuthHandler
import com.zaltalio.student.events.networkevents.SaveCheckInEvent
import com.zaltalio.student.models.CheckInResponseModel
import com.zaltalio.student.models.SavedCheckInModel
import com.zaltalio.student.utils.lessonutils.LessonUtil
import com.zaltalio.student.view.fragment.AppDialog

import kotlinx.android.synthetic.main.activity_student_signup.*

import org.greenrobot.eventbus.Subscribe

class SignupStudentActivity : BaseActivity(), RTDBAuthHandler.RTDBAuthListener {

    companion object {

        const val EXTRA_CHALLENGE_UUID = "challenge_uuid"

        const val EXTRA_SELECTED_EST_DATA = "selected_est_data"

        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            Intent(activity, SignupStudentActivity::class.java).also {
                activity.startActivity(it)
            }
        }
    }

    /**
     * Set only by setupTopBarView, and only when the check-in has an exam; otherwise it stays
     * false and connectToTutor shows the warning.
     */
    var hasTopicSelected: Boolean = false
    var challengeId: String? = null
    var savedCheckIn: SavedCheckInModel? = null
    var authHandler: RTDBAuthHandler? = null

    /**
     * Read once on first use; a missing key gives an empty string, which makes validateUser finish
     * the screen.
     */
    val mUserId: String by lazy {
        PreferencesUtils.getString(this, "user_id", "")
    }

    override fun onAuthCompleted(postAuthAction: Int) {
        // The codes match the ones passed to checkFirebaseAuthentication in goToCheckInPage (101)
        // and connectToTutor (103); any other code is ignored.
        when (postAuthAction) {
            101 -> goToCheckInPage()
            103 -> makeLessonRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not return, so the listeners and intent reading below still run after a
        // failed check.
        validateUser()
        ivBtnClose.setOnClickListener { finish() }
        cardExamTopic.setOnClickListener { goToCheckInPage() }
        mbtnConnectToTutor.setOnClickListener { connectToTutor() }
        setupRTDBAuth()
        resolveIntentAction()
    }

    fun connectToTutor() {
        // Reset question error before validations
        etvQuestion.error = null
        if (!hasTopicSelected) {
            showSelectTopicFirstWarning()
            return
        } else if (etvQuestion.text.toString().trim().isEmpty()) {
            // Validate question text
            // Show error if its empty
            etvQuestion.error = "Doubt can't be empty"
            return
        }

        // Authenticate first when a handler exists but is not yet signed in
        if (authHandler?.isFirebaseAuthenticated() == false) {
            authHandler?.checkFirebaseAuthentication(103)
            return
        }
        AnalyticsUtils.studentClickedConnectToTutorFromLessonRequestPage()
        makeLessonRequest()
    }

    fun makeLessonRequest() {
        // The !! throws if savedCheckIn is null; the image url is passed empty and queue status as
        // false.
        LessonUtil.withContext(this)
                .withQuestionText(etvQuestion.text.toString())
                .withQuestionImageUrl("")
                .withUserId(mUserId)
                .withSavedCheckinModel(savedCheckIn!!)
                .withQueueStatus(false)
                .withChallengeId(challengeId)
                .build()
                .start()
    }

    fun setupRTDBAuth() {
        authHandler = RTDBAuthHandler(
                this,
                mUserId,
                this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_signup
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreate. Unless the intent carries a selected check-in, the else branch
        // replaces savedCheckIn with the saved history check-in.
        setupSelectedEST()
    }

    override fun onResume() {
        super.onResume()
        setupTopBarView()
    }

    /**
     * On first creation this choice is soon replaced in onStart, which falls back to the history
     * check-in instead of the latest one.
     */
    fun resolveIntentAction() {
        if (intent.hasExtra(EXTRA_CHALLENGE_UUID)) {
            challengeId = intent.getStringExtra(EXTRA_CHALLENGE_UUID)
        }
        if (intent.hasExtra(EXTRA_SELECTED_EST_DATA)) {
            savedCheckIn = intent.getParcelableExtra(EXTRA_SELECTED_EST_DATA)
        } else {
            savedCheckIn = UserSessionUtil.getLatestSavedCheckInEST(this)
        }
    }

    fun setupSelectedEST() {
        if (intent != null && intent.hasExtra(EXTRA_SELECTED_EST_DATA)) {
            savedCheckIn = intent.getParcelableExtra(EXTRA_SELECTED_EST_DATA)
        } else {
            savedCheckIn = UserSessionUtil.getSavedHistoryCheckInEST(this)
        }
    }

    /**
     * The latest check-in is used only as a fallback when nothing else set one. With a topic whose
     * name is "", the label shows "" (the elvis only covers null) and hasTopicSelected becomes
     * false.
     */
    fun setupTopBarView() {
        if (savedCheckIn == null) {
            savedCheckIn = UserSessionUtil.getLatestSavedCheckInEST(this)
        }
        savedCheckIn?.let {
            it.exam?.let {
                val subjectName = savedCheckIn?.subject?.name ?: "Select subject"
                val examName = savedCheckIn?.topic?.name ?: "Select topic"
                hasTopicSelected = !savedCheckIn?.topic?.name.isNullOrEmpty()
                tvTopicName.text = examName
                tvSubjectName.text = subjectName
            }
        }
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: SaveCheckInEvent.OnLoadingFinished) {
        // The cast throws if the event carries another response type; the new value shows in the
        // top bar only at the next onResume.
        val response = onLoadingFinished.response as CheckInResponseModel
        savedCheckIn = response
    }

    override fun showProgress(message: String) {
        showProgressDialog(message)
    }

    override fun dismissProgress() {
        dismissProgressDialog()
    }

    override fun isProgressVisible(): Boolean {
        return isProgressDialogVisible()
    }

    fun validateUser() {
        // A null usertype, or usertype "1", finishes the screen. Usertype "0" passes only with
        // stage "101", and a null stage fails that test. Any other value passes, then an empty
        // user id also finishes.
        val userType = PreferencesUtils.getString(this, "usertype", null)
        if (userType == null) {
            finish()
        } else if (userType.contentEquals("0")) {
            val stage = PreferencesUtils.getString(this, "stage", null)
            if (!stage.contentEquals("101")) {
                finish()
            }
        } else if (userType.contentEquals("1")) {
            finish()
        }
        if (mUserId.isEmpty()) {
            finish()
        }
    }

    fun goToCheckInPage() {
        AnalyticsUtils.trackStudentClickedOnCheckInFromLessonRequestPage()

        // Only starts authentication; when already authenticated or there is no handler, only the
        // analytics event is sent.
        if (authHandler?.isFirebaseAuthenticated() == false) {
            authHandler?.checkFirebaseAuthentication(101)
        }
    }

    fun showSelectTopicFirstWarning() {
        // The left button label is null and its click does nothing; the okay button just dismisses
        // the dialog.
        AppDialog.construct(
                1,
                getString(R.string.error_you_havent_selected_topic),
                getString(R.string.please_select_topic_to_proceed),
                null,
                getString(R.string.app_dialog_okay),
                0,
                object : AppDialog.TwoButtonDialogListener {
                    override fun onDialogLeftButtonClick(dialog: Dialog) {
                    }

                    override fun onDialogRightButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }
}
