/*
 * Gson model of the signed-in student, extending User with account, course, study-level, check-in,
 * passport, subscription and UI-flag data from the server. Nested objects such as
 * SavedCheckInModel, StudyLevel, PassportModel and the inner SubscriptionDetails are filled by the
 * same parse, so one JSON payload builds the whole tree. password_set starts true and
 * showVideoCount starts false; every other reference field is null when its key is missing.
 * StudentLessonRequestModel and StudentSignupModel extend this class to add their own keys.
 */
package com.zaltalio.student.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.User;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;
import com.zaltalio.student.models.passport.PassportModel;

public class Student extends User {

    @Nullable
    @SerializedName("partner")
    public PartnerModel partner;

    /**
     * Initialised to true, so an instance built without a "password_set" key is treated as having
     * a password set; only an explicit false turns it off.
     */
    @SerializedName("password_set")
    public boolean password_set = true;

    @SerializedName("institution")
    public String institution;

    @SerializedName("current_course")
    public CourseModel currentCourse;

    /**
     * Gson accepts either "current_study_level" or the alternate "study_level". If both appear,
     * the one read last in the JSON wins.
     */
    @SerializedName(value = "current_study_level", alternate = "study_level")
    public StudyLevel currentStudyLevel;

    /**
     * This and the other booleans below that have no initialiser are false when their key is
     * absent.
     */
    @SerializedName("forced_checkin")
    public boolean forcedCheckIn;

    /**
     * Parsed into SavedCheckInModel, which is Parcelable, so this part of the student can be
     * written to a Parcel on its own.
     */
    @SerializedName("current_check_in")
    public SavedCheckInModel currentCheckInData;

    @SerializedName("current_my_exam")
    public MyExamsSelectData currentMyExam;

    @SerializedName("study_level_has_course")
    public boolean studyLevelHasCourse;

    @SerializedName("active_lesson")
    public ActiveLessonModel activeLessonModel;

    @SerializedName("plan_menu_item")
    public boolean planMenuItem;

    @SerializedName("referral_code")
    public String referralCode;

    @SerializedName("side_nav_refer_button_text")
    public String sideNavReferButtonText;

    /**
     * The number of seconds arrives as a string, so a caller must parse it before counting down
     * and must allow for null.
     */
    @SerializedName("count_down_time_in_seconds")
    public String countdownTimeInSeconds;

    @SerializedName("rate_last_session")
    public boolean rateLastSession;

    @SerializedName("passport")
    public PassportModel passportModel;

    @SerializedName("first_checkin_header")
    public String firstCheckInHeader;

    @SerializedName("publisher_coupon_applied_during_sign_up")
    public boolean publisherCouponAppliedDuringSignUp;

    @SerializedName("user_source_type")
    public String userSourceType;

    @SerializedName("show_lecture_rating")
    public boolean showLectureRating;

    @SerializedName("session_allowed")
    public boolean sessionAllowed;

    /**
     * This is null when "subscription" is absent, so check it before calling SubscriptionDetails
     * methods.
     */
    @SerializedName("subscription")
    public SubscriptionDetails subscriptionDetails;

    /**
     * Unlike the boolean flags, this is a String, so callers compare its text rather than test it
     * as true or false.
     */
    @SerializedName("user_on_active_plan")
    public String userOnActivePlan;

    /**
     * The explicit false matches the Java default, so it behaves the same as leaving the field
     * uninitialised.
     */
    @SerializedName("show_video_count")
    public boolean showVideoCount=false;

    public ActiveLessonModel getActiveLessonModel() {
        return activeLessonModel;
    }

    public String getCountdownTimeInSeconds() {
        return countdownTimeInSeconds;
    }

    public SavedCheckInModel getCurrentCheckInData() {
        return currentCheckInData;
    }

    public CourseModel getCurrentCourse() {
        return currentCourse;
    }

    public MyExamsSelectData getCurrentMyExam() {
        return currentMyExam;
    }

    public StudyLevel getCurrentStudyLevel() {
        return currentStudyLevel;
    }

    public String getFirstCheckInHeader() {
        return firstCheckInHeader;
    }

    /**
     * This is an alias of getFirstCheckInHeader, and both read the same firstCheckInHeader field.
     */
    public String getFirstCheckinHeader() {
        return firstCheckInHeader;
    }

    public String getInstitution() {
        return institution;
    }

    public PartnerModel getPartner() {
        return partner;
    }

    public PassportModel getPassportModel() {
        return passportModel;
    }

