/*
 * Holds one timetable row: a type string plus four payload slots. The class_value and test_value
 * slots share the EvaluateTimeTable type, so a class row and a test row differ only in their type
 * and in which slot holds the data.
 */
package com.zaltalio.student.models.evaluate.timetable;

import com.google.gson.annotations.SerializedName;

public class EvaluateTimeTableData {
  @SerializedName("no_class_value")
  public EvaluateTimeTableNoClass timeTableNoClass;
  @SerializedName("date_value")
  public EvaluateTimeTableDate timeTableDate;
  @SerializedName("class_value")
  public EvaluateTimeTable timeTableClass;
  @SerializedName("test_value")
  public EvaluateTimeTable timeTableTest;
  @SerializedName("type")
  public String type;

  /**
   * The text of each constant is the prefix of one payload key: "date" of date_value, "no_class"
   * of no_class_value, "class" of class_value and "test" of test_value.
   */
  public static final String TYPE_DATE = "date";
  public static final String TYPE_NO_CLASS = "no_class";
  public static final String TYPE_CLASS = "class";
  public static final String TYPE_TEST = "test";

  public EvaluateTimeTable getTimeTableClass() {
    return timeTableClass;
  }

  public EvaluateTimeTableDate getTimeTableDate() {
    return timeTableDate;
  }

  public EvaluateTimeTableNoClass getTimeTableNoClass() {
    return timeTableNoClass;
  }

  public EvaluateTimeTable getTimeTableTest() {
    return timeTableTest;
  }

  public String getType() {
    return type;
  }

  public void setTimeTableClass(EvaluateTimeTable timeTableClass) {
    this.timeTableClass = timeTableClass;
  }

  public void setTimeTableDate(EvaluateTimeTableDate timeTableDate) {
    this.timeTableDate = timeTableDate;
  }

  public void setTimeTableNoClass(EvaluateTimeTableNoClass timeTableNoClass) {
    this.timeTableNoClass = timeTableNoClass;
  }

  public void setTimeTableTest(EvaluateTimeTable timeTableTest) {
    this.timeTableTest = timeTableTest;
  }

  public void setType(String type) {
    this.type = type;
  }
}
