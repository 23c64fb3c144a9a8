/*
 * Gson target that pairs a PDF link string with an EReaderBookReadPack object, under the keys
 * pdf_link and read_pack.
 */
package com.zaltalio.student.models.ereader;

import com.google.gson.annotations.SerializedName;

public class EReaderBookComponentPdfLink {

    @SerializedName("pdf_link")
    public String pdf_link;

    @SerializedName("read_pack")
    public EReaderBookReadPack readPack;

    public String getPdf_link() {
        return pdf_link;
    }

    public EReaderBookReadPack getReadPack() {
        return readPack;
    }
}
