/*
 * Passes the tapped upcoming video lecture's model to the adapter's home tap listener; the safe
 * call makes the tap do nothing when no listener is set.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingVideoData

class HomeUpcomingVideoLectureClick(private val homeUpcomingVideoData: HomeUpcomingVideoData,
                                    private val holder: HomeAdapter.HomeUpcomingVideoLectureVH) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onLectureClicked(homeUpcomingVideoData.videoLectureModel)
    }
}
