/*
 * Reports a tap on an upcoming video card by passing its video lecture model to the adapter's home
 * tap listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeUpcomingVideoData

class HomeUpcomingVideoClickListener(
    private val data: HomeUpcomingVideoData,
    private val holder: HomeAdapter.HomeUpcomingVideoLectureVH
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is read on each tap, so a null one simply drops it.
        holder.adapter.homeTapListener?.onLectureClicked(data.videoLectureModel)
    }
}
