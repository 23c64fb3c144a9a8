/*
 * Maps one recent-activity entry: an activity_type string plus four typed payload slots, each
 * parsed by Gson into its own model class. Nothing here ties the type string to the slot that is
 * filled, so readers must pick the slot themselves; a key absent from the JSON leaves its slot
 * null.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class RecentActivityListModel {
    @SerializedName("activity_type")
    public String type;
    @SerializedName("practice_data")
    public RecentPracticeModel recentPracticeData;
    /**
     * Unlike its siblings, this field and its accessors end in Model rather than Data, though the
     * JSON key is lecture_data.
     */
    @SerializedName("lecture_data")
    public RecentLectureModel recentLectureModel;
    @SerializedName("doubt_data")
    public RecentDoubtModel recentDoubtData;
    @SerializedName("test_data")
    public RecentTestModel recentTestData;

    public RecentDoubtModel getRecentDoubtData() {
        return recentDoubtData;
    }

    public RecentLectureModel getRecentLectureModel() {
        return recentLectureModel;
    }

    public RecentPracticeModel getRecentPracticeData() {
        return recentPracticeData;
    }

    public RecentTestModel getRecentTestData() {
        return recentTestData;
    }

    public String getType() {
        return type;
    }

    public void setRecentDoubtData(RecentDoubtModel recentDoubtData) {
        this.recentDoubtData = recentDoubtData;
    }

    public void setRecentLectureModel(RecentLectureModel recentLectureModel) {
        this.recentLectureModel = recentLectureModel;
    }

    public void setRecentPracticeData(RecentPracticeModel recentPracticeData) {
        this.recentPracticeData = recentPracticeData;
    }

    public void setRecentTestData(RecentTestModel recentTestData) {
        this.recentTestData = recentTestData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
