/*
 * Holds a date row read by Gson: only the preformatted header string from date_formatted, kept as
 * received with no date parsing.
 */
package com.zaltalio.student.models.evaluate.timetable;

import com.google.gson.annotations.SerializedName;

public class EvaluateTimeTableDate {
  @SerializedName("date_formatted")
  public String dateHeader;

  public String getDateHeader() {
    return dateHeader;
  }

  public void setDateHeader(String dateHeader) {
    this.dateHeader = dateHeader;
  }
}
