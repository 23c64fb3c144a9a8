/*
 * Summarises one lesson for the tutor as Gson parses it: lesson id, student name, timestamp,
 * duration, topic, base earnings, off-hour bonus and a list of student feedback entries. Every
 * scalar value is kept as a String, so formatting and any arithmetic on earnings or duration are
 * left to the code that shows them.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.FeedbackModel;

import java.util.ArrayList;

public class TutorChatSummaryModel extends BaseModel {

    @SerializedName("lesson_id")
    public String lessonId;
    @SerializedName("student_name")
    public String studentName;
    @SerializedName("time_stamp")
    public String timeStamp;
    /**
     * The duration is stored exactly as sent, with no unit or format imposed here.
     */
    @SerializedName("duration")
    public String lessonDuration;
    @SerializedName("topic_name")
    public String topicName;
    @SerializedName("off_hour_bonus")
    public String offHourBonus;
    @SerializedName("base_earning")
    public String baseEarnings;
    /**
     * Each element is parsed as the FeedBack type nested in the student package's FeedbackModel;
     * the list is null rather than empty when feedback_information is missing, so check it before
     * iterating.
     */
    @SerializedName("feedback_information")
    public ArrayList<FeedbackModel.FeedBack> feedBackArrayList;

    public String getLessonId() {
        return lessonId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getLessonDuration() {
        return lessonDuration;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getOffHourBonus() {
        return offHourBonus;
    }

    public String getBaseEarnings() {
        return baseEarnings;
    }

    public ArrayList<FeedbackModel.FeedBack> getFeedBackArrayList() {
        return feedBackArrayList;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setLessonDuration(String lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setOffHourBonus(String offHourBonus) {
        this.offHourBonus = offHourBonus;
    }

    public void setBaseEarnings(String baseEarnings) {
        this.baseEarnings = baseEarnings;
    }

    public void setFeedBackArrayList(ArrayList<FeedbackModel.FeedBack> feedBackArrayList) {
        this.feedBackArrayList = feedBackArrayList;
    }
}
