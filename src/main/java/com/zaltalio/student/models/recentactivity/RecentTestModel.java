/*
 * Extends the shared activity card with test results: a test UUID, a name, overall marks and rank
 * as text, a show flag and a display message.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class RecentTestModel extends BaseStudentActivityModel {
    @SerializedName("test_uuid")
    public String testUUID;
    /**
     * Marks and rank are kept as the server's strings, so no numeric parsing or formatting happens
     * here.
     */
    @SerializedName("overall_marks")
    public String overallMarks;
    @SerializedName("overall_rank")
    public String overallRank;
    @SerializedName("test_name")
    public String testName;
    /**
     * A primitive boolean, so a missing show key reads as false; its getter is isShow.
     */
    @SerializedName("show")
    public boolean show;
    @SerializedName("display_message")
    public String displayMessage;

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getOverallMarks() {
        return overallMarks;
    }

    public String getOverallRank() {
        return overallRank;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestUUID() {
        return testUUID;
    }

    public boolean isShow() {
        return show;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setOverallMarks(String overallMarks) {
        this.overallMarks = overallMarks;
    }

    public void setOverallRank(String overallRank) {
        this.overallRank = overallRank;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestUUID(String testUUID) {
        this.testUUID = testUUID;
    }
}
