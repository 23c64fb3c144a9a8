/*
 * Wraps the JSON "lecture" object of a past test as a TestLectureModel, read through Gson.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;

public class CoursePastTestData {

    @SerializedName("lecture")
    public TestLectureModel testLectureModel;

    public TestLectureModel getTestLectureModel() {
        return testLectureModel;
    }

    public void setTestLectureModel(TestLectureModel testLectureModel) {
        this.testLectureModel = testLectureModel;
    }
}
