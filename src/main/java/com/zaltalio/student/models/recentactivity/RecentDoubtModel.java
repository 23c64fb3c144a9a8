/*
 * Extends the shared activity card with doubt-session details from JSON: lesson id, topic, tutor
 * text, duration and a lesson state.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class RecentDoubtModel extends BaseStudentActivityModel {

    @SerializedName("lesson_id")
    public String lesonId;

    @SerializedName("topic_name")
    public String topicName;
    /**
     * The field is tutorName, but it reads the JSON key tutor_text.
     */
    @SerializedName("tutor_text")
    public String tutorName;
    @SerializedName("duration")
    public String duration;

    /**
     * Starts as "default", so an entry without lesson_state keeps that value; an explicit JSON
     * null still overwrites it with null.
     */
    @SerializedName("lesson_state")
    public String lessonState = "default";

    public String getDuration() {
        return duration;
    }

    public String getLesonId() {
        return lesonId;
    }

    public String getLessonState() {
        return lessonState;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTutorName() {
        return tutorName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLesonId(String lesonId) {
        this.lesonId = lesonId;
    }

    public void setLessonState(String lessonState) {
        this.lessonState = lessonState;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }
}
