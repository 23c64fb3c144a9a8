/*
 * Detailed view of a question pack group that extends QuestionPackGroupModel with a banner, the
 * packs in the group, a long description, a plan to subscribe to, button text, publisher name and
 * detail logo, and an unlocked flag. Gson fills all of these from their keys, but parceling
 * carries only the parent's fields.
 */
package com.zaltalio.student.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionPackGroupDetailModel extends QuestionPackGroupModel {
    @SerializedName("banner_image_url")
    public String bannerImage;

    @SerializedName("question_packs")
    public ArrayList<QuestionPackModel> questionPacks;

    @SerializedName("detailed_description")
    public String questionPackDetailedDescription;

    /**
     * A nested PlanToSubscribe, null when the key is absent.
     */
    @SerializedName("plan_to_subscribe")
    public PlanToSubscribe planToSubscribe;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("publisher_name")
    public String publisherName;

    @SerializedName("publisher_logo_detail_url")
    public String publisherLogoDetailUrl;

    /**
     * The field is named isUnlocked, while its accessors are isUnlocked() and setUnlocked(), and
     * the JSON key is unlocked.
     */
    @SerializedName("unlocked")
    public boolean isUnlocked;

    /**
     * Calls only the parent's Parcel constructor, so it reads the parent's fields in the parent's
     * order; none of the fields declared here are read, and they keep their defaults of null and
     * false. The inherited writeToParcel writes none of them either, and this class declares no
     * CREATOR of its own.
     */
    public QuestionPackGroupDetailModel(Parcel in) {
        super(in);
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PlanToSubscribe getPlanToSubscribe() {
        return planToSubscribe;
    }

    public String getPublisherLogoDetailUrl() {
        return publisherLogoDetailUrl;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getQuestionPackDetailedDescription() {
        return questionPackDetailedDescription;
    }

    public ArrayList<QuestionPackModel> getQuestionPacks() {
        return questionPacks;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setPlanToSubscribe(PlanToSubscribe planToSubscribe) {
        this.planToSubscribe = planToSubscribe;
    }

    public void setPublisherLogoDetailUrl(String publisherLogoDetailUrl) {
        this.publisherLogoDetailUrl = publisherLogoDetailUrl;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setQuestionPackDetailedDescription(String questionPackDetailedDescription) {
        this.questionPackDetailedDescription = questionPackDetailedDescription;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setQuestionPacks(ArrayList<QuestionPackModel> questionPacks) {
        this.questionPacks = questionPacks;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
}
