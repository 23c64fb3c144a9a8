/*
 * Holds the details of a lesson message: lesson and student ids, student name, plan and class,
 * subject, exam, chapter, category, token, creation time, image, text and expiry, mapped by Gson
 * to snake_case or lower-case keys. notificationSource sits beside these fields to record which of
 * three source codes applies, and is set through an annotated setter.
 */
package com.zaltalio.firebase.rtdb.chat.models;

import com.google.gson.annotations.SerializedName;

public class NewLessonMessage {
    /**
     * Codes for notificationSource; setNotificationSource takes one of 101, 102 or 103, though the
     * int is stored as given.
     */
    public static final int GCM_NOTIFICATION = 101;
    public static final int PUSHY_NOTIFICATION = 102;
    public static final int RBS_NOTIFICATION = 103;

    /**
     * Gson reads this from "lessonId" or "lessonid" and writes "lessonId"; studentId below follows
     * the same pattern.
     */
    @SerializedName(value = "lessonId", alternate = { "lessonid" })
    public String lessonId;
    @SerializedName(value = "studentId", alternate = { "studentid" })
    public String studentId;
    @SerializedName("is_first_session")
    public boolean isFirstSession;
    @SerializedName("student_name")
    public String studentName;
    @SerializedName("student_plan_name")
    public String studentPlanName;
    /**
     * Stays 0 when the JSON has no "expires_at" key, since the initializer runs in the implicit
     * no-argument constructor that Gson uses.
     */
    @SerializedName("expires_at")
    public long expiryTime = 0;

    @SerializedName("subject")
    public String subject;

    @SerializedName("exam")
    public String exam;

    @SerializedName("chapter")
    public String chapter;
    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("lesson_id_token")
    public String lesson_id_token;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("imageurl")
    public String imageUrl;
    @SerializedName("student_class")
    public String studentClass;

    @SerializedName("text")
    public String text;

    public int notificationSource;

    public String getCategoryName() {
        return categoryName;
    }

    public String getChapter() {
        return chapter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExam() {
        return exam;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getStudentPlanName() {
        return studentPlanName;
    }

    public String getLesson_id_token() {
        return lesson_id_token;
    }

    public String getText() {
        return text;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * Returns the value read from "is_first_session", or false when that key is absent.
     */
    public boolean getIsFirstSession() {
        return isFirstSession;
    }

    public String getSubject() {
        return subject;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getNotificationSource() {
        return notificationSource;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLesson_id_token(String lesson_id_token) {
        this.lesson_id_token = lesson_id_token;
    }

    public void setStudentName(String student_name) {
        this.studentName = student_name;
    }

    public void setStudentPlanName(String student_plan_name) {
        this.studentPlanName = student_plan_name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNotificationSource(@NotificationSource int source) {
        this.notificationSource = source;
    }

    /**
     * Declares no members; it marks setNotificationSource's parameter as one of the codes above
     * without checking it.
     */
    public @interface NotificationSource {
    }
}
