/*
 * Inflates a passport promotion widget and forwards its three button taps to one listener. XML
 * attributes set the button texts and the flags supportAction, supportPassportPanel and
 * isPassportBought. refreshView then turns those flags into the visibility of the
 * included-membership text, the included-passport row, the action button and the buy panel.
 * Callers later update the bought state and content through setPassportData or the individual
 * setters. The direct visibility setters only last until the next refreshView.
 */
package com.zaltalio.student.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.passport.PassportCategory

class PassportActionView : LinearLayout {
    private var showActionBtn = false
    private var showExploreBtn = false
    private var showPassportPanel = false
    private var supportAction = false
    private var supportPassportPanel = false
    private var isPassportBought = false

    /**
     * Nullable, so taps made before setPassportActionListener is called do nothing.
     */
    private var mPassportAdActionListener: PassportActionListener? = null
    /**
     * Assigned only after init returns, so init must not read it. It is first used later by
     * setPassportImage.
     */
    internal lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
        mContext = context
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
        mContext = context
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.widget_passport_action, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Runs before the click listeners are attached, and it calls refreshView even when attrs
        // is null.
        resolveTypeAttribute(attrs)

        findViewById<MaterialButton>(R.id.btnBuyPassport).setOnClickListener {
            mPassportAdActionListener?.onPassportBtnClick()
        }

        findViewById<MaterialButton>(R.id.btnExplore).setOnClickListener {
            mPassportAdActionListener?.onExploreActionClick()
        }

        findViewById<MaterialButton>(R.id.btnAction).setOnClickListener {
            mPassportAdActionListener?.onActionBtnClick()
        }
    }

    /**
     * Derives visibility from the flags. For example, with supportAction = true and
     * isPassportBought = true, btnAction is shown and the buy panel is hidden. With
     * supportPassportPanel = true and isPassportBought = false, the buy panel is shown, btnAction
     * is hidden and llIncludedPassport is visible. An unsupported feature stays hidden whatever
     * the bought state.
     */
    private fun refreshView() {
        if (isPassportBought) {
            findViewById<TextView>(R.id.tvPassportIncludedMembership).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llIncludedPassport).visibility = GONE
        } else {
            findViewById<TextView>(R.id.tvPassportIncludedMembership).visibility = GONE
            findViewById<LinearLayout>(R.id.llIncludedPassport).visibility = VISIBLE
        }

       if (!supportAction) {
            findViewById<MaterialButton>(R.id.btnAction).visibility = GONE
        } else {
            findViewById<MaterialButton>(R.id.btnAction).visibility =
                if (isPassportBought) VISIBLE else GONE
        }

        if (!supportPassportPanel) {
            findViewById<LinearLayout>(R.id.llBuyPassportPanel).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.llBuyPassportPanel).visibility =
                if (isPassportBought) GONE else VISIBLE
        }
    }

    private fun resolveTypeAttribute(attrs: AttributeSet? = null) {
        if (attrs != null) {
            // Reads attributes by position in the PassportActionView styleable, so each index
            // below must match the order of the attributes declared there.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PassportActionView, 0, 0)
            // A missing text attribute falls back to these English defaults.
            val actionText = typedArray.getString(0) ?: "Take Test"
            val passportText = typedArray.getString(3) ?: "Buy Passport"
            val exploreBtnText = typedArray.getString(1) ?: "Explore Book"
            supportAction = typedArray.getBoolean(7, false)
            supportPassportPanel = typedArray.getBoolean(8, false)
            showActionBtn = typedArray.getBoolean(4, false)
            showExploreBtn = typedArray.getBoolean(5, false)
            showPassportPanel = typedArray.getBoolean(6, false)
            isPassportBought = typedArray.getBoolean(2, false)

            setPassportButtonText(passportText)
            setActionButtonText(actionText)
            setExploreButtonText(exploreBtnText)
            setShowExploreBtn(showExploreBtn)
            typedArray.recycle()
        }
        // Without attributes, all flags stay false, so btnAction and the buy panel are hidden and
        // llIncludedPassport is shown.
        refreshView()
    }

    fun setActionButtonText(text: String) {
        findViewById<MaterialButton>(R.id.btnAction).text = text
    }

    fun setExploreButtonText(text: String) {
        findViewById<MaterialButton>(R.id.btnExplore).text = text
    }

    /**
     * A null or empty text falls back to the default label instead of blanking the view.
     */
    fun setIncludedMemberText(text: String?) {
        findViewById<TextView>(R.id.tvPassportIncludedMembership).text =
            if (text.isNullOrEmpty()) "Included in your membership" else text
    }

    fun setIncludedPassportText(text: String?) {
        findViewById<TextView>(R.id.tvPassportIncluded).text =
            if (text.isNullOrEmpty()) "Included in" else text
    }

    fun setPassportActionListener(passportAdActionListener: PassportActionListener) {
        mPassportAdActionListener = passportAdActionListener
    }

    /**
     * Recomputes all flag-driven visibility, which overrides any earlier setShowActionBtn or
     * showForceActionButton call.
     */
    fun setPassportBought(isBought: Boolean) {
        isPassportBought = isBought
        refreshView()
    }

    fun setPassportButtonText(text: String) {
        findViewById<MaterialButton>(R.id.btnBuyPassport).text = text
    }

    /**
     * Sets visibility directly without touching the flags, so the next refreshView can undo it.
     */
    fun setShowActionBtn(show: Boolean) {
        findViewById<MaterialButton>(R.id.btnAction).visibility = if (show) VISIBLE else GONE
    }

    /**
     * The spacer follows the explore button so that no gap is left when the button is hidden.
     */
    fun setShowExploreBtn(show: Boolean) {
        findViewById<MaterialButton>(R.id.btnExplore).visibility = if (show) VISIBLE else GONE
        findViewById<View>(R.id.spaceViewExplore).visibility = if (show) VISIBLE else GONE
    }

    fun showForceActionButton() {
        findViewById<MaterialButton>(R.id.btnAction).visibility = VISIBLE
    }

    interface PassportActionListener {
        fun onActionBtnClick()
        fun onPassportBtnClick()
        fun onExploreActionClick()
    }

    /**
     * Both texts come from prefixText, and each falls back to its own default when it is null or
     * empty. With the default showBuyPassportPrompt = false the view is marked bought. Passing
     * true marks it not bought, which shows the buy panel if it is supported.
     */
    fun setPassportData(passportCategory: PassportCategory?, showBuyPassportPrompt: Boolean = false) {
        setIncludedPassportText(passportCategory?.prefixText)
        setIncludedMemberText(passportCategory?.prefixText)
        setPassportImage(passportCategory?.typeBannerImage)
        setPassportBought(!showBuyPassportPrompt)
    }

    fun setPassportImage(url: String?) {
        // A null or empty URL leaves whatever image is already shown.
        if (url.isNullOrEmpty()) {
            return
        }
        HLImageLoader.loadImage(
            mContext,
            url,
            findViewById<ImageView>(R.id.ivPassportIncluded)
        )
    }
}
