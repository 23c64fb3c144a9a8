/*
 * Carries the server's reply when a tutor accepts a lesson: the lesson id, its id token, a review
 * time limit and a review message, each read by Gson from the key in its @SerializedName.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class TutorAcceptLessonModel extends BaseModel {

    @SerializedName("lessonid")
    public String lessonId;
    @SerializedName("lesson_id_token")
    public String lesson_id_token;
    /**
     * Read as an int from max_review_time, in seconds as the field name says; a missing key leaves
     * it 0.
     */
    @SerializedName("max_review_time")
    public int timeoutInSeconds;

    @SerializedName("lesson_review_msg")
    public String reviewMessage;

    public String getLessonId() {
        return lessonId;
    }

    public String getLesson_id_token() {
        return lesson_id_token;
    }

    public void setLesson_id_token(String lesson_id_token) {
        this.lesson_id_token = lesson_id_token;
    }

    public int getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setTimeoutInSeconds(int timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public void setReviewMessage(String reviewMessage) {
        this.reviewMessage = reviewMessage;
    }
}
