package com.zaltalio.common.view.customview.cropview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.theartofdev.edmodo.cropper.CropImageView
import com.zaltalio.common.utils.HLImageLoader

import unnamed.CropShape

/**
 * Shows the picture of its CropActivity in a crop view. It registers itself with the activity,
 * which routes the crop, rotate and URL-load actions to it, and hands the crop result back.
 */
class CropFragment : Fragment() {

    private var cropImageView: CropImageView? = null

    /**
     * Picasso keeps targets weakly, so the one loading the URL image is held here.
     */
    private var urlTarget: Target? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CropImageView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cropView = view as CropImageView
        cropImageView = cropView
        val activity = requireActivity() as CropActivity
        activity.setCurrentFragment(this)
        updateCurrentCropViewOptions()
        cropView.setOnCropImageCompleteListener { _, result -> activity.handleCropResult(result) }
        // In URL mode getImageUri starts the URL load and returns null.
        activity.getImageUri()?.let { cropView.setImageUriAsync(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cropImageView = null
    }

    /**
     * Applies the shape this fragment was made with to the crop view.
     */
    fun updateCurrentCropViewOptions() {
        val shape = arguments?.getSerializable(ARG_SHAPE) as CropShape?
        if (shape == CropShape.RECT) {
            cropImageView?.cropShape = CropImageView.CropShape.RECTANGLE
        }
    }

    /**
     * Loads the picture at the URL into the crop view; onLoaded runs when it is shown or has failed.
     */
    fun setImageFromUrl(imageUrl: String, onLoaded: () -> Unit) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                cropImageView?.setImageBitmap(bitmap)
                onLoaded()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                onLoaded()
                context?.let { Toast.makeText(it, "Image could not be loaded", Toast.LENGTH_LONG).show() }
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        urlTarget = target
        HLImageLoader.getPicassoInstance(context).load(imageUrl).into(target)
    }

    fun rotateImage(degrees: Int) {
        cropImageView?.rotateImage(degrees)
    }

    /**
     * Saves the part inside the crop window to the activity's output file; the result comes back
     * through CropActivity.handleCropResult.
     */
    fun cropImage() {
        val outputUri = (activity as? CropActivity)?.coppedImageUri ?: return
        cropImageView?.saveCroppedImageAsync(outputUri)
    }

    companion object {
        private const val ARG_SHAPE = "crop_shape"

        fun newInstance(shape: CropShape?): CropFragment {
            val fragment = CropFragment()
            fragment.arguments = Bundle().apply { putSerializable(ARG_SHAPE, shape) }
            return fragment
        }
    }
}
