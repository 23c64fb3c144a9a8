/*
 * Asks the list adapter's listener to open the full schedule, identifying it only by the courseId
 * of the captured live video's lecture model.
 */
package com.zaltalio.student.view.adapter

import android.view.View
import com.zaltalio.student.models.home.HomeLiveVideoData

class HomeLiveVideoScheduleListener(
    private val homeLiveVideoData: HomeLiveVideoData,
    private val holder: HomeAdapterList.HomeLiveVideoLectureVH
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.homeTapListener?.onFullScheduleClick(homeLiveVideoData.videoLectureModel.courseId)
    }
}
