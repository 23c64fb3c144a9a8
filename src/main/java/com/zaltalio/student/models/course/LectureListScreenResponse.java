/*
 * Holds the Gson-read reply for a lecture list screen: two timestamps, a course forum link,
 * several display strings, passport error text and the list of lectures. It has no Firestore or
 * Parcelable mapping, and each accessor just reads or sets its field.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class LectureListScreenResponse extends BaseModel {

    /**
     * Both timestamps are longs, so each stays 0 when its key is missing from the JSON.
     */
    @SerializedName("before_timestamp")
    public long beforeTimeStamp;
    @SerializedName("after_timestamp")
    public long afterTimeStamp;
    @SerializedName("course_forum_url")
    public String courseForumUrl;
    /**
     * The three display strings come straight from the server reply, and each is null if its key
     * is absent.
     */
    @SerializedName("future_text")
    public String futureText;
    @SerializedName("live_now_text")
    public String liveNowText;
    @SerializedName("upcoming_text")
    public String upcomingText;
    /**
     * Header and body of the error shown when the reply marks the course as needing a passport,
     * with both read as plain strings.
     */
    @SerializedName("requires_passport_error_header")
    public String requiresPassportErrorHeader;
    @SerializedName("requires_passport_error_description")
    public String requiresPassportErrorDescription;
    /**
     * Gson fills this from the "lectures" array, and it stays null if the key is absent rather
     * than becoming an empty list.
     */
    @SerializedName("lectures")
    public ArrayList<CourseLectureListModel> lectureModels;

    public long getAfterTimeStamp() {
        return afterTimeStamp;
    }

    public long getBeforeTimeStamp() {
        return beforeTimeStamp;
    }

    public String getCourseForumUrl() {
        return courseForumUrl;
    }

    public String getFutureText() {
        return futureText;
    }

    public ArrayList<CourseLectureListModel> getLectureModels() {
        return lectureModels;
    }

    public String getLiveNowText() {
        return liveNowText;
    }

    public String getRequiresPassportErrorDescription() {
        return requiresPassportErrorDescription;
    }

    public String getRequiresPassportErrorHeader() {
        return requiresPassportErrorHeader;
    }

    public String getUpcomingText() {
        return upcomingText;
    }

    public void setAfterTimeStamp(long afterTimeStamp) {
        this.afterTimeStamp = afterTimeStamp;
    }

    public void setBeforeTimeStamp(long beforeTimeStamp) {
        this.beforeTimeStamp = beforeTimeStamp;
    }

    public void setCourseForumUrl(String courseForumUrl) {
        this.courseForumUrl = courseForumUrl;
    }

    public void setFutureText(String futureText) {
        this.futureText = futureText;
    }

    public void setLectureModels(ArrayList<CourseLectureListModel> lectureModels) {
        this.lectureModels = lectureModels;
    }

    public void setLiveNowText(String liveNowText) {
        this.liveNowText = liveNowText;
    }

    public void setRequiresPassportErrorDescription(String requiresPassportErrorDescription) {
        this.requiresPassportErrorDescription = requiresPassportErrorDescription;
    }

    public void setRequiresPassportErrorHeader(String requiresPassportErrorHeader) {
        this.requiresPassportErrorHeader = requiresPassportErrorHeader;
    }

    public void setUpcomingText(String upcomingText) {
        this.upcomingText = upcomingText;
    }
}
