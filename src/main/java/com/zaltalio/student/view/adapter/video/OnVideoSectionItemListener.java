/*
 * Callbacks from a list of video sections: one for a tap on a whole section, and others for a tap
 * on one video inside a section, passing both the section's and the video's position.
 */
package com.zaltalio.student.view.adapter.video;

import com.zaltalio.student.models.course.VideoLectureModelV2;
import com.zaltalio.student.models.video.VideoSectionModel;

public interface OnVideoSectionItemListener {
    public void onViewAllClick(int position, VideoSectionModel videoSectionModel);
    public void onVideoItemClick(int sectionPosition, VideoSectionModel videoSectionModel, int videoItemPosition, VideoLectureModelV2 videoLectureModelV2);
    public void onRequirePassportAction(int sectionPosition, VideoSectionModel videoSectionModel, int videoItemPosition, VideoLectureModelV2 videoLectureModelV2);
}
