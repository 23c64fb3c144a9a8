/*
 * Sends a tap on an upcoming video's full-schedule control to the adapter's home tap listener with
 * that video's course id; with no listener set, nothing happens.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingVideoData

class HomeUpcomingVideoFullScheduleClick(private val homeUpcomingVideoData: HomeUpcomingVideoData,
                                         private val holder: HomeAdapter.HomeUpcomingVideoLectureVH) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeUpcomingVideoData.videoLectureModel.courseId)
    }
}
