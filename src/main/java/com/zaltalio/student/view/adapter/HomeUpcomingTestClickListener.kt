/*
 * Reports a tap on an upcoming test card by handing its test lecture model to the adapter's home
 * tap listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingTestData

class HomeUpcomingTestClickListener(
    private val data: HomeUpcomingTestData,
    private val holder: HomeAdapter.HomeUpcomingTestLectureVH
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is read on each tap, so one set after binding still receives it.
        holder.adapter.homeTapListener?.onTestClicked(data.testLectureModel)
    }
}
