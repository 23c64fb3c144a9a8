/*
 * Holds the server's reply to starting a lesson: the lesson id, its id token and the longest wait,
 * in seconds, for the chat to start.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class TutorStartLessonResponseModel extends BaseModel {

    @SerializedName("lesson_id")
    public String lessonId;

    @SerializedName("lesson_id_token")
    public String lessonIdToken;

    /**
     * The JSON key max_time_for_chat_started maps to this int; renaming the field is harmless, but
     * changing the key string breaks parsing.
     */
    @SerializedName("max_time_for_chat_started")
    public int maxWaitTimeForChatStartedInSec;

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonIdToken() {
        return lessonIdToken;
    }

    public int getMaxWaitTimeForChatStartedInSec() {
        return maxWaitTimeForChatStartedInSec;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonIdToken(String lessonIdToken) {
        this.lessonIdToken = lessonIdToken;
    }

    public void setMaxWaitTimeForChatStartedInSec(int maxWaitTimeForChatStartedInSec) {
        this.maxWaitTimeForChatStartedInSec = maxWaitTimeForChatStartedInSec;
    }
}
