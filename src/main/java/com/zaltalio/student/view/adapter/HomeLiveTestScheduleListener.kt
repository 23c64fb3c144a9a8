/*
 * Asks the list adapter's listener to open the full schedule, identifying it only by the courseId
 * of the captured live test's lecture model.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveTestData

class HomeLiveTestScheduleListener(private val homeLiveTestData: HomeLiveTestData,
                                            private val holder: HomeAdapterList.HomeLiveTestLectureVH):View.OnClickListener{
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeLiveTestData.testLectureModel.courseId)
    }
}
