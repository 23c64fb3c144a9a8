/*
 * Holds an institute summary card read by Gson: the institute's logo and name, plus values for
 * tests due and homework due.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;

public class HomeB2BSummaryData {
  @SerializedName("institute_logo")
  public String instituteLogo;
  @SerializedName("institute_name")
  public String instituteName;
  /**
   * testsDue and homeworkDue are strings, so the model keeps each value as text and does no
   * numeric parsing or range check.
   */
  @SerializedName("tests_due")
  public String testsDue;
  @SerializedName("homework_due")
  public String homeworkDue;

  public String getHomeworkDue() {
    return homeworkDue;
  }

  public String getInstituteLogo() {
    return instituteLogo;
  }

  public String getInstituteName() {
    return instituteName;
  }

  public String getTestsDue() {
    return testsDue;
  }

  public void setHomeworkDue(String homeworkDue) {
    this.homeworkDue = homeworkDue;
  }

  public void setInstituteLogo(String instituteLogo) {
    this.instituteLogo = instituteLogo;
  }

  public void setInstituteName(String instituteName) {
    this.instituteName = instituteName;
  }

  public void setTestsDue(String testsDue) {
    this.testsDue = testsDue;
  }
}
