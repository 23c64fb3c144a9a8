/*
 * Extends RecentTestModel with one extra string, the exam name, which Gson reads from the
 * exam_name key.
 */
package com.zaltalio.student.models.history;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.recentactivity.RecentTestModel;

public class HistoryTestModel extends RecentTestModel {
  @SerializedName("exam_name")
  public String examName;

  public String getExamName() {
    return examName;
  }

  public void setExamName(String examName) {
    this.examName = examName;
  }
}
