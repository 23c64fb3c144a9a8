/*
 * For the full-schedule link of a live test card, passes only the course id of the captured test
 * lecture model to the adapter's tap listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveTestData

class HomeLiveTestFullScheduleClickListener(val homeLiveTestData: HomeLiveTestData, val holder: HomeAdapter.HomeLiveTestLectureVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeLiveTestData.testLectureModel.courseId)
    }
}
