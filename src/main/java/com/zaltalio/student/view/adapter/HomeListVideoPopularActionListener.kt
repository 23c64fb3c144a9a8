/*
 * Bridges video callbacks from the popular-videos section to its view holder. A video tap opens
 * the player screen for that video's course id and id. A passport-required action shows a dialog
 * whose header, description and button text are read from string resources through the adapter's
 * context.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.R
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.view.adapter.video.OnVideoActionListener

class HomeListVideoPopularActionListener(private val holder: HomeAdapterList.VideoPopularSectionViewHolder) : OnVideoActionListener{

    override fun onVideoClick(pos: Int, videoLectureModel: VideoLectureModelV2?) {
        // A null model is ignored, so no player screen opens.
        videoLectureModel?.let {
            holder.gotoPlayerScreen(it.courseId, it.id)
        }
    }

    override fun onRequirePassportAction(pos: Int, videoLectureModel: VideoLectureModelV2?) {
        MsgUtils.displayPassportRequiredDialog(holder.adapter.mContext
                ,holder.adapter.mContext.getString(R.string.requires_passport_pop_up_default_header)
                ,holder.adapter.mContext.getString(R.string.requires_passport_pop_up_default_description)
                ,holder.adapter.mContext.getString(R.string.get_passport))
    }
}
