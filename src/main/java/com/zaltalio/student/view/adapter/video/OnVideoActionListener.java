/*
 * Callback for a tapped video card: onVideoClick for a playable video, and onRequirePassportAction
 * for a locked video that requires a passport.
 */
package com.zaltalio.student.view.adapter.video;

import com.zaltalio.student.models.course.VideoLectureModelV2;

public interface OnVideoActionListener {
    public void onVideoClick(int position, VideoLectureModelV2 videoLecture);
    public void onRequirePassportAction(int position, VideoLectureModelV2 videoLecture);
}
