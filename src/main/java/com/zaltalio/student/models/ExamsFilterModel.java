/*
 * Gson model of the exam filter: the study levels to choose from, plus the name and id of the
 * chosen exam and study level. The values are plain strings, with no check that the selected ids
 * appear in studyLevelArrayList.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class ExamsFilterModel extends BaseModel {
    /**
     * Null if the JSON omits the key, so a null check comes before iterating it.
     */
    @SerializedName("study_levels")
    public ArrayList<StudyLevel> studyLevelArrayList;

    @SerializedName("selected_exam_name")
    public String selectedExamName;

    /**
     * Filled from either selected_plancategory_id or selected_exam_id, so both response shapes set
     * this field; if both keys appear, the one read last wins. Serializing writes it back only
     * under selected_plancategory_id.
     */
    @SerializedName(value = "selected_plancategory_id", alternate = "selected_exam_id")
    public String selectedPlanCategoryId;

    @SerializedName("selected_study_level_id")
    public String selectedStudyLevelId;

    @SerializedName("selected_study_level_name")
    public String selectedStudyLevelName;

    public String getSelectedExamName() {
        return selectedExamName;
    }

    public String getSelectedPlanCategoryId() {
        return selectedPlanCategoryId;
    }

    public String getSelectedStudyLevelId() {
        return selectedStudyLevelId;
    }

    public String getSelectedStudyLevelName() {
        return selectedStudyLevelName;
    }

    public ArrayList<StudyLevel> getStudyLevelArrayList() {
        return studyLevelArrayList;
    }

    public void setSelectedExamName(String selectedExamName) {
        this.selectedExamName = selectedExamName;
    }

    public void setSelectedPlanCategoryId(String selectedPlanCategoryId) {
        this.selectedPlanCategoryId = selectedPlanCategoryId;
    }

    public void setSelectedStudyLevelId(String selectedStudyLevelId) {
        this.selectedStudyLevelId = selectedStudyLevelId;
    }

    public void setSelectedStudyLevelName(String selectedStudyLevelName) {
        this.selectedStudyLevelName = selectedStudyLevelName;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show up here.
     */
    public void setStudyLevelArrayList(ArrayList<StudyLevel> studyLevelArrayList) {
        this.studyLevelArrayList = studyLevelArrayList;
    }
}
