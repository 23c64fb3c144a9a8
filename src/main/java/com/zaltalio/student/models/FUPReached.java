/*
 * Gson model holding the display texts for the reached state: a header, a sub-header, lesson-ready
 * and expected-time lines, a notification message and a queue wait time. Every field is a string,
 * and no setter checks its input.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class FUPReached extends BaseModel {
    @SerializedName("header_text")
    public String headerText;

    @SerializedName("sub_header_text")
    public String subHeaderText;

    @SerializedName("lesson_ready_text")
    public String lessonReadyText;

    /**
     * The JSON key is notification_message, while the field and its accessors use
     * notificationText.
     */
    @SerializedName("notification_message")
    public String notificationText;

    @SerializedName("expected_time_text")
    public String expectedTimeText;

    /**
     * Held as text, not a number, so any arithmetic needs a parse: Integer.parseInt("90") gives 90
     * seconds, while a null or non-numeric value makes the parse throw.
     */
    @SerializedName("queue_wait_time_in_seconds")
    public String queueWaitTimeInSeconds;

    public String getExpectedTimeText() {
        return expectedTimeText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getLessonReadyText() {
        return lessonReadyText;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getQueueWaitTimeInSeconds() {
        return queueWaitTimeInSeconds;
    }

    public String getSubHeaderText() {
        return subHeaderText;
    }

    public void setExpectedTimeText(String expectedTimeText) {
        this.expectedTimeText = expectedTimeText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setLessonReadyText(String lessonReadyText) {
        this.lessonReadyText = lessonReadyText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setQueueWaitTimeInSeconds(String queueWaitTimeInSeconds) {
        this.queueWaitTimeInSeconds = queueWaitTimeInSeconds;
    }

    public void setSubHeaderText(String subHeaderText) {
        this.subHeaderText = subHeaderText;
    }
}
