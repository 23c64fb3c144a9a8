/*
 * Shows a list of recent student activities (practice, test, lecture or doubt) in one custom card
 * view, laid out either as fixed-width cards or as full-width rows. Callers fill the list page by
 * page through setDataSet, and each entry's type string picks a view type ID. At bind time that ID
 * picks which payload of the entry is passed, with the tap listener, to
 * RecentItemCustomView.populateViews. The orientation flag and listener are read on each bind, so
 * changing them affects only rows bound after the change.
 */
package com.zaltalio.student.view.adapter.recentactivity

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.student.interfaces.StudentActivityTapListener
import com.zaltalio.student.models.recentactivity.RecentActivityListModel
import com.zaltalio.student.view.customview.recentactivity.RecentItemCustomView

import java.util.ArrayList

class RecentActivityListAdapter(private val mContext: Context, private var mIsHorizontal: Boolean, private var mListener: StudentActivityTapListener?) : RecyclerView.Adapter<RecentActivityListAdapter.RecentItemViewHolder>() {

    /**
     * Backing list owned by the adapter; the inner view holder reads it directly by position.
     */
    private val mDataSet = ArrayList<RecentActivityListModel>()


    /**
     * Convenience form that always starts in vertical (full-width) mode.
     */
    constructor(mContext: Context, mListener: StudentActivityTapListener? = null) : this(mContext, false, mListener)


    fun isEmpty() = mDataSet.size == 0

    /**
     * Page 0 replaces the whole list, and any other page number appends. For example, with 10 rows
     * held and 5 new items on page 1, the new items land at positions 10 to 14 and
     * notifyItemRangeInserted(10, 5) is sent.
     */
    fun setDataSet(recentActivityList: ArrayList<RecentActivityListModel>, currentPageNo: Int) {
        if (currentPageNo == 0) {
            mDataSet.clear()
            mDataSet.addAll(recentActivityList)
        } else {
            val itemCount: Int = mDataSet.size
            mDataSet.addAll(recentActivityList)
            notifyItemRangeInserted(itemCount, recentActivityList.size)  // number of new items
        }
    }


    fun setHorizontal(isHorizontal: Boolean) {
        this.mIsHorizontal = isHorizontal
    }


    fun setStudentActivityTapListener(studentActivityTapListener: StudentActivityTapListener?) {
        this.mListener = studentActivityTapListener
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }


    /**
     * Maps the entry's type string to a resource ID used only as a view type key; any other
     * string, or a differing case, yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        val recentActivityModel: RecentActivityListModel = mDataSet[position]
        return when (recentActivityModel.type) {
            "practice" -> {
                R.id.reserved_id_activity_practice
            }
            "test" -> {
                R.id.reserved_id_activity_test
            }
            "lecture" -> {
                R.id.reserved_id_activity_lecture
            }
            "doubt" -> {
                R.id.reserved_id_activity_doubt
            }
            else -> {
                -1
            }
        }

    }


    /**
     * viewType is ignored because every activity type shares the same custom view; the type only
     * chooses the configure call in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentItemViewHolder {
        val view = RecentItemCustomView(mContext)
        return RecentItemViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecentItemViewHolder, position: Int) {

        // Horizontal cards get a fixed pixel width from HlAppUtils, while vertical rows fill the
        // parent; height always wraps content.
        val width = if (mIsHorizontal) {
            HlAppUtils.getHorizontalRecentCardSizeInPx()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val linearLayoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)


        // A row of view type -1 matches no branch here, so it gets neither these layout params nor
        // any data.
        when (holder.itemViewType) {
            R.id.reserved_id_activity_practice -> {
                holder.itemView.layoutParams = linearLayoutParams
                holder.configureRecentPracticeVH(position)
            }
            R.id.reserved_id_activity_test -> {
                holder.itemView.layoutParams = linearLayoutParams
                holder.configureRecentTestVH(position)
            }
            R.id.reserved_id_activity_doubt -> {
                holder.itemView.layoutParams = linearLayoutParams
                holder.configureRecentDoubtVH(position)
            }
            R.id.reserved_id_activity_lecture -> {
                holder.itemView.layoutParams = linearLayoutParams
                holder.configureRecentLectureVH(position)
            }
        }

    }


    /**
     * Declared inner so it can read the adapter's mDataSet and current mListener.
     */
    inner class RecentItemViewHolder(itemView: RecentItemCustomView) : RecyclerView.ViewHolder(itemView) {
        private var commonSectionView: RecentItemCustomView = itemView

        fun configureRecentPracticeVH(position: Int) {
            val currentItem: RecentActivityListModel = mDataSet[position]
            // If the entry lacks the payload for its type, populateViews is not called for this
            // bind.
            currentItem.recentPracticeData?.let {
                commonSectionView.populateViews(it, mListener)
            }
        }

        fun configureRecentDoubtVH(position: Int) {
            val currentItem: RecentActivityListModel = mDataSet[position]
            currentItem.recentDoubtData?.let {
                commonSectionView.populateViews(it, mListener)
            }
        }

        fun configureRecentTestVH(position: Int) {
            val currentItem: RecentActivityListModel = mDataSet[position]
            currentItem.recentTestData?.let {
                commonSectionView.populateViews(it, mListener)
            }
        }

        fun configureRecentLectureVH(position: Int) {
            val currentItem: RecentActivityListModel = mDataSet[position]
            currentItem.recentLectureModel?.let {
                commonSectionView.populateViews(it, mListener)
            }
        }


    }


}
