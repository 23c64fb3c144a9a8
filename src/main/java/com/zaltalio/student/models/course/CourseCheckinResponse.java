/*
 * Gson target for a course check-in response, holding three nested objects read from
 * current_check_in, current_study_level and course. Any key missing from the JSON leaves its field
 * null. The getters and setters only read and write those fields, with no checks or copies.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.StudyLevel;

public class CourseCheckinResponse extends BaseModel {
    @SerializedName("current_check_in")
    public SavedCheckInModel currentCheckInData;

    @SerializedName("current_study_level")
    public StudyLevel studyLevel;

    @SerializedName("course")
    public CourseModel courseModel;

    public CourseModel getCourseModel() {
        return courseModel;
    }

    public SavedCheckInModel getCurrentCheckInData() {
        return currentCheckInData;
    }

    public StudyLevel getStudyLevel() {
        return studyLevel;
    }
    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;
    }

    public void setCurrentCheckInData(SavedCheckInModel currentCheckInData) {
        this.currentCheckInData = currentCheckInData;
    }

    public void setStudyLevel(StudyLevel studyLevel) {
        this.studyLevel = studyLevel;
    }
}
