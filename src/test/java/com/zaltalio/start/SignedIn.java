package com.zaltalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpSubmitClassEvent;
import com.zaltalio.student.models.CheckInResponseModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.tutor.models.Tutor;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Puts the app behind the sign-in, for tests of the screens that follow it. A student signs in by
 * phone and OTP and gives the sign-up details, a tutor signs in with a sign-in service's token,
 * through the stub server's own endpoints (the calls that the sign-in screens make); the app then
 * saves each answer with its own session code, as those screens do. The sign-in screens themselves
 * have their own tests.
 */
public final class SignedIn {

    private static final Gson GSON = new Gson();

    private SignedIn() {
    }

    /** A student of Class 11 (study level "1") preparing for the Engineering Entrance (exam "11"). */
    public static Student student(Context context, String phone) {
        Student student = signedUp(phone);
        UserSessionUtil.saveStudentAuthData(context, student);
        UserSessionUtil.saveStudentUserDetails(context, student);
        return student;
    }

    /** That student, checked in to topic 3021 (subject 302, exam 11) by the server's check-in. */
    public static void checkedIn(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            UserSessionUtil.saveCheckedInData(app, GSON.fromJson(ScreenFlow.call("POST", "/v1/check_in",
                    student(app, phone).getJwtToken(), "{\"exam_id\":\"11\",\"subject_id\":\"302\",\"topic_id\":\"3021\"}"),
                    CheckInResponseModel.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's answer to that student's sign-up, as on another phone: this app is not told. */
    public static Student signedUp(String phone) {
        post("phone_auth/signup/", null, "country_code", "+91", "phone_number", phone);
        Student verified = GSON.fromJson(post("phone_auth/verify/", null, "country_code", "+91",
                "phone_number", phone, "otp", ServerRule.otp(phone)), Student.class);
        return GSON.fromJson(post("phone_auth/profile_update/", verified.getJwtToken(),
                "name", "Asha Rao", "class_id", "1", "exam_id", "11"), Student.class);
    }

    /** A signed-in student who starts the app: the dashboard that the splash opens. */
    public static <T extends Activity> T dashboard(String phone) {
        student(RuntimeEnvironment.getApplication(), phone);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return ScreenFlow.follow();
    }

    /**
     * A signed-in student whose sign-up ended with the school's coupon (the sign-up's last request,
     * made again with the coupon field, its answer saved as the sign-up saves it), started from the
     * splash: the dashboard it opens.
     */
    public static Activity schoolStudent(String phone) {
        student(RuntimeEnvironment.getApplication(), phone);
        BusProvider.getInstance().register(new SignUpSaver());
        BusProvider.getInstance().post(new StudentSignUpSubmitClassEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStudySignupSubmitClass("Asha Rao", "1", "11", "SCHOOL2026")));
        Robolectric.buildActivity(SplashActivity.class).setup();
        return ScreenFlow.follow();
    }

    /** Saves the sign-up's answer as the sign-up screen does. */
    public static final class SignUpSaver {
        @Subscribe
        public void onSignedUp(StudentSignUpSubmitClassEvent.OnLoadingFinished done) {
            UserSessionUtil.saveStudentUserDetails(RuntimeEnvironment.getApplication(), (Student) done.getResponse());
        }
    }

    /** A tutor signed in with Google; the same token signs the same tutor in again. */
    public static Tutor tutor(Context context, String googleToken) {
        Tutor tutor = GSON.fromJson(post("tutor_social_auth/", null, "source", "google",
                "access_token", googleToken), Tutor.class);
        UserSessionUtil.saveTutorSocialAuthLoginData(context, tutor, "1");
        return tutor;
    }

    /** A signed-in tutor, who allowed the app the phone's storage, starts the app: the tutor dashboard. */
    public static <T extends Activity> T tutorDashboard(String googleToken) {
        tutor(RuntimeEnvironment.getApplication(), googleToken);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return ScreenFlow.follow();
    }

    /** POSTs JSON {keysAndValues...} to /v2/api/users/path and returns the reply's body. */
    private static String post(String path, String token, String... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            return ScreenFlow.call("POST", "/v2/api/users/" + path, token, body.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
