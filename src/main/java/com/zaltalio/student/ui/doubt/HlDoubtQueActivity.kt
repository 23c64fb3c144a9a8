/*
 * Screen where a student types a doubt about the topic they checked in with and asks to be
 * connected to a tutor. onCreate closes the screen for users who are not allowed in, wires the
 * buttons, creates the RTDBAuthHandler and reads the challenge id and saved check-in from the
 * intent or the session. onStart and onResume fill in the check-in if it is still missing and show
 * its subject and topic. connectToTutor needs a chosen topic, a non-blank question and Firebase
 * authentication; when authentication is missing it hands action 103 to the handler, and the
 * request resumes in onAuthCompleted. LessonUtil then builds and starts the request from the
 * question, user id, check-in and challenge id.
 */
package com.zaltalio.student.ui.doubt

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
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.utils.lessonutils.LessonUtil
import com.zaltalio.student.view.fragment.AppDialog

import kotlinx.android.synthetic.main.activity_hl_doubt_que.*

import org.greenrobot.eventbus.Subscribe

class HlDoubtQueActivity : BaseActivity(), RTDBAuthHandler.RTDBAuthListener {


    /**
     * Set only in setupTopBarView, and true only when the check-in's topic has a non-empty name.
     */
    private var hasSelectedTopic: Boolean = false

    private var challengeUuid: String? = null
    private var savedCheckIn: SavedCheckInModel? = null
    private var authHandler: RTDBAuthHandler? = null
    /**
     * Read once, on first use, with an empty string as the default; an empty id makes validateUser
     * close the screen.
     */
    val mUserId: String by lazy {
        PreferencesUtils.getString(this, "user_id", "")
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_hl_doubt_que
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() only schedules the close, so the rest of onCreate still runs after a failed
        // check.
        validateUser()

        ivBtnClose.setOnClickListener {
            finish()
        }

        cardExamTopic.setOnClickListener {
            goToCheckInPage()
        }

        mbtnConnectToTutor.setOnClickListener {
            connectToTutor()
        }

        setupRTDBAuth()
        resolveIntentAction()
    }

    override fun onStart() {
        super.onStart()
        setupSelectedEST()
    }

    override fun onResume() {
        super.onResume()
        setupTopBarView()
    }

    fun connectToTutor() {
        // Clears an earlier error so that only the current failure is shown.
        etvQuestion.error = null

        if (!hasSelectedTopic) {
            showSelectTopicFirstWarning()
            return
        }
        // Whitespace counts as empty: "   " trims to "" and is rejected.
        if (etvQuestion.text.toString().trim().isEmpty()) {
            etvQuestion.error = "Doubt can't be empty"
            return
        }
        // The check is against false, so a null authHandler skips authentication and goes straight
        // to the request.
        if (authHandler?.isFirebaseAuthenticated() == false) {
            // 103: resume the lesson request once authentication completes
            authHandler?.checkFirebaseAuthentication(103)
            return
        }

        AnalyticsUtils.studentClickedConnectToTutorFromLessonRequestPage()
        makeLessonRequest()
    }

