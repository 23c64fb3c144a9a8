/*
 * Holds a timetable entry read by Gson: start and end times, subject, faculty name and test name.
 * The getters and setters only read and write the public fields.
 */
package com.zaltalio.student.models.evaluate.timetable;

import com.google.gson.annotations.SerializedName;

public class EvaluateTimeTable {
  /**
   * Both times stay as the raw long values from end_time and start_time, with no unit conversion
   * here. A payload that lacks either key leaves that time at 0.
   */
  @SerializedName("end_time")
  public long endTime;
  @SerializedName("faculty")
  public String facultyName;
  @SerializedName("start_time")
  public long startTime;
  @SerializedName("subject")
  public String subject;
  @SerializedName("test_name")
  public String testName;

  public long getEndTime() {
    return endTime;
  }

  public String getFacultyName() {
    return facultyName;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getSubject() {
    return subject;
  }

  public String getTestName() {
    return testName;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setFacultyName(String facultyName) {
    this.facultyName = facultyName;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setTestName(String testName) {
    this.testName = testName;
  }
}
