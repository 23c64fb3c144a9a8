package com.zaltalio.student.models.evaluate.timetable;

import com.google.gson.annotations.SerializedName;

/**
 * Timetable row for a day without classes; message is shown as received.
 */
public class EvaluateTimeTableNoClass {
  @SerializedName("message")
  public String message;

  public String getMessage() {
    return message;
  }
}
