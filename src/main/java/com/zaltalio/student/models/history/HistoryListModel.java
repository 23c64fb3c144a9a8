/*
 * Holds one history entry. activity_type names the kind, and each kind (doubt, practice, test or
 * lecture) has its payload under its own key, typed as its History subclass. Nothing here checks
 * that the payload present matches the type, so any slot whose key is absent stays null.
 */
package com.zaltalio.student.models.history;

import com.google.gson.annotations.SerializedName;

public class HistoryListModel {
  @SerializedName("doubt_data")
  public HistoryDoubtModel historyDoubtData;
  @SerializedName("practice_data")
  public HistoryPracticeModel historyPracticeData;
  @SerializedName("test_data")
  public HistoryTestModel historyTestData;
  /**
   * The field is named type, but its JSON key is activity_type.
   */
  @SerializedName("activity_type")
  public String type;
  /**
   * Unlike the other slots, this field ends in Model rather than Data, and its getter and setter
   * use that name too.
   */
  @SerializedName("lecture_data")
  public HistoryLectureModel historyLectureModel;

  public HistoryDoubtModel getHistoryDoubtData() {
    return historyDoubtData;
  }

  public HistoryLectureModel getHistoryLectureModel() {
    return historyLectureModel;
  }

  public HistoryPracticeModel getHistoryPracticeData() {
    return historyPracticeData;
  }

  public HistoryTestModel getHistoryTestData() {
    return historyTestData;
  }

  public String getType() {
    return type;
  }

  public void setHistoryDoubtData(HistoryDoubtModel historyDoubtData) {
    this.historyDoubtData = historyDoubtData;
  }

  public void setHistoryLectureModel(HistoryLectureModel historyLectureModel) {
    this.historyLectureModel = historyLectureModel;
  }

  public void setHistoryPracticeData(HistoryPracticeModel historyPracticeData) {
    this.historyPracticeData = historyPracticeData;
  }

  public void setHistoryTestData(HistoryTestModel historyTestData) {
    this.historyTestData = historyTestData;
  }

  public void setType(String type) {
    this.type = type;
  }
}
