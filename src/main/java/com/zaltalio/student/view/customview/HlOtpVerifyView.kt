/*
 * Inflates a fixed layout into this LinearLayout and switches between two child panels,
 * llVerifying and llVerified. After either toggle runs, one panel is visible and the other is
 * gone. Every constructor funnels into init, which leaves the view in the verifying state until
 * setAsVerified is called.
 */
package com.zaltalio.student.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zaltalio.R

class HlOtpVerifyView : LinearLayout {
    companion object {
        const val TAG = "HlOtpVerifyView"
    }

    /**
     * Assigned in each constructor before init runs, so it is set by the time the layout is
     * inflated.
     */
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the toggles below find llVerifying and llVerified with findViewById.
        inflater.inflate(R.layout.widget_otp_view, this)
        // Fixes the starting state regardless of how the layout file sets the visibility of the
        // two panels.
        setAsVerifying()
    }

    /**
     * Looks both panels up on every call, so repeated calls are harmless and leave the same
     * result.
     */
    fun setAsVerified() {
        findViewById<LinearLayout>(R.id.llVerifying).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llVerified).visibility = View.VISIBLE
    }

    fun setAsVerifying() {
        findViewById<LinearLayout>(R.id.llVerifying).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llVerified).visibility = View.GONE
    }
}
