/*
 * Extends User with the tutor-only fields Gson reads from a response: rating state, an active
 * lesson, a login error message and a dashboard message. Each annotated field is filled from the
 * JSON key in its @SerializedName, so the key string, not the Java name, must match what the
 * server sends. The getters and setters read and write the public fields directly.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.User;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;

public class Tutor extends User {

    @SerializedName("rate_last_session")
    public boolean rateLastSession;

    /**
     * Kept as a String, so callers get the text as sent and must parse it themselves to compute
     * with it.
     */
    @SerializedName("average_rating")
    public String averageRating;

    /**
     * Nested object parsed by Gson into an ActiveLessonModel; it stays null when the key is
     * absent.
     */
    @SerializedName("active_lesson")
    public ActiveLessonModel activeLessonModel;

    @SerializedName("error_message")
    public String loginErrorMessage;

    @SerializedName("tutor_dashboard_message")
    public String tutorDashboardMesage;


    public String uni_email;

    public boolean isRateLastSession() {
        return rateLastSession;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getUniEmail() {
        return uni_email;
    }

    public void setUniEmail(String uniEmail) {
        this.uni_email = uniEmail;
    }

    public ActiveLessonModel getActiveLessonModel() {
        return activeLessonModel;
    }

    public void setActiveLessonModel(ActiveLessonModel activeLessonModel) {
        this.activeLessonModel = activeLessonModel;
    }

    public void setRateLastSession(boolean rateLastSession) {
        this.rateLastSession = rateLastSession;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setLoginErrorMessage(String loginErrorMessage) {
        this.loginErrorMessage = loginErrorMessage;
    }

    public String getLoginErrorMessage() {
        return loginErrorMessage;
    }

    public String getTutorDashboardMesage() {
        return tutorDashboardMesage;
    }

    public void setTutorDashboardMesage(String tutorDashboardMesage) {
        this.tutorDashboardMesage = tutorDashboardMesage;
    }
}
