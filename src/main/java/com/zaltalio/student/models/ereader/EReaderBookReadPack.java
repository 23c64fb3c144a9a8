/*
 * Serializable read pack record decoded by Gson, with its id, uuid, chapter id and book id as
 * strings; EReaderBookComponentPdfLink holds one under read_pack.
 */
package com.zaltalio.student.models.ereader;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EReaderBookReadPack implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("chapter_id")
    public String chapterId;

    @SerializedName("book_id")
    public String bookId;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getBookId() {
        return bookId;
    }
}
