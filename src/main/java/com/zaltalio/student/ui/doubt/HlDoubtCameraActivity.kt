/*
 * Shows a live camera preview where a student photographs a doubt, or instead picks an image from
 * the gallery or switches to a typed question. A captured picture is compressed on a background
 * thread: it is downsampled, rotated upright from its EXIF tag and cropped to a square. It is then
 * written to a fixed file and handed as a URI string to CropActivity. The shared field
 * savedCheckIn comes from an intent extra, from UserSessionUtil or from an event-bus event, and is
 * forwarded to each launched screen. The topic name it carries sets isTopicSelected, which gates
 * both capture and gallery. The camera view is attached and started in onResume only while CAMERA
 * is granted, and is stopped and detached in onPause.
 */
package com.zaltalio.student.ui.doubt

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.google.android.cameraview.CameraView
import com.google.android.material.card.MaterialCardView
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.CustomPermissionUtils
import com.zaltalio.common.utils.PermissionUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.common.view.customview.cropview.CropActivity
import com.zaltalio.interfaces.PermissionsApi
import com.zaltalio.student.events.networkevents.SaveCheckInEvent
import com.zaltalio.student.models.CheckInResponseModel
import com.zaltalio.student.models.SavedCheckInModel
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.fragment.AppDialog

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.greenrobot.eventbus.Subscribe

/**
 * Receives permission grant and denial results by request code, after onCreate registers this
 * activity with PermissionsApi.
 */
class HlDoubtCameraActivity : BaseActivity(), PermissionsApi.PermissionCallback {
    override fun getLayoutResource(): Int = R.layout.activity_hl_doubt_camera

    /**
     * Read lazily from preferences with an empty default, and onCreate finishes the activity when
     * it is empty.
     */
    val mUserId by lazy { PreferencesUtils.getString(this, "user_id", "") }
    /**
     * Set by setHistoryModel, setupSelectedEST, setupTopBarView's fallback and onDataLoaded. The
     * crop and question screens receive it only when the incoming intent lacks the selected extra.
     */
    private var savedCheckIn: SavedCheckInModel? = null
    /**
     * Only setupTopBarView changes this, and only when savedCheckIn has a non-null exam, so it
     * stays false otherwise and every capture or gallery tap shows the topic warning.
     */
    private var isTopicSelected: Boolean = false
    /**
     * Matched in onActivityResult to recognise the gallery picker's result.
     */
    private val requestPickImage = 1234
    /**
     * These keys are both read from the incoming intent and written under the same names to the
     * intents this screen starts.
     */
    private val extraSelectedEst = "selected_est_data"
    private val extraChallengeUuid = "challenge_uuid"
    private val extraPassed = "passed_extra"
    private val extraSelectedImageUri = "selected_image_uri"
    /**
     * Starts true and is flipped by the camera callbacks; its only reader is the log line in
     * onPictureTaken.
     */
    var isCameraOpened = true

    // Held here: onResume takes the camera view out of its layout and puts it back only with the permission.
    private val cameraView by lazy { findViewById<CameraView>(R.id.cameraView) }

    /**
     * Registered on the camera view in onCreate; its events arrive after start() or takePicture().
     */
    private val mCameraCallback = object : CameraView.Callback() {
        override fun onCameraOpenError() {
            // Both dialog buttons dismiss and close the activity, because the preview cannot be
            // used without an open camera.
            AppDialog.construct(1, "Unable to start camera", "Please check if other app is using camera, close it and try again", null,
                    getString(R.string.app_dialog_okay), 0, object : AppDialog.TwoButtonDialogListener {
                override fun onDialogRightButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                    finish()
                }

                override fun onDialogLeftButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                    finish()
                }
            }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
        }

        override fun onCameraOpened(cameraView: CameraView) {
            logger("onCameraOpened")
            isCameraOpened = true
        }

        override fun onCameraClosed(cameraView: CameraView) {
            logger("onCameraClosed")
            isCameraOpened = false
        }

