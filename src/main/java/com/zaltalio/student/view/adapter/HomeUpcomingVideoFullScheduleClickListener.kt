/*
 * Sends the course id of an upcoming video card's lecture to the home tap listener's full-schedule
 * handler when the card is tapped.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingVideoData

class HomeUpcomingVideoFullScheduleClickListener(
    private val data: HomeUpcomingVideoData,
    private val holder: HomeAdapter.HomeUpcomingVideoLectureVH
): View.OnClickListener {
    override fun onClick(v: View?) {
        // A null homeTapListener makes the tap a no-op.
        holder.adapter.homeTapListener?.onFullScheduleClick(data.videoLectureModel.courseId)
    }
}
