/*
 * Supplies CommonHomeLectureView cards for a list of CourseLectureListModel items to a
 * RecyclerView. setData swaps in the full list and triggers a redraw. onCreateViewHolder creates
 * each card in code with the same HlAppUtils card width used for course cards and a wrapped
 * height. onBindViewHolder hands the position and the item to the holder.
 */
package com.zaltalio.student.view.adapter.course

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.student.models.course.CourseLectureListModel
import com.zaltalio.student.view.customview.course.CommonHomeLectureView

class LectureHomeListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<LectureHomeListAdapter.LectureDetailViewHolder>() {

    /**
     * Holds the adapter's own copy of the items, filled only through setData.
     */
    private val mDataSet = ArrayList<CourseLectureListModel>()

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until getItemCount().
     */
    fun getItem(pos: Int): CourseLectureListModel {
        return mDataSet[pos]
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    fun setData(itemlist: ArrayList<CourseLectureListModel>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        // Refreshes everything with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LectureDetailViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    inner class LectureDetailViewHolder(itemView: CommonHomeLectureView) :
        RecyclerView.ViewHolder(itemView) {

        var commonView: CommonHomeLectureView = itemView

        internal fun bindView(position: Int, courseLectureListModel: CourseLectureListModel) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureDetailViewHolder {
        // Builds the view in code rather than inflating it, so parent is unused.
        val view = CommonHomeLectureView(mContext)
        view.layoutParams = LinearLayout.LayoutParams(
            HlAppUtils.getHorizontalCourseCardSizeInPx(mContext),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        return LectureDetailViewHolder(view)
    }
}
