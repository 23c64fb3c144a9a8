/*
 * Extends the shared activity card with lecture details: numeric course and lecture ids plus
 * educator, title, duration and an activity date, all mapped by Gson.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class RecentLectureModel extends BaseStudentActivityModel {

    /**
     * Gson accepts a JSON number or a numeric string such as "42" here; a missing key leaves 0,
     * which cannot be told apart from a real id of 0.
     */
    @SerializedName("course_id")
    public int courseId;
    @SerializedName("lecture_id")
    public int lectureId;
    @SerializedName("educator_name")
    public String educatorName;
    @SerializedName("lecture_name")
    public String lectureName;
    @SerializedName("lecture_duration")
    public String lectureDuration;
    /**
     * activity_date is a string separate from the inherited created_at; neither is parsed into a
     * date in this class.
     */
    @SerializedName("activity_date")
    public String activityDate;

    public String getActivityDate() {
        return activityDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getEducatorName() {
        return educatorName;
    }

    public String getLectureDuration() {
        return lectureDuration;
    }

    public int getLectureId() {
        return lectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEducatorName(String educatorName) {
        this.educatorName = educatorName;
    }

    public void setLectureDuration(String lectureDuration) {
        this.lectureDuration = lectureDuration;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }
}
