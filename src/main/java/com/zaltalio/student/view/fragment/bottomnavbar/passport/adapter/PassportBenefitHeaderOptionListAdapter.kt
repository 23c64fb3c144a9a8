/*
 * Shows the passport options as cards in a list, with exactly one position drawn as selected.
 * setData replaces the rows and redraws them. Tapping a card reports its position and item to the
 * listener, stores that position in mSelectedPos and redraws every row, so bindView styles each
 * card from mSelectedPos. mSelectedPos starts at 0, so the first card looks selected before any
 * tap, and setData never resets it.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.passport.PassportOptions

class PassportBenefitHeaderOptionListAdapter(var mContext: Context) :
    RecyclerView.Adapter<PassportBenefitHeaderOptionListAdapter.BenefitHeaderOptionViewHolder>() {

    private val TAG = "PassportOfferList"
    /**
     * A private copy: setData copies the items in, so later changes to the caller's list only show
     * up after another setData.
     */
    private val mDataSet = ArrayList<PassportOptions>()
    var mOnHeaderOptionActionListener: OnHeaderOptionActionListener? = null
    /**
     * Not bounds-checked, so after setData with a shorter list it may match no row and no card
     * looks selected.
     */
    var mSelectedPos: Int = 0

    override fun getItemCount(): Int {
        return mDataSet.size
    }


    fun getItem(pos: Int): PassportOptions {
        return mDataSet[pos]
    }

    /**
     * Clearing first keeps earlier rows from building up. An empty list shows no rows.
     */
    fun setData(itemlist: java.util.ArrayList<PassportOptions>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        notifyDataSetChanged()
    }

    fun setOnHeaderOptionActionListener(onHeaderOptionActionListener: OnHeaderOptionActionListener) {
        mOnHeaderOptionActionListener = onHeaderOptionActionListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHeaderOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_passport_benefit_header, parent, false)
        return BenefitHeaderOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitHeaderOptionViewHolder, position: Int) {
        val item = mDataSet[position]
        holder.bindView(position,item)
    }

    interface OnHeaderOptionActionListener{
        fun onClick(pos: Int, passportOptions: PassportOptions)
    }

    inner class BenefitHeaderOptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var clRoot: ConstraintLayout = itemView.findViewById(R.id.clRoot)
        var tvAmountValue: AppTextView = itemView.findViewById(R.id.tvAmountValue)
        var tvAmountValidity: TextView = itemView.findViewById(R.id.tvAmountValidity)
        var tvLabelText: TextView = itemView.findViewById(R.id.tvLabelText)

        var tvCardCutArrow: AppCompatImageView = itemView.findViewById(R.id.tvCardCutArrow)
        var ivGradientBg: AppCompatImageView = itemView.findViewById(R.id.ivGradientBg)

        init {
            // Notify the listener, then mark the tapped item as selected and redraw
            clRoot.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // A row being removed or not yet laid out reports NO_POSITION (-1), and
                    // getItem(-1) would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // The listener runs before mSelectedPos changes, so inside the callback
                    // mSelectedPos still holds the previous selection.
                    mOnHeaderOptionActionListener?.onClick(adapterPosition, getItem(adapterPosition))
                    mSelectedPos = adapterPosition
                    // A full redraw is needed because two rows change. For example, tapping row 2
                    // while row 0 is selected must also take the gradient and arrow off row 0.
                    notifyDataSetChanged()
                }

            })
        }

        internal fun bindView(position: Int, passportOptions: PassportOptions) {
            // The text is the rupee symbol string, a space, then the amount's string form.
            tvAmountValue.setText(mContext.resources.getString(R.string.rupee_symbol)+" "+passportOptions.amount)
            // Both branches set the arrow, the gradient and both text colours because holders are
            // recycled. Otherwise a reused holder could keep the selected look.
            if(position == mSelectedPos) {
                tvCardCutArrow.visibility = View.VISIBLE
                ivGradientBg.visibility = View.VISIBLE
                tvAmountValue.setTextColor(Color.WHITE)
                tvAmountValidity.setTextColor(Color.WHITE)
            }else{
                tvCardCutArrow.visibility = View.GONE
                ivGradientBg.visibility = View.GONE
                tvAmountValue.setTextColor(ContextCompat.getColor(mContext, R.color.hl_black))
                tvAmountValidity.setTextColor(ContextCompat.getColor(mContext, R.color.hl_black))
            }

        }
    }
}
