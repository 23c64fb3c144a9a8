/*
 * Wraps the JSON "lecture" object of an upcoming video as a VideoLectureModel, read through Gson.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;

public class CourseUpcomingVideoData {

    @SerializedName("lecture")
    public VideoLectureModel videoLectureModel;

    public VideoLectureModel getVideoLectureModel() {
        return videoLectureModel;
    }

    public void setVideoLectureModel(VideoLectureModel videoLectureModel) {
        this.videoLectureModel = videoLectureModel;
    }
}
