package com.zaltalio.student.models.ereader;

/**
 * The read pack of the reader's ready payload, the same pack the pdf link carries.
 */
public class EReaderWebViewOnReadyReadPack extends EReaderBookReadPack {
}
