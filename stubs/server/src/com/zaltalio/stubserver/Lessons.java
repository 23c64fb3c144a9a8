/*
 * Part of the stand-in backend (see StubServer): live doubt lessons, the server as dispatcher.
 * A student checks in to a subject and topic and asks; the lesson waits in the tutors' instant
 * list until a tutor accepts it (or its search window passes), the tutor reviews and starts it,
 * either side ends it, both rate. On accept, start and end it writes the lesson room
 * (hl/lessons/rooms/<token>/...) and the events each app waits for
 * (hl/events/incoming/<user db id>/<connection id>/...). Chat messages written to a room are
 * marked processed here, as the real backend does. Transcripts and earnings are computed from the
 * rooms and lessons; the tutors' asset library is kept here too. Rules and texts: seed "doubts".
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;

class Lessons {
    private static final String ROOMS = "hl/lessons/rooms/";

    static final class Lesson {
        int id;
        String token;
        Accounts.User student;
        Accounts.User tutor;
        JsonObject exam;
        JsonObject subject;
        JsonObject topic;
        String text;
        String imageUrl;
        String state;          // queued, searching, review, live, ended
        long createdAt;        // ms
        long expiresAt;        // ms: end of the search or review window
        long startedAt;
        long endedAt;
        long endRequestedAt;   // when a tutor's end request ends the lesson; 0 for none
        boolean studentRated;
        boolean tutorRated;
        final List<Integer> declinedBy = new ArrayList<>();
    }

    private final StubServer server;
    private final JsonObject doubts;
    private final JsonObject rules;
    final List<Lesson> lessons = new ArrayList<>();
    private final List<JsonObject> assets = new ArrayList<>();
    private final List<String[]> checkIns = new ArrayList<>();   // {user id, check-in json}
    private int nextAssetId = 1;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-lessons-timer");
        t.setDaemon(true);
        return t;
    });

    Lessons(StubServer server) {
        this.server = server;
        this.doubts = server.seed.has("doubts") ? server.seed.getAsJsonObject("doubts") : new JsonObject();
        this.rules = doubts.has("rules") ? doubts.getAsJsonObject("rules") : new JsonObject();
        for (JsonElement a : array(doubts, "assets")) {
            assets.add(a.getAsJsonObject().deepCopy());
            nextAssetId = Math.max(nextAssetId, Integer.parseInt(a.getAsJsonObject().get("asset_id").getAsString()) + 1);
        }
        writeCheckInTree();
    }

    void register(StubServer s) {
        String v = "/v2/api/session/";
        s.route("GET", "/v2/api/exams/get_est", this::est);
        s.route("POST", "/v1/check_in", r -> locked(() -> checkIn(r)));
        s.route("GET", "/v1/check_in/checkin_history", r -> locked(() -> checkInHistory(r)));
        s.route("POST", v + "initiate_lesson/", this::initiate);
        s.route("POST", v + "(\\d+)/reinitiate_lesson/", r -> reopen(r, "searching"));
        s.route("POST", v + "(\\d+)/process_low_priority_lesson/", r -> reopen(r, "queued"));
        s.route("POST", v + "(\\d+)/end_lesson/", r -> end(r, false));
        s.route("POST", v + "(\\d+)/tutor_end_lesson/", r -> end(r, true));
        s.route("POST", v + "instant/lessonSummaryForStudent/", r -> summary(r, false));
        s.route("POST", v + "instant/lessonSummaryForTutor/", r -> summary(r, true));
        s.route("POST", v + "instant/reviewTutor/", r -> review(r, false));
        s.route("POST", v + "instant/reviewStudent/", r -> review(r, true));
        s.route("POST", v + "getInstantLessonsForTutor/", this::openRequests);
        s.route("POST", v + "(\\d+)/accept/", this::accept);
        s.route("POST", v + "(\\d+)/tutor_review_ok/", this::start);
        s.route("POST", v + "getPreviousLessonsForTutor/", this::previousLessons);
        s.route("POST", v + "lessonMessages/", this::transcript);
        s.route("POST", "/v2/api/monetary/tutorEarnings/", this::earnings);
        s.route("POST", "/assets/search", r -> locked(() -> searchAssets(r)));
        s.route("POST", "/assets", r -> locked(() -> addAsset(r)));
        s.route("POST", "/assets/delete", r -> locked(() -> deleteAsset(r)));
        s.route("POST", "/assets/update_tags", r -> locked(() -> asset(r, true)));
        // Before FirebaseData's own route: a chat message written to a room is processed here.
        s.route("PUT", "/__firebase/rtdb/" + ROOMS + "([^/]+)/messages/([^/]+)/?", this::processMessage);
    }

    private interface Body {
        Object get() throws java.io.IOException;
    }

    /** Routes outside /v2/ are not serialised by StubServer: these take the same lock. */
    private Object locked(Body body) throws java.io.IOException {
        synchronized (server.accounts) {
            return body.get();
        }
    }

    // ---- seed helpers ----

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private String text(String key) {
        JsonElement e = doubts.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private long rule(String key, long fallback) {
        return rules.has(key) ? rules.get(key).getAsLong() : fallback;
    }

    private List<JsonObject> subjectsFor(String examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(doubts, "subjects")) {
            for (JsonElement x : array(e.getAsJsonObject(), "exam_ids")) {
                if (x.getAsString().equals(examId)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private JsonObject examById(String examId) {
        for (JsonElement l : array(server.seed, "study_levels")) {
            JsonObject exam = server.content.exam(l.getAsJsonObject(), examId);
            if (exam != null) {
                return exam;
            }
        }
        return null;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject o : items) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject named(JsonObject o) {
        JsonObject n = new JsonObject();
        n.add("id", o.get("id"));
        n.add("name", o.get("name"));
        n.add("icon_url", o.has("icon_url") ? o.get("icon_url") : o.get("icon"));
        return n;
    }

    /** The legacy check-in screens read exams, subjects and topics from the database: written from the seed. */
    private void writeCheckInTree() {
        for (JsonElement l : array(server.seed, "study_levels")) {
            for (JsonElement x : array(l.getAsJsonObject(), "exams")) {
                JsonObject exam = named(x.getAsJsonObject());
                exam.addProperty("active", !subjectsFor(exam.get("id").getAsString()).isEmpty());
                server.firebase.rtdbSet("estu_hl/exams/" + exam.get("id").getAsString(), exam);
                for (JsonObject subject : subjectsFor(exam.get("id").getAsString())) {
                    JsonObject s = named(subject);
                    s.add("exam_id", exam.get("id"));
                    s.addProperty("active", true);
                    server.firebase.rtdbSet("estu_hl/subjects/" + exam.get("id").getAsString() + "_"
                            + subject.get("id").getAsString(), s);
                    for (JsonElement t : array(subject, "topics")) {
                        JsonObject topic = named(t.getAsJsonObject());
                        topic.add("subject_id", subject.get("id"));
                        topic.addProperty("active", true);
                        server.firebase.rtdbSet("estu_hl/topics/" + topic.get("id").getAsString(), topic);
                    }
                }
            }
        }
    }

    // ---- check-in ----

    private Object est(Request r) {
        String examId = r.required("exam_id");
        JsonObject exam = examById(examId);
        JsonArray subjects = new JsonArray();
        for (JsonObject s : subjectsFor(examId)) {
            JsonObject copy = s.deepCopy();
            copy.remove("exam_ids");
            subjects.add(copy);
        }
        JsonObject est = new JsonObject();
        est.addProperty("id", examId);
        est.add("name", exam == null ? null : exam.get("name"));
        est.add("subjects", subjects);
        JsonObject o = new JsonObject();
        o.add("est_structure", est);
        return o;
    }

    /** {exam, subject, topic} as CheckInModels, or 406 when the topic is not taught for the exam. */
    private JsonObject checkInOf(String examId, String subjectId, String topicId) {
        JsonObject exam = examById(examId);
        JsonObject subject = byId(subjectsFor(examId), subjectId);
        List<JsonObject> topics = new ArrayList<>();
        if (subject != null) {
            for (JsonElement t : array(subject, "topics")) {
                topics.add(t.getAsJsonObject());
            }
        }
        JsonObject topic = byId(topics, topicId);
        if (exam == null || topic == null) {
            throw new ApiError(406, "ERR406", "Tutors do not cover this topic for your exam yet.");
        }
        JsonObject o = new JsonObject();
        o.add("exam", named(exam));
        o.add("subject", named(subject));
        o.add("topic", named(topic));
        o.addProperty("est_key", examId + "_" + subjectId + "_" + topicId);
        return o;
    }

    private Object checkIn(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonObject o = checkInOf(r.required("exam_id"), r.required("subject_id"), r.required("topic_id"));
        checkIns.removeIf(c -> c[0].equals(String.valueOf(user.id)) && c[1].equals(o.toString()));
        checkIns.add(0, new String[]{String.valueOf(user.id), o.toString()});
        server.firebase.rtdbSet("users/" + user.username + "/check_in/current_check_in", o);
        JsonObject reply = o.deepCopy();
        reply.add("practice_qn_est_key", o.get("est_key"));
        reply.add("check_in_practice_qn", doubts.get("practice_question"));
        return reply;
    }

    private Object checkInHistory(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonArray out = new JsonArray();
        for (String[] c : checkIns) {
            if (c[0].equals(String.valueOf(user.id))) {
                out.add(JsonParser.parseString(c[1]));
            }
        }
        return out;
    }

    // ---- lessons: student side ----

    private Lesson lesson(Request r, Accounts.User user) {
        int id = Integer.parseInt(r.group(1));
        for (Lesson l : lessons) {
            if (l.id == id && (l.student == user || l.tutor == user || user.tutor && l.tutor == null)) {
                return l;
            }
        }
        throw new ApiError(404, "ERR404", "There is no such lesson.");
    }

    private Lesson byParam(Request r, Accounts.User user, String key) {
        for (Lesson l : lessons) {
            if (String.valueOf(l.id).equals(r.str(key)) && (l.student == user || l.tutor == user)) {
                return l;
            }
        }
        throw new ApiError(404, "ERR404", "There is no such lesson.");
    }

    private static boolean active(Lesson l) {
        return l.state.equals("review") || l.state.equals("live");
    }

    /** The lesson in review or live of this user, else null. */
    Lesson activeLesson(Accounts.User user) {
        for (Lesson l : lessons) {
            if (active(l) && (l.student == user || l.tutor == user)) {
                return l;
            }
        }
        return null;
    }

    /** Adds active_lesson, rate_last_session and the latest check-in to a user's profile reply. */
    void addState(Accounts.User user, JsonObject reply) {
        Lesson a = activeLesson(user);
        if (a != null) {
            reply.add("active_lesson", activeModel(a));
        }
        reply.addProperty("rate_last_session", lastEnded(user, user.tutor) != null);
        for (String[] c : checkIns) {
            if (c[0].equals(String.valueOf(user.id)) && !reply.has("current_check_in")) {
                reply.add("current_check_in", JsonParser.parseString(c[1]));
            }
        }
    }

    private static JsonObject activeModel(Lesson l) {
        JsonObject o = new JsonObject();
        o.addProperty("lessonid", String.valueOf(l.id));
        o.addProperty("lesson_id_token", l.token);
        o.addProperty("message", "You have a lesson going on. Continue it?");
        return o;
    }

    private int lessonsToday(Accounts.User student) {
        int n = 0;
        long dayStart = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Lesson l : lessons) {
            if (l.student == student && l.startedAt >= dayStart) {
                n++;
            }
        }
        return n;
    }

    private Object initiate(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        if (user.tutor) {
            throw new ApiError(403, "ERR403", "Tutors cannot ask for lessons.");
        }
        JsonObject checkIn = checkInOf(r.required("examid"), r.required("subjectid"), r.required("chapterid"));
        String text = r.str("text") == null ? "" : r.str("text").trim();
        String image = r.str("image_url") == null ? "" : r.str("image_url").trim();
        if (text.isEmpty() && image.isEmpty() && !r.params.has("image__size")) {
            throw new ApiError(400, "ERR400", "Type your question or add a photo of it.");
        }
        Lesson busy = activeLesson(user);
        if (busy != null) {
            JsonObject o = new JsonObject();
            o.add("active_lesson", activeModel(busy));
            return o;
        }
        lessons.removeIf(l -> l.student == user && (l.state.equals("searching") || l.state.equals("queued")));
        Lesson l = new Lesson();
        l.id = 1000 + lessons.size() + 1;
        while (find(l.id) != null) {
            l.id++;
        }
        l.token = UUID.randomUUID().toString().replace("-", "");
        l.student = user;
        l.exam = checkIn.getAsJsonObject("exam");
        l.subject = checkIn.getAsJsonObject("subject");
        l.topic = checkIn.getAsJsonObject("topic");
        l.text = text;
        l.imageUrl = image;
        l.createdAt = System.currentTimeMillis();
        boolean queued = !r.bool("is_queued_lesson") && lessonsToday(user) >= rule("lessons_a_day", 3);
        l.state = queued ? "queued" : "searching";
        l.expiresAt = l.createdAt + rule("search_seconds", 90) * 1000;
        lessons.add(l);
        JsonObject o = requestModel(l);
        if (queued) {
            JsonObject fup = doubts.getAsJsonObject("queue").deepCopy();
            fup.addProperty("queue_wait_time_in_seconds", String.valueOf(rule("queue_seconds", 300)));
            o.add("fup_reached", fup);
        }
        return o;
    }

    private Lesson find(int id) {
        for (Lesson l : lessons) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    private JsonObject requestModel(Lesson l) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("lessonid", String.valueOf(l.id));
        o.addProperty("lesson_id_token", l.token);
        o.addProperty("image_url", l.imageUrl);
        o.addProperty("text", l.text);
        JsonObject review = doubts.has("review_data") ? doubts.getAsJsonObject("review_data").deepCopy() : new JsonObject();
        review.addProperty("waiting_timer_value", String.valueOf(rule("review_seconds", 120)));
        o.add("review_data", review);
        return o;
    }

    /** Retry after "tutor not found" (from searching) or "lesson ready" (from the queue). */
    private Object reopen(Request r, String from) {
        Accounts.User user = server.accounts.authUser(r);
        Lesson l = lesson(r, user);
        if (active(l)) {
            JsonObject o = requestModel(l);
            o.add("active_lesson", activeModel(l));
            return o;
        }
        if (!l.state.equals(from)) {
            throw new ApiError(400, "ERR400", l.state.equals("ended") ? "This lesson has ended."
                    : "This lesson request is not waiting.");
        }
        l.state = "searching";
        l.createdAt = System.currentTimeMillis();
        l.expiresAt = l.createdAt + rule("search_seconds", 90) * 1000;
        l.declinedBy.clear();
        return requestModel(l);
    }

    /**
     * The student ends a lesson at once. A tutor asks: the student is warned and the lesson ends
     * when the warning's time is up, unless the student writes in the chat before then.
     */
    private Object end(Request r, boolean byTutor) {
        Accounts.User user = server.accounts.authUser(r);
        Lesson l = lesson(r, user);
        if ((byTutor ? l.tutor : l.student) != user || !active(l)) {
            throw new ApiError(400, "ERR400", "This lesson is not going on.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("lesson_id", String.valueOf(l.id));
        if (!byTutor || !l.state.equals("live")) {
            o.addProperty("message", finish(l, user));
            return o;
        }
        long endAt = System.currentTimeMillis() + rule("end_request_seconds", 120) * 1000;
        l.endRequestedAt = endAt;
        JsonObject warning = new JsonObject();
        warning.addProperty("message", text("end_request_warning"));
        warning.addProperty("end_time", endAt);
        event(l.student, "tutor_end_lesson_warning", l, warning);
        timer.schedule(() -> {
            synchronized (server.accounts) {
                if (l.endRequestedAt == endAt && l.state.equals("live")) {
                    finish(l, user);
                }
            }
        }, endAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        o.addProperty("message", text("end_request_sent"));
        return o;
    }

    private String finish(Lesson l, Accounts.User by) {
        l.state = "ended";
        l.endedAt = System.currentTimeMillis();
        if (l.startedAt == 0) {
            l.startedAt = l.endedAt;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("message", name(by) + " ended the lesson.");
        event(l.student, "lesson_ended", l, payload);
        event(l.tutor, "lesson_ended", l, payload);
        return payload.get("message").getAsString();
    }

    /** The user's last ended lesson not yet rated by that side. */
    private Lesson lastEnded(Accounts.User user, boolean tutorSide) {
        for (int i = lessons.size() - 1; i >= 0; i--) {
            Lesson l = lessons.get(i);
            if (l.state.equals("ended") && (tutorSide ? l.tutor == user && !l.tutorRated
                    : l.student == user && !l.studentRated)) {
                return l;
            }
        }
        return null;
    }

    private static long minutes(Lesson l) {
        return Math.max(1, (l.endedAt - l.startedAt + 59_999) / 60_000);
    }

    private Object summary(Request r, boolean tutorSide) {
        Accounts.User user = server.accounts.authUser(r);
        Lesson l = lastEnded(user, tutorSide);
        if (l == null) {
            throw new ApiError(400, "ERR400", "There is no lesson to rate.");
        }
        JsonObject o = tutorSide ? new JsonObject() : lessonModel(l);
        o.addProperty("status", "success");
        if (tutorSide) {
            o.addProperty("lesson_id", String.valueOf(l.id));
            o.addProperty("student_name", name(l.student));
            o.addProperty("time_stamp", java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", java.util.Locale.US)
                    .format(Instant.ofEpochMilli(l.endedAt).atZone(ZoneId.systemDefault())));
            o.addProperty("duration", minutes(l) + " min");
            o.add("topic_name", l.topic.get("name"));
            o.addProperty("base_earning", money(basePay(l)));
            o.addProperty("off_hour_bonus", money(bonus(l)));
            o.add("feedback_information", array(doubts, "tutor_feedback").deepCopy());
        } else {
            o.add("feedback_information", array(doubts, "student_feedback").deepCopy());
            o.addProperty("previous_lessons_hint", text("previous_lessons_hint"));
            JsonObject fup = new JsonObject();
            fup.addProperty("show_warning", lessonsToday(user) == rule("lessons_a_day", 3) - 1);
            fup.addProperty("warning_message", text("fup_warning"));
            o.add("fup_warning", fup);
        }
        return o;
    }

    private Object review(Request r, boolean tutorSide) {
        Accounts.User user = server.accounts.authUser(r);
        Lesson l = byParam(r, user, "lessonid");
        int rating = r.integer("rating", 0);
        if (rating < 1 || rating > 5) {
            throw new ApiError(400, "ERR400", "Please rate the lesson from 1 to 5 stars.");
        }
        if (tutorSide) {
            l.tutorRated = true;
        } else {
            l.studentRated = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Thank you for your rating.");
        return o;
    }

    // ---- lessons: tutor side ----

    private Accounts.User tutor(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        if (!user.tutor) {
            throw new ApiError(403, "ERR403", "Only tutors can do this.");
        }
        return user;
    }

    private static String name(Accounts.User u) {
        return (u.firstName + " " + u.lastName).trim();
    }

    /** BaseLessonModel fields of a lesson. */
    private JsonObject lessonModel(Lesson l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(l.id));
        o.addProperty("lessonid", String.valueOf(l.id));
        o.add("exam", l.exam.get("name"));
        o.add("subject", l.subject.get("name"));
        o.add("chapter", l.topic.get("name"));
        o.addProperty("lesson_text", l.text);
        o.addProperty("lesson_image", l.imageUrl);
        o.addProperty("studentid", String.valueOf(l.student.id));
        o.addProperty("student_name", name(l.student));
        o.addProperty("created_at", Instant.ofEpochMilli(l.createdAt).toString().substring(0, 19).replace('T', ' '));
        o.addProperty("created_day", java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.US)
                .format(Instant.ofEpochMilli(l.createdAt).atZone(ZoneId.systemDefault())));
        o.addProperty("state", stateCode(l));
        o.addProperty("lesson_state", l.state);
        if (l.tutor != null) {
            o.addProperty("tutor_name", name(l.tutor));
            o.addProperty("ops_description", "Tutor");
        }
        if (l.endedAt > 0) {
            o.addProperty("time_taken", String.valueOf(minutes(l)));
        }
        return o;
    }

    /** The app's numeric lesson status: no tutor yet 1 (searching), 8 (not found), 15 (queued); 4 review, 5 live, 6 ended. */
    static String stateCode(Lesson l) {
        switch (l.state) {
            case "searching":
                return l.expiresAt > System.currentTimeMillis() ? "1" : "8";
            case "queued":
                return "15";
            case "review":
                return "4";
            case "live":
                return "5";
            default:
                return "6";
        }
    }

    private Object openRequests(Request r) {
        Accounts.User user = tutor(r);
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (Lesson l : lessons) {
            if (l.state.equals("searching") && l.expiresAt > now && !l.declinedBy.contains(user.id)) {
                JsonObject o = lessonModel(l);
                o.addProperty("lesson_id_token", l.token);
                o.addProperty("text", l.text);
                o.addProperty("imageurl", l.imageUrl);
                o.addProperty("expires_at", l.expiresAt / 1000);
                boolean first = true;
                for (Lesson p : lessons) {
                    first &= p.student != l.student || p.startedAt == 0;
                }
                o.addProperty("is_first_session", first);
                JsonObject level = server.content.studyLevel(l.student.studyLevelId);
                if (level != null) {
                    o.add("category_name", level.get("name"));
                }
                out.add(o);
            }
        }
        return out;
    }

    private Object accept(Request r) {
        Accounts.User user = tutor(r);
        Lesson l = lesson(r, user);
        if (l.tutor != null && l.tutor != user || !l.state.equals("searching") && l.tutor == null) {
            throw new ApiError(400, "ERR400", "Another tutor has taken this lesson.");
        }
        if (l.tutor == null && l.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(400, "ERR400", "This lesson request has expired.");
        }
        if (l.tutor == null) {
            Lesson busy = activeLesson(user);
            if (busy != null) {
                throw new ApiError(400, "ERR400", "Finish your lesson going on first.");
            }
            l.tutor = user;
            l.state = "review";
            l.expiresAt = System.currentTimeMillis() + rule("review_seconds", 120) * 1000;
            writeRoom(l);
            event(l.student, "tutor_found", l, new JsonObject());
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("lessonid", String.valueOf(l.id));
        o.addProperty("lesson_id_token", l.token);
        o.addProperty("max_review_time", (int) Math.max(0, (l.expiresAt - System.currentTimeMillis()) / 1000));
        o.addProperty("lesson_review_msg", text("review_message"));
        return o;
    }

    private void writeRoom(Lesson l) {
        JsonObject room = new JsonObject();
        JsonObject question = new JsonObject();
        question.addProperty("text", l.text);
        question.addProperty("image_url", l.imageUrl);
        room.add("question", question);
        room.add("student", roomUser(l.student, "student"));
        room.add("tutor", roomUser(l.tutor, "tutor"));
        server.firebase.rtdbSet(ROOMS + l.token, room);
    }

    private JsonObject roomUser(Accounts.User u, String role) {
        JsonObject o = new JsonObject();
        o.addProperty("display_name", name(u));
        o.addProperty("user_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("role", role);
        o.addProperty("ops_description", role.equals("tutor") ? "Tutor" : "");
        o.addProperty("voice_enabled", true);
        return o;
    }

    private Object start(Request r) {
        Accounts.User user = tutor(r);
        Lesson l = lesson(r, user);
        if (l.tutor != user || !l.state.equals("review")) {
            throw new ApiError(400, "ERR400", "This lesson cannot be started now.");
        }
        l.state = "live";
        l.startedAt = System.currentTimeMillis();
        server.firebase.rtdbSet(ROOMS + l.token + "/lesson_started_at", new com.google.gson.JsonPrimitive(l.startedAt));
        event(l.student, "lesson_started", l, new JsonObject());
        event(l.tutor, "lesson_started", l, new JsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("lesson_id", String.valueOf(l.id));
        o.addProperty("lesson_id_token", l.token);
        o.addProperty("max_time_for_chat_started", rule("start_wait_seconds", 60));
        o.addProperty("message", text("start_wait_message"));
        return o;
    }

    /** One unprocessed event on the user's current connection channel. */
    private void event(Accounts.User user, String name, Lesson l, JsonObject payload) {
        if (user == null || user.connectionId == null) {
            return;
        }
        payload.addProperty("lesson_id", String.valueOf(l.id));
        payload.addProperty("lesson_id_token", l.token);
        String key = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("feature", "doubt");
        e.addProperty("payload", payload.toString());
        e.addProperty("processed", false);
        e.addProperty("uuid", key);
        e.addProperty("connection_id", user.connectionId);
        e.addProperty("created_at", now);
        e.addProperty("expires_at", now + 60_000);
        server.firebase.rtdbSet("hl/events/incoming/" + user.id + "/" + user.connectionId + "/" + key, e);
    }

    private Object processMessage(Request r) {
        JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8).trim());
        if (body.isJsonObject()) {
            synchronized (server.accounts) {
                for (Lesson l : lessons) {
                    JsonElement sender = body.getAsJsonObject().get("sender");
                    if (l.token.equals(r.group(1)) && sender != null && sender.isJsonObject()
                            && sender.getAsJsonObject().get("id").getAsInt() == l.student.id) {
                        l.endRequestedAt = 0;   // the student is there: the tutor's end request lapses
                    }
                }
            }
            body.getAsJsonObject().addProperty("processed", true);
            body.getAsJsonObject().addProperty("profanity", false);
        }
        server.firebase.rtdbSet(ROOMS + r.group(1) + "/messages/" + r.group(2), body);
        return new JsonObject();
    }

    private Object previousLessons(Request r) {
        Accounts.User user = tutor(r);
        List<Lesson> mine = new ArrayList<>();
        for (int i = lessons.size() - 1; i >= 0; i--) {
            if (lessons.get(i).tutor == user && lessons.get(i).state.equals("ended")) {
                mine.add(lessons.get(i));
            }
        }
        int from = Math.max(0, r.integer("offset", 0));
        int to = (int) Math.min(mine.size(), from + rule("page_size", 10));
        JsonArray out = new JsonArray();
        for (Lesson l : mine.subList(Math.min(from, to), to)) {
            out.add(lessonModel(l));
        }
        return out;
    }

    /** The lesson's messages from its room, as the transcript codes: student 30/31/32, tutor 70/71/72. */
    private Object transcript(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        Lesson l = byParam(r, user, "lessonid");
        JsonElement messages = server.firebase.rtdbGet(ROOMS + l.token + "/messages");
        JsonArray out = new JsonArray();
        if (messages.isJsonObject()) {
            int n = 0;
            for (Map.Entry<String, JsonElement> e : messages.getAsJsonObject().entrySet()) {
                JsonObject m = e.getValue().getAsJsonObject();
                String type = m.has("body_type") ? m.get("body_type").getAsString() : "text";
                int kind = type.startsWith("image") ? 1 : type.equals("audio") ? 2 : 0;
                boolean byTutor = l.tutor != null && m.has("sender")
                        && m.getAsJsonObject("sender").get("id").getAsInt() == l.tutor.id;
                JsonObject o = new JsonObject();
                o.addProperty("messageid", ++n);
                o.addProperty("lessonid", String.valueOf(l.id));
                o.addProperty("type", String.valueOf((byTutor ? 70 : 30) + kind));
                o.add("message", kind == 0 ? m.get("body") : m.get("media_url"));
                o.addProperty("sent_at", String.valueOf(m.has("sent_at") ? m.get("sent_at").getAsLong() : 0));
                o.addProperty("length", m.has("length") ? m.get("length").getAsLong() : 0);
                out.add(o);
            }
        }
        return out;
    }

    // ---- earnings ----

    private double basePay(Lesson l) {
        return minutes(l) * (rules.has("pay_per_minute") ? rules.get("pay_per_minute").getAsDouble() : 0);
    }

    private double bonus(Lesson l) {
        JsonArray hours = array(rules, "off_hours");
        int hour = Instant.ofEpochMilli(l.startedAt).atZone(ZoneId.systemDefault()).getHour();
        boolean off = hours.size() == 2 && (hour >= hours.get(0).getAsInt() || hour < hours.get(1).getAsInt());
        return off ? rule("off_hour_bonus", 0) : 0;
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    private static JsonObject row(String label, String value, boolean highlight, boolean plus) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        o.addProperty("highlight", highlight);
        o.addProperty("plus_sign", plus);
        o.addProperty("show_line", highlight);
        return o;
    }

    private Object earnings(Request r) {
        Accounts.User user = tutor(r);
        double base = 0;
        double bonus = 0;
        int count = 0;
        for (Lesson l : lessons) {
            if (l.tutor == user && l.state.equals("ended")) {
                base += basePay(l);
                bonus += bonus(l);
                count++;
            }
        }
        double gross = base + bonus;
        double tax = gross * rule("tax_percent", 0) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("first_name", user.firstName);
        o.addProperty("gross_earnings", money(gross));
        o.addProperty("tax_deductible", money(tax));
        o.addProperty("net_payable", money(gross - tax));
        JsonArray rows = new JsonArray();
        rows.add(row("Lessons (" + count + ")", money(base), false, true));
        rows.add(row("Off-hour bonus", money(bonus), false, true));
        rows.add(row("Gross earnings", money(gross), true, false));
        o.add("total_split_up", rows);
        return o;
    }

    // ---- asset library ----

    private Object searchAssets(Request r) {
        Accounts.User user = tutor(r);
        String scope = r.str("visibility") == null ? "my" : r.str("visibility");
        String query = r.str("query") == null ? "" : r.str("query").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (int i = assets.size() - 1; i >= 0; i--) {
            JsonObject a = assets.get(i);
            boolean mine = a.get("username").getAsString().equals(user.username);
            boolean pub = a.get("visibility").getAsString().equals("public");
            boolean inScope = scope.equals("my") ? mine : scope.equals("public") ? pub : mine || pub;
            String hay = (a.get("text").getAsString() + " " + a.get("tag_str").getAsString()).toLowerCase();
            if (inScope && (query.isEmpty() || hay.contains(query))) {
                found.add(a);
            }
        }
        int per = Math.max(1, r.integer("per_page", 10));
        int from = Math.min(found.size(), Math.max(0, r.integer("page", 0)) * per);
        JsonArray out = new JsonArray();
        for (JsonObject a : found.subList(from, Math.min(found.size(), from + per))) {
            out.add(a.deepCopy());
        }
        return out;
    }

    private static String tags(Request r) {
        String tags = r.str("tag_str") == null ? "" : r.str("tag_str").trim();
        if (tags.split(",").length > 5) {
            throw new ApiError(400, "ERR400", "An asset can have at most 5 tags.");
        }
        return tags;
    }

    private Object addAsset(Request r) {
        Accounts.User user = tutor(r);
        String type = r.required("type");
        String text = r.str("text") == null ? "" : r.str("text").trim();
        String url = r.str("media_url") == null ? "" : r.str("media_url").trim();
        if (type.equals("image") ? url.isEmpty() : text.isEmpty()) {
            throw new ApiError(400, "ERR400", type.equals("image") ? "Add an image first." : "Type the text first.");
        }
        if (text.length() > 300) {
            throw new ApiError(400, "ERR400", "A text asset can have at most 300 characters.");
        }
        JsonObject a = new JsonObject();
        a.addProperty("asset_id", String.valueOf(nextAssetId++));
        a.addProperty("asset_type", type);
        a.addProperty("text", text);
        a.addProperty("asset_url", url);
        a.addProperty("visibility", "public".equals(r.str("visibility")) ? "public" : "private");
        a.addProperty("tag_str", tags(r));
        a.addProperty("username", user.username);
        assets.add(a);
        JsonObject o = a.deepCopy();
        o.addProperty("status", "success");
        return o;
    }

    /** The tutor's own asset of the request; with retag, its tags are replaced. */
    private JsonObject asset(Request r, boolean retag) {
        Accounts.User user = tutor(r);
        for (JsonObject a : assets) {
            if (a.get("asset_id").getAsString().equals(r.required("asset_id"))) {
                if (!a.get("username").getAsString().equals(user.username)) {
                    throw new ApiError(403, "ERR403", "You can change only your own assets.");
                }
                if (retag) {
                    a.addProperty("tag_str", tags(r));
                }
                JsonObject o = a.deepCopy();
                o.addProperty("status", "success");
                return o;
            }
        }
        throw new ApiError(404, "ERR404", "There is no such asset.");
    }

    private Object deleteAsset(Request r) {
        JsonObject a = asset(r, false);
        assets.removeIf(x -> x.get("asset_id").equals(a.get("asset_id")));
        return a;
    }
}