        // This does no decoding itself; the bytes go straight to saveCapturedPicture, which does
        // the heavy work on the background handler.
        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            logger("== onPictureTaken ${data.size} --- isCameraOpened: $isCameraOpened")
            saveCapturedPicture(data)
        }
    }

    /**
     * Decodes once for bounds only, picks a sample size, decodes the pixels, rotates, crops and
     * re-encodes as JPEG at quality 80. For example, 4032x3024 has both sides above 2000 but not
     * both above 4000, so the sample size is 2 and the decoded bitmap is 2016x1512.
     */
    fun compressImage(bs: ByteArray): ByteArray {
        var bit: Bitmap? = null
        try {
            val stream = ByteArrayOutputStream()
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // size can be checked cheaply before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bs, 0, bs.size, options)

            val options1 = BitmapFactory.Options()
            options1.inDither = false
            options1.inPurgeable = true
            options1.inInputShareable = true
            options1.inJustDecodeBounds = false

            var i = 1
            // Both sides must pass a threshold, so a 4500x3000 image gets a sample size of 2, not
            // 4, and a 3000x1500 image is decoded at full size.
            if (options.outWidth > 4000 && options.outHeight > 4000) {
                i = 4
            } else if (options.outWidth > 2000 && options.outHeight > 2000) {
                i = 2
            }
            options1.inSampleSize = i
            bit = BitmapFactory.decodeByteArray(bs, 0, bs.size, options1)

            // Orientation is read from the original bytes because the decoded bitmap keeps no EXIF
            // data. Rotating before cropping makes the square come from the upright image.
            bit = rotateBitmapByExif(bs, bit!!)
            bit = cropToSquare(bit)

            bit.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            return stream.toByteArray()
        } catch (e: Exception) {
            // Any failure in decoding, rotating or cropping re-encodes the last bitmap produced at
            // quality 70. If there is no bitmap or that also throws, the untouched input bytes are
            // returned.
            e.printStackTrace()
            if (bit == null) return bs
            try {
                val stream = ByteArrayOutputStream()
                bit?.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                bit?.recycle()
                return stream.toByteArray()
            } catch (e2: Exception) {
                e.printStackTrace()
                return bs
            }
        }
    }


    /**
     * Runs on the background handler so decoding and writing stay off the UI thread. Each capture
     * overwrites the same picture.jpg in the app's external pictures directory, and the crop
     * screen is started with its file URI once the compressed bytes are written.
     */
    fun saveCapturedPicture(data: ByteArray) {
        mBackgroundHandler.post {
            val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg")
            try {
                FileOutputStream(file).use { os ->
                    os.write(compressImage(data))
                    val capturedUriFinal = Uri.fromFile(file)
                    val uriIntoString = capturedUriFinal.toString()
                    cropImage(uriIntoString)
                }
            } catch (e1: IOException) {
                // Only IOException is caught here. The toast is posted to the UI thread because
                // this code runs on the handler thread.
                runOnUiThread { Toast.makeText(this@HlDoubtCameraActivity, "Please check available storage", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * IntentUtils first copies extras from the incoming intent. The selected extra is then taken
     * from the incoming intent if present, else from savedCheckIn, and the image URI string is
     * added.
     */
    fun launchCropActivity(selectedUri: String) {
        val cropIntent = Intent(this, CropActivity::class.java)
        IntentUtils.clonedDoubtIntent(intent, cropIntent)
        cropIntent.apply {
            if (intent.hasExtra(extraSelectedEst)) putExtra(extraSelectedEst, intent.getParcelableExtra<Parcelable>(extraSelectedEst))
            else putExtra(extraSelectedEst, savedCheckIn)
            putExtra(extraSelectedImageUri, selectedUri)
        }
        startActivity(cropIntent)
    }

    /**
     * Uses the same rule for the selected extra as launchCropActivity, and copies the challenge
     * UUID only when the incoming intent has one.
     */
    fun openTypeDoubtScreen() {
        val queIntent = Intent(this, HlDoubtQueActivity::class.java)
        queIntent.apply {
            if (intent.hasExtra(extraSelectedEst))
                putExtra(extraSelectedEst, intent.getParcelableExtra<Parcelable>(extraSelectedEst))
            else putExtra(extraSelectedEst, savedCheckIn)

            if (intent.hasExtra(extraChallengeUuid))
                putExtra(extraChallengeUuid, intent.getStringExtra(extraChallengeUuid))
        }

        startActivity(queIntent)
    }

    /**
     * Refreshes savedCheckIn, then acts on the integer extra, where a missing extra or bundle
     * counts as 0 and does nothing. Value 3 opens the permission-gated gallery flow; 4 and 5 both
     * send the passed image URI to the crop screen and close this one.
     */
    fun checkIntentAndSetAction() {
        setupSelectedEST()
        val dataType = intent?.extras?.getInt(extraPassed) ?: 0
        when (dataType) {
            3 -> galleryMenuClicked()
            4 -> {
                val selectedUri = intent.getStringExtra(extraSelectedImageUri)
                cropImage(selectedUri)
                finish()
            }
            5 -> {
                val selectedUri = intent.getStringExtra(extraSelectedImageUri)
                cropImage(selectedUri)
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Shown when capture or gallery is tapped without a topic; both buttons only dismiss the
     * dialog, so the user stays on the camera.
     */
    fun showSelectTopicFirstWarning() {
        AppDialog.construct(1, getString(R.string.error_you_havent_selected_topic), getString(R.string.please_select_topic_to_proceed), null,
                getString(R.string.app_dialog_okay), 0, object : AppDialog.TwoButtonDialogListener {
            override fun onDialogRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onDialogLeftButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }
        }).show(supportFragmentManager, AppConstants.APP_DIALOG_TAG)
    }

    /**
     * Request code 101 ties a later grant back here: onPermissionGranted(101) calls this method
     * again, so the picker opens once access is given.
     */
    fun galleryMenuClicked() {
        if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getMediaPermissions(), getString(R.string.message_rationale_storage_permission), 101))
            startFilePicker()
    }

    /**
     * Only finishes this activity.
     */
    fun goToCheckInPage() {
        finish()
    }

    /**
     * A cancelled picker is ignored silently. A successful result without a data URI shows an
     * error toast instead of opening the crop screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestPickImage && resultCode == Activity.RESULT_OK) {
            if (data?.data != null) {
                val selectedUri = data.data.toString()
                cropImage(selectedUri)
            } else {
                Toast.makeText(this, "Error fetching image", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why this and the
        // fullscreen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // finish() only schedules the close, so the setup below still runs after validateUser or
        // an empty user id ends the activity.
        validateUser()
        if (mUserId.isEmpty()) finish()

        // Saves the resolved check-in as history, which setupSelectedEST later reads back when the
        // intent has no selected extra.
        setHistoryModel()
        findViewById<CameraView>(R.id.cameraView).addCallback(mCameraCallback)
        cameraView.flash = CameraView.FLASH_OFF

        findViewById<TextView>(R.id.tvToolTip).setOnClickListener { showToolTip(false) }
        findViewById<ImageView>(R.id.ivBtnClose).setOnClickListener { finish() }
        findViewById<MaterialCardView>(R.id.cardExamTopic).setOnClickListener {
            showToolTip(false)
            goToCheckInPage()
        }
        findViewById<AppCompatTextView>(R.id.tvTypeYourDoubt).setOnClickListener {
            showToolTip(false)
            AnalyticsUtils.trackStudentClickedTypeDoubt()
            openTypeDoubtScreen()
        }
        // A capture needs a selected topic and camera permission (request 103). The picture itself
        // arrives later through onPictureTaken.
        findViewById<AppCompatImageView>(R.id.tvTakePicture).setOnClickListener {
            showToolTip(false)
            if (isTopicSelected) {
                AnalyticsUtils.trackStudentClickedPhotoForDoubt()
                if (PermissionUtils.hasPermission(this, CustomPermissionUtils.getCameraOnlyPermissions(),
                                getString(R.string.message_rationale_camera_permission), 103))
                    try {
                        findViewById<CameraView>(R.id.cameraView)?.takePicture()
                    } catch (e: IllegalStateException) {
                        Toast.makeText(this, "Camera not started. Please try again.", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    } catch (e: Exception) {
                        Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    } else Toast.makeText(this, "Please grant required permission", Toast.LENGTH_SHORT).show()
            } else showSelectTopicFirstWarning()
        }
        findViewById<AppCompatTextView>(R.id.tvPickFromGallery).setOnClickListener {
            showToolTip(false)
            if (isTopicSelected) galleryMenuClicked() else showSelectTopicFirstWarning()
        }
        // Checking the box switches the flash to continuous torch, and unchecking turns it off.
        findViewById<AppCompatCheckBox>(R.id.chkBtnFlash).setOnCheckedChangeListener { _, isChecked ->
            showToolTip(false)
            cameraView.flash = if (isChecked) CameraView.FLASH_TORCH else CameraView.FLASH_OFF
        }
        PermissionsApi.getInstance().setPermissionCallback(this)
        // Skipped on recreation, so a restored activity does not replay the intent's action, such
        // as reopening the picker or the crop screen.
        if (savedInstanceState == null) checkIntentAndSetAction()

        // Asks for camera access at start and ignores the result. onPermissionGranted has no 103
        // branch, so the preview appears at the next onResume.
        PermissionUtils.hasPermission(this, CustomPermissionUtils.getCameraOnlyPermissions(), getString(R.string.message_rationale_camera_permission), 103)

        // The tooltip shows only on the first open; any later tap on the screen's controls hides
        // it.
        if (PreferencesUtils.getBoolean(this, "PREF_IS_DOUBT_FIRST_OPEN", true)) {
            showToolTip(true)
            PreferencesUtils.setBoolean(this, "PREF_IS_DOUBT_FIRST_OPEN", false)
        }
    }

    /**
     * Replaces savedCheckIn with the loaded response. A null response leaves it null until
     * setupTopBarView reloads the latest saved check-in on the next resume.
     */
    @Subscribe
    fun onDataLoaded(onLoadingFinished: SaveCheckInEvent.OnLoadingFinished) {
        savedCheckIn = onLoadingFinished.response as CheckInResponseModel?
    }

    override fun onDestroy() {
        super.onDestroy()
        // On API 18 and above, quitSafely lets picture saves already posted finish first; the
        // older quit() drops pending messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) mBackgroundHandler.looper?.quitSafely()
        else mBackgroundHandler.looper?.quit()
    }

    /**
     * Replacing the stored intent makes checkIntentAndSetAction and the launch methods read the
     * new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkIntentAndSetAction()
    }

    override fun onPause() {
        // Stopping and detaching here pairs with onResume, which re-adds the view only when
        // permission is held; any detach failure is ignored.
        cameraView.stop()
        try {
            findViewById<LinearLayout>(R.id.mCameraLayout).removeAllViews()
        } catch (e: Exception) {
        }

        super.onPause()
    }

    override fun onPermissionDenied(requestCode: Int) {
        Toast.makeText(this, "Please provide required permission to proceed further", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the gallery code 101 is acted on; other granted codes do nothing here.
     */
    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            101 -> galleryMenuClicked()
        }
    }

    /**
     * The view is removed before it is re-added because addView throws when the child already has
     * a parent. Without permission the layout stays empty and the camera is not started.
     */
    override fun onResume() {
        super.onResume()
        setupTopBarView()
        val mCameraLayout = findViewById<LinearLayout>(R.id.mCameraLayout)
        mCameraLayout.removeAllViews()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraView.start()
            mCameraLayout.addView(cameraView)
        }
    }

    /**
     * Re-resolves savedCheckIn before onResume's setupTopBarView reads it.
     */
    override fun onStart() {
        super.onStart()
        setupSelectedEST()
    }

    /**
     * Differs from setupSelectedEST in its fallback, which is the latest saved check-in rather
     * than the history one, and in storing the result as history.
     */
    fun setHistoryModel() {
        savedCheckIn = if (intent != null && intent.hasExtra(extraSelectedEst)) intent!!.getParcelableExtra(extraSelectedEst)
        else UserSessionUtil.getLatestSavedCheckInEST(this)
        UserSessionUtil.saveHistoryCheckedInData(this, savedCheckIn)
    }

    fun setupSelectedEST() {
        savedCheckIn = if (intent != null && intent.hasExtra(extraSelectedEst)) intent!!.getParcelableExtra(extraSelectedEst)
        else UserSessionUtil.getSavedHistoryCheckInEST(this)
    }

    /**
     * Labels fall back to placeholder text. For example, a check-in with an exam but a null topic
     * shows "Select topic" and leaves isTopicSelected false.
     */
    fun setupTopBarView() {
        if (savedCheckIn == null) savedCheckIn = UserSessionUtil.getLatestSavedCheckInEST(this)
        if (savedCheckIn != null) {
            if (savedCheckIn!!.exam != null) {
                val subjectName = savedCheckIn?.subject?.name ?: "Select subject"
                val topicName = savedCheckIn?.topic?.name ?: "Select topic"
                isTopicSelected = !(savedCheckIn?.topic?.name.isNullOrEmpty())
                findViewById<AppTextView>(R.id.tvTopicName).text = topicName
                findViewById<AppTextView>(R.id.tvSubjectName).text = subjectName
            }
        }
    }

    fun showToolTip(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.ivToolTip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvToolTip).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivToolTip).visibility = View.GONE
            findViewById<TextView>(R.id.tvToolTip).visibility = View.GONE
        }
    }

    fun startFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        startActivityForResult(intent, requestPickImage)
    }

    /**
     * Finishes when the user type is missing or "1", or when it is "0" and the stage is not "101",
     * a null stage included. Any other user type passes.
     */
    fun validateUser() {
        val usertype = PreferencesUtils.getString(this, "usertype", null)
        when {
            usertype == null -> finish()
            usertype.contentEquals("0") -> {
                val stage = PreferencesUtils.getString(this, "stage", null)
                if (!stage.contentEquals("101")) finish()
            }
            usertype.contentEquals("1") -> finish()
        }
    }

    // Handler on its own thread, used to save captured pictures off the UI thread
    val mBackgroundHandler by lazy {
        // The thread starts on first use of the handler, and onDestroy quits its looper.
        val thread = HandlerThread("background")
        thread.start()
        Handler(thread.looper)
    }

    fun cropImage(uri: String) {
        launchCropActivity(uri)
    }

    /**
     * Trims 5% of the width from each side and takes a centred square. For example, a 1000x1500
     * bitmap gives cropSize 50, size 900 and y = 750 - 450 = 300. The height must be at least
     * size, or getPixels throws and compressImage's fallback runs.
     */
    fun cropToSquare(bm: Bitmap): Bitmap {
        val percentCrop = 0.05F //crop 5% from each side
        val cropSize: Int = (bm.width * percentCrop).toInt()
        val size: Int = bm.width - (cropSize * 2)
        val yCoordinate: Int = bm.height / 2 - size / 2
        val pixels = IntArray(size * size)
        // Passing size as the stride packs the rows contiguously, so the same array can be read
        // back with offset 0 and stride size.
        bm.getPixels(pixels, 0, size /* stride */, cropSize, yCoordinate, size, size)
        val newBm = Bitmap.createBitmap(pixels,
                0 /* offset */,
                size /* stride */,
                size,
                size,
                Bitmap.Config.ARGB_8888)
        return newBm
    }

    /**
     * EXIF orientations 6, 8 and 3 are the standard 90, 270 and 180 degree rotations. Other
     * values, mirrored ones included, keep a zero rotation.
     */
    fun rotateBitmapByExif(bs: ByteArray, bit: Bitmap): Bitmap {
        val ei = ExifInterface(ByteArrayInputStream(bs))
        var degree = 0
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            6 -> degree = 90
            8 -> degree = 270
            3 -> degree = 180
            else -> {
            }
        }
        val matrix = Matrix()
        // For 90 or 270 degrees the output's width and height swap, so 2016x1512 becomes 1512x2016
        // before cropping.
        if (degree != 0) matrix.preRotate(degree.toFloat())
        return Bitmap.createBitmap(bit, 0, 0, bit.width, bit.height, matrix, false)
    }
}
