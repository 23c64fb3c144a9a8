/*
 * Holds the payload of a live test home card: a heading, plus a TestLectureModel read from the
 * lecture key.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.course.TestLectureModel;

public class HomeLiveTestData {
  @SerializedName("lecture")
  public TestLectureModel testLectureModel;
  /**
   * Stored as header, though its JSON key is heading.
   */
  @SerializedName("heading")
  public String header;

  public String getHeader() {
    return header;
  }

  public TestLectureModel getTestLectureModel() {
    return testLectureModel;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setTestLectureModel(TestLectureModel testLectureModel) {
    this.testLectureModel = testLectureModel;
  }
}
