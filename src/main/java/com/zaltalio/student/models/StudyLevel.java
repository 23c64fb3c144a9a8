/*
 * Gson model of a study level with id, name, icon, country and a list of ExamModel. Its only
 * constructor takes id and name, so code-built instances start with a null country, icon and exam
 * list. toString returns the name, so the object can be shown directly wherever its string form is
 * used.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class StudyLevel extends BaseModel {
    /**
     * Shared sentinel id string; nothing in this class assigns or checks it.
     */
    public static final String DEFAULT_ID = "-1";
    @SerializedName("id")
    public String studyLevelId;

    @SerializedName("name")
    public String studyLevelName;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("country")
    public String country;

    /**
     * Reads "plancategories" or, failing that, the alternate "exams". getExamList returns this
     * same list, so both names refer to one field.
     */
    @SerializedName(value = "plancategories", alternate = "exams")
    public ArrayList<ExamModel> planCategoriesArrayList;

    public StudyLevel(String studyLevelId, String studyLevelName) {
        this.studyLevelId = studyLevelId;
        this.studyLevelName = studyLevelName;
    }


    public String getCountry() {
        return country;
    }

    public ArrayList<ExamModel> getExamList() {
        return planCategoriesArrayList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getStudyLevelId() {
        return studyLevelId;
    }

    public String getStudyLevelName() {
        return studyLevelName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPlanCategoriesArrayList(ArrayList<ExamModel> planCategoriesArrayList) {
        this.planCategoriesArrayList = planCategoriesArrayList;
    }

    /**
     * Returns the bare name, or null when none was set.
     */
    @Override
    public String toString() {
        return studyLevelName;
    }
}
