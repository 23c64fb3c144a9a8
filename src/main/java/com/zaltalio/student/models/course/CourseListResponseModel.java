/*
 * Gson target for a course listing response: a list of courses, plus the filter data, subscription
 * info and landing-page info sent with it. Each field is filled from its @SerializedName key and
 * left null when that key is missing. So an absent courses key gives a null list, not an empty
 * one. SubscriptionInfo, declared inside this class, carries the subscription status, a message
 * and a button text.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.ExamsFilterModel;

import java.util.ArrayList;

public class CourseListResponseModel extends BaseModel {

    @SerializedName("courses")
    public ArrayList<CourseModel> courseModelArrayList;

    @SerializedName("filter_data")
    public ExamsFilterModel examsFilterModel;

    @SerializedName("subscription_info")
    public SubscriptionInfo subscriptionInfo;

    @SerializedName("landing_page_info")
    public LandingPageInfo landingpageinfo;

    public ArrayList<CourseModel> getCourseModelArrayList() {
        return courseModelArrayList;
    }

    public ExamsFilterModel getExamsFilterModel() {
        return examsFilterModel;
    }

    public LandingPageInfo getLandingpageinfo() {
        return landingpageinfo;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public void setCourseModelArrayList(ArrayList<CourseModel> courseModelArrayList) {
        this.courseModelArrayList = courseModelArrayList;
    }

    public void setExamsFilterModel(ExamsFilterModel examsFilterModel) {
        this.examsFilterModel = examsFilterModel;
    }

    public void setLandingpageinfo(LandingPageInfo landingpageinfo) {
        this.landingpageinfo = landingpageinfo;
    }

    public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * response.new SubscriptionInfo().
     */
    public class SubscriptionInfo {
        /**
         * The false initialiser matches a boolean's default value, so the status reads false when
         * subscription_status is absent, however the object was created.
         */
        @SerializedName("subscription_status")
        public boolean subscriptionStatus = false;
        @SerializedName("message")
        public String message;
        @SerializedName("button_text")
        public String buttonText;

        public String getButtonText() {
            return buttonText;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSubscriptionStatus() {
            return subscriptionStatus;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSubscriptionStatus(boolean subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }
    }
}
