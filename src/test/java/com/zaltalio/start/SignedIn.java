package com.zaltalio.start;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltalio.R;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.student.models.Student;
import com.zaltalio.stubserver.StubServer;
import com.zaltalio.tutor.models.Tutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts the app behind the sign-in, for tests of the screens that follow it. A student signs in by
 * phone and OTP and gives the sign-up details, a tutor signs in with a sign-in service's token,
 * through the stub server's own endpoints (the calls that the sign-in screens make, at the address
 * of the app's setting APP_BASE_URL); the app then saves each answer with its own session code, as
 * those screens do. The sign-in screens themselves have their own tests.
 */
public final class SignedIn {

    private static final Gson GSON = new Gson();

    private SignedIn() {
    }

    /** A student of Class 11 (study level "1") preparing for the Engineering Entrance (exam "11"). */
    public static Student student(Context context, String phone) {
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        PrintStream console = StubServer.console;
        StubServer.console = new PrintStream(sms, true);
        try {
            post(context, "phone_auth/signup/", null, "country_code", "+91", "phone_number", phone);
        } finally {
            StubServer.console = console;
        }
        Matcher otp = Pattern.compile(phone + ": (\\d+)").matcher(sms.toString());
        if (!otp.find()) {
            throw new IllegalStateException("No OTP was sent: " + sms);
        }
        Student verified = GSON.fromJson(post(context, "phone_auth/verify/", null, "country_code", "+91",
                "phone_number", phone, "otp", otp.group(1)), Student.class);
        Student student = GSON.fromJson(post(context, "phone_auth/profile_update/", verified.getJwtToken(),
                "name", "Asha Rao", "class_id", "1", "exam_id", "11"), Student.class);
        UserSessionUtil.saveStudentAuthData(context, student);
        UserSessionUtil.saveStudentUserDetails(context, student);
        return student;
    }

    /** A tutor signed in with Google; the same token signs the same tutor in again. */
    public static Tutor tutor(Context context, String googleToken) {
        Tutor tutor = GSON.fromJson(post(context, "tutor_social_auth/", null, "source", "google",
                "access_token", googleToken), Tutor.class);
        UserSessionUtil.saveTutorSocialAuthLoginData(context, tutor, "1");
        return tutor;
    }

    /** POSTs JSON {keysAndValues...} to /v2/api/users/path and returns the reply's body. */
    private static String post(Context context, String path, String token, String... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    context.getString(R.string.APP_BASE_URL) + "/v2/api/users/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new IllegalStateException(path + " answered " + status + ": " + reply);
                }
                return reply;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
