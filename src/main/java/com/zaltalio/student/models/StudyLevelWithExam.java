/*
 * Gson model of a study level that takes its exam list only from "exams", with id and name and
 * setters for all three. Unlike StudyLevel, it has no country, icon or "plancategories" key and no
 * two-argument constructor, so the same JSON gives a narrower object.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class StudyLevelWithExam extends BaseModel {
    @SerializedName("id")
    public String studyLevelId;

    @SerializedName("name")
    public String studyLevelName;

    @SerializedName("exams")
    public ArrayList<ExamModel> examList;

    public ArrayList<ExamModel> getExamList() {
        return examList;
    }

    public String getStudyLevelId() {
        return studyLevelId;
    }

    public String getStudyLevelName() {
        return studyLevelName;
    }

    public void setExamList(ArrayList<ExamModel> examList) {
        this.examList = examList;
    }

    public void setStudyLevelId(String studyLevelId) {
        this.studyLevelId = studyLevelId;
    }

    public void setStudyLevelName(String studyLevelName) {
        this.studyLevelName = studyLevelName;
    }
}
