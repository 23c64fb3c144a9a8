/*
 * Shows a student's lesson request before it is sent: the question text, which is optional and can
 * be edited, and an optional image. Intent extras, read in onCreate, fill in the question,
 * challenge id, image URI and check-in model. The connect button first makes sure RTDBAuthHandler
 * is authenticated. If it is not, the handler is started with action code 106, and the listener
 * resumes the flow through initiateLessontRequest when it reports completion. That method uploads
 * the image if one is needed and then passes everything to LessonUtil, and a successful upload URL
 * is kept so later attempts skip the upload.
 */
package com.zaltalio.student.view.activity.doubt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.CloudImageUploadUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.NotificationUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.common.view.customview.AppEditTextView
import com.zaltalio.firebase.auth.RTDBAuthHandler
import com.zaltalio.student.models.SavedCheckInModel
import com.zaltalio.student.utils.lessonutils.LessonUtil

import kotlinx.android.synthetic.main.activity_student_lesson_request_v2.*

class StudentLessonRequestDetailsActivityV2 : BaseActivity() {

    // Local image URI read from the intent; null means the request has no image, and when set it
    // is also shown in ivQueImage.
    var mSelectedImageUri: String? = null
    // Read lazily with an empty default, so preferences are first read when the upload runs, not
    // when the activity is constructed.
    private val mUserName by lazy { PreferencesUtils.getString(this, "username", "") }
    // Also lazy with an empty default; first used when makeLessonRequest builds the request.
    private val mUserId by lazy { PreferencesUtils.getString(this, "user_id", "") }
    // Remote URL from a successful upload; cleared at the start of each upload and reused by
    // initiateLessontRequest so a repeat tap does not upload again.
    private var mRemoteUploadedImagePath: String? = null

    // Empty text means no question detail, which hides the detail panel and shows the add button
    // instead.
    var mQuestionDetail: String = ""
    // Filled from the intent extra or, failing that, from the latest saved check-in;
    // makeLessonRequest force-unwraps it, so a null here fails when the request is built.
    var mSavedCheckInModel: SavedCheckInModel? = null
    var mChallengeUUID: String? = null
    // Created on the first connect tap and kept for later taps.
    internal var mRtdbAuthHandler: RTDBAuthHandler? = null

    // Routes the auth handler's progress calls to this activity's progress dialog and resumes the
    // request once authentication finishes.
    internal var mRtdbAuthListener: RTDBAuthHandler.RTDBAuthListener = object : RTDBAuthHandler.RTDBAuthListener {
        override fun showProgress(message: String) {
            this@StudentLessonRequestDetailsActivityV2.showProgressDialog(message)
        }

        override fun dismissProgress() {
            this@StudentLessonRequestDetailsActivityV2.dismissProgressDialog()
        }

        override fun isProgressVisible(): Boolean {
            return this@StudentLessonRequestDetailsActivityV2.isProgressDialogVisible()
        }

        // Only code 106, the one passed to checkFirebaseAuthentication below, continues the
        // request; any other code is ignored.
        override fun onAuthCompleted(postAuthAction: Int) {
            when (postAuthAction) {
                106 -> {
                    this@StudentLessonRequestDetailsActivityV2.initiateLessontRequest()
                }
            }
        }
    }

