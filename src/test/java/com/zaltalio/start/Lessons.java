package com.zaltalio.start;

import static com.zaltalio.start.ScreenFlow.call;
import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.json;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.utils.lessonutils.LessonUtil;

import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * Steps of a live lesson: the student's request made on the dashboard as the ask screens make it,
 * and the other side played through the server's endpoints, as the other side's app calls them.
 */
public final class Lessons {

    private Lessons() {
    }

    /** A signed-in student who starts the app and asks on the dashboard: the screen that follows. */
    public static Activity askOnTheDashboard(Student student, String subject, String topic, String question)
            throws IOException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity dashboard = follow();
        SavedCheckInModel checkIn = new Gson().fromJson(call("POST", "/v1/check_in", student.getJwtToken(),
                "{\"exam_id\":\"11\",\"subject_id\":\"" + subject + "\",\"topic_id\":\"" + topic + "\"}"), SavedCheckInModel.class);
        LessonUtil.withContext(dashboard).withQuestionText(question).withQuestionImageUrl("")
                .withUserId(student.getJwtToken()).withSavedCheckinModel(checkIn).withQueueStatus(false).build().start();
        return follow();
    }

    /** A student's request for a lesson on a physics chapter (subject 302): its lessonid and lesson_id_token. */
    public static JsonObject ask(String studentToken, String chapter, String question) throws IOException {
        return json(call("POST", "/v2/api/session/initiate_lesson/", studentToken, "{\"examid\":\"11\","
                + "\"subjectid\":\"302\",\"chapterid\":\"" + chapter + "\",\"text\":\"" + question + "\"}"));
    }

    /**
     * A student who signs up with this phone on another phone and asks why a rolling ball stops:
     * {the student's token, lessonid, lesson_id_token, the student's user_db_id}.
     */
    public static String[] askedLesson(String phone) throws IOException {
        Student student = SignedIn.signedUp(phone);
        JsonObject lesson = ask(student.getJwtToken(), "3021", "Why does a rolling ball stop?");
        return new String[]{student.getJwtToken(), lesson.get("lessonid").getAsString(),
                lesson.get("lesson_id_token").getAsString(), String.valueOf(student.userDatabaseId)};
    }

    /** A tutor signed in with Google on another phone: the answer, with jwt_payload and user_db_id. */
    public static JsonObject tutor(String googleToken) throws IOException {
        return json(call("POST", "/v2/api/users/tutor_social_auth/", null,
                "{\"source\":\"google\",\"access_token\":\"" + googleToken + "\"}"));
    }

    /** The tutor accepts the lesson and, the request reviewed, starts it. */
    public static void accept(String lessonId, String tutorToken) throws IOException {
        call("POST", "/v2/api/session/" + lessonId + "/accept/", tutorToken, "{}");
        call("POST", "/v2/api/session/" + lessonId + "/tutor_review_ok/", tutorToken, "{}");
    }

    /** The lesson's chat room (by its lesson_id_token) on the server's realtime database. */
    public static String room(String lessonIdToken) {
        return "/__firebase/rtdb/hl/lessons/rooms/" + lessonIdToken;
    }
}
