/*
 * Sizes list cards from the screen width, configures Material chips, loads images through Picasso
 * and fills the before/after price views for a product. The size helpers read
 * Resources.getSystem() display metrics, so they return full-display pixels whatever context is at
 * hand. Image loading keeps each Picasso target in a shared set until its load ends, and the price
 * routine sets the visibility and text of two price views and a passport banner from three price
 * strings.
 */
package com.zaltalio.common.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zaltalio.ZaltaLioApp
import com.zaltalio.R
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.view.customview.PassportBannerCustomView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

object HlAppUtils {

    /**
     * Picasso holds a Target only weakly, so each target is kept here until it succeeds or fails;
     * without this it could be collected mid-load and its callback would never run.
     */
    private val pendingTargets = mutableSetOf<Target>()


    @JvmStatic fun getHorizontalVideoCardSizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        // Half the display width in pixels, rounded down by integer division; 1080 gives 540.
        return w / 2
    }

    @JvmStatic fun getHorizontalItemSizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        return w * 2 / 5
    }

    @JvmStatic fun getBigActionCardSizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        return w * 2 / 5
    }

    /**
     * Makes every chip in the group clickable and then disables clicks on the chip it looked up,
     * so that chip ignores taps while the others stay tappable; if the lookup yields null nothing
     * changes.
     */
    @JvmStatic fun fixSingleSelectionClickable(chipGroup: ChipGroup) {
        val chip = chipGroup.getChildAt(chipGroup.checkedChipId) as Chip?
        if (chip != null) {
            for (i in 0 until chipGroup.childCount) {
                chipGroup.getChildAt(i).isClickable = true
            }
            chip.isClickable = false
        }

    }

    @JvmStatic fun getOneThirdDisplaySizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        // Floating-point division then truncation toward zero: a 1080 px display gives 337.5,
        // returned as 337.
        return (w / 3.2).toInt()
    }

    @JvmStatic fun getHorizontalCourseCardSizeInPx(context: Context): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        return (w * 0.7f).toInt()
    }

    @JvmStatic fun getHorizontalRecentCardSizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        return (w * 0.4).toInt()
    }

    @JvmStatic fun getHorizontalPassportSizeInPx(): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels
        return (w * 0.4f).toInt()
    }


    @JvmStatic fun getHorizontalBookSizeInPx(context: Context, padding: Int): Int {
        val w = Resources.getSystem().displayMetrics.widthPixels

        return (w*0.4).toInt()
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range text because any exception from toInt is
     * swallowed: "42" gives 42, while "4a" and "99999999999" give 0.
     */
    @JvmStatic fun getIntOrZero(value:String?):Int
    {
        var intValue = 0
        try {
            if(value != null)
                intValue = value.toInt()
        } catch (ex:Exception)
        {

        }

        return intValue
    }
    @JvmStatic fun isPassport(productType: String?): Boolean
    {
        // Only these two exact, case-sensitive values count; "Passport" or null returns false.
        return productType != null && (productType.equals("passport") || productType.equals("passport_category"))
    }

    @JvmStatic fun shouldShowVideoCount(): Boolean {
        return PreferencesUtils.getBoolean(ZaltaLioApp.get(), "SHOULD_SHOW_VIDEO_COUNT", false)
    }

    @JvmStatic fun getHLSelectableChip(context: Context): Chip {
        val chip = Chip(context)
        val layoutParams = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
        chip.layoutParams = layoutParams
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        chip.setChipBackgroundColorResource(R.color.selector_chip_filter_bgcolor)
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_chip_filter_text_color))
        return chip
    }

    fun getDominantColor(bitmap: Bitmap): Int {
        // Filtered scaling down to a single pixel blends the image, so that pixel's ARGB value
        // serves as a rough average colour; the temporary bitmap is recycled once read.
        val newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val color = newBitmap.getPixel(0, 0)
        newBitmap.recycle()
        return color
    }

    @JvmStatic fun getAppCalculatedCountry(context: Context): String {

        // The SIM country code wins; only when it is empty does the saved app country apply, which
        // is itself empty if it was never set.
        val simCntry = AppUtils.Utility.getSimCountryCode(context)
        if (simCntry.isEmpty())
            return AppPrefManager.getAppCountry(context)

        return simCntry
    }
    fun loadImageWithBitmap(context: Context, imageUrl: String?, imageView: ImageView
                                ,callback:(Bitmap) -> Unit)
    {

        // Null or empty URLs return without touching the view or invoking the callback.
        if(imageUrl==null||imageUrl.isEmpty())
            return

        val target = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    pendingTargets.remove(this)
                    if(bitmap!=null) {
                        imageView.setImageBitmap(bitmap)
                        callback(bitmap)
                    }
                }
            }
        // Registered before the load starts so the target stays strongly held for the whole
        // request.
        pendingTargets.add(target)
        HLImageLoader.getPicassoInstance(context).load(imageUrl).into(target)
    }






    /**
     * Chooses visibility and text for the before-price view, the after-price view and the passport
     * banner from the pre-discount price bp, the current price dp and the passport price pp. The
     * three are compared as strings, so "400" and "400.0" count as different.
     */
    fun setAfterBeforePrice(context: Context,userHasPassport:Boolean,beforePriceAppTextView:AppTextView,afterPriceAppTextView:AppTextView,sidePassportBanner: PassportBannerCustomView,bp: String?, dp: String?, pp: String?) {

        val beforeDiscountPrice = String.format(context.getString(R.string.rupee_symbol_with_placeholder), bp)
        val currentPrice = String.format(context.getString(R.string.rupee_symbol_with_placeholder), dp)
        val passportPrice = String.format(context.getString(R.string.rupee_symbol_with_placeholder), pp)


        if(userHasPassport)
        {
            // if the user has passport set current price as per passport
            afterPriceAppTextView.visibility = View.VISIBLE

            // For passport holders the current price moves to the before view: with dp "400" and
            // pp "300" the before view shows 400, the after view 300, and the banner appears with
            // its text hidden.
            if (dp == pp)
            {
                beforePriceAppTextView.visibility = View.GONE
                sidePassportBanner.visibility = View.GONE
                // display after price as current price
                afterPriceAppTextView.text = currentPrice

            }
            else
            {
                // Show the before price.
                beforePriceAppTextView.visibility = View.VISIBLE
                sidePassportBanner.visibility = View.VISIBLE

                // Before price will be the current price
                beforePriceAppTextView.text = currentPrice
                afterPriceAppTextView.text = passportPrice
                sidePassportBanner.showText(false)

            }
        }
        else
        // user dont have passport
        {

            afterPriceAppTextView.visibility = View.VISIBLE

            // The four branches cover every combination of bp == dp and dp == pp, so exactly one
            // always runs for a user without a passport.
            when
            {

                bp == dp&&dp==pp ->
                {
                    beforePriceAppTextView.visibility = View.GONE
                    sidePassportBanner.visibility = View.GONE
                    afterPriceAppTextView.text = currentPrice
                }
                bp != dp&&dp==pp ->
                {
                    beforePriceAppTextView.visibility = View.VISIBLE
                    sidePassportBanner.visibility = View.GONE
                    beforePriceAppTextView.text = beforeDiscountPrice
                    afterPriceAppTextView.text = currentPrice
                }
                // Example: bp "500", dp "400", pp "300" shows 500 before, 400 after and a banner
                // carrying the passport price 300.
                bp != dp&&dp != pp ->
                {
                    beforePriceAppTextView.visibility = View.VISIBLE
                    sidePassportBanner.visibility = View.VISIBLE
                    beforePriceAppTextView.text = beforeDiscountPrice
                    afterPriceAppTextView.text = currentPrice
                    sidePassportBanner.showText(true)

                    val newVar = String.format(context.getString(R.string.passport_price_with_rupee_symbol_placeholder), pp.toString())
                    sidePassportBanner.setPassportPriceText(newVar)
                }

                // No discount but a different passport price: the before view is hidden, and only
                // the current price and the banner with pp are shown.
                bp == dp&& dp!=pp->
                {
                    beforePriceAppTextView.visibility = View.GONE
                    sidePassportBanner.visibility = View.VISIBLE
                    afterPriceAppTextView.text = currentPrice
                    val newVar = String.format(context.getString(R.string.passport_price_with_rupee_symbol_placeholder), pp.toString())
                    sidePassportBanner.setPassportPriceText(newVar)
                }

            }
        }
    }
}
