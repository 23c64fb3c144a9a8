/*
 * Shows a crop screen for an image named in the launching intent, either as a URI or, when the
 * "passed_extra" int is 5, as a URL that the fragment loads later. onCreate reads the source from
 * the intent, sets the output file, adds a rectangular crop fragment on first creation and
 * connects the crop, close and rotate buttons. currentFragment is set only through
 * setCurrentFragment, and every use goes through a safe call, so calls made before it is set do
 * nothing. A successful crop result opens the lesson request details screen with an image URI and
 * copied extras, and a failure is logged and shown as a toast.
 */
package com.zaltalio.common.view.customview.cropview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.models.SavedCheckInModel
import com.zaltalio.student.view.activity.doubt.StudentLessonRequestDetailsActivityV2
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import unnamed.CropShape

/**
 * Crops the captured photo if needed
 */
class CropActivity : BaseActivity() {

    /**
     * Stays null until setCurrentFragment runs.
     */
    private var currentFragment: CropFragment? = null
    /**
     * In URL mode resolveIntentAction sets this to null, which is what lets
     * loadPendingImageFromUrl run.
     */
    private var sourceImageUri: Uri? = null //source image uri
    private var sourceImageUrl: String? = null //optional source image url if passed by external
    /**
     * Second choice in handleCropResult when the result has no uri, pointing at croppedPicture.jpg
     * in the app's external pictures directory.
     */
    var coppedImageUri: Uri? = null //target image uri

    override fun getLayoutResource(): Int = R.layout.activity_crop

    //show crop fragment
    fun showCropFragment(shape: CropShape?) {
        // replace drops any fragment already in the container, and commit is asynchronous, so the
        // new fragment is not attached when this returns.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                CropFragment.newInstance(shape)
            )
            .commit()
    }

    //load pending image from image url
    fun loadPendingImageFromUrl() {
        val imageUrl = this.sourceImageUrl
        // Loads only in URL mode, when no source URI exists but a URL does. The progress dialog is
        // dismissed from the fragment's completion callback.
        if(sourceImageUri == null && imageUrl != null) {
            showProgressDialog("Loading image")
            currentFragment?.setImageFromUrl(imageUrl) {
                dismissProgressDialog()
            }
        }
    }

    fun rotateCurrentImage() {
        // Each tap turns the image another 90 degrees.
        currentFragment?.rotateImage(90)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs first so the source fields are filled before the fragment or getImageUri reads
        // them.
        resolveIntentAction()

        coppedImageUri = Uri.fromFile(
            File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "croppedPicture.jpg"
            )
        )

        // Set initial fragment
        if (savedInstanceState == null) {
            // Skipped on recreation because the fragment manager restores the existing fragment,
            // and adding one again would replace it.
            showCropFragment(CropShape.RECT)
        }

        //handle crop view click
        findViewById<MaterialButton>(R.id.btnCropImage).setOnClickListener {
            currentFragment?.cropImage()
        }

        //handle close icon
        findViewById<AppCompatImageView>(R.id.ivBtnClose).setOnClickListener {
            finish()
        }


        //handle rotate icon
        findViewById<AppCompatImageView>(R.id.ivBtnRotate).setOnClickListener {
            rotateCurrentImage()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate and onStart, so the options are applied only once a
        // fragment has been set.
        currentFragment?.updateCurrentCropViewOptions()
    }

    /**
     * Resolves the intent action from external caller
     */
    fun resolveIntentAction() {
        // A missing extra reads as 0, so URL mode needs the extra present and equal to 5.
        if(intent.hasExtra("passed_extra") && intent.getIntExtra("passed_extra", 0)
            == 5) {
            this@CropActivity.sourceImageUri = null
            this@CropActivity.sourceImageUrl = intent.getStringExtra("selected_image_uri")
        } else {
            this@CropActivity.sourceImageUri = Uri.parse(
                this@CropActivity.intent
                    .getStringExtra(
                        "selected_image_uri"
                    )
            )
        }
    }

    //set crop image fragment
    fun setCurrentFragment(fragment: CropFragment) {
        currentFragment = fragment
    }

    //return the image uri
    fun getImageUri(): Uri? {
        // This getter also starts the URL load on each call in URL mode, and it then returns null.
        loadPendingImageFromUrl()
        return sourceImageUri
    }

    //does nothing
    fun setImageUri(imageUri: Uri?) {
    }

    //go to lesson request details prefilled
    fun goToLessonRequestActivity(imageUri: String) {
        val startTicketActivityIntent = Intent(this@CropActivity,
            StudentLessonRequestDetailsActivityV2::class.java)
        startTicketActivityIntent.putExtra(
            "selected_image_uri",
            imageUri
        )

        // Each optional extra is copied only when the caller supplied it.
        if(intent.hasExtra("selected_est_data")) {
            startTicketActivityIntent.putExtra(
                "selected_est_data",
                intent.getParcelableExtra<Parcelable>(
                    "selected_est_data"
                ) as SavedCheckInModel
            )
        }

        if(intent.hasExtra("question_text")) {
            startTicketActivityIntent.putExtra(
                "question_text",
                intent.getStringExtra(
                    "question_text"
                )
            )

        }

        if(intent.hasExtra("challenge_uuid")) {
            startTicketActivityIntent.putExtra(
                "challenge_uuid",
                intent.getStringExtra(
                    "challenge_uuid"
                )
            )
        }

        startActivity(startTicketActivityIntent)
    }

    /**
     * The forwarded URI is chosen in this order: result.uri, then coppedImageUri, then
     * sourceImageUri. Analytics is tracked only on success.
     */
    fun handleCropResult(result: CropImageView.CropResult) {
        if (result.error == null) {
            AnalyticsUtils.trackStudentFinishedCroppingPhotoForDoubt()
            if (result.uri != null) {
                goToLessonRequestActivity(
                    result.uri.toString()
                )
            } else if (coppedImageUri != null) {
                goToLessonRequestActivity(
                    coppedImageUri.toString()
                )
            } else {
                goToLessonRequestActivity(
                    sourceImageUri.toString()
                )
            }
        } else {
            // On error no screen is opened, and the user stays on the crop screen.
            Log.e("AIC", "Failed to crop image", result.error)
            Toast.makeText(
                this@CropActivity,
                "Image crop failed: " + result.error!!.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
