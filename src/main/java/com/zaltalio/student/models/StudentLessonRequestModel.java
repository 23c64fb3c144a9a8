/*
 * Extends Student with lesson fields (an id, an id token, question image URL and text, review data
 * and a FUPReached value), so one Gson parse yields both the student profile fields and the lesson
 * details. The review block maps to StudentLessonReviewModel, and each lesson field is null when
 * its key is missing.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;

public class StudentLessonRequestModel extends Student {

    /**
     * The JSON key is "lessonid" with no underscore, unlike "lesson_id_token" below. The
     * annotation value must match the server key exactly, or the field stays null.
     */
    @SerializedName("lessonid")
    public String lessonId;

    @SerializedName("lesson_id_token")
    public String lessonIdToken;

    /**
     * The question content comes from the generic keys "image_url" and "text"; a question may
     * carry either one, or both.
     */
    @SerializedName("image_url")
    public String questionImageUrl;

    @SerializedName("text")
    public String questionText;

    @SerializedName("review_data")
    public StudentLessonReviewModel studentLessonReviewData;

    /**
     * This field has a getter and a setter like the others and is parsed from the nested
     * "fup_reached" object.
     */
    @SerializedName("fup_reached")
    public FUPReached fupReached;

    public FUPReached getFupReached() {
        return fupReached;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonIdToken() {
        return lessonIdToken;
    }

    public String getQuestionImageUrl() {
        return questionImageUrl;
    }

    public String getQuestionText() {
        return questionText;
    }

    public StudentLessonReviewModel getStudentLessonReviewData() {
        return studentLessonReviewData;
    }

    public void setFupReached(FUPReached fupReached) {
        this.fupReached = fupReached;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonIdToken(String lessonIdToken) {
        this.lessonIdToken = lessonIdToken;
    }

    public void setQuestionImageUrl(String questionImageUrl) {
        this.questionImageUrl = questionImageUrl;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setStudentLessonReviewData(StudentLessonReviewModel studentLessonReviewData) {
        this.studentLessonReviewData = studentLessonReviewData;
    }
}
