/*
 * Sends a tap on an upcoming test's full-schedule control to the adapter's home tap listener with
 * that test's course id; with no listener set, nothing happens.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingTestData

class HomeUpcomingTestFullScheduleClick(private val homeUpcomingTestData: HomeUpcomingTestData,
                                        private val holder: HomeAdapter.HomeUpcomingTestLectureVH) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeUpcomingTestData.testLectureModel.courseId)
    }
}
