/*
 * Describes one highlighted test card on the home screen as read by Gson: heading, sub-heading,
 * card background image, heading banner image and the assessment test it points to. It mirrors the
 * question-pack card but nests an AssessTestModel under the test key, and absent keys leave fields
 * null.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.assess.AssessTestModel;

 public class HomeTestSpecialTypeData {
     @SerializedName("test")
     public AssessTestModel assessTestModel;

     @SerializedName("bg_img_url")
     public String cardBgImgUrl;

     @SerializedName("heading")
     public String heading;

     /**
      * Read from heading_banner_img_url; the annotation fixes the JSON key, so the Java name can
      * change freely.
      */
     @SerializedName("heading_banner_img_url")
     public String headingBgImgUrl;

     @SerializedName("sub_heading")
     public String subHeading;

    public AssessTestModel getAssessTestModel() {
        return this.assessTestModel;
    }

    public String getCardBgImgUrl() {
        return this.cardBgImgUrl;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getHeadingBgImgUrl() {
        return this.headingBgImgUrl;
    }

    public String getSubHeading() {
        return this.subHeading;
    }

     public void setAssessTestModel(AssessTestModel assessTestModel) {
        this.assessTestModel = assessTestModel;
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

     public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
 }
