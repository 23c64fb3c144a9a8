/*
 * Response model whose helperMessages array comes from the JSON key "messages" and whose tutor
 * welcome text comes from "welcome_message_by_tutor". Both stay null when their key is absent.
 */
package com.zaltalio.common.models;

import com.google.gson.annotations.SerializedName;

public class GenericDataModel extends BaseModel {

    @SerializedName("messages")
    public String[] helperMessages;

    @SerializedName("welcome_message_by_tutor")
    public String welcomeMessageByTutor;

    public String[] getHelperMessages() {
        return helperMessages;
    }

    public String getWelcomeMessageByTutor() {
        return welcomeMessageByTutor;
    }
}
