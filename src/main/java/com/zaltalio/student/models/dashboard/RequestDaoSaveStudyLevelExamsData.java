/*
 * Wraps a list of study level and exam id pairs so that Gson serializes it as a JSON object with
 * one my_exams_data array. The setter stores the list reference as given, and the getter returns
 * that same reference.
 */
package com.zaltalio.student.models.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestDaoSaveStudyLevelExamsData {

    @SerializedName("my_exams_data")
    public ArrayList<MySaveStudyLevelExamsData> mySaveStudyLevelExamsDataList;

    public ArrayList<MySaveStudyLevelExamsData> getMySaveStudyLevelExamsDataList() {
        return mySaveStudyLevelExamsDataList;
    }

    public void setMySaveStudyLevelExamsDataList(ArrayList<MySaveStudyLevelExamsData> mySaveStudyLevelExamsDataList) {
        this.mySaveStudyLevelExamsDataList = mySaveStudyLevelExamsDataList;
    }
}
