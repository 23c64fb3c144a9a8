/*
 * Holds one lesson record as the server returns it. Gson fills the public fields from JSON, using
 * the @SerializedName key wherever the JSON key differs from the field name, and the getters only
 * read those fields back. Extending GenericServerResponse adds the response status fields and
 * dateTime, so one object carries both the lesson and the outcome of the reply. There are no
 * setters, so values come only from deserialization or from direct writes to the public fields.
 */
package com.zaltalio.common.models;

import com.google.gson.annotations.SerializedName;

public class BaseLessonModel extends GenericServerResponse {

    public String chapter;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("created_day")
    public String createdDay;

    public String exam;

    public String id;

    @SerializedName("lessonid")
    public String lessonId;

    @SerializedName("lesson_image")
    public String lessonImage;

    @SerializedName("lesson_state")
    public String lessonState;

    /**
     * Filled from the JSON key "state". The similar key "lesson_state" feeds lessonState, so these
     * are two separate values from two separate keys.
     */
    @SerializedName("state")
    public String lessonStatus;

    @SerializedName("lesson_text")
    public String lessonText;

    @SerializedName("studentid")
    public String studentId;

    @SerializedName("student_name")
    public String studentName;

    public String subject;

    @SerializedName("time_taken")
    public String timeTaken;

    @SerializedName("tutor_college")
    public String tutorCollege;

    /**
     * Read from the "ops_description" key even though the field is named tutorDescription. If the
     * key is missing or renamed, Gson leaves this field null.
     */
    @SerializedName("ops_description")
    public String tutorDescription;

    @SerializedName("tutor_name")
    public String tutorName;

    public String getChapter() {
        return chapter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedDay() {
        return createdDay;
    }

    public String getExam() {
        return exam;
    }

    public String getId() {
        return id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonImage() {
        return lessonImage;
    }

    public String getLessonState() {
        return lessonState;
    }

    public String getLessonStatus() {
        return lessonStatus;
    }

    public String getLessonText() {
        return lessonText;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getTutorCollege() {
        return tutorCollege;
    }

    public String getTutorDescription() {
        return tutorDescription;
    }

    public String getTutorName() {
        return tutorName;
    }
}
