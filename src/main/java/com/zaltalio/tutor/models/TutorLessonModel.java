/*
 * Extends BaseLessonModel with what a tutor sees about a lesson: its id token, category, question
 * text and image URL, the student's class and plan name, an expiry value and a first-session flag,
 * all read by Gson from the keys in @SerializedName.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseLessonModel;

public class TutorLessonModel extends BaseLessonModel {

    @SerializedName("lesson_id_token")
    public String lessonIdToken;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("text")
    public String questionText;
    @SerializedName("imageurl")
    public String questionImageUrl;
    @SerializedName("student_class")
    public String studentClass;
    @SerializedName("student_plan_name")
    public String studentPlanName;
    /**
     * A long, unlike the string fields; getExpiryTime returns it as parsed, with no unit or
     * conversion applied here.
     */
    @SerializedName("expires_at")
    public long expiryTime = 0;
    @SerializedName("is_first_session")
    public boolean isFirstSession;

    public String getLessonIdToken() {
        return lessonIdToken;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionImageUrl() {
        return questionImageUrl;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getStudentPlanName() {
        return studentPlanName;
    }

    public boolean getIsFirstSession() {
        return this.isFirstSession;
    }

    public void setLessonIdToken(String lessonIdToken) {
        this.lessonIdToken = lessonIdToken;
    }
}