    /**
     * getPlanMenuItem and isPlanMenuItem return the same field.
     */
    public boolean getPlanMenuItem() {
        return planMenuItem;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSideNavReferButtonText() {
        return sideNavReferButtonText;
    }

    public SubscriptionDetails getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public String getUserOnActivePlan() {
        return userOnActivePlan;
    }

    public String getUserSourceType() {
        return userSourceType;
    }

    public boolean isForcedCheckIn() {
        return forcedCheckIn;
    }

    public boolean isPassword_set() {
        return password_set;
    }

    public boolean isPlanMenuItem() {
        return planMenuItem;
    }

    public boolean isPublisherCouponAppliedDuringSignUp() {
        return publisherCouponAppliedDuringSignUp;
    }

    public boolean isRateLastSession() {
        return rateLastSession;
    }

    public boolean isSessionAllowed() {
        return sessionAllowed;
    }

    public boolean isShowLectureRating() {
        return showLectureRating;
    }

    public boolean isShowVideoCount() {
        return showVideoCount;
    }

    public boolean isStudyLevelHasCourse() {
        return studyLevelHasCourse;
    }

    public void setActiveLessonModel(ActiveLessonModel activeLessonModel) {
        this.activeLessonModel = activeLessonModel;
    }

    public void setCountdownTimeInSeconds(String countdownTimeInSeconds) {
        this.countdownTimeInSeconds = countdownTimeInSeconds;
    }

    public void setCurrentCheckInData(SavedCheckInModel currentCheckInData) {
        this.currentCheckInData = currentCheckInData;
    }

    public void setCurrentCourse(CourseModel currentCourse) {
        this.currentCourse = currentCourse;
    }

    public void setCurrentMyExam(MyExamsSelectData currentMyExam) {
        this.currentMyExam = currentMyExam;
    }

    public void setCurrentStudyLevel(StudyLevel currentStudyLevel) {
        this.currentStudyLevel = currentStudyLevel;
    }

    public void setFirstCheckInHeader(String firstCheckInHeader) {
        this.firstCheckInHeader = firstCheckInHeader;
    }

    /**
     * This alias setter writes the same field as setFirstCheckInHeader, so the last call of either
     * one wins.
     */
    public void setFirstCheckinHeader(String firstCheckinHeader) {
        this.firstCheckInHeader = firstCheckinHeader;
    }

    public void setForcedCheckIn(boolean forcedCheckIn) {
        this.forcedCheckIn = forcedCheckIn;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setPartner(PartnerModel partner) {
        this.partner = partner;
    }

    public void setPassportModel(PassportModel passportModel) {
        this.passportModel = passportModel;
    }

    public void setPassword_set(boolean password_set) {
        this.password_set = password_set;
    }

    public void setPlanMenuItem(boolean planMenuItem) {
        this.planMenuItem = planMenuItem;
    }

    public void setPublisherCouponAppliedDuringSignUp(boolean publisherCouponAppliedDuringSignUp) {
        this.publisherCouponAppliedDuringSignUp = publisherCouponAppliedDuringSignUp;
    }

    public void setRateLastSession(boolean rateLastSession) {
        this.rateLastSession = rateLastSession;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSessionAllowed(boolean sessionAllowed) {
        this.sessionAllowed = sessionAllowed;
    }

    public void setShowLectureRating(boolean showLectureRating) {
        this.showLectureRating = showLectureRating;
    }

    public void setShowVideoCount(boolean showVideoCount) {
        this.showVideoCount = showVideoCount;
    }

    public void setSideNavReferButtonText(String sideNavReferButtonText) {
        this.sideNavReferButtonText = sideNavReferButtonText;
    }

    public void setStudyLevelHasCourse(boolean studyLevelHasCourse) {
        this.studyLevelHasCourse = studyLevelHasCourse;
    }

    public void setSubscriptionDetails(SubscriptionDetails subscriptionDetails) {
        this.subscriptionDetails = subscriptionDetails;
    }

    public void setUserOnActivePlan(String userOnActivePlan) {
        this.userOnActivePlan = userOnActivePlan;
    }

    public void setUserSourceType(String userSourceType) {
        this.userSourceType = userSourceType;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing Student
     * instance, as in student.new SubscriptionDetails().
     */
    public class SubscriptionDetails {
        /**
         * The JSON key "visible" fills isActive, so isActive() reports that server flag, which is
         * separate from hasSubscription.
         */
        @SerializedName("visible")
        public boolean isActive;
        @SerializedName("subscription_message")
        public String subscriptionMessage;

        @SerializedName("has_a_subscription")
        public boolean hasSubscription;

        public String getSubscriptionMessage() {
            return subscriptionMessage;
        }

        public boolean hasSubscription() {
            return hasSubscription;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setHasSubscription(boolean hasSubscription) {
            this.hasSubscription = hasSubscription;
        }

        public void setSubscriptionMessage(String subscriptionMessage) {
            this.subscriptionMessage = subscriptionMessage;
        }
    }
}
