/*
 * Describes one highlighted question-pack card on the home screen as read by Gson: a heading and
 * sub-heading, a card background image, a heading banner image and the question pack it opens.
 * Gson sets the public fields by their JSON keys and leaves absent keys null, and the accessors
 * add no logic.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.QuestionPackModel;

 public class HomeQPSpecialTypeData {
     @SerializedName("bg_img_url")
     public String cardBgImgUrl;

     @SerializedName("heading")
     public String heading;

     /**
      * Read from the heading_banner_img_url key; the annotation, not the field name, decides the
      * key, so the field can be renamed without breaking parsing.
      */
     @SerializedName("heading_banner_img_url")
     public String headingBgImgUrl;

     @SerializedName("question_pack")
     public QuestionPackModel questionPackModel;

     @SerializedName("sub_heading")
     public String subHeading;

    public String getCardBgImgUrl() {
        return this.cardBgImgUrl;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getHeadingBgImgUrl() {
        return this.headingBgImgUrl;
    }

    public QuestionPackModel getQuestionPackModel() {
        return this.questionPackModel;
    }

    public String getSubHeading() {
        return this.subHeading;
    }

     public void setCardBgImgUrl(String cardBgImgUrl) {
        this.cardBgImgUrl = cardBgImgUrl;
    }

     public void setHeading(String heading) {
        this.heading = heading;
    }

     public void setHeadingBgImgUrl(String headingBgImgUrl) {
        this.headingBgImgUrl = headingBgImgUrl;
    }

     public void setQuestionPackModel(QuestionPackModel questionPackModel) {
        this.questionPackModel = questionPackModel;
    }

     public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
 }
