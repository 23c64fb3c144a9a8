/*
 * Shared Gson-mapped card fields that the recent doubt, lecture, practice and test models inherit:
 * subject, creation time, button text and heading.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class BaseStudentActivityModel {

    /**
     * Gson also maps superclass fields, so a subclass that declares one of these four JSON names
     * again makes Gson reject that class.
     */
    @SerializedName("subject_name")
    public String subjectName;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("card_heading")
    public String cardHeading;

    public String getButtonText() {
        return buttonText;
    }

    public String getCardHeading() {
        return cardHeading;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCardHeading(String cardHeading) {
        this.cardHeading = cardHeading;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
