/*
 * One video section as Gson maps it: a heading, a type string, a redirection text and the videos
 * it lists as VideoLectureModelV2 objects.
 */
package com.zaltalio.student.models.video;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.course.VideoLectureModelV2;

import java.util.ArrayList;

public class VideoSectionModel extends BaseModel {

    @SerializedName("heading")
    public String heading;

    /**
     * Kept as a free string; this class does not restrict its values.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("redirection_text")
    public String redirectionText;

    /**
     * Named in the singular but holds the whole list from the videos key, and is null if that key
     * is absent.
     */
    @SerializedName("videos")
    public ArrayList<VideoLectureModelV2> videoModel;

    public String getHeading() {
        return heading;
    }

    public String getRedirectionText() {
        return redirectionText;
    }

    public String getType() {
        return type;
    }

    public ArrayList<VideoLectureModelV2> getVideoModel() {
        return videoModel;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setRedirectionText(String redirectionText) {
        this.redirectionText = redirectionText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoModel(ArrayList<VideoLectureModelV2> videoModel) {
        this.videoModel = videoModel;
    }
}
