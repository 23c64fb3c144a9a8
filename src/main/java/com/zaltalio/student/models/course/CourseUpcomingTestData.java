/*
 * Wraps the JSON "lecture" object of an upcoming test as a TestLectureModel, read through Gson.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;

public class CourseUpcomingTestData {

    @SerializedName("lecture")
    public TestLectureModel testLectureModel;

    public TestLectureModel getTestLectureModel() {
        return testLectureModel;
    }

    public void setTestLectureModel(TestLectureModel testLectureModel) {
        this.testLectureModel = testLectureModel;
    }
}
