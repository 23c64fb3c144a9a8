/*
 * Holds one marketing card of the home screen as Gson reads it from JSON: a heading and a body,
 * each with its own background image URL, plus an optional button carrying a label and a deep
 * link. Gson fills the public fields through their @SerializedName keys, so a key missing from the
 * JSON leaves its field null. The getters and setters only read and write those same fields.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;

 public class HomeMarketingData {
     @SerializedName("body")
     public String body;

     @SerializedName("body_bg_img_url")
     public String bodyBgImgUrl;

     /**
      * Nested object read from the button key; it stays null when the JSON has no button, so check
      * it before reading its text or link.
      */
     @SerializedName("button")
     public Button button;

     @SerializedName("heading")
     public String heading;

     @SerializedName("heading_bg_img_url")
     public String headingBgImgUrl;

     public static class Button {
         @SerializedName("deeplink")
         public String actionDeepLink;

         @SerializedName("text")
         public String text;

         public String getActionDeepLink() {
             return this.actionDeepLink;
         }

         public String getText() { return this.text; }

         public void setActionDeepLink(String actionDeepLink) {
             this.actionDeepLink = actionDeepLink;
         }

         public void setText(String text) {
             this.text = text;
         }
     }

    public String getBody() {
        return this.body;
    }

    public String getBodyBgImgUrl() {
        return this.bodyBgImgUrl;
    }

    public Button getButton() {
        return this.button;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getHeadingBgImgUrl() {
        return this.headingBgImgUrl;
    }

     public void setBody(String body) {
        this.body = body;
    }

    public void setBodyBgImgUrl(String bodyBgImgUrl) {
        this.bodyBgImgUrl = bodyBgImgUrl;
    }

    public void setButton(Button button) {
        this.button = button;
    }

     public void setHeading(String heading) {
        this.heading = heading;
    }

     public void setHeadingBgImgUrl(String headingBgImgUrl) {
         this.headingBgImgUrl = headingBgImgUrl;
    }
 }
