/*
 * Gson model of partner branding: an enabled flag, a logo url read from image_url, and splash
 * text. It has only getters, so values come from deserialization or direct field writes.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;

public class PartnerModel {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("image_url")
    public String logoUrl;

    @SerializedName("splash_text")
    public String splashText;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSplashText() {
        return splashText;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
