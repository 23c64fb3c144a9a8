/*
 * Lists check-in topics with single selection, like the subject list but without card sizing or an
 * icon. Rows are diffed by id and name, and bindView checks chkSelector on the row at
 * mSelectedPos. A tap records the position, notifies the listener and redraws all rows, while
 * resetSelection clears both the selection and the list.
 */
package com.zaltalio.student.ui.doubt.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zaltalio.R
import com.zaltalio.student.data.local.CheckInModel

class TopicAdapter(
    var mContext: Context,
) : ListAdapter<CheckInModel, TopicAdapter.TopicItemViewHolder>(TaskDiffCallback()) {
    class TaskDiffCallback : DiffUtil.ItemCallback<CheckInModel>() {
        override fun areItemsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            // Only the name is compared, so a change to any other field keeps the row's current
            // binding.
            return oldItem.name == newItem.name
        }
    }

    var mSelectedPos: Int = -1

    var mOnActionListener: OnActionListener? = null
    fun setActionListener(listener: OnActionListener) {
        mOnActionListener = listener
    }

    /**
     * The selection is cleared before the list is submitted, so rows bound afterwards show none.
     * ListAdapter diffs the empty list against the current one and removes every row.
     */
    fun resetSelection() {
        mSelectedPos = -1
        submitList(java.util.ArrayList())
    }

    override fun onBindViewHolder(holder: TopicItemViewHolder, position: Int) {
        holder.bindView(position, getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_doubt_checkin_topic, parent, false)
        return TopicItemViewHolder(v)
    }

    inner class TopicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<MaterialCardView>(R.id.rootCard).setOnClickListener {
                val clickedPos = adapterPosition
                if (clickedPos != -1) {
                    mSelectedPos = clickedPos
                    mOnActionListener?.onItemClick(mSelectedPos, getItem(mSelectedPos))
                    // Redraws every row so the previously selected row has its checkbox and
                    // activated state cleared.
                    notifyDataSetChanged()
                }
            }
        }

        internal fun bindView(pos: Int, item: CheckInModel) {
            val isSelected = mSelectedPos == pos
            itemView.findViewById<AppCompatTextView>(R.id.tvTopicName).text = item.name ?: ""
            itemView.findViewById<AppCompatTextView>(R.id.tvTopicName).isActivated = isSelected
            itemView.findViewById<View>(R.id.viewBgColor).isActivated = isSelected
            // Only the row whose position equals mSelectedPos is checked, so at most one checkbox
            // is on at a time.
            itemView.findViewById<CheckBox>(R.id.chkSelector).isChecked = isSelected
        }
    }

    interface OnActionListener {
        fun onItemClick(pos: Int, item: CheckInModel)
    }
}
