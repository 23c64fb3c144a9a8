/*
 * Sends the course id of an upcoming test card's lecture to the home tap listener's full-schedule
 * handler when the card is tapped.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingTestData

class HomeUpcomingTestFullScheduleClickListener(
    private val data: HomeUpcomingTestData,
    private val holder: HomeAdapter.HomeUpcomingTestLectureVH
): View.OnClickListener {
    override fun onClick(v: View?) {
        // A null homeTapListener makes the tap a no-op.
        holder.adapter.homeTapListener?.onFullScheduleClick(data.testLectureModel.courseId)
    }
}
