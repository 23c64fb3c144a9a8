/*
 * Gson model of an exam with an id, a name and a study level, all kept as strings.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class ExamModelV2 extends BaseModel {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("study_level")
    public String studyLevel;

    // Default constructor
    public ExamModelV2() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * studyLevel has no setter; it is filled only by deserialization, the three-argument
     * constructor or a direct field write.
     */
    public String getStudyLevel() {
        return studyLevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Assigns all three fields exactly as given, with no null or format checks.
     */
    public ExamModelV2(String id, String name, String studyLevel) {
        this.id = id;
        this.name = name;
        this.studyLevel = studyLevel;
    }
}
