/*
 * Sign-up response shape: every Student field plus promo and coupon outcome fields and a redirect
 * code, all parsed in one Gson pass.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;

public class StudentSignupModel extends Student {


    /**
     * This is false when the key is absent. The coupon strings below are separate keys that are
     * null when missing, whatever this flag holds.
     */
    @SerializedName("promo_code_applied")
    public boolean promoCodeApplied;

    @SerializedName("coupon_success_header")
    public String couponSuccessHeader;

    @SerializedName("coupon_success_message")
    public String couponSuccessMessage;

    @SerializedName("coupon_type")
    public String couponType;

    /**
     * The value is passed through unchanged from "redirect_code"; this class maps it to nothing.
     */
    @SerializedName("redirect_code")
    public String redirectCode;

    public String getCouponSuccessHeader() {
        return couponSuccessHeader;
    }

    public String getCouponSuccessMessage() {
        return couponSuccessMessage;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public boolean isPromoCodeApplied() {
        return promoCodeApplied;
    }

    public void setCouponSuccessHeader(String couponSuccessHeader) {
        this.couponSuccessHeader = couponSuccessHeader;
    }

    public void setCouponSuccessMessage(String couponSuccessMessage) {
        this.couponSuccessMessage = couponSuccessMessage;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setPromoCodeApplied(boolean promoCodeApplied) {
        this.promoCodeApplied = promoCodeApplied;
    }

    public void setRedirectCode(String redirectCode) {
        this.redirectCode = redirectCode;
    }
}
