/*
 * Feeds course cards to a RecyclerView. setData replaces the whole backing list and redraws it,
 * onCreateViewHolder builds each CommonHomeCourseView in code with a card width from HlAppUtils
 * and a wrapped height, and onBindViewHolder passes the item at each position to its holder. The
 * holder also marks only the card at index 1 as live.
 */
package com.zaltalio.student.view.adapter.course

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.student.models.course.CourseModel
import com.zaltalio.student.view.customview.course.CommonHomeCourseView

class CourseHomeListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CourseHomeListAdapter.CourseDetailViewHolder>() {

    /**
     * Holds the adapter's own copy of the items, so later changes to the caller's list don't show
     * here until setData runs again.
     */
    private val mDataSet = ArrayList<CourseModel>()

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until getItemCount().
     */
    fun getItem(pos: Int): CourseModel {
        return mDataSet[pos]
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    fun setData(itemlist: ArrayList<CourseModel>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        // Refreshes everything with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CourseDetailViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    inner class CourseDetailViewHolder(itemView: CommonHomeCourseView) :
        RecyclerView.ViewHolder(itemView) {

        var commonView: CommonHomeCourseView = itemView

        internal fun bindView(position: Int, courseModel: CourseModel) {
            commonView.bindData(courseModel)
            // Only position 1 is live. With three courses, positions 0 and 2 get setAsLive(false),
            // which also resets a recycled view that was last bound at position 1.
            commonView.setAsLive(position == 1)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDetailViewHolder {
        val view = CommonHomeCourseView(mContext)
        view.layoutParams = LinearLayout.LayoutParams(
            HlAppUtils.getHorizontalCourseCardSizeInPx(mContext),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        return CourseDetailViewHolder(view)
    }
}
