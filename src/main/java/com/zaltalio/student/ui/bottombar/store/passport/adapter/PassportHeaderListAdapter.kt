/*
 * Shows the passport purchase options as a row of cards and keeps one card selected. setData
 * replaces the options and records whether there is only one. setDefaultSelected should follow it,
 * because it picks the starting card, marks that card as recommended and reports it to the
 * listener. mSelectedPos and mRecommendedPos are shared by all view holders: bindView highlights
 * the card at mSelectedPos and shows the label only at mRecommendedPos. A tap on a card moves
 * mSelectedPos and redraws every card.
 */
package com.zaltalio.student.ui.bottombar.store.passport.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.models.passport.PassportOptions

class PassportHeaderListAdapter(var mContext: Context) :
    RecyclerView.Adapter<PassportHeaderListAdapter.BenefitHeaderOptionViewHolder>() {
    private val dataSet: ArrayList<PassportOptions> = ArrayList()
    var mOnHeaderOptionActionListener: OnHeaderOptionActionListener? = null
    /**
     * Index of the highlighted card. It starts at 0 and is changed by setDefaultSelected and by
     * card taps.
     */
    var mSelectedPos = 0
    /**
     * Index of the card that shows tvLabelText. It is set only through applyRecommendedPos from
     * setDefaultSelected, so taps never move the label.
     */
    var mRecommendedPos = 0
    /**
     * True when the last list given to setData held exactly one option.
     */
    var mIsSingleEntity = true


    fun applyRecommendedPos(d: Int) {
        mRecommendedPos = d
    }

    fun getItem(pos: Int): PassportOptions {
        return dataSet[pos]
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(itemlist: ArrayList<PassportOptions>, benefitGroups: ArrayList<PassportBenefitGroup>) {
        mIsSingleEntity = itemlist.size == 1
        dataSet.clear()
        dataSet.addAll(itemlist)
        notifyDataSetChanged()
    }

    fun setData(itemlist: ArrayList<PassportOptions>) {
        mIsSingleEntity = itemlist.size == 1
        dataSet.clear()
        dataSet.addAll(itemlist)
        notifyDataSetChanged()
    }


    /**
     * With more than one option, this picks the card whose id equals mPassportCategory.productId,
     * or the card flagged isRecommended when there is no category; otherwise it uses index 0.
     * forEachIndexed runs to the end, so the last match wins: with options [A, B recommended, C
     * recommended] and no category, mSelectedPos ends at 2. The chosen index also becomes
     * mRecommendedPos and is reported to the listener. getItem needs at least one option.
     */
    fun setDefaultSelected(mPassportCategory: PassportCategory?) {
        mSelectedPos = 0
        if (dataSet.size > 1) {
            if (mPassportCategory != null) {
                dataSet.forEachIndexed { i: Int, options: PassportOptions ->
                    if (mPassportCategory.productId == options.id) {
                        mSelectedPos = i
                    }
                }

            } else {
                dataSet.forEachIndexed { i: Int, options: PassportOptions ->
                    if (options.isRecommended) {
                        mSelectedPos = i
                    }
                }

            }
        }
        applyRecommendedPos(mSelectedPos)
        notifyDataSetChanged()
        mOnHeaderOptionActionListener?.onClick(mSelectedPos, getItem(mSelectedPos))
    }

    fun setOnHeaderOptionActionListener(onHeaderOptionActionListener: OnHeaderOptionActionListener) {
        mOnHeaderOptionActionListener = onHeaderOptionActionListener
    }


    override fun onBindViewHolder(holder: BenefitHeaderOptionViewHolder, position: Int) {
        holder.bindView(position, dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHeaderOptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_passport_header_item2, parent, false)
        return BenefitHeaderOptionViewHolder(view)
    }


    inner class BenefitHeaderOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Gives every card's title the same minimum width, taken from
            // HlAppUtils.getHorizontalPassportSizeInPx.
            itemView.findViewById<AppTextView>(R.id.tvTitle).minWidth = HlAppUtils.getHorizontalPassportSizeInPx()
            // The base price is always struck through. The flag is set once per holder because
            // reused holders keep it, and bindView changes only the text.
            itemView.findViewById<TextView>(R.id.tvStrikeText).paintFlags =
                itemView.findViewById<TextView>(R.id.tvStrikeText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
                // A tap can arrive while the card is being removed or rebound, when
                // adapterPosition is NO_POSITION and getItem would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener runs before mSelectedPos moves, so during onClick the adapter still
                // holds the previous selection. notifyDataSetChanged then rebinds all cards so the
                // old card loses its highlight.
                mOnHeaderOptionActionListener?.onClick(adapterPosition, getItem(adapterPosition))
                mSelectedPos = adapterPosition
                notifyDataSetChanged()
            }
        }

        internal fun bindView(position: Int, passportOptions: PassportOptions) {

            // When a card is not selected, its gradient is GONE and leaves the layout, while the
            // arrow is INVISIBLE and keeps its space.
            itemView.findViewById<ConstraintLayout>(R.id.clRoot).isSelected = mSelectedPos == position
            itemView.findViewById<AppCompatImageView>(R.id.ivGradientBg).visibility =
                if (mSelectedPos == position) View.VISIBLE else View.GONE
            itemView.findViewById<AppCompatImageView>(R.id.tvCardCutArrow).visibility =
                if (mSelectedPos == position) View.VISIBLE else View.INVISIBLE
            // A null validity or base price is shown as empty text.
            itemView.findViewById<AppTextView>(R.id.tvTitle).text = passportOptions.validity ?: ""
            itemView.findViewById<TextView>(R.id.tvDescription).text = passportOptions.amountText
            itemView.findViewById<TextView>(R.id.tvStrikeText).text = passportOptions.baseAmountText ?: ""
            itemView.findViewById<TextView>(R.id.tvLabelText).visibility =
                if (position == mRecommendedPos) View.VISIBLE else View.GONE
            // A null or empty saleTag hides the tag with INVISIBLE, so the card keeps the tag's
            // space.
            if (passportOptions.saleTag.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvTagText).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvTagText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTagText).text = passportOptions.saleTag
            }

        }
    }



    /**
     * Receives the position and option of the card that became selected, both from
     * setDefaultSelected and from taps.
     */
    interface OnHeaderOptionActionListener {
        fun onClick(pos: Int, passportOptions: PassportOptions)
    }


}
