/*
 * Gson model of a warning: its message text and a flag for whether to show it.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class FUPWarning extends BaseModel {
    @SerializedName("warning_message")
    public String warningMessage;

    /**
     * Defaults to false when the key is absent; the message and the flag are independent, so a
     * message can arrive with the flag false.
     */
    @SerializedName("show_warning")
    public boolean showWarning;

    public String getWarningMessage() {
        return warningMessage;
    }

    public boolean isShowWarning() {
        return showWarning;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }
}
