/*
 * Wraps the test lecture found under the lecture key of a live-test entry. The field stays null if
 * that key is absent.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;

public class CourseLiveTestData {
    @SerializedName("lecture")
    public TestLectureModel testLectureModel;

    public TestLectureModel getTestLectureModel() {
        return testLectureModel;
    }

    public void setTestLectureModel(TestLectureModel testLectureModel) {
        this.testLectureModel = testLectureModel;
    }
}
