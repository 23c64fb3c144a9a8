/*
 * Shows up to three educator photos as circular images plus a "+N" label for any educators beyond
 * three. bindData filters the list to educators with an image URL and passes the URLs to
 * loadImages, which fills the three slots in order through loadCircularImage. It then sets the
 * count label through setExtraText.
 */
package com.zaltalio.student.view.customview.course

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.zaltalio.R
import com.zaltalio.common.utils.CircleTransformV2
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.course.EducatorModel
import kotlinx.android.synthetic.main.widget_educators_images.view.*

class EducatorsImageView : LinearLayout {

    // Used by loadCircularImage for the image loader and the dp conversion; each constructor sets
    // it before inflating the layout.
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        this.mContext = context
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.mContext = context
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.widget_educators_images, this)
    }


    // Appends the crop query to the URL, resizes the result to 600 by 600 pixels and applies
    // CircleTransformV2 with 8dp converted to pixels.
    private fun loadCircularImage(url: String, imageView: ImageView) {
        // Ask the image service for a square crop centred on faces
        val crop = "?fit=crop&w=600&h=600&crop=faces"
        HLImageLoader.getPicassoInstance(mContext)
            .load(url + crop)
            .resize(600, 600)
            .transform(CircleTransformV2(DisplayUtils.convertDpToPixel(8f, mContext)))
            .into(imageView)
    }

    // A null list shows no images and no label. The "+N" count uses the full list size, not the
    // number of URLs kept. For example, five educators with one missing photo give four URLs,
    // three images and "+2".
    fun bindData(educatorList: ArrayList<EducatorModel>?) {
        var imageUrlList = ArrayList<String>()
        educatorList?.forEach {
            if (!it.imageUrl.isNullOrEmpty()) {
                imageUrlList.add(it.imageUrl)
            }
        }
        loadImages(imageUrlList)

        if ((educatorList?.size ?: 0) > 3) {
            setExtraText("+${educatorList!!.size - 3}")
        } else {
            setExtraText("")
        }
    }

    fun loadImages(imageList: ArrayList<String>) {
        // Hiding all three slots first means a rebind with fewer URLs clears images left from an
        // earlier bind. With two URLs, slots one and two show and slot three stays gone.
        ivEducatorImage1.visibility = View.GONE
        ivEducatorImage2.visibility = View.GONE
        ivEducatorImage3.visibility = View.GONE

        if (imageList.size > 0) {
            ivEducatorImage1.visibility = View.VISIBLE
            loadCircularImage(imageList[0], ivEducatorImage1)
        }

        if (imageList.size > 1) {
            ivEducatorImage2.visibility = View.VISIBLE
            loadCircularImage(imageList[1], ivEducatorImage2)
        }

        if (imageList.size > 2) {
            ivEducatorImage3.visibility = View.VISIBLE
            loadCircularImage(imageList[2], ivEducatorImage3)
        }
    }

    // Null or empty text hides the label instead of showing an empty one.
    fun setExtraText(countText: String?) {
        if (countText.isNullOrEmpty()) {
            tvCountText.visibility = View.GONE
        } else {
            tvCountText.visibility = View.VISIBLE
            tvCountText.text = countText
        }
    }

}
