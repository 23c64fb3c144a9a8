/*
 * Adds question text, question image and tutor description to the fields inherited from
 * RecentDoubtModel. Gson reads the three values from the history payload.
 */
package com.zaltalio.student.models.history;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.recentactivity.RecentDoubtModel;

public class HistoryDoubtModel extends RecentDoubtModel {
  /**
   * The Java names differ from the JSON keys: questionText reads lesson_text and questionImage
   * reads lesson_image, so searches of the payload must use the key names.
   */
  @SerializedName("lesson_text")
  public String questionText;
  @SerializedName("lesson_image")
  public String questionImage;
  @SerializedName("tutor_description")
  public String tutorDescription;

  public String getQuestionImage() {
    return questionImage;
  }

  public String getQuestionText() {
    return questionText;
  }

  public String getTutorDescription() {
    return tutorDescription;
  }

  public void setQuestionImage(String questionImage) {
    this.questionImage = questionImage;
  }

  public void setQuestionText(String questionText) {
    this.questionText = questionText;
  }

  public void setTutorDescription(String tutorDescription) {
    this.tutorDescription = tutorDescription;
  }
}
