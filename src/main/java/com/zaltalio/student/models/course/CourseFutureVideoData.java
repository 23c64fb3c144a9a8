/*
 * Wraps the video lecture found under the lecture key of a future-video entry. The field stays
 * null if that key is absent.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;

public class CourseFutureVideoData {
    @SerializedName("lecture")
    public VideoLectureModel videoLectureModel;

    public VideoLectureModel getVideoLectureModel() {
        return videoLectureModel;
    }

    public void setVideoLectureModel(VideoLectureModel videoLectureModel) {
        this.videoLectureModel = videoLectureModel;
    }
}
