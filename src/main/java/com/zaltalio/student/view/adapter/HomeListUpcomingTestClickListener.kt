/*
 * Sends the captured upcoming test's testLectureModel to the list adapter's onTestClicked on
 * click, doing nothing when no listener is set.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingTestData

class HomeListUpcomingTestClickListener(private val homeUpcomingTestData: HomeUpcomingTestData,
                                     private val holder: HomeAdapterList.HomeUpcomingTestLectureVH):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onTestClicked(homeUpcomingTestData.testLectureModel)
    }
}
