/*
 * Gson model of a check-in response, holding all of SavedCheckInModel plus an optional practice
 * question block read from the check_in_practice_qn key.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;

public class CheckInResponseModel extends SavedCheckInModel{
    /**
     * Null when the response lacks the key, so callers check it before reading the header or
     * image.
     */
    @SerializedName("check_in_practice_qn")
    public CheckInPracticeQn mCheckInPracticeQn;

    public CheckInPracticeQn getmCheckInPracticeQn() {
        return mCheckInPracticeQn;
    }

    public void setmCheckInPracticeQn(CheckInPracticeQn mCheckInPracticeQn) {
        this.mCheckInPracticeQn = mCheckInPracticeQn;
    }

    /**
     * An inner, not static, class, so creating one in code needs an enclosing instance, as in
     * response.new CheckInPracticeQn().
     */
    public class CheckInPracticeQn {
        @SerializedName("header")
        public String pageHeader;
        @SerializedName("image_url")
        public String questionImageUrl;
        /**
         * A missing key leaves this false.
         */
        @SerializedName("active")
        public boolean active;

        public String getPageHeader() {
            return pageHeader;
        }

        public String getQuestionImageUrl() {
            return questionImageUrl;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setPageHeader(String pageHeader) {
            this.pageHeader = pageHeader;
        }

        public void setQuestionImageUrl(String questionImageUrl) {
            this.questionImageUrl = questionImageUrl;
        }
    }
}
