/*
 * Sends the captured live video's videoLectureModel to the list adapter's onLectureClicked on
 * click; the data is fixed when the listener is built.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveVideoData

class HomeListLiveVideoClickListener(private val homeLiveVideoData: HomeLiveVideoData,
                                 private val holder: HomeAdapterList.HomeLiveVideoLectureVH): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onLectureClicked(homeLiveVideoData.videoLectureModel)
    }
}
