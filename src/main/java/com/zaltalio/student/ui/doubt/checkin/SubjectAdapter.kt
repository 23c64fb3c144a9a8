/*
 * Shows check-in subjects as single-select cards. ListAdapter diffs each submitted CheckInModel
 * list, onCreateViewHolder sets every card's width, and bindView styles the row whose position
 * equals mSelectedPos. A tap stores the tapped position, reports it to the registered
 * OnActionListener, then rebinds every row so the old selection loses its activated look.
 */
package com.zaltalio.student.ui.doubt.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.student.data.local.CheckInModel

class SubjectAdapter(
    var mContext: Context
) : ListAdapter<CheckInModel, SubjectAdapter.SubjectItemViewHolder>(TaskDiffCallback()) {
    class TaskDiffCallback : DiffUtil.ItemCallback<CheckInModel>() {
        override fun areItemsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            // Rows are matched by id, so a new list with the same ids reuses their views and only
            // moves or rebinds them.
            return oldItem.id == newItem.id
        }

        /**
         * The name and icon URL are compared, so changes to any other field do not rebind the row.
         */
        override fun areContentsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            return oldItem.name == newItem.name && oldItem.icon_url == newItem.icon_url
        }
    }

    /**
     * Holds an adapter position, not an item id, and -1 means nothing is selected. Submitting a
     * new list does not reset it, so the highlight stays at the same index.
     */
    var mSelectedPos: Int = -1

    var mOnActionListener: OnActionListener? = null
    fun setActionListener(listener: OnActionListener) {
        mOnActionListener = listener
    }

    override fun onBindViewHolder(holder: SubjectItemViewHolder, position: Int) {
        holder.bindView(position, getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_doubt_checkin_subject, parent, false)
        // Replaces the inflated layout params: width comes from
        // HlAppUtils.getOneThirdDisplaySizeInPx() and height is -2, which is WRAP_CONTENT.
        v.layoutParams = LinearLayout.LayoutParams(HlAppUtils.getOneThirdDisplaySizeInPx(), -2)
        return SubjectItemViewHolder(v)
    }

    inner class SubjectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
                val pos = adapterPosition
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no current
                // position, such as just after its item is removed. The tap is then ignored.
                if (pos != -1) {
                    mSelectedPos = pos
                    mOnActionListener?.onItemClick(mSelectedPos, getItem(mSelectedPos))
                    // A full rebind is needed because the previously selected row must be redrawn
                    // too. For example, moving from 0 to 2 rebinds row 0 with isSelected false and
                    // row 2 with true.
                    notifyDataSetChanged()
                }
            }
        }

        internal fun bindView(pos: Int, item: CheckInModel) {
            val isSelected = mSelectedPos == pos
            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = item.name ?: ""
            HLImageLoader.loadImage(mContext, item.icon_url, itemView.findViewById(R.id.ivSubjectIcon))
            // The image load runs even for a null or empty URL, and the icon view is then set to
            // GONE.
            itemView.findViewById<AppCompatImageView>(R.id.ivSubjectIcon).isVisible = item.icon_url.isNullOrEmpty().not()
            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).isActivated = isSelected
            itemView.findViewById<View>(R.id.viewBgColor).isActivated = isSelected
            itemView.findViewById<AppCompatImageView>(R.id.ivSubjectIcon).isActivated = isSelected
            // isInvisible keeps the arrow and check mark in the layout while unselected, so
            // selecting a row does not change its size.
            itemView.findViewById<AppCompatImageView>(R.id.tvCardCutArrow).isInvisible = isSelected.not()
            itemView.findViewById<AppCompatImageView>(R.id.ivChecked).isInvisible = isSelected.not()
        }
    }

    interface OnActionListener {
        fun onItemClick(pos: Int, item: CheckInModel)
    }
}
