/*
 * Pager adapter that inflates one onboarding page per item, fills in its texts and banner, and
 * draws that page's own row of indicator dots. The activity supplies the items through setDataSet
 * and the click callbacks through setListener. bindPage routes the next-arrow and finish-button
 * clicks to that listener. Each page view is both what instantiateItem returns and the key that
 * isViewFromObject and destroyItem compare and remove.
 */
package com.zaltalio.student.ui.signinup.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.common.OnboardingItem

class SlidePageAdapter(private val mContext: Context) : PagerAdapter() {

    /**
     * Null until setListener is called; clicks made before then are ignored by the safe calls.
     */
    private var mListener: ActionListener? = null

    /**
     * Owned copy of the items; only setDataSet replaces its contents.
     */
    private val mDataSet = ArrayList<OnboardingItem>()
    /**
     * Banner chosen by page index when an item has no image URL: page 0 gets img_onboarding3, page
     * 1 img_onboarding1, page 2 img_onboarding2.
     */
    private val fallbackImages =
        arrayListOf(R.drawable.img_onboarding3, R.drawable.img_onboarding1, R.drawable.img_onboarding2)

    interface ActionListener {
        fun onFinishClick()
        fun onGoNext()
    }

    private fun bindPage(view: View, position: Int) {
        val tvLabel = view.findViewById<AppCompatTextView>(R.id.tvLabel) as AppCompatTextView
        val tvHeaderText = view.findViewById<AppCompatTextView>(com.zaltalio.now.R.id.tvHeaderText) as AppCompatTextView
        val tvDescription = view.findViewById<AppCompatTextView>(com.zaltalio.now.R.id.tvDescription) as AppCompatTextView
        val btnActionGotIt = view.findViewById<MaterialButton>(R.id.btnActionGotIt) as MaterialButton
        val ivNextButton = view.findViewById<AppCompatImageView>(R.id.ivBtnActionNext) as AppCompatImageView
        val ivBanner = view.findViewById<AppCompatImageView>(R.id.ivBannerImage) as AppCompatImageView

        // Destructuring follows OnboardingItem's component order, so the fourth value is the image
        // URL.
        val (label, header, description, imgUrl) = getItem(position)

        tvLabel.text = label
        tvHeaderText.text = header
        tvDescription.text = description
        if (imgUrl.isNullOrEmpty()) {
            ivBanner.setImageResource(
                if (position < fallbackImages.size) {
                    fallbackImages[position]
                } else {
                    // Pages from index 3 onward that have no URL reuse img_onboarding1.
                    R.drawable.img_onboarding1
                }
            )
        } else {
            HLImageLoader.loadImage(mContext, imgUrl, ivBanner)
        }

        // With three items only position 2 counts as last, so it shows the finish button instead
        // of the next arrow.
        val isLast = position == mDataSet.size - 1

        if (isLast) {
            btnActionGotIt.visibility = View.VISIBLE
            ivNextButton.visibility = View.GONE
        } else {
            ivNextButton.visibility = View.VISIBLE
            btnActionGotIt.visibility = View.GONE
        }

        ivNextButton.setOnClickListener {
            mListener?.onGoNext()
        }

        btnActionGotIt.setOnClickListener {
            mListener?.onFinishClick()
        }
    }

    private fun setupPageIndicators(view: View, selectedPosition: Int) {
        val circleLayout = view.findViewById<LinearLayout>(R.id.pageviewindicatorcircles)
        // Cleared first so that rebinding never stacks a second set of dots.
        circleLayout.removeAllViews()
        val circleSize = 20
        val circleMargin = 10

        // Sizes and margins are raw pixel values, and this one params object is shared by every
        // dot.
        val imageViewLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams(circleSize, circleSize)
        )

        imageViewLayoutParam.setMargins(circleMargin, circleMargin, circleMargin, circleMargin)

        // One grey dot per item, so the row length matches getCount.
        for (i in 0 until mDataSet.size) {
            val imageView = ImageView(mContext).apply {
                setImageResource(R.drawable.shape_circle)
                setColorFilter(
                    mContext.resources.getColor(R.color.overlay_dark_30),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
            circleLayout.addView(imageView)
            imageView.layoutParams = imageViewLayoutParam
        }

        (circleLayout.getChildAt(selectedPosition) as ImageView).apply {
            // Recolours the dot at this page's own position with the accent colour; that position
            // is below mDataSet.size, so the dot exists.
            setImageResource(R.drawable.shape_circle)
            setColorFilter(
                mContext.resources.getColor(R.color.colorAccent),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = mDataSet.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check against the page views returned by instantiateItem.
        return view === obj
    }

    internal fun getItem(pos: Int): OnboardingItem = mDataSet[pos]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.item_adapter_signup_onboarding,
            container, false
        )
        bindPage(view, position)
        // Added to the container before the dots are drawn; the returned view then serves as the
        // page key.
        container.addView(view)
        setupPageIndicators(view, position)
        return view
    }

    fun setDataSet(list: ArrayList<OnboardingItem>) {
        mDataSet.clear()
        mDataSet.addAll(list)
        // Notifies the pager so that getCount and the pages reflect the new list.
        notifyDataSetChanged()
    }

    fun setListener(actionListener: ActionListener) {
        this.mListener = actionListener
    }
}