    companion object{

        /**
         * Adds no extras, so the screen opens with empty question text and no image, and the
         * check-in model falls back to the latest saved one.
         */
        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, StudentLessonRequestDetailsActivityV2::class.java)
            activity.startActivity(intent)
        }

    }

    // Each field keeps its default unless its extra is present; onCreate calls this before setting
    // up views so the first display reflects the extras.
    private fun resolveIntentAction() {
        if (intent.hasExtra("question_text")) {
            mQuestionDetail = intent.getStringExtra("question_text")
        }

        if (intent.hasExtra("challenge_uuid")) {
            mChallengeUUID = intent.getStringExtra("challenge_uuid")
        }

        if (intent.hasExtra("selected_image_uri")) {
            mSelectedImageUri = intent.getStringExtra("selected_image_uri")
        }

        if (intent.hasExtra("selected_est_data")) {
            mSavedCheckInModel = intent.getParcelableExtra("selected_est_data")
        } else {
            mSavedCheckInModel = UserSessionUtil.getLatestSavedCheckInEST(this)
        }
    }

    // The sheet is prefilled with the current question; its views are looked up once the dialog is
    // shown. Saving copies the edited text back and updates the panel, and closing discards the
    // edit.
    private fun showAddQuestionDescriptionDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.layout_bottom_sheet_doubt_add_que_desc)
        dialog.window!!.attributes.gravity = Gravity.BOTTOM
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog.setOnShowListener {
            val close = dialog.findViewById<ImageView>(com.zaltalio.now.R.id.closeBtn)
            val btnAddQueText = dialog.findViewById<MaterialButton>(R.id.btnAddQueText)
            val etQueText = dialog.findViewById<AppEditTextView>(R.id.etvQueText)

            etQueText?.setText(this.mQuestionDetail)

            close?.setOnClickListener {
                dialog.dismiss()
            }

            btnAddQueText?.setOnClickListener {
                mQuestionDetail = etQueText?.text.toString()
                showQuestionDetailPanel(mQuestionDetail.isNotEmpty())
                tvQuestionDetail.text = mQuestionDetail
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    // The add button and the detail panel are shown one at a time: a panel with text hides the add
    // button, and no text shows the button again.
    fun showQuestionDetailPanel(show: Boolean) {
        ivBtnAddQueDesc.visibility = if (show) View.GONE else View.VISIBLE
        clQuestionDetailPanel.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Logs the tap, then either proceeds directly or hands over to the auth handler, which calls
    // back with 106 when it is done.
    private fun checkAndMakeLessonRequest() {
        AnalyticsUtils.studentClickedConnectToTutorFromLessonRequestPage()

        if (null == mRtdbAuthHandler) {
            mRtdbAuthHandler = RTDBAuthHandler(this, PreferencesUtils.getString(this, "user_id", ""), this.mRtdbAuthListener)
        }
        // The early return means the request continues only from onAuthCompleted, not from this
        // call.
        if (!mRtdbAuthHandler!!.isFirebaseAuthenticated()) {
            mRtdbAuthHandler!!.checkFirebaseAuthentication(106)
            return
        }

        initiateLessontRequest()
    }

    // There are three cases. With no image, the request is sent with an empty image path. With an
    // image not yet uploaded, it is uploaded first. With an earlier upload, its URL is reused. For
    // example, after an upload succeeds, another tap goes straight to makeLessonRequest with the
    // stored URL.
    private fun initiateLessontRequest() {
        if (null == mSelectedImageUri) {
            makeLessonRequest("")
        } else if (this.mRemoteUploadedImagePath.isNullOrEmpty()) {
            uploadImageAndMakeLessonRequest()
        } else {
            makeLessonRequest(this.mRemoteUploadedImagePath!!)
        }
    }

    // Builds the request through LessonUtil's chained setters with the queue status set to false,
    // then starts it.
    private fun makeLessonRequest(finalImagePath: String) {
        LessonUtil.withContext(this)
            .withQuestionText(mQuestionDetail)
            .withQuestionImageUrl(finalImagePath)
            .withUserId(mUserId)
            .withSavedCheckinModel(mSavedCheckInModel!!)
            .withQueueStatus(false)
            .withChallengeId(mChallengeUUID)
            .build()
            .start()
    }

    // Both the success and failure callbacks stop early if the activity is finishing. Success
    // stores the URL and sends the request. Failure shows a notification and a toast and leaves
    // the stored path null, so the next tap uploads again.
    private fun uploadImageAndMakeLessonRequest() {
        this.mRemoteUploadedImagePath = null

        val trackingString = getString(R.string.lesson_request_image_upload_failed)

        val cloudUploadUtils = CloudImageUploadUtils(
            object : CloudImageUploadUtils.UploadStatus {
                override fun onFailed(notificationId: Int, e: Exception) {
                    if (this@StudentLessonRequestDetailsActivityV2.isFinishing) return
                    dismissProgressDialog()
                    AnalyticsUtils.trackImageUploadFailed(trackingString)
                    NotificationUtils.showFileUploadFinishedNotification(
                        this@StudentLessonRequestDetailsActivityV2,
                        notificationId,
                        getString(R.string.content_text_image_upload_failed)
                    )
                    MsgUtils.showImageUploadFailedToast(this@StudentLessonRequestDetailsActivityV2)
                    e.printStackTrace()
                }

                override fun onSuccess(notificationId: Int, imageUrl: String) {
                    if (this@StudentLessonRequestDetailsActivityV2.isFinishing) return
                    NotificationUtils.showFileUploadFinishedNotification(
                        this@StudentLessonRequestDetailsActivityV2,
                        notificationId,
                        getString(R.string.content_text_image_upload_completed)
                    )
                    dismissProgressDialog()

                    this@StudentLessonRequestDetailsActivityV2.mRemoteUploadedImagePath = imageUrl
                    makeLessonRequest(imageUrl)
                }

                override fun onProgress(
                    notificationId: Int,
                    bytesTransferred: Long,
                    totalByteCount: Long
                ) {
                    // Byte counts are converted to Int before they are passed to the
                    // ongoing-upload notification.
                    NotificationUtils.showFileUploadOngoingNotification(
                        this@StudentLessonRequestDetailsActivityV2,
                        notificationId,
                        bytesTransferred.toInt(),
                        totalByteCount.toInt()
                    )
                }

                override fun onPaused(notificationId: Int) {
                    NotificationUtils.showFileUploadQueuedNotification(
                        this@StudentLessonRequestDetailsActivityV2,
                        notificationId
                    )
                }
            })

        // The upload is started first and the blocking progress dialog afterwards; the callbacks
        // dismiss it on success or failure.
        cloudUploadUtils.uploadLessonRequestImage(mUserName, Uri.parse(mSelectedImageUri))
        showProgressDialog("Uploading image")
    }

    // Delete clears the question and hides the panel, while edit reopens the same bottom sheet
    // used to add text.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resolveIntentAction()

        closeBtn.setOnClickListener {
            finish()
        }

        ivBtnAddQueDesc.setOnClickListener {
            showAddQuestionDescriptionDialog()
        }

        tvBtnQueDelete.setOnClickListener {
            mQuestionDetail = ""
            tvQuestionDetail.text = mQuestionDetail
            showQuestionDetailPanel(false)
        }

        tvBtnQueEdit.setOnClickListener {
            showAddQuestionDescriptionDialog()
        }

        tvQuestionDetail.text = mQuestionDetail
        showQuestionDetailPanel(mQuestionDetail.isNotEmpty())

        if (null != mSelectedImageUri) {
            ivQueImage.setImageURI(Uri.parse(mSelectedImageUri))
        }

        btnConnectToTutor.setOnClickListener {
            this@StudentLessonRequestDetailsActivityV2.checkAndMakeLessonRequest()
        }
    }

    // Layout resource given to BaseActivity for this screen.
    override fun getLayoutResource(): Int {
        return R.layout.activity_student_lesson_request_v2
    }
}
