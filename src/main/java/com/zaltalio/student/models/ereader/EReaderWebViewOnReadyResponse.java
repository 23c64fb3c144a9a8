/*
 * Gson model for a response that holds two token strings, firebase_token and token, plus a book
 * object and a readPack object. Each field has a getter and a setter that return and store the
 * reference unchanged.
 */
package com.zaltalio.student.models.ereader;

import com.google.gson.annotations.SerializedName;

public class EReaderWebViewOnReadyResponse {

    @SerializedName("firebase_token")
    public String firebaseToken;

    @SerializedName("token")
    public String token;

    /**
     * The accessors take the field name with a lowercase e prefix, as in
     * geteReaderWebViewOnReadyBook, and callers must use those exact names.
     */
    @SerializedName("book")
    public EReaderWebViewOnReadyBook eReaderWebViewOnReadyBook;

    /**
     * The JSON key here is the camel case readPack, not a snake case form.
     */
    @SerializedName("readPack")
    public EReaderWebViewOnReadyReadPack eReaderWebViewOnReadyReadPack;

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getToken() {
        return token;
    }

    public EReaderWebViewOnReadyBook geteReaderWebViewOnReadyBook() {
        return eReaderWebViewOnReadyBook;
    }

    public EReaderWebViewOnReadyReadPack geteReaderWebViewOnReadyReadPack() {
        return eReaderWebViewOnReadyReadPack;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void seteReaderWebViewOnReadyBook(EReaderWebViewOnReadyBook eReaderWebViewOnReadyBook) {
        this.eReaderWebViewOnReadyBook = eReaderWebViewOnReadyBook;
    }

    public void seteReaderWebViewOnReadyReadPack(EReaderWebViewOnReadyReadPack eReaderWebViewOnReadyReadPack) {
        this.eReaderWebViewOnReadyReadPack = eReaderWebViewOnReadyReadPack;
    }
}