    fun showSelectTopicFirstWarning() {
        // Only the right-button callback does anything, and it just dismisses the dialog.
        val dialog = AppDialog.construct(
                1,
                getString(R.string.error_you_havent_selected_topic),
                getString(R.string.please_select_topic_to_proceed),
                null,
                getString(R.string.app_dialog_okay),
                0, object : AppDialog.TwoButtonDialogListener {
            override fun onDialogRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onDialogLeftButtonClick(dialog: Dialog) {

            }
        })

        dialog.show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    override fun dismissProgress() {
        dismissProgressDialog()
    }

    fun goToCheckInPage() {
        AnalyticsUtils.trackStudentClickedOnCheckInFromLessonRequestPage()
        val intent = IntentUtils.getDoubtIntentFromStart(this)
        // CLEAR_TOP returns to an instance of the check-in screen already in the back stack and
        // drops the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun isProgressVisible(): Boolean {
        return isProgressDialogVisible
    }

    fun makeLessonRequest() {
        // savedCheckIn!! throws if no check-in came from the intent, the session, the history or
        // the event. The image URL is sent empty and the queue status false.
        LessonUtil.withContext(this)
                .withQuestionText(etvQuestion.text.toString())
                .withQuestionImageUrl("")
                .withUserId(mUserId)
                .withSavedCheckinModel(savedCheckIn!!)
                .withQueueStatus(false)
                .withChallengeId(challengeUuid)
                .build().start()
    }

    override fun onAuthCompleted(postAuthAction: Int) {
        // Other action codes are ignored.
        if(postAuthAction == 103) makeLessonRequest()
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: SaveCheckInEvent.OnLoadingFinished) {
        // The nullable cast turns a null response into a null check-in, and it throws
        // ClassCastException for a response of any other type.
        savedCheckIn = onLoadingFinished.response as CheckInResponseModel?
    }

    fun resolveIntentAction() {
        // The challenge id stays null when the extra is missing.
        if (intent.hasExtra(EXTRA_CHALLENGE_UUID)) challengeUuid = intent.getStringExtra(EXTRA_CHALLENGE_UUID)
        // A check-in passed in the intent wins over the latest one stored in the session.
        if (intent.hasExtra(EXTRA_SELECTED_EST_DATA)) {
            savedCheckIn = intent.getParcelableExtra<SavedCheckInModel>(EXTRA_SELECTED_EST_DATA)
        } else {
            savedCheckIn = UserSessionUtil.getLatestSavedCheckInEST(this)
        }
    }

    fun setupRTDBAuth() {
        authHandler = RTDBAuthHandler(this, mUserId, this)
    }

    fun setupSelectedEST() {
        // This runs in onStart, after resolveIntentAction, so a savedCheckIn that is already set
        // is kept. The intent value or the history check-in is used only while savedCheckIn is
        // still null.
        if (savedCheckIn != null) return
        if (intent == null || !intent.hasExtra(EXTRA_SELECTED_EST_DATA)) {
            savedCheckIn = UserSessionUtil.getSavedHistoryCheckInEST(this)
        } else {
            savedCheckIn = intent.getParcelableExtra<SavedCheckInModel>(EXTRA_SELECTED_EST_DATA)
        }
    }

    fun setupTopBarView() {
        // The latest session check-in is used only when nothing else has set one.
        if (savedCheckIn == null) savedCheckIn = UserSessionUtil.getLatestSavedCheckInEST(this)
        savedCheckIn?.let {
            // With no exam, the labels and hasSelectedTopic stay as they were.
            if (it.exam == null) return
            val subjectName: String = it.subject?.name ?: "Select subject"
            val topicNAme: String = it.topic?.name ?: "Select topic"
            // A topic whose name is "" shows an empty label and still counts as not selected.
            hasSelectedTopic = !(it.topic?.name.isNullOrEmpty())
            tvTopicName.text = topicNAme
            tvSubjectName.text = subjectName
        }
    }

    override fun showProgress(message: String) {
        showProgressDialog(message)
    }

    fun validateUser() {
        // A missing usertype or "1" closes the screen. "0" stays open only when stage is "101", so
        // a missing stage also closes it. Any other usertype stays open.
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
        // Runs after the usertype checks, so an empty user id closes the screen whatever the user
        // type.
        if (mUserId.isEmpty()) finish()
    }

    companion object {
        /**
         * These keys are read by resolveIntentAction and setupSelectedEST. startActivity below
         * sets neither extra, so screens opened that way fall back to the session check-ins and
         * have no challenge id.
         */
        const val EXTRA_CHALLENGE_UUID = "challenge_uuid"
        const val EXTRA_SELECTED_EST_DATA = "selected_est_data"

        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, HlDoubtQueActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
