/*
 * Holds the payload of a live video home card: a heading, plus a VideoLectureModel read from the
 * lecture key. It has the same shape as HomeLiveTestData.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.course.VideoLectureModel;

public class HomeLiveVideoData {
  @SerializedName("lecture")
  public VideoLectureModel videoLectureModel;
  /**
   * Stored as header, though its JSON key is heading.
   */
  @SerializedName("heading")
  public String header;

  public String getHeader() {
    return header;
  }

  public VideoLectureModel getVideoLectureModel() {
    return videoLectureModel;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setVideoLectureModel(VideoLectureModel videoLectureModel) {
    this.videoLectureModel = videoLectureModel;
  }
}
