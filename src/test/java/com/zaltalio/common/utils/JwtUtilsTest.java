/*
 * Tests JwtUtils on tokens built inside the test. jwt() base64url-encodes a fixed HS256 header and
 * the given claims and appends a fixed third segment, so only the payload differs between cases.
 * The tests cover claim lookup, the empty-string result for a missing claim or an unreadable
 * token, and expiry, which compares exp with the current time in seconds.
 */
package com.zaltalio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reading the signed-in user's id and the Firebase token's expiry out of a JWT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JwtUtilsTest {

    private static String jwt(String claimsJson) {
        // URL-safe alphabet with no '=' padding, which is how JWT segments are written.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claimsJson.getBytes(StandardCharsets.UTF_8))
                + ".c2lnbmF0dXJl";
    }

    /**
     * The exp claim is in whole seconds since the epoch, so milliseconds are divided by 1000.
     */
    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void claimIsReadFromThePayload_missingClaimOrBrokenTokenGiveTheEmptyMarker() {
        String token = jwt("{\"user_id\":4711,\"username\":\"asha\"}");
        // UserSessionUtil casts the claim straight to int
        assertEquals(4711, (int) JwtUtils.getValueFromJwt("user_id", token));
        assertEquals("asha", JwtUtils.getValueFromJwt("username", token));

        // callers compare with != "" so the very same literal must come back
        assertSame("", JwtUtils.getValueFromJwt("exam_id", token));
        assertSame("", JwtUtils.getValueFromJwt("user_id", "not-a-jwt"));
        assertSame("", JwtUtils.getValueFromJwt("user_id", null));
    }

    @Test
    public void tokenIsExpiredOncePastExp_orWhenItCannotBeRead() {
        assertTrue(JwtUtils.isJWTTokenExpired(jwt("{\"exp\":" + (nowSeconds() - 60) + "}")));
        assertFalse(JwtUtils.isJWTTokenExpired(jwt("{\"exp\":" + (nowSeconds() + 3600) + "}")));
        // A payload with no exp claim counts as not expired.
        assertFalse(JwtUtils.isJWTTokenExpired(jwt("{\"uid\":\"u1\"}")));

        assertTrue(JwtUtils.isJWTTokenExpired(null));
        assertTrue(JwtUtils.isJWTTokenExpired("garbage"));
        // This token has three dot-separated segments, but its middle one is not valid base64url,
        // so it is read as expired just like a token with no dots.
        assertTrue(JwtUtils.isJWTTokenExpired("a.%%%.c"));
    }
}
