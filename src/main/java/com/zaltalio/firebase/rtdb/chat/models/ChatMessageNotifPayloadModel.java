/*
 * Holds the lesson id and lesson id token carried inside a chat-message notification, as public
 * fields with plain getters and setters.
 */
package com.zaltalio.firebase.rtdb.chat.models;

public class ChatMessageNotifPayloadModel {
    public String lesson_id;
    public String lesson_id_token;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_id_token() {
        return lesson_id_token;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_id_token(String lesson_id_token) {
        this.lesson_id_token = lesson_id_token;
    }
}
