/*
 * Home-screen block for an upcoming video: a heading and the VideoLectureModel under the lecture
 * key, both set by Gson.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.course.VideoLectureModel;

 public class HomeUpcomingVideoData {
     /**
      * Bound to the heading key despite the header name; it is null when that key is absent.
      */
     @SerializedName("heading")
     public String header;

     @SerializedName("lecture")
     public VideoLectureModel videoLectureModel;

    public String getHeader() {
        return this.header;
    }

    public VideoLectureModel getVideoLectureModel() {
        return this.videoLectureModel;
    }

     public void setHeader(String header) {
        this.header = header;
    }

     public void setVideoLectureModel(VideoLectureModel videoLectureModel) {
        this.videoLectureModel = videoLectureModel;
    }
}
