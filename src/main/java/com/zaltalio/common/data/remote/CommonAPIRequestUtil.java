/*
 * Builds the parameter sets for the common endpoints that CommonAPIRequestHandler sends. Each
 * static method returns a fresh RequestModel for a caller to place in the matching OnLoadingStart
 * event. Every builder except getConnectionIdParams starts from the base device, version and
 * platform params.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.common.models.RequestModel;

public class CommonAPIRequestUtil extends BaseRequestUtil {

    public static RequestModel getInstallReferrerParams(String userId, String installReferrer,
                                                        String referralUrl, String deviceTrackingId) {
        RequestModel model = BaseRequestUtil.getBaseAuthParams();
        // userid is optional here, so these params can be built when no user id is known.
        if (userId != null) {
            model.addParam("userid", userId);
        }
        model.addParam("install_referrer", installReferrer);
        model.addParam("uuid", deviceTrackingId);
        // CommonAPIRequestHandler reads referral_url back out and casts it to String for a
        // separate call argument, so this key must stay and hold a String.
        model.addParam("referral_url", referralUrl);
        return model;
    }

    public static RequestModel getGenericOTPReqParams(String countryCode, String phoneNumber, boolean isResend) {
        RequestModel model = getBaseAuthParams();
        model.addParam("country_code", countryCode);
        model.addParam("phone_number", phoneNumber);
        model.addParam("resend", isResend);
        return model;
    }

    public static RequestModel getUserOTPReqParams(String userId, String countryCode, String phoneNumber, boolean isResend) {
        RequestModel model = getBaseAuthParams();
        model.addParam("userid", userId);
        model.addParam("country_code", countryCode);
        model.addParam("phone_number", phoneNumber);
        model.addParam("resend", isResend);
        return model;
    }

    public static RequestModel getRegisterDeviceForPushParams(String userId, String registrationId, String pushyRegistrationId) {
        RequestModel model = getBaseAuthParams();
        model.addParam("userid", userId);
        // Each push token is added only when non-null and non-empty; with registrationId "abc" and
        // an empty pushyRegistrationId, only registration_id joins userid and the base params.
        if (registrationId != null && !registrationId.isEmpty()) {
            model.addParam("registration_id", registrationId);
        }
        if (pushyRegistrationId != null && !pushyRegistrationId.isEmpty()) {
            model.addParam("pushy_registration_id", pushyRegistrationId);
        }
        return model;
    }

    public static RequestModel getConnectionIdParams(String userId) {
        // Starts from an empty model rather than the base params, so userid is the only query
        // parameter sent.
        RequestModel model = new RequestModel();
        model.addParam("userid", userId);
        return model;
    }

    public static RequestModel getVerifyCouponParams(String couponCode) {
        RequestModel model = getBaseAuthParams();
        // The coupon code travels under the key user_code.
        model.addParam("user_code", couponCode);
        return model;
    }

    public static RequestModel getPreviousLessonMessageDetailsParams(String userId, String lessonId) {
        RequestModel model = getBaseAuthParams();
        model.addParam("userid", userId);
        model.addParam("lessonid", lessonId);
        return model;
    }

    public static RequestModel getHelperMessageListParams(String userType) {
        RequestModel model = getBaseAuthParams();
        model.addParam("user_type", userType);
        return model;
    }

    /**
     * Carries the user id and the connection id alongside the base params in the logout body.
     */
    public static RequestModel getlogoutUserParams(String userId, String connectionId) {
        RequestModel model = getBaseAuthParams();
        model.addParam("userid", userId);
        model.addParam("connection_id", connectionId);
        return model;
    }

    public static RequestModel getVerifyGenericOTPParams(String countryCode, String phoneNumber, String otp) {
        RequestModel model = getBaseAuthParams();
        model.addParam("country_code", countryCode);
        model.addParam("phone_number", phoneNumber);
        model.addParam("otp", otp);
        return model;
    }

    /**
     * This overload also sends is_verified, set from isCourseBatchPurchaseAfterLogin; the
     * three-argument form leaves that key out entirely.
     */
    public static RequestModel getVerifyGenericOTPParams(String countryCode, String phoneNumber, String otp,
            boolean isCourseBatchPurchaseAfterLogin) {
        RequestModel model = getBaseAuthParams();
        model.addParam("country_code", countryCode);
        model.addParam("phone_number", phoneNumber);
        model.addParam("is_verified", isCourseBatchPurchaseAfterLogin);
        model.addParam("otp", otp);
        return model;
    }
}
