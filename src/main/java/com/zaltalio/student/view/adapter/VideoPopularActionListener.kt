/*
 * Handles actions on popular video cards. A video that needs a passport shows the
 * passport-required dialog with the default header, description and button text from string
 * resources. A video that can be played opens the player through the holder.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.R
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.view.adapter.video.OnVideoActionListener

class VideoPopularActionListener(
    private val holder: HomeAdapter.VideoPopularSectionViewHolder
): OnVideoActionListener {
    /**
     * The dialog text comes only from string resources, so it is the same for every video.
     */
    override fun onRequirePassportAction(pos: Int, videoLectureModel: VideoLectureModelV2?) {
        MsgUtils.displayPassportRequiredDialog(holder.adapter.mContext,
            holder.adapter.mContext.getString(R.string.requires_passport_pop_up_default_header),
            holder.adapter.mContext.getString(R.string.requires_passport_pop_up_default_description),
            holder.adapter.mContext.getString(R.string.get_passport))
    }

    override fun onVideoClick(pos: Int, videoLectureModel: VideoLectureModelV2?) {
        // A null model is ignored; otherwise the holder gets the course id and lecture id to open
        // the player.
        if(videoLectureModel != null)
                holder.gotoPlayerScreen(videoLectureModel.courseId, videoLectureModel.id)

    }
}
