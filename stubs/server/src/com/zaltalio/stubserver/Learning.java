/*
 * Part of the stand-in backend (see StubServer): live courses and their lectures. It keeps each
 * student's enrolled courses, current course and notification requests, gives a course's lecture
 * timeline paged both ways around "now", searches lectures, lists subjects, topics and a topic's
 * video sections, and writes each lecture's Firestore document (courses/<c>/lectures/<l>), the
 * seed's comments and the lecture review reasons at start. A lecture's state (past, live,
 * upcoming, future) comes from its times: the seed's "lectures" have fixed times, those of
 * "course_schedule" start "starts_in" seconds after the server started.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;
import static com.zaltalio.stubserver.StubServer.text;

class Learning {
    private static final int PAGE = 5;
    private static final long DAY = 24 * 3600;
    private final StubServer server;
    private final JsonObject seed;
    private final List<JsonObject> lectures = new ArrayList<>();
    private final Map<Integer, Set<Integer>> enrolled = new HashMap<>();
    private final Map<Integer, Integer> current = new HashMap<>();
    private final Map<Integer, Set<Integer>> bells = new HashMap<>();
    private final Set<String> courseAlerts = new LinkedHashSet<>();

    Learning(StubServer server) {
        this.server = server;
        this.seed = server.seed;
        long start = now();
        for (JsonElement e : list("lectures")) {
            lectures.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : list("course_schedule")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("starts_at", start + l.get("starts_in").getAsLong());
            l.addProperty("ends_at", start + l.get("starts_in").getAsLong() + l.get("duration").getAsLong());
            lectures.add(l);
        }
        lectures.sort((a, b) -> Long.compare(a.get("starts_at").getAsLong(), b.get("starts_at").getAsLong()));
        for (JsonObject l : lectures) {
            String status = status(l);
            String path = "courses/" + l.get("course_id").getAsInt() + "/lectures/" + l.get("id").getAsInt();
            JsonObject meta = new JsonObject();
            meta.add("course", course(l.get("course_id").getAsInt()));
            meta.add("lecture", l.deepCopy());
            JsonObject doc = new JsonObject();
            doc.add("metadata", meta);
            doc.addProperty("comments_enabled", true);
            doc.addProperty("broadcast_status", status.equals("past") ? "complete" : status.equals("live") ? "live" : "not_started");
            doc.addProperty("share_message", "Watch \"" + text(l, "title") + "\" on ZaltaLio");
            doc.addProperty("share_message_with_code", "Watch \"" + text(l, "title") + "\" on ZaltaLio with my code {code}");
            doc.addProperty("video_id", text(l, "uuid"));
            doc.addProperty("live_user_count", status.equals("live") ? 120 : 0);
            doc.add("total_view_count", l.has("total_view_count") ? l.get("total_view_count") : null);
            doc.addProperty("pack_suggested", status.equals("past"));
            doc.addProperty("thumbnail", text(l, "thumbnail"));
            server.firebase.firestoreSet(path, noBlankImages(doc).getAsJsonObject(), false);
        }
        for (JsonElement e : list("lecture_comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String path = "courses/" + c.remove("course_id").getAsInt() + "/lectures/" + c.remove("lecture_id").getAsInt() + "/comments";
            c.addProperty("created_at", (start - c.remove("minutes_ago").getAsLong() * 60) * 1000);
            server.firebase.firestoreAdd(path, c);
        }
        for (JsonElement e : list("lecture_review_reasons")) {
            server.firebase.firestoreSet("lecture_review_reasons/" + e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject(), false);
        }
    }

    /** Every reply leaves out blank image addresses. */
    private static void route(StubServer s, String method, String path, StubServer.Handler h) {
        s.route(method, path, r -> noBlankImages(StubServer.GSON.toJsonTree(h.handle(r))));
    }

    void register(StubServer s) {
        String live = "/v2/api/live/";
        route(s, "GET", live + "courses/", this::courses);
        route(s, "POST", live + "courses/checkin/", this::checkIn);
        route(s, "POST", live + "courses/new_course_subscribe_notification/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            courseAlerts.add(user.id + "/" + r.required("exam_id"));
            JsonObject o = new JsonObject();
            o.addProperty("message", "We will tell you when a course for your exam starts.");
            return o;
        });
        route(s, "POST", live + "courses/lectures/subscribe_notification/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            JsonObject l = lecture(r.integer("course_id", -1), r.integer("lecture_id", -1));
            bells.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(l.get("id").getAsInt());
            return view(user, l);
        });
        route(s, "GET", live + "courses/([0-9]+)/", r -> timeline(r, Integer.parseInt(r.group(1))));
        route(s, "GET", live + "courses/([0-9]+)/search/", r -> search(r, Integer.parseInt(r.group(1))));
        route(s, "GET", live + "lecture/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            JsonObject l = view(user, lecture(r.integer("course_id", -1), r.integer("lecture_id", -1)));
            if (!l.get("unlocked").getAsBoolean()) {
                JsonObject data = new JsonObject();
                data.addProperty("header", "Passport needed");
                data.addProperty("description", "\"" + text(l, "title") + "\" is part of the passport.");
                data.addProperty("button_text", "Get passport");
                throw new ApiError(423, "ERR423", "This lecture needs a passport.", data);
            }
            return l;
        });
        route(s, "GET", live + "courses/([0-9]+)/lectures/([0-9]+)/packs/", r -> {
            server.accounts.authUser(r);
            lecture(Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2)));
            JsonObject packs = new JsonObject();
            packs.add("question_pack_groups", new JsonArray());
            packs.add("assessment_tests", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("recommended_packs", packs);
            o.add("packs_from_class", new JsonArray());
            return o;
        });
        route(s, "POST", live + "record-lecture-activity/", r -> {
            server.accounts.authUser(r);
            JsonObject l = lecture(r.integer("course_id", -1), r.integer("lecture_id", -1));
            l.addProperty("total_view_count", l.has("total_view_count") ? l.get("total_view_count").getAsLong() + 1 : 1);
            return new JsonObject();
        });
        route(s, "GET", live + "lectures/topic/([^/]+)/", r -> sections(r, r.group(1)));
        route(s, "GET", "/v2/api/exams/subjects/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            JsonArray out = new JsonArray();
            for (JsonObject sub : server.content.offered("lecture_subjects", pick(r, "study_level_id", user.studyLevelId),
                    pick(r, "exam_id", user.examId))) {
                JsonObject o = sub.deepCopy();
                o.remove("topics");
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("heading", "Choose a subject");
            o.add("subjects_data", out);
            return o;
        });
        route(s, "GET", "/v2/api/exams/subjects/([^/]+)/topics/", r -> {
            server.accounts.authUser(r);
            JsonObject sub = subject(r.group(1));
            JsonObject head = sub.deepCopy();
            head.remove("topics");
            JsonObject o = new JsonObject();
            o.add("header_card", head);
            o.add("topics_data", sub.get("topics").deepCopy());
            return o;
        });
    }

    // ---- courses ----

    private Object courses(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        String levelId = pick(r, "study_level_id", user.studyLevelId);
        String examId = pick(r, "exam_id", user.examId);
        JsonObject level = server.content.studyLevel(levelId);
        JsonObject exam = level == null ? null : server.content.exam(level, examId);
        if (exam == null) {
            throw new ApiError(400, "ERR_EXAM", "This exam is not offered for the chosen class.");
        }
        Set<Integer> mine = enrolled.getOrDefault(user.id, new LinkedHashSet<>());
        JsonArray courses = new JsonArray();
        for (JsonObject c : r.bool("enrolled") ? enrolledCourses(mine) : server.content.offered("courses", levelId, examId)) {
            courses.add(withStatus(user, c, false));
        }
        JsonObject filter = new JsonObject();
        filter.add("study_levels", seed.get("study_levels").deepCopy());
        filter.addProperty("selected_study_level_id", levelId);
        filter.add("selected_study_level_name", level.get("name"));
        filter.addProperty("selected_exam_id", examId);
        filter.add("selected_exam_name", exam.get("name"));
        boolean alerted = courseAlerts.contains(user.id + "/" + examId);
        JsonObject info = new JsonObject();
        info.addProperty("subscription_status", alerted);
        info.addProperty("message", alerted ? "We will tell you when a course for " + text(exam, "name") + " starts."
                : "No course for " + text(exam, "name") + " yet.");
        info.addProperty("button_text", "Notify me");
        JsonObject o = new JsonObject();
        o.add("courses", courses);
        o.add("filter_data", filter);
        o.add("subscription_info", info);
        o.add("landing_page_info", seed.get("course_landing").deepCopy());
        return o;
    }

    private List<JsonObject> enrolledCourses(Set<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            out.add(course(id));
        }
        return out;
    }

    private Object checkIn(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonObject c = course(r.integer("course_id", -1));
        JsonObject level = server.content.studyLevel(text(c, "study_level_id"));
        JsonObject exam = server.content.exam(level, r.str("exam_id"));
        if (exam == null) {
            throw new ApiError(400, "ERR_EXAM", "This course is not offered for the chosen exam.");
        }
        server.accounts.setExam(user, text(level, "id"), text(exam, "id"));
        boolean isNew = enrolled.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(c.get("id").getAsInt());
        current.put(user.id, c.get("id").getAsInt());
        JsonObject examRef = new JsonObject();
        examRef.add("id", exam.get("id"));
        examRef.add("name", exam.get("name"));
        JsonObject checkIn = new JsonObject();
        checkIn.add("exam", examRef);
        checkIn.addProperty("est_key", text(exam, "id"));
        checkIn.addProperty("practice_qn_est_key", text(exam, "id"));
        JsonObject o = new JsonObject();
        o.add("course", withStatus(user, c, isNew));
        o.add("current_check_in", checkIn);
        o.add("current_study_level", level);
        return o;
    }

    /** The student's current course, or null before the first enrolment. */
    JsonObject currentCourse(Accounts.User user) {
        Integer id = current.get(user.id);
        return id == null ? null : withStatus(user, course(id), false);
    }

    private JsonObject withStatus(Accounts.User user, JsonObject c, boolean isNew) {
        int id = c.get("id").getAsInt();
        boolean in = enrolled.getOrDefault(user.id, new LinkedHashSet<>()).contains(id);
        JsonObject st = new JsonObject();
        st.addProperty("is_current", current.containsKey(user.id) && current.get(user.id) == id);
        st.addProperty("enrolled", in);
        st.addProperty("new_enrollment", isNew);
        st.addProperty("button_text", in ? "Go to course" : "Enrol");
        JsonObject o = c.deepCopy();
        o.add("enrollment_status", st);
        return o;
    }

    private JsonObject course(int id) {
        for (JsonElement e : list("courses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new ApiError(404, "ERR404", "No such course.");
    }

    // ---- lectures ----

    private JsonObject lecture(int courseId, int lectureId) {
        for (JsonObject l : lectures) {
            if (l.get("id").getAsInt() == lectureId && l.get("course_id").getAsInt() == courseId) {
                return l;
            }
        }
        throw new ApiError(404, "ERR404", "No such lecture.");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** past, live, upcoming (starts within a day) or future. */
    private static String status(JsonObject l) {
        long now = now();
        if (now >= l.get("ends_at").getAsLong()) {
            return "past";
        }
        if (now >= l.get("starts_at").getAsLong()) {
            return "live";
        }
        return l.get("starts_at").getAsLong() - now <= DAY ? "upcoming" : "future";
    }

    /** The lecture as this student sees it: state, texts, bell and lock. */
    private JsonObject view(Accounts.User user, JsonObject l) {
        JsonObject o = l.deepCopy();
        String status = status(l);
        o.addProperty("lecture_status", status);
        o.addProperty("status_text", status.equals("past") ? "Watch again" : status.equals("live") ? "Live now"
                : "Starts in " + Math.max(1, (l.get("starts_at").getAsLong() - now()) / 60) + " min");
        o.addProperty("start_countdown_from", l.get("starts_at").getAsLong());
        o.addProperty("is_subscribed_for_notification",
                bells.getOrDefault(user.id, new LinkedHashSet<>()).contains(l.get("id").getAsInt()));
        o.addProperty("unlocked", !o.has("requires_passport") || !o.get("requires_passport").getAsBoolean());
        return o;
    }

    private JsonObject item(Accounts.User user, JsonObject l, boolean focus) {
        JsonObject v = view(user, l);
        String type = ("test".equals(text(l, "kind")) ? "test_" : "video_") + text(v, "lecture_status");
        JsonObject data = new JsonObject();
        data.add("lecture", v);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add(type + "_data", data);
        o.addProperty("needs_focus", focus);
        return o;
    }

    /** A course's lectures by start time: around now first, then before/after a bound. */
    private Object timeline(Request r, int courseId) {
        Accounts.User user = server.accounts.authUser(r);
        course(courseId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : lectures) {
            if (l.get("course_id").getAsInt() == courseId) {
                all.add(l);
            }
        }
        long before = r.integer("before_timestamp", 0), after = r.integer("after_timestamp", 0);
        int focus = -1, from, to;
        if (before != 0) {
            to = 0;
            while (to < all.size() && all.get(to).get("starts_at").getAsLong() < before) {
                to++;
            }
            from = Math.max(0, to - PAGE);
        } else if (after != 0) {
            from = 0;
            while (from < all.size() && all.get(from).get("starts_at").getAsLong() <= after) {
                from++;
            }
            to = Math.min(all.size(), from + PAGE);
        } else {
            focus = 0;
            while (focus < all.size() - 1 && status(all.get(focus)).equals("past")) {
                focus++;
            }
            from = Math.max(0, focus - PAGE / 2);
            to = Math.min(all.size(), from + PAGE);
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) {
            items.add(item(user, all.get(i), i == focus));
        }
        JsonObject o = new JsonObject();
        o.addProperty("before_timestamp", from < to ? all.get(from).get("starts_at").getAsLong() : before);
        o.addProperty("after_timestamp", from < to ? all.get(to - 1).get("starts_at").getAsLong() : after);
        o.addProperty("course_forum_url", "http://127.0.0.1:" + server.port() + "/discuss/c/" + courseId);
        o.addProperty("live_now_text", "Live now");
        o.addProperty("upcoming_text", "Coming up");
        o.addProperty("future_text", "Later");
        o.addProperty("requires_passport_error_header", "Passport needed");
        o.addProperty("requires_passport_error_description", "This lecture is part of the passport.");
        o.add("lectures", items);
        return o;
    }

    /** Lectures of a course whose title, subject, topic or tags hold the words, after a bound. */
    private Object search(Request r, int courseId) {
        Accounts.User user = server.accounts.authUser(r);
        course(courseId);
        String q = r.required("q").toLowerCase(Locale.ROOT);
        long after = r.integer("after_timestamp", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : lectures) {
            String hay = (text(l, "title") + " " + text(l, "subject_name") + " " + text(l, "topic_name") + " "
                    + (l.has("tags") ? l.get("tags").toString() : "")).toLowerCase(Locale.ROOT);
            if (l.get("course_id").getAsInt() == courseId && hay.contains(q)) {
                hits.add(l);
            }
        }
        JsonArray items = new JsonArray();
        long last = after;
        for (JsonObject l : hits) {
            if (l.get("starts_at").getAsLong() > after && items.size() < PAGE) {
                items.add(item(user, l, false));
                last = l.get("starts_at").getAsLong();
            }
        }
        JsonObject o = new JsonObject();
        o.add("lectures", items);
        o.addProperty("after_timestamp", last);
        o.addProperty("search_result_count", hits.size());
        o.addProperty("message", hits.isEmpty() ? "No lecture of this course matches \"" + r.required("q") + "\"." : null);
        return o;
    }

    // ---- videos by subject and topic ----

    private JsonObject subject(String id) {
        for (JsonElement e : list("lecture_subjects")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "ERR404", "No such subject.");
    }

    /** A topic's videos in sections (latest, most watched), or one section's page ("type"). */
    private Object sections(Request r, String topicId) {
        Accounts.User user = server.accounts.authUser(r);
        String topicName = null;
        for (JsonElement s : list("lecture_subjects")) {
            for (JsonElement t : s.getAsJsonObject().getAsJsonArray("topics")) {
                if (text(t.getAsJsonObject(), "id").equals(topicId)) {
                    topicName = text(t.getAsJsonObject(), "name");
                }
            }
        }
        if (topicName == null) {
            throw new ApiError(404, "ERR404", "No such topic.");
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject l : lectures) {
            if (topicName.equals(text(l, "topic_name")) && !"test".equals(text(l, "kind")) && status(l).equals("past")) {
                videos.add(l);
            }
        }
        JsonArray sections = new JsonArray();
        String type = r.str("type");
        for (String kind : new String[]{"latest", "popular"}) {
            if (type != null && !type.equals(kind)) {
                continue;
            }
            List<JsonObject> sorted = new ArrayList<>(videos);
            sorted.sort((a, b) -> kind.equals("latest")
                    ? Long.compare(b.get("starts_at").getAsLong(), a.get("starts_at").getAsLong())
                    : Long.compare(num(b, "total_view_count"), num(a, "total_view_count")));
            int per = type == null ? 3 : Math.max(1, r.integer("per", 10));
            int from = type == null ? 0 : Math.max(0, r.integer("page", 0)) * per;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(sorted.size(), from + per); i++) {
                page.add(view(user, sorted.get(i)));
            }
            JsonObject sec = new JsonObject();
            sec.addProperty("heading", kind.equals("latest") ? "Latest lectures" : "Most watched");
            sec.addProperty("type", kind);
            sec.addProperty("redirection_text", "View all");
            sec.add("videos", page);
            if (type != null || page.size() > 0) {
                sections.add(sec);
            }
        }
        JsonObject o = new JsonObject();
        o.add("sections", sections);
        o.addProperty("requires_passport_error_header", "Passport needed");
        o.addProperty("requires_passport_error_description", "This lecture is part of the passport.");
        o.addProperty("requires_passport_button_text", "Get passport");
        return o;
    }

    // ---- helpers ----

    /** Drops empty image addresses, which the seed leaves blank: no image is sent as no field. */
    private static JsonElement noBlankImages(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(Learning::noBlankImages);
        } else if (e.isJsonObject()) {
            for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
                JsonElement v = e.getAsJsonObject().get(k);
                if ((k.contains("image") || k.contains("logo") || k.equals("thumbnail")) && v.isJsonPrimitive() && v.getAsString().isEmpty()) {
                    e.getAsJsonObject().remove(k);
                } else {
                    noBlankImages(v);
                }
            }
        }
        return e;
    }

    private JsonArray list(String key) {
        JsonElement e = seed.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static String pick(Request r, String key, String fallback) {
        String v = r.str(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }
}
