/*
 * Home-screen block for an upcoming test: a heading and the TestLectureModel found under the
 * lecture key, both set by Gson.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.course.TestLectureModel;

 public class HomeUpcomingTestData {
     /**
      * The JSON key is heading even though the field is named header.
      */
     @SerializedName("heading")
     public String header;

     @SerializedName("lecture")
     public TestLectureModel testLectureModel;

    public String getHeader() {
        return this.header;
    }

    public TestLectureModel getTestLectureModel() {
        return this.testLectureModel;
    }

     public void setHeader(String header) {
        this.header = header;
    }

     public void setTestLectureModel(TestLectureModel testLectureModel) {
        this.testLectureModel = testLectureModel;
    }
}
