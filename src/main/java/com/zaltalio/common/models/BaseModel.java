/*
 * Base for the response models. It holds the outcome fields code, message, process, status and
 * statusCode, which Gson or the setters fill. Every field and accessor is marked @Exclude, so
 * Firestore neither writes these values to documents nor reads them from documents.
 * @IgnoreExtraProperties lets Firestore map documents whose keys match no field.
 */
package com.zaltalio.common.models;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

@IgnoreExtraProperties
public class BaseModel {

    @Exclude
    public String code;

    @Exclude
    public String message;

    @Exclude
    public String process;

    @Exclude
    public String status;

    /**
     * Defaults to 0 when nothing sets it.
     */
    @Exclude
    public int statusCode;

    @Exclude
    public String getCode() {
        return code;
    }

    @Exclude
    public String getMessage() {
        return message;
    }

    @Exclude
    public String getProcess() {
        return process;
    }

    @Exclude
    public String getStatus() {
        return status;
    }

    @Exclude
    public int getStatusCode() {
        return statusCode;
    }

    @Exclude
    public void setCode(String code) {
        this.code = code;
    }

    @Exclude
    public void setMessage(String message) {
        this.message = message;
    }

    @Exclude
    public void setProcess(String process) {
        this.process = process;
    }

    @Exclude
    public void setStatus(String status) {
        this.status = status;
    }

    @Exclude
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
