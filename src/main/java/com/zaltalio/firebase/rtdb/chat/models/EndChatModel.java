/*
 * Carries the id of the lesson whose chat ends, stored in lessonId but read and written by Gson
 * under the key "lesson_id".
 */
package com.zaltalio.firebase.rtdb.chat.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class EndChatModel extends BaseModel {
    @SerializedName("lesson_id")
    public String lessonId;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
