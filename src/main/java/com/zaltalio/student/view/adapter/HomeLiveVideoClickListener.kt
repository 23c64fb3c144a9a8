/*
 * Forwards a tap on a live video card to the adapter's tap listener. It passes the video lecture
 * model from the data captured at construction.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveVideoData

class HomeLiveVideoClickListener(
        val homeLiveVideoData: HomeLiveVideoData,
        val holder: HomeAdapter.HomeLiveVideoLectureVH
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onLectureClicked(homeLiveVideoData.videoLectureModel)
    }
}
