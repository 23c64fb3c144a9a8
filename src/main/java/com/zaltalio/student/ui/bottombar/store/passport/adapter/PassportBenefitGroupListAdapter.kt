/*
 * Shows passport benefit groups as a list of rows, each with a title, a description that ends in a
 * clickable "Know More" link, and a checkbox. A row counts as active when its group id is in
 * selectedBenefitGroups. setData replaces the rows and setSelectedBenefitGroups replaces the
 * active ids; both redraw every row, so they can be called in either order. Tapping the link sends
 * the row's current position, its group and the active state it had when bound to the listener set
 * through setOnPassportBenefitGroupActionListener.
 */
package com.zaltalio.student.ui.bottombar.store.passport.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.passport.PassportBenefitGroup

class PassportBenefitGroupListAdapter(var mContext: Context) :
    RecyclerView.Adapter<PassportBenefitGroupListAdapter.BenefitViewHolder>() {
    /**
     * The adapter owns this list: setData copies the caller's items into it, so later changes to
     * the caller's list are not shown until setData is called again.
     */
    private val dataSet: ArrayList<PassportBenefitGroup> = ArrayList()
    private var listener: OnPassPortBenefitGroupActionListener? = null
    /**
     * Ids of the active groups, matched against PassportBenefitGroup.id in bindView; only contains
     * is used, so duplicate ids have no effect.
     */
    private var selectedBenefitGroups = ArrayList<String>()

    fun getItem(pos: Int): PassportBenefitGroup {
        return dataSet[pos]
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(itemlist: ArrayList<PassportBenefitGroup>) {
        dataSet.clear()
        dataSet.addAll(itemlist)
        notifyDataSetChanged()
    }


    fun setOnPassportBenefitGroupActionListener(onPassPortBenefitGroupActionListener: OnPassPortBenefitGroupActionListener) {
        listener = onPassPortBenefitGroupActionListener
    }

    /**
     * Passing null clears every selection, which leaves all rows unchecked and dimmed.
     */
    fun setSelectedBenefitGroups(benefits: ArrayList<String>?) {
        selectedBenefitGroups.clear()
        benefits?.let {
            selectedBenefitGroups.addAll(it)
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.bindView(position, dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_passport_benefit_group, parent, false)
        return BenefitViewHolder(view)
    }


    inner class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clRoot: ConstraintLayout = itemView.findViewById(com.zaltalio.now.R.id.clRoot)
        var chkIsActive: CheckBox = itemView.findViewById(R.id.chkIsActive)
        var tvTitle: AppTextView = itemView.findViewById(com.zaltalio.now.R.id.tvTitle)
        var tvDescription: TextView = itemView.findViewById(com.zaltalio.now.R.id.tvDescription)

        /**
         * Builds the description text followed by a space and "Know More". Only the last words get
         * the blue color and the click handler; isActive is captured here and passed to the
         * listener when the link is tapped.
         */
        private fun createDescriptionSpan(description: String, isActive: Boolean): CharSequence {
            val clickSpannable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A tap can arrive while the row is being removed or rebound, when
                    // adapterPosition is NO_POSITION and getItem would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    listener?.onKnowMoreSelectExam(adapterPosition, getItem(adapterPosition), isActive)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // Set to true if underline is needed
                }
            }

            // Only the link words are styled, not the separating space
            val subString = "Know More"
            // For example, the description "Free mocks" gives "Free mocks Know More", which is 20
            // characters long, so both spans cover 20 - 9 = 11 up to 20.
            val spannableString = SpannableString("$description $subString")
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.hl_blue)),
                spannableString.length - subString.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This span covers the same range as the color span, so only the colored words react
            // to taps.
            spannableString.setSpan(
                clickSpannable,
                spannableString.length - subString.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannableString
        }


        internal fun bindView(position: Int, passportBenefits: PassportBenefitGroup) {
            // The active state is worked out once per bind and drives the checkbox, the row
            // opacity and the value the link reports.
            val isActive = selectedBenefitGroups.contains(passportBenefits.id)
            tvTitle.text = passportBenefits.title
            tvDescription.text = createDescriptionSpan(passportBenefits.description,isActive)
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            chkIsActive.isChecked = isActive
            // Inactive rows are drawn at half opacity.
            clRoot.alpha = if (isActive) 1f else 0.5f
        }
    }

    /**
     * Implemented by the screen to receive "Know More" taps: position, group and whether that
     * group was active.
     */
    interface OnPassPortBenefitGroupActionListener {
        fun onKnowMoreSelectExam(pos: Int, passportBenefits: PassportBenefitGroup, isChecked: Boolean)
    }

}
