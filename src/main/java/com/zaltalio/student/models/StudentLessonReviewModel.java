/*
 * Gson model for the "review_data" block of StudentLessonRequestModel: three display strings and a
 * waiting timer value. The timer is a string as received, so a caller must parse it before using
 * it as a duration and must handle null or non-numeric text.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class StudentLessonReviewModel extends BaseModel {
    @SerializedName("center_text")
    public String centerText;
    @SerializedName("header_text")
    public String headerText;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("waiting_timer_value")
    public String waitingTimerValue;

    public String getCenterText() {
        return centerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWaitingTimerValue() {
        return waitingTimerValue;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setWaitingTimerValue(String waitingTimerValue) {
        this.waitingTimerValue = waitingTimerValue;
    }
}
