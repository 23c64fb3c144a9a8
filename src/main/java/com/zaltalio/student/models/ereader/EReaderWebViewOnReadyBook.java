/*
 * Mutable Gson model for the book object inside EReaderWebViewOnReadyResponse. It has id, uuid,
 * title, subject and readPacksCount, each a string with a plain getter and setter.
 */
package com.zaltalio.student.models.ereader;

import com.google.gson.annotations.SerializedName;

public class EReaderWebViewOnReadyBook {

    @SerializedName("id")
    public String id;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("title")
    public String title;

    @SerializedName("subject")
    public String subject;

    /**
     * The count stays a string exactly as received. Its JSON key is the camel case readPacksCount,
     * unlike the snake case keys used elsewhere, so a rename of the field must keep this
     * annotation value.
     */
    @SerializedName("readPacksCount")
    public String readPacksCount;

    public String getId() {
        return id;
    }

    public String getReadPacksCount() {
        return readPacksCount;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadPacksCount(String readPacksCount) {
        this.readPacksCount = readPacksCount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
