/*
 * Parsed by Gson from a video sections response: the list of sections plus three texts for a
 * passport-required error. The class holds the header, description and button label side by side
 * but does not decide when they are shown.
 */
package com.zaltalio.student.models.video;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class VideoSectionListResponse extends BaseModel {

    /**
     * The JSON key sections fills a field named lectureModels, and each entry is a
     * VideoSectionModel, not a lecture.
     */
    @SerializedName("sections")
    public ArrayList<VideoSectionModel> lectureModels;

    @SerializedName("requires_passport_error_header")
    public String requiresPassportErrorHeader;

    @SerializedName("requires_passport_error_description")
    public String requiresPassportErrorDescription;

    @SerializedName("requires_passport_button_text")
    public String requiresPassportButtonText;

    /**
     * Returns the stored list itself, or null if sections was absent.
     */
    public ArrayList<VideoSectionModel> getLectureModels() {
        return lectureModels;
    }

    public String getRequiresPassportButtonText() {
        return requiresPassportButtonText;
    }

    public String getRequiresPassportErrorDescription() {
        return requiresPassportErrorDescription;
    }

    public String getRequiresPassportErrorHeader() {
        return requiresPassportErrorHeader;
    }

    public void setLectureModels(ArrayList<VideoSectionModel> lectureModels) {
        this.lectureModels = lectureModels;
    }

    public void setRequiresPassportButtonText(String requiresPassportButtonText) {
        this.requiresPassportButtonText = requiresPassportButtonText;
    }

    public void setRequiresPassportErrorDescription(String requiresPassportErrorDescription) {
        this.requiresPassportErrorDescription = requiresPassportErrorDescription;
    }

    public void setRequiresPassportErrorHeader(String requiresPassportErrorHeader) {
        this.requiresPassportErrorHeader = requiresPassportErrorHeader;
    }
}
