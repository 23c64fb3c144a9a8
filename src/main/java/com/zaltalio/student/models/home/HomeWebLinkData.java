/*
 * Home-screen card linking out to a web address: a title, subtitle, button label and the URL to
 * open, each filled by Gson from its JSON key.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;

 public class HomeWebLinkData {
     @SerializedName("button_text")
     public String buttonText;

     @SerializedName("redirect_url")
     public String redirectUrl;

     /**
      * The JSON keys differ from the field names here: sub_heading fills subTitle and heading
      * fills title, so match JSON by key, not by field name.
      */
     @SerializedName("sub_heading")
     public String subTitle;

     @SerializedName("heading")
     public String title;

     public String getButtonText() {
        return this.buttonText;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

     public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

     public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

     public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

     public void setTitle(String title) {
        this.title = title;
    }
 }
