/*
 * Holds a timetable response read by Gson: a list of EvaluateTimeTableData rows, a limit window
 * given by two long values, and a message for when there is no content.
 */
package com.zaltalio.student.models.evaluate.timetable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EvaluateTimeTableResponse {
  /**
   * Both limits start at 0, so a payload without limit_starts_at or limit_ends_at leaves them at 0
   * and parsing still succeeds.
   */
  @SerializedName("limit_starts_at")
  public long limitStartsAt = 0;
  @SerializedName("limit_ends_at")
  public long limitEndsAt = 0;

  @SerializedName("no_content_message")
  public String noContentMessage;
  /**
   * Stays null when data_list is absent from the payload.
   */
  @SerializedName("data_list")
  public ArrayList<EvaluateTimeTableData> dataList;

  public ArrayList<EvaluateTimeTableData> getDataList() {
    return dataList;
  }

  public long getLimitEndsAt() {
    return limitEndsAt;
  }

  public long getLimitStartsAt() {
    return limitStartsAt;
  }

  public String getNoContentMessage() {
    return noContentMessage;
  }

  public void setDataList(ArrayList<EvaluateTimeTableData> dataList) {
    this.dataList = dataList;
  }

  public void setLimitEndsAt(long limitEndsAt) {
    this.limitEndsAt = limitEndsAt;
  }

  public void setLimitStartsAt(long limitStartsAt) {
    this.limitStartsAt = limitStartsAt;
  }

  public void setNoContentMessage(String noContentMessage) {
    this.noContentMessage = noContentMessage;
  }
}
