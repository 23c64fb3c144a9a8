/*
 * Serializable holder for a book component as decoded from JSON: its own uuid and id, the chapter
 * and book ids, and the book's uuid, title and subject. Only the first four have getters; the book
 * uuid, title and subject are read through their public fields.
 */
package com.zaltalio.student.models.ereader;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EReaderBookComponentDetails implements Serializable {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("id")
    public String id;

    @SerializedName("chapter_id")
    public String chapterId;

    @SerializedName("book_id")
    public String bookId;

    @SerializedName("book_uuid")
    public String bookUuid;

    @SerializedName("book_title")
    public String bookTitle;

    @SerializedName("book_subject")
    public String bookSubject;

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getBookId() {
        return bookId;
    }
}
