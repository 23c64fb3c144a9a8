/*
 * Holds a course intro card read by Gson: a button label and a list of point strings.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeIntroToCoursesData {
  @SerializedName("button_text")
  public String buttonText;
  @SerializedName("points")
  public ArrayList<String> points;

  public String getButtonText() {
    return buttonText;
  }

  /**
   * Returns the stored list itself, so any edit a caller makes changes this model.
   */
  public ArrayList<String> getPoints() {
    return points;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public void setPoints(ArrayList<String> points) {
    this.points = points;
  }
}
