/*
 * For the full-schedule link of a live video card, passes only the course id of the captured video
 * lecture model to the adapter's tap listener.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveVideoData

class HomeLiveVideoFullScheduleClickListener(val homeLiveVideoData: HomeLiveVideoData, val holder: HomeAdapter.HomeLiveVideoLectureVH) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeLiveVideoData.videoLectureModel.courseId)
    }
}
