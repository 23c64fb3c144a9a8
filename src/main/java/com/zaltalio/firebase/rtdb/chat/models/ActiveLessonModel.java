/*
 * Carries a lesson's identifier and its token as two public fields with matching getters and
 * setters, mapped to JSON keys by Gson annotations, on top of whatever BaseModel supplies.
 */
package com.zaltalio.firebase.rtdb.chat.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class ActiveLessonModel extends BaseModel {
    /*----------------------------------------------------------------------------------------*
     |                                      VARIABLES                                         |
     *----------------------------------------------------------------------------------------*/

    @SerializedName(value = "lessonId", alternate = {"lessonid", "lesson_id", "lesson_Id"})
    public String lessonId;
    /**
     * Unlike lessonId, which Gson also reads from "lessonid", "lesson_id" or "lesson_Id" but
     * always writes as "lessonId", this field matches only the exact key "lesson_id_token".
     */
    @SerializedName("lesson_id_token")
    public String lesson_id_token;

    /*----------------------------------------------------------------------------------------*
     |                                      GETTERS                                           |
     *----------------------------------------------------------------------------------------*/

    public String getLessonId() {
        return lessonId;
    }

    public String getLesson_id_token() {
        return lesson_id_token;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLesson_id_token(String lesson_id_token) {
        this.lesson_id_token = lesson_id_token;
    }
}
