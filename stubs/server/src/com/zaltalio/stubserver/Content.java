/*
 * Part of the stand-in backend (see StubServer): content from the seed file (study levels and
 * their exams, coupons, courses, lectures, books, plans, app versions), filtered by the
 * requesting user's study level and exam and paged by each request's parameters.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;
import static com.zaltalio.stubserver.StubServer.text;

class Content {
    private static final int SECTIONS_PER_PAGE = 3;
    private final StubServer server;
    private final JsonObject seed;

    Content(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    void register(StubServer s) {
        s.route("GET", "/v2/api/appVersionDetails/", r -> {
            JsonObject o = new JsonObject();
            o.add("supported_versions", array("supported_versions"));
            o.addProperty("unsupported_version_error", text(seed, "unsupported_version_error"));
            return o;
        });
        s.route("GET", "/v2/api/exams/get_study_levels_with_exam/", r -> array("study_levels"));
        s.route("POST", "/v2/api/exams/get_study_levels_for_user/", r -> {
            server.accounts.authUser(r);
            return array("study_levels");
        });
        s.route("GET", "/v2/api/exams/get_my_exams/", r -> server.accounts.myExams(server.accounts.authUser(r)));
        s.route("POST", "/v2/api/exams/mark_current_exam/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            JsonObject level = studyLevel(r.required("study_level_id"));
            JsonObject exam = level == null ? null : exam(level, r.required("exam_id"));
            if (exam == null) {
                throw new ApiError(400, "ERR_EXAM", "This exam is not offered for the chosen class.");
            }
            server.accounts.setExam(user, level.get("id").getAsString(), exam.get("id").getAsString());
            return exam;
        });
        s.route("GET", "/v2/api/users/dashboard_v2", this::homeFeed);
        s.route("POST", "/v2/api/users/generic_data_loader/", r -> {
            JsonObject helper = seed.has("helper_messages") ? seed.getAsJsonObject("helper_messages") : new JsonObject();
            String type = "tutor".equals(r.str("user_type")) ? "tutor" : "student";
            JsonObject o = new JsonObject();
            o.add("messages", helper.has(type) ? helper.get(type).deepCopy() : new JsonArray());
            o.addProperty("welcome_message_by_tutor", text(helper, "welcome_message_by_tutor"));
            return o;
        });
    }

    /** 445 when the app's version is one the seed lists as unsupported. */
    void checkVersion(Request r) {
        String version = r.str("version_number") != null ? r.str("version_number") : r.header("version");
        for (JsonElement v : array("unsupported_versions")) {
            if (v.getAsString().equals(version)) {
                throw new ApiError(445, "ERR445", text(seed, "unsupported_version_error"));
            }
        }
    }

    private JsonArray array(String key) {
        JsonElement e = seed.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }

    JsonObject studyLevel(String id) {
        for (JsonElement e : array("study_levels")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject exam(JsonObject level, String examId) {
        JsonElement exams = level.get("exams");
        if (examId == null || exams == null) {
            return null;
        }
        for (JsonElement e : exams.getAsJsonArray()) {
            if (text(e.getAsJsonObject(), "id").equals(examId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {exam, study_level, url} as the exam changer lists it. */
    JsonObject myExam(JsonObject level, JsonObject exam) {
        JsonObject sl = new JsonObject();
        sl.add("id", level.get("id"));
        sl.add("name", level.get("name"));
        sl.add("icon", level.get("icon_url"));
        JsonObject o = new JsonObject();
        o.add("exam", exam);
        o.add("study_level", sl);
        o.add("url", exam.get("icon"));
        return o;
    }

    /** The seed's coupon with this code (any case), or null. */
    JsonObject coupon(String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement e : array("coupons")) {
            if (text(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Items of a seed list offered for this study level and exam (an empty exam_ids means all). */
    List<JsonObject> offered(String key, String studyLevelId, String examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (!text(o, "study_level_id").equals(studyLevelId)) {
                continue;
            }
            JsonElement exams = o.get("exam_ids");
            boolean match = exams == null || exams.getAsJsonArray().size() == 0;
            if (!match && examId != null) {
                for (JsonElement x : exams.getAsJsonArray()) {
                    match |= x.getAsString().equals(examId);
                }
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    boolean hasCourses(String studyLevelId, String examId) {
        return !offered("courses", studyLevelId, examId).isEmpty();
    }

    /** The home feed: sections built for the request's study level and exam, paged by "page". */
    private Object homeFeed(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        String levelId = r.str("study_level_id") != null && !r.str("study_level_id").isEmpty()
                ? r.str("study_level_id") : user.studyLevelId;
        String examId = r.str("exam_id") != null && !r.str("exam_id").isEmpty() ? r.str("exam_id") : user.examId;
        JsonObject home = seed.has("home") ? seed.getAsJsonObject("home") : new JsonObject();

        List<JsonObject> sections = new ArrayList<>();
        JsonObject welcome = new JsonObject();
        welcome.addProperty("user_display_name", user.firstName);
        welcome.add("greetings_array", home.has("greetings") ? home.get("greetings") : new JsonArray());
        sections.add(section("welcome", "welcome_data", welcome));
        sections.addAll(Dashboard.homeSections(server, user));

        List<JsonObject> lectures = offered("lectures", levelId, examId);
        lectures.sort((a, b) -> Long.compare(b.has("total_view_count") ? b.get("total_view_count").getAsLong() : 0,
                a.has("total_view_count") ? a.get("total_view_count").getAsLong() : 0));
        if (!lectures.isEmpty()) {
            JsonObject videos = header(home, "popular_videos");
            videos.add("lectures_data", toArray(lectures));
            sections.add(section("popular_videos", "popular_videos_data", videos));
        }
        List<JsonObject> books = offered("books", levelId, examId);
        if (!books.isEmpty()) {
            JsonObject shelf = header(home, "popular_books");
            shelf.add("books_data", toArray(books));
            sections.add(section("popular_books", "popular_books_data", shelf));
        }
        if (home.has("hl_blog")) {
            JsonObject blog = header(home, "hl_blog");
            blog.addProperty("redirect_url", "http://" + r.header("Host") + "/blog/");
            sections.add(section("hl_blog", "hl_blog_data", blog));
        }
        if (home.has("small_action_items")) {
            JsonObject tiles = new JsonObject();
            tiles.addProperty("type", "small_action_items");
            tiles.add("dashboard_action_items_data", home.get("small_action_items").deepCopy());
            sections.add(tiles);
        }

        int page = Math.max(0, r.integer("page", 0));
        int from = Math.min(sections.size(), page * SECTIONS_PER_PAGE);
        int to = Math.min(sections.size(), from + SECTIONS_PER_PAGE);
        JsonObject o = new JsonObject();
        o.addProperty("per", SECTIONS_PER_PAGE);
        o.addProperty("page", page);
        o.addProperty("count", to);
        o.addProperty("stop", to >= sections.size());
        o.add("data_list", toArray(sections.subList(from, to)));
        return o;
    }

    private static JsonObject header(JsonObject home, String key) {
        return home.has(key) ? home.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    private static JsonObject section(String type, String field, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add(field, data);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
