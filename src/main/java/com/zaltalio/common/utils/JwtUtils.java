package com.zaltalio.common.utils;

import android.util.Base64;

import org.json.JSONObject;

/**
 * Reads the claims of a JSON Web Token without checking its signature; the server does that.
 */
public class JwtUtils {

    /**
     * The claims object of the token's payload part, or null when the token is not a JWT.
     */
    private static JSONObject getClaims(String jwt) {
        if (jwt == null) {
            return null;
        }
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The claim's value as JSON gives it (a number comes back as Integer or Long), or "" when the
     * token or the claim is missing.
     */
    public static Object getValueFromJwt(String key, String jwt) {
        JSONObject claims = getClaims(jwt);
        if (claims == null || !claims.has(key)) {
            return "";
        }
        return claims.opt(key);
    }

    /**
     * True when the token cannot be read or its exp claim (seconds since the epoch) has passed. A
     * token without exp does not expire.
     */
    public static boolean isJWTTokenExpired(String jwt) {
        JSONObject claims = getClaims(jwt);
        if (claims == null) {
            return true;
        }
        if (!claims.has("exp")) {
            return false;
        }
        return claims.optLong("exp") * 1000L <= System.currentTimeMillis();
    }
}
