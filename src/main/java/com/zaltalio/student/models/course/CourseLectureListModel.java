/*
 * One row of a course's lecture list as decoded by Gson: a type string plus eight holder fields,
 * one for each pairing of video or test with live, upcoming, future or past. Each holder is filled
 * only when its own key appears in the JSON. For example, a row containing only video_live_data
 * yields a non-null courseLiveVideoData and seven nulls. Nothing in this class links the type
 * string to the holder that is set, so code that picks a holder by type still has to check it for
 * null.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class CourseLectureListModel extends BaseModel {
    /**
     * Kept as the raw string from the type key. No value is checked against a fixed set or
     * converted here.
     */
    @SerializedName("type")
    public String courseClassDataType;

    @SerializedName("video_live_data")
    public CourseLiveVideoData courseLiveVideoData;
    @SerializedName("test_live_data")
    public CourseLiveTestData courseLiveTestData;
    @SerializedName("video_upcoming_data")
    public CourseUpcomingVideoData courseUpcomingVideoData;
    @SerializedName("test_upcoming_data")
    public CourseUpcomingTestData courseUpcomingTestData;
    @SerializedName("video_future_data")
    public CourseFutureVideoData courseFutureVideoData;
    @SerializedName("test_future_data")
    public CourseFutureTestData courseFutureTestData;
    @SerializedName("video_past_data")
    public CoursePastVideoData coursePastVideoData;
    @SerializedName("test_past_data")
    public CoursePastTestData coursePastTestData;
    /**
     * Read from needs_focus at the row level. It is false when the key is absent, since a boolean
     * field defaults to false.
     */
    @SerializedName("needs_focus")
    public boolean needsFocus;

    /**
     * The accessors that follow only read and write the fields. None of them derives a value or
     * checks the type against the holder that is set.
     */
    public String getCourseClassDataType() {
        return courseClassDataType;
    }

    public CourseFutureTestData getCourseFutureTestData() {
        return courseFutureTestData;
    }

    public CourseFutureVideoData getCourseFutureVideoData() {
        return courseFutureVideoData;
    }

    public CourseLiveTestData getCourseLiveTestData() {
        return courseLiveTestData;
    }

    public CourseLiveVideoData getCourseLiveVideoData() {
        return courseLiveVideoData;
    }

    public CoursePastTestData getCoursePastTestData() {
        return coursePastTestData;
    }

    public CoursePastVideoData getCoursePastVideoData() {
        return coursePastVideoData;
    }

    public CourseUpcomingTestData getCourseUpcomingTestData() {
        return courseUpcomingTestData;
    }

    public CourseUpcomingVideoData getCourseUpcomingVideoData() {
        return courseUpcomingVideoData;
    }

    public boolean isNeedsFocus() {
        return needsFocus;
    }

    public void setCourseClassDataType(String courseClassDataType) {
        this.courseClassDataType = courseClassDataType;
    }

    public void setCourseFutureTestData(CourseFutureTestData courseFutureTestData) {
        this.courseFutureTestData = courseFutureTestData;
    }

    public void setCourseFutureVideoData(CourseFutureVideoData courseFutureVideoData) {
        this.courseFutureVideoData = courseFutureVideoData;
    }

    public void setCourseLiveTestData(CourseLiveTestData courseLiveTestData) {
        this.courseLiveTestData = courseLiveTestData;
    }

    public void setCourseLiveVideoData(CourseLiveVideoData courseLiveVideoData) {
        this.courseLiveVideoData = courseLiveVideoData;
    }

    public void setCoursePastTestData(CoursePastTestData coursePastTestData) {
        this.coursePastTestData = coursePastTestData;
    }

    public void setCoursePastVideoData(CoursePastVideoData coursePastVideoData) {
        this.coursePastVideoData = coursePastVideoData;
    }

    public void setCourseUpcomingTestData(CourseUpcomingTestData courseUpcomingTestData) {
        this.courseUpcomingTestData = courseUpcomingTestData;
    }

    public void setCourseUpcomingVideoData(CourseUpcomingVideoData courseUpcomingVideoData) {
        this.courseUpcomingVideoData = courseUpcomingVideoData;
    }

    public void setNeedsFocus(boolean needsFocus) {
        this.needsFocus = needsFocus;
    }
}
