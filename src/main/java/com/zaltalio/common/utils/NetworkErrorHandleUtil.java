/*
 * Turns failed Retrofit responses and request throwables into the app's error models. Three
 * helpers read the error body as JSON and take its "message" string. When the body can't be read
 * or parsed they fall back to a localized server-error text, and one of them also reports two
 * promo-code error codes to analytics. parseLoadingError sorts a throwable instead of a response,
 * and isCustomApiError tests a status code against a fixed set.
 */
package com.zaltalio.common.utils;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.NetworkErrorModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class NetworkErrorHandleUtil {

    /**
     * Returns a fresh BaseModel. Its message and status code are set only when the body parses and
     * holds a "message" string. Because setMessage runs first, a missing "message" throws before
     * setStatusCode, so on any failure both stay unset.
     */
    public static BaseModel getCustomApiMessage(Response<?> response) {
        BaseModel baseModel = new BaseModel();
        try {
            // string() consumes the error body, so it can be read only once per response; running
            // a second helper on the same response will not see the body again.
            JSONObject errorObject = new JSONObject(response.errorBody().string());
            baseModel.setMessage(errorObject.getString("message"));
            baseModel.setStatusCode(response.code());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    public static boolean isCustomApiError(int statusCode) {
        return statusCode == 440 || statusCode == 441 || statusCode == 445;
    }

    public static NetworkErrorModel parseAPIError(Response<?> response) {
        try {
            JSONObject error = new JSONObject(response.errorBody().string());
            String message = error.getString("message");
            // The optional "data" object is passed on only when the key exists; otherwise the
            // three-argument constructor is used.
            if (error.has("data")) {
                JSONObject data = error.getJSONObject("data");
                return new NetworkErrorModel(101, message, response.code(), data);
            }
            return new NetworkErrorModel(101, message, response.code());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        // Reached only after a read or JSON failure. The HTTP code is still carried over, so
        // callers can branch on it even without a message.
        return new NetworkErrorModel(101, ZaltaLioApp.get().getString(R.string.error_message_server_error_fallback), response.code());
    }

    public static NetworkErrorModel parseLoadingError(Throwable t) {
        // Any IOException maps to code 102 with the no-internet text. Everything else, including a
        // null throwable, maps to 101 with the generic server-error text.
        if (t != null && t instanceof IOException) {
            return new NetworkErrorModel(102, ZaltaLioApp.get().getString(R.string.error_internet_unavailable));
        }

        return new NetworkErrorModel(101, ZaltaLioApp.get().getString(R.string.error_message_server_error_fallback));
    }

    public static NetworkErrorModel handleWrongPromoCodeInStudentSignUp(Response<?> response, Object promoCode) {
        String code, message;
        // The cast throws ClassCastException for a non-String argument; a null argument passes
        // through as null.
        String promoCodeValue = (String) promoCode;
        try {
            JSONObject error = new JSONObject(response.errorBody().string());
            code = error.getString("code");
            message = error.getString("message");
            // Only these two codes are sent to analytics, but the server message is returned for
            // every code.
            if (code != null && (code.equals("ERR037") || code.equals("ERR044")))
                AnalyticsUtils.trackStudentSignupPromoCodeErrorResponse(code, message, promoCodeValue);
            return new NetworkErrorModel(101, message, response.code());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return new NetworkErrorModel(101, ZaltaLioApp.get().getString(R.string.error_message_server_error_fallback), response.code());
    }
}
