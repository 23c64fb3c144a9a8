/*
 * Shows the same topic rows as TopicAdapter, but on a plain RecyclerView.Adapter that keeps its
 * own mDataSet instead of diffing. submitList and resetSelection replace the contents and redraw
 * every row at once. Selection is kept as a position in mSelectedPos and shown by activating the
 * title and background and checking chkSelector. A tap reports the item to OnActionListener before
 * the full redraw.
 */
package com.zaltalio.student.ui.doubt.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zaltalio.R
import com.zaltalio.student.data.local.CheckInModel

class TopicAdapter1(
    var mContext: Context,
) : RecyclerView.Adapter<TopicAdapter1.TopicItemViewHolder>() {
    /**
     * Never reassigned, only cleared and refilled, so getItemCount and getItem always read the
     * same list object.
     */
    val mDataSet: ArrayList<CheckInModel> = arrayListOf()
    var mSelectedPos: Int = -1
    // Highest position bound so far
    var mLastPos = 0

    var mOnActionListener: OnActionListener? = null
    fun setActionListener(listener: OnActionListener) {
        mOnActionListener = listener
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until mDataSet.size.
     */
    fun getItem(position: Int): CheckInModel {
        return mDataSet[position]
    }

    /**
     * Leaves no items and no selection, and the change shows at once because there is no diff
     * step.
     */
    fun resetSelection() {
        mSelectedPos = -1
        mDataSet.clear()
        notifyDataSetChanged()
    }

    /**
     * Copies the entries into mDataSet, so later changes to the caller's list do not reach the
     * adapter until the next call. mSelectedPos is kept, so the row at the old index shows as
     * selected in the new list.
     */
    fun submitList(list: ArrayList<CheckInModel>) {
        mDataSet.clear()
        mDataSet.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TopicItemViewHolder, position: Int) {
        holder.bindView(position, getItem(position))
        // Only ever raises mLastPos. For example, binding positions 0, 5 and then 3 leaves it at
        // 5.
        if (position > mLastPos) {
            mLastPos = position
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_doubt_checkin_topic, parent, false)
        return TopicItemViewHolder(v)
    }

    override fun onViewDetachedFromWindow(holder: TopicItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    inner class TopicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<MaterialCardView>(R.id.rootCard).setOnClickListener {
                // The redraw runs even when the position is -1. In that case the stored selection
                // is kept.
                val clickedPos = adapterPosition
                if (clickedPos != -1) {
                    mSelectedPos = clickedPos
                    mOnActionListener?.onItemClick(mSelectedPos, getItem(mSelectedPos))
                }
                notifyDataSetChanged()
            }
        }

        internal fun bindView(pos: Int, item: CheckInModel) {
            val isSelected = mSelectedPos == pos
            itemView.findViewById<AppCompatTextView>(R.id.tvTopicName).text = item.name ?: ""
            itemView.findViewById<AppCompatTextView>(R.id.tvTopicName).isActivated = isSelected
            itemView.findViewById<View>(R.id.viewBgColor).isActivated = isSelected
            itemView.findViewById<CheckBox>(R.id.chkSelector).isChecked = isSelected
        }
    }

    interface OnActionListener {
        fun onItemClick(pos: Int, item: CheckInModel)
    }
}
