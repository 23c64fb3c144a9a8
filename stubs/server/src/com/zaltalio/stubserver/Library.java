/*
 * Part of the stand-in backend (see StubServer): practice (question pack groups and packs of the
 * topics that Learning lists), tests (test groups, tests, attempts, reports), school work (homework, class tests,
 * timetable), books and their components, and the student's packs. Items come from the seed and
 * are filtered by the user's study level and exam. What a user owns comes from the school coupon
 * they signed up with (seed "school_coupons"); the answers they give in the practice and test
 * pages (/qpack/, /assess/) are kept in memory and fill progress, reports and school-work states.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;
import static com.zaltalio.stubserver.StubServer.text;

class Library {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final StubServer server;
    private final JsonObject seed;
    /** user id -> pack or assignment id -> question index -> chosen option. */
    private final Map<Integer, Map<String, Map<Integer, Integer>>> answers = new HashMap<>();
    /** assignment id -> {user, test product id, submitted}. */
    private final Map<String, String[]> assignments = new LinkedHashMap<>();

    Library(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    void register(StubServer s) {
        String qp = "/v2/api/question_pack/";
        s.route("GET", qp + "question_pack_selector/", this::packStore);
        s.route("POST", qp + "change_question_pack/", this::changePack);
        s.route("GET", qp + "view_more/", r -> page(r, groupsOfSection(user(r), r.required("topic_id"),
                r.integer("type", 0)), "page_number", "offset"));
        s.route("GET", qp + "view_all_continue_practicing/", r -> {
            Accounts.User u = user(r);
            return page(r, startedPacks(u, r.str("topic_id")), "page_number", "offset");
        });
        s.route("GET", qp + "question_pack_group_details/", r -> groupDetail(user(r),
                required("question_pack_groups", "product_id", r.required("question_pack_group_id"))));
        s.route("GET", qp + "(?:book_my_packs|book_details_v2)/", this::myBookComponents);
        s.route("GET", "/v2/api/users/review/check_attempts", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("can_review", answered(user(r).id, null) >= 5);
            return o;
        });
        s.route("GET", "/qpack/", r -> page("qpack.html", r));
        s.route("GET", "/assess/([^/]+)", r -> page("assess.html", r));
        s.route("GET", "/qpack/questions", r -> questions(user(r), r.required("pack_id"), "preview".equals(r.str("purpose"))));
        s.route("POST", "/qpack/answer", this::answer);
        s.route("POST", "/assess/submit", r -> submit(user(r), r.required("assignment_id")));
        s.route("GET", "/assessments/reports/([^/]+)/details", r -> reportPage(r, r.group(1)));

        String as = "/v2/api/assessments/";
        s.route("GET", as + "test_groups/", this::testGroups);
        s.route("GET", as + "tests/", this::tests);
        s.route("GET", as + "mock_test_groups/", r -> testGroupDetail(user(r),
                required("test_groups", "product_id", r.required("assessment_test_group_id"))));
        s.route("GET", as + "mock_test/([^/]+)/", r -> test(user(r), required("tests", "uuid", r.group(1))));
        s.route("POST", as + "([^/]+)/attempt/", r -> attempt(user(r), r.group(1)));
        s.route("POST", as + "test_reports/", this::reports);
        s.route("GET", as + "filters/", r -> filters(user(r)));

        String sw = "/v2/api/nalanda/student/";
        s.route("GET", sw + "(homework|institution_test)/", this::schoolWorkList);
        s.route("GET", sw + "(homework|institution_test)/([^/]+)/", r -> schoolWorkDetail(user(r), r.group(2)));
        s.route("GET", sw + "([^/]+)/([^/]+)/proceed/", r -> proceed(user(r), r.group(2)));
        s.route("GET", sw + "timetable/", this::timetable);

        s.route("GET", "/v2/api/shelf/books/", this::shelf);
        s.route("GET", "/v2/api/shelf/book_component/", r -> bookDetail(user(r),
                required("books", "product_id", r.required("book_id"))));
        s.route("GET", "/v2/api/users/doubt/subscriptions/", this::doubtPacks);
        s.route("GET", "/v2/api/users/practice/subscriptions/", r -> bookPacks(r, "question_pack_group"));
        s.route("GET", "/v2/api/users/testgroup/subscriptions/", r -> bookPacks(r, "assessment_test_group"));
    }

    // ---- seed lookups ----

    private Accounts.User user(Request r) {
        return server.accounts.authUser(r);
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = seed.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    private List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (text(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> l = where(key, field, value == null ? "" : value);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject required(String key, String field, String value) {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new ApiError(404, "ERR404", "This item is no longer available.");
        }
        return o;
    }

    private String level(Request r, Accounts.User u) {
        String l = r.str("study_level_id");
        return l == null || l.isEmpty() ? u.studyLevelId : l;
    }

    private String exam(Request r, Accounts.User u) {
        String e = r.str("exam_id");
        return e == null || e.isEmpty() ? u.examId : e;
    }

    /** A page of a list: "page" (0-based) and "per", or the given key names. */
    private static JsonArray page(Request r, List<JsonObject> items, String pageKey, String perKey) {
        int per = Math.max(1, r.integer(perKey, 10));
        int from = Math.min(items.size(), Math.max(0, r.integer(pageKey, 0)) * per);
        JsonArray a = new JsonArray();
        for (JsonObject o : items.subList(from, Math.min(items.size(), from + per))) {
            a.add(o);
        }
        return a;
    }

    // ---- ownership ----

    /** product id -> last valid day, from the school coupon the user signed up with. */
    private Map<String, LocalDate> owned(Accounts.User u) {
        Map<String, LocalDate> out = new LinkedHashMap<>();
        JsonObject school = school(u);
        if (school != null) {
            for (JsonElement e : school.getAsJsonArray("unlocks")) {
                out.put(text(e.getAsJsonObject(), "product_id"), LocalDate.parse(text(e.getAsJsonObject(), "valid_till")));
            }
        }
        return out;
    }

    /** The student's subscription as the personal details carry it: any pack owned and valid today. */
    JsonObject subscription(Accounts.User u) {
        boolean active = false;
        for (LocalDate till : owned(u).values()) {
            active |= !till.isBefore(LocalDate.now(ZONE));
        }
        JsonObject o = new JsonObject();
        o.addProperty("visible", active);
        o.addProperty("has_a_subscription", active);
        o.addProperty("subscription_message", active ? "Your packs are active." : "");
        return o;
    }

    JsonObject school(Accounts.User u) {
        JsonObject schools = seed.has("school_coupons") ? seed.getAsJsonObject("school_coupons") : new JsonObject();
        return u.coupon == null || !schools.has(u.coupon.toUpperCase(Locale.ROOT)) ? null
                : schools.getAsJsonObject(u.coupon.toUpperCase(Locale.ROOT));
    }

    /** Products whose purchase includes this one: itself, its group, component and book. */
    private List<String> owners(String productId) {
        List<String> out = new ArrayList<>();
        out.add(productId);
        JsonObject pack = find("question_packs", "pack_id", productId);
        JsonObject test = find("tests", "product_id", productId);
        String group = pack != null ? text(pack, "group_id") : test != null ? text(test, "group_id") : productId;
        out.add(group);
        for (JsonObject c : all("book_components")) {
            if (text(c, "question_pack_group").equals(group) || text(c, "assessment_test_group").equals(group)
                    || text(c, "product_id").equals(productId)) {
                out.add(text(c, "product_id"));
                out.add(text(c, "book_id"));
            }
        }
        JsonObject g = find("test_groups", "product_id", group);
        if (g == null) {
            g = find("question_pack_groups", "product_id", group);
        }
        if (g != null && !text(g, "book_id").isEmpty()) {
            out.add(text(g, "book_id"));
        }
        return out;
    }

    /** Owned and still valid today (directly or through what contains it). */
    private boolean unlocked(Accounts.User u, String productId) {
        Map<String, LocalDate> owned = owned(u);
        for (String p : owners(productId)) {
            if (owned.containsKey(p) && !owned.get(p).isBefore(LocalDate.now(ZONE))) {
                return true;
            }
        }
        return false;
    }

    private boolean free(JsonObject item) {
        return (item.has("free") && item.get("free").getAsBoolean()) || "0".equals(text(item, "amount"));
    }

    // ---- practice ----

    private Map<Integer, Integer> answersOf(int userId, String id) {
        return answers.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(id, k -> new HashMap<>());
    }

    /** Questions answered by the user in a pack, or in all packs when packId is null. */
    private int answered(int userId, String packId) {
        int n = 0;
        for (Map.Entry<String, Map<Integer, Integer>> e : answers.getOrDefault(userId, new HashMap<>()).entrySet()) {
            n += packId == null || e.getKey().equals(packId) ? e.getValue().size() : 0;
        }
        return n;
    }

    private JsonObject packModel(Accounts.User u, JsonObject p) {
        JsonObject g = find("question_pack_groups", "product_id", text(p, "group_id"));
        JsonObject book = find("books", "product_id", text(g, "book_id"));
        boolean open = free(p) || unlocked(u, text(p, "pack_id"));
        int done = answered(u.id, text(p, "pack_id"));
        JsonObject o = new JsonObject();
        o.add("pack_id", p.get("pack_id"));
        o.add("question_pack_name", p.get("name"));
        o.add("question_pack_group_name", g.get("name"));
        o.addProperty("total_number_of_questions", String.valueOf(p.getAsJsonArray("questions").size()));
        o.addProperty("attempted_number_of_questions", String.valueOf(done));
        o.addProperty("action_button_text", !open ? "Unlock" : done == 0 ? "Start" : "Continue");
        o.addProperty("requires_passport", false);
        o.addProperty("unlocked", open);
        o.addProperty("publisher_name", text(book, "publisher_name"));
        o.addProperty("book_name", text(book, "name"));
        return o;
    }

    private JsonObject groupModel(Accounts.User u, JsonObject g) {
        JsonObject book = find("books", "product_id", text(g, "book_id"));
        JsonObject o = new JsonObject();
        o.add("product_id", g.get("product_id"));
        o.addProperty("product_type", "question_pack_group");
        o.add("name", g.get("name"));
        o.add("amount", g.get("amount"));
        o.add("image_url", null);
        o.addProperty("free", free(g));
        o.addProperty("book_name", text(book, "name"));
        o.addProperty("book_id", text(g, "book_id"));
        o.addProperty("author_description", text(book, "author_name"));
        o.add("publisher_logo_url", null);
        o.addProperty("content_type", free(g) ? "free" : "premium");
        o.addProperty("requires_passport", false);
        o.addProperty("active_subscription", unlocked(u, text(g, "product_id")));
        return o;
    }

    /** The store sections of a topic: 0 = free groups, 1 = groups from books. */
    private List<JsonObject> groupsOfSection(Accounts.User u, String topicId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : where("question_pack_groups", "topic_id", topicId)) {
            if (free(g) == (type == 0)) {
                out.add(groupModel(u, g));
            }
        }
        return out;
    }

    private List<JsonObject> startedPacks(Accounts.User u, String topicId) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : answers.getOrDefault(u.id, new HashMap<>()).keySet()) {
            JsonObject p = find("question_packs", "pack_id", id);
            JsonObject g = p == null ? null : find("question_pack_groups", "product_id", text(p, "group_id"));
            if (g != null && (topicId == null || topicId.isEmpty() || text(g, "topic_id").equals(topicId))) {
                out.add(packModel(u, p));
            }
        }
        return out;
    }

    private Object packStore(Request r) {
        Accounts.User u = user(r);
        String topicId = r.required("topic_id");
        if (where("question_pack_groups", "topic_id", topicId).isEmpty()) {
            throw new ApiError(444, "ERR444", "No question packs for this topic yet. Please check again soon.");
        }
        String[] headings = {"Free practice", "From your books"};
        JsonArray sections = new JsonArray();
        for (int type = 0; type < headings.length; type++) {
            List<JsonObject> groups = groupsOfSection(u, topicId, type);
            if (!groups.isEmpty()) {
                JsonObject s = new JsonObject();
                s.addProperty("type", type);
                s.addProperty("heading", headings[type]);
                s.addProperty("description", groups.size() + (groups.size() == 1 ? " pack group" : " pack groups"));
                s.addProperty("visibility", true);
                JsonArray a = new JsonArray();
                groups.forEach(a::add);
                s.add("pack_groups", a);
                sections.add(s);
            }
        }
        JsonObject cont = new JsonObject();
        List<JsonObject> started = startedPacks(u, topicId);
        JsonArray packs = new JsonArray();
        started.forEach(packs::add);
        cont.addProperty("heading", "Continue practicing");
        cont.add("packs", packs);
        cont.addProperty("type", 1);
        cont.addProperty("visibility", !started.isEmpty());
        JsonObject o = new JsonObject();
        o.add("continue_practice_section", started.isEmpty() ? null : cont);
        o.add("question_pack_groups_section", sections);
        o.addProperty("is_sample_store", false);
        return o;
    }

    private Object changePack(Request r) {
        Accounts.User u = user(r);
        JsonObject p = required("question_packs", "pack_id", r.required("pack_id"));
        if (!free(p) && !unlocked(u, text(p, "pack_id"))) {
            throw new ApiError(445, "ERR445", "This pack is locked. Get its book to practice it.");
        }
        answersOf(u.id, text(p, "pack_id"));
        JsonObject g = find("question_pack_groups", "product_id", text(p, "group_id"));
        JsonObject subject = null;
        JsonObject topic = null;
        for (JsonObject sub : all("lecture_subjects")) {
            for (JsonElement t : sub.getAsJsonArray("topics")) {
                if (text(t.getAsJsonObject(), "id").equals(text(g, "topic_id"))) {
                    subject = sub;
                    topic = t.getAsJsonObject();
                }
            }
        }
        JsonObject level = server.content.studyLevel(text(subject, "study_level_id"));
        JsonObject exam = level == null ? null : server.content.exam(level, u.examId);
        JsonObject checkIn = new JsonObject();
        checkIn.add("exam", checkInItem(exam));
        checkIn.add("subject", checkInItem(subject));
        checkIn.add("topic", checkInItem(topic));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("selected_pack_id", p.get("pack_id"));
        o.add("check_in", checkIn);
        return o;
    }

    private static JsonObject checkInItem(JsonObject o) {
        if (o == null) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.add("id", o.get("id"));
        c.add("name", o.get("name"));
        c.addProperty("active", true);
        return c;
    }

    private Object groupDetail(Accounts.User u, JsonObject g) {
        JsonObject o = groupModel(u, g);
        JsonObject book = find("books", "product_id", text(g, "book_id"));
        boolean open = free(g) || unlocked(u, text(g, "product_id"));
        JsonArray packs = new JsonArray();
        for (JsonObject p : where("question_packs", "group_id", text(g, "product_id"))) {
            packs.add(packModel(u, p));
        }
        o.add("question_packs", packs);
        o.add("banner_image_url", null);
        o.add("detailed_description", g.get("description"));
        o.addProperty("publisher_name", text(book, "publisher_name"));
        o.add("publisher_logo_detail_url", null);
        o.addProperty("unlocked", open);
        o.addProperty("button_text", open ? "" : book == null ? "Unlock pack" : "Get the book");
        JsonObject plan = new JsonObject();
        plan.addProperty("redirect_to_plans_page_required", book == null);
        o.add("plan_to_subscribe", plan);
        return o;
    }

    // ---- the practice and test pages ----

    /** A page that sits beside the seed file (stubs/server/pages). */
    private Object page(String name, Request r) throws java.io.IOException {
        java.nio.file.Path file = StubServer.defaultSeed().resolveSibling("pages").resolve(name);
        if (!java.nio.file.Files.exists(file)) {
            throw new ApiError(404, "ERR404", "No page " + name);
        }
        r.replyType = "text/html; charset=utf-8";
        return java.nio.file.Files.readAllBytes(file);
    }

    /** A pack id, a school-work assignment ("sw-<id>") or a test assignment -> its questions. */
    private JsonArray questionsOf(Accounts.User u, String id) {
        if (assignments.containsKey(id)) {
            String[] a = assignments.get(id);
            if (Integer.parseInt(a[0]) != u.id) {
                throw new ApiError(403, "ERR403", "This attempt belongs to another student.");
            }
            return required("tests", "product_id", a[1]).getAsJsonArray("questions");
        }
        if (id.startsWith("sw-")) {
            id = text(required("school_work", "id", id.substring(3)), "pack_id");
        } else {
            JsonObject p = required("question_packs", "pack_id", id);
            if (!free(p) && !unlocked(u, id)) {
                throw new ApiError(445, "ERR445", "This pack is locked.");
            }
        }
        return required("question_packs", "pack_id", id).getAsJsonArray("questions");
    }

    /** The first questions of a pack (its seed's "preview_questions"), which a preview shows even while it is locked. */
    private JsonArray previewOf(String id) {
        JsonObject p = required("question_packs", "pack_id", id);
        JsonArray out = new JsonArray();
        int n = p.has("preview_questions") ? p.get("preview_questions").getAsInt() : 0;
        for (int i = 0; i < Math.min(n, p.getAsJsonArray("questions").size()); i++) {
            out.add(p.getAsJsonArray("questions").get(i));
        }
        return out;
    }

    private Object questions(Accounts.User u, String id, boolean preview) {
        JsonArray out = new JsonArray();
        JsonArray qs = preview ? previewOf(id) : questionsOf(u, id);
        Map<Integer, Integer> given = preview ? new HashMap<>() : answersOf(u.id, id);
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i).getAsJsonObject().deepCopy();
            q.remove("answer");
            if (given.containsKey(i)) {
                q.addProperty("chosen", given.get(i));
            }
            out.add(q);
        }
        return out;
    }

    private Object answer(Request r) {
        Accounts.User u = user(r);
        String id = r.required("pack_id");
        boolean preview = "preview".equals(r.str("purpose"));
        JsonArray qs = preview ? previewOf(id) : questionsOf(u, id);
        int index = r.integer("index", -1);
        int choice = r.integer("choice", -1);
        if (index < 0 || index >= qs.size()) {
            throw new ApiError(400, "ERR400", "No such question.");
        }
        String[] a = assignments.get(id);
        if (a != null && a[2] != null) {
            throw new ApiError(410, "ERR410", "This test has already been submitted.");
        }
        if (!preview) {
            answersOf(u.id, id).put(index, choice);
        }
        JsonObject o = new JsonObject();
        o.addProperty("correct", qs.get(index).getAsJsonObject().get("answer").getAsInt() == choice);
        // a test reveals its answers only in its report
        if (a != null) {
            o.remove("correct");
        }
        return o;
    }

    private int score(Accounts.User u, String id, JsonArray qs) {
        int right = 0;
        for (Map.Entry<Integer, Integer> e : answersOf(u.id, id).entrySet()) {
            right += qs.get(e.getKey()).getAsJsonObject().get("answer").getAsInt() == e.getValue() ? 1 : 0;
        }
        return right;
    }

    // ---- tests ----

    private boolean offeredTo(JsonObject item, String levelId, String examId) {
        if (!text(item, "study_level_id").equals(levelId)) {
            return false;
        }
        JsonArray exams = item.getAsJsonArray("exam_ids");
        return exams.size() == 0 || examId != null && exams.contains(new com.google.gson.JsonPrimitive(examId));
    }

    private JsonObject testModel(Accounts.User u, JsonObject t) {
        JsonObject g = find("test_groups", "product_id", text(t, "group_id"));
        JsonObject book = find("books", "product_id", text(g, "book_id"));
        boolean open = free(t) || unlocked(u, text(t, "product_id"));
        JsonObject o = new JsonObject();
        o.add("product_id", t.get("product_id"));
        o.addProperty("product_type", "assessment_test");
        o.add("name", t.get("name"));
        o.add("uuid", t.get("uuid"));
        o.add("amount", g.get("amount"));
        o.addProperty("unlocked", open);
        o.addProperty("requires_passport", false);
        o.addProperty("content_type", "assessment_test");
        o.addProperty("book_id", text(g, "book_id"));
        o.addProperty("book_name", text(book, "name"));
        o.addProperty("author_name", text(book, "author_name"));
        o.addProperty("publisher_name", text(book, "publisher_name"));
        o.addProperty("assessment_test_group_name", text(g, "name"));
        o.addProperty("long_description", t.getAsJsonArray("questions").size() + " questions, "
                + text(t, "duration_minutes") + " minutes. " + text(g, "description"));
        o.addProperty("button_text", open ? "Start test" : "Unlock test");
        o.add("banner_url", null);
        o.add("publisher_logo", null);
        return o;
    }

    private JsonObject testGroupModel(Accounts.User u, JsonObject g) {
        JsonObject book = find("books", "product_id", text(g, "book_id"));
        boolean open = free(g) || unlocked(u, text(g, "product_id"));
        JsonObject o = new JsonObject();
        o.add("id", g.get("product_id"));
        o.add("product_id", g.get("product_id"));
        o.addProperty("product_type", "assessment_test_group");
        o.add("uuid", g.get("uuid"));
        o.add("name", g.get("name"));
        o.add("amount", g.get("amount"));
        o.addProperty("unlocked", open);
        o.addProperty("free", free(g));
        o.addProperty("requires_passport", false);
        o.addProperty("content_type", "assessment_test_group");
        o.addProperty("book_id", text(g, "book_id"));
        o.addProperty("book_name", text(book, "name"));
        o.addProperty("author_name", text(book, "author_name"));
        o.addProperty("publisher_name", text(book, "publisher_name"));
        o.add("detailed_description", g.get("description"));
        o.addProperty("button_text", open ? "" : "Unlock all tests");
        o.add("image_url", null);
        o.add("banner_image_url", null);
        return o;
    }

    private List<JsonObject> testGroupsFor(Accounts.User u, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all("test_groups")) {
            if (offeredTo(g, level(r, u), exam(r, u))) {
                out.add(g);
            }
        }
        return out;
    }

    /** Tests of a section type: "free" or "series" (tests of paid groups). */
    private List<JsonObject> testsOfType(Accounts.User u, Request r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : testGroupsFor(u, r)) {
            for (JsonObject t : where("tests", "group_id", text(g, "product_id"))) {
                if (free(t) == "free".equals(type)) {
                    out.add(testModel(u, t));
                }
            }
        }
        return out;
    }

    private Object testGroups(Request r) {
        Accounts.User u = user(r);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : testGroupsFor(u, r)) {
            groups.add(testGroupModel(u, g));
        }
        if ("test_groups".equals(r.str("grouping_type"))) {
            return page(r, groups, "page", "per");
        }
        if (r.str("type") != null && !r.str("type").isEmpty()) {
            return page(r, testsOfType(u, r, r.str("type")), "page", "per");
        }
        JsonArray sections = new JsonArray();
        if (!groups.isEmpty()) {
            JsonObject s = new JsonObject();
            s.addProperty("type", "series");
            s.addProperty("heading", "Test series");
            s.addProperty("grouping_type", "test_groups");
            s.addProperty("total_count", groups.size());
            s.addProperty("page", 0);
            s.addProperty("per", 10);
            s.addProperty("has_redirection", false);
            s.add("mock_test_groups", page(r, groups, "page", "per"));
            sections.add(s);
        }
        List<JsonObject> free = testsOfType(u, r, "free");
        if (!free.isEmpty()) {
            JsonObject s = new JsonObject();
            s.addProperty("type", "free");
            s.addProperty("heading", "Free tests");
            s.addProperty("grouping_type", "tests");
            s.addProperty("total_count", free.size());
            s.addProperty("has_redirection", false);
            JsonArray a = new JsonArray();
            free.forEach(a::add);
            s.add("mock_tests", a);
            sections.add(s);
        }
        return sections;
    }

    private Object tests(Request r) {
        Accounts.User u = user(r);
        if (r.str("type") != null && !r.str("type").isEmpty()) {
            return page(r, testsOfType(u, r, r.str("type")), "page", "per");
        }
        JsonArray sections = new JsonArray();
        String[][] types = {{"free", "Free tests"}, {"series", "From test series"}};
        for (String[] t : types) {
            List<JsonObject> list = testsOfType(u, r, t[0]);
            JsonObject s = new JsonObject();
            s.addProperty("type", t[0]);
            s.addProperty("heading", t[1]);
            s.addProperty("description", list.size() + (list.size() == 1 ? " test" : " tests"));
            s.addProperty("visible", !list.isEmpty());
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            s.add("mock_tests", a);
            sections.add(s);
        }
        return sections;
    }

    private Object testGroupDetail(Accounts.User u, JsonObject g) {
        JsonObject o = testGroupModel(u, g);
        JsonArray tests = new JsonArray();
        for (JsonObject t : where("tests", "group_id", text(g, "product_id"))) {
            tests.add(testModel(u, t));
        }
        o.add("assessment_tests", tests);
        return o;
    }

    private Object test(Accounts.User u, JsonObject t) {
        return testModel(u, t);
    }

    private Object attempt(Accounts.User u, String testId) {
        JsonObject t = find("tests", "product_id", testId);
        if (t == null) {
            t = required("tests", "uuid", testId);
        }
        if (!free(t) && !unlocked(u, text(t, "product_id"))) {
            throw new ApiError(410, "ERR410", "This test is locked. Get its test series to take it.");
        }
        String id = null;
        for (Map.Entry<String, String[]> e : assignments.entrySet()) {
            String[] a = e.getValue();
            if (a[0].equals(String.valueOf(u.id)) && a[1].equals(text(t, "product_id")) && a[2] == null) {
                id = e.getKey();
            }
        }
        if (id == null) {
            id = "as-" + (assignments.size() + 1);
            assignments.put(id, new String[] {String.valueOf(u.id), text(t, "product_id"), null});
        }
        JsonObject o = new JsonObject();
        o.addProperty("assignment_id", id);
        return o;
    }

    private Object submit(Accounts.User u, String assignmentId) {
        JsonArray qs = questionsOf(u, assignmentId);
        String[] a = assignments.get(assignmentId);
        if (a[2] == null) {
            a[2] = String.valueOf(System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", score(u, assignmentId, qs));
        o.addProperty("total", qs.size());
        return o;
    }

    private Object reports(Request r) {
        Accounts.User u = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String[]> e : assignments.entrySet()) {
            String[] a = e.getValue();
            if (!a[0].equals(String.valueOf(u.id))) {
                continue;
            }
            JsonObject t = find("tests", "product_id", a[1]);
            JsonObject model = testModel(u, t);
            JsonObject report = new JsonObject();
            report.addProperty("show", a[2] != null);
            report.addProperty("message", a[2] == null ? "Finish the test to see your score." : "");
            JsonObject o = new JsonObject();
            o.addProperty("assignment_id", e.getKey());
            o.add("name", t.get("name"));
            o.add("assessment_test_uuid", t.get("uuid"));
            o.addProperty("assessment_test_type", "mock_test");
            o.add("assessment_test_group_name", model.get("assessment_test_group_name"));
            o.add("book_name", model.get("book_name"));
            o.add("author_name", model.get("author_name"));
            o.add("publisher_logo", null);
            o.addProperty("created", a[2] == null ? "In progress" : DateTimeFormatter.ofPattern("d MMM yyyy")
                    .format(java.time.Instant.ofEpochMilli(Long.parseLong(a[2])).atZone(ZONE)));
            o.addProperty("show_button", a[2] != null);
            o.addProperty("button_text", a[2] == null ? "Resume" : "View solutions");
            o.add("item_url", null);
            o.add("report", report);
            o.add("report_details", details(u, e.getKey(), t));
            out.add(0, o);
        }
        return page(r, out, "page", "per");
    }

    /** An attempt's score, its correct, wrong and not-attempted counts and its section scores. */
    private JsonObject details(Accounts.User u, String id, JsonObject t) {
        JsonArray qs = t.getAsJsonArray("questions");
        int right = score(u, id, qs);
        int done = answersOf(u.id, id).size();
        JsonObject details = new JsonObject();
        details.addProperty("total_score", right + "/" + qs.size());
        details.add("score_details", scoreItems(new String[][] {{"Correct", String.valueOf(right)},
                {"Wrong", String.valueOf(done - right)}, {"Not attempted", String.valueOf(qs.size() - done)}}));
        details.add("section_wise_score", scoreItems(new String[][] {{text(t, "name"), right + "/" + qs.size()}}));
        return details;
    }

    /** The web app's detailed report of an attempt of the user that the "token" param names. */
    private Object reportPage(Request r, String id) {
        Accounts.User u = server.accounts.tokenUser(r.str("token"));
        String[] a = assignments.get(id);
        if (a == null || Integer.parseInt(a[0]) != u.id) {
            throw new ApiError(404, "ERR404", "No such report.");
        }
        JsonObject t = find("tests", "product_id", a[1]);
        JsonObject details = details(u, id, t);
        StringBuilder html = new StringBuilder("<p>Score: " + text(details, "total_score") + "</p>");
        for (JsonElement e : details.getAsJsonArray("score_details")) {
            html.append("<p>").append(text(e.getAsJsonObject(), "name")).append(": ")
                    .append(text(e.getAsJsonObject(), "score")).append("</p>");
        }
        return Web.page(r, text(t, "name"), html.toString());
    }

    private static JsonArray scoreItems(String[][] rows) {
        JsonArray a = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("name", row[0]);
            o.addProperty("score", row[1]);
            a.add(o);
        }
        return a;
    }

    private Object filters(Accounts.User u) {
        JsonArray filters = new JsonArray();
        for (JsonObject g : all("test_groups")) {
            if (offeredTo(g, u.studyLevelId, u.examId)) {
                JsonObject f = new JsonObject();
                f.add("display_name", g.get("name"));
                f.addProperty("name", "test_group");
                f.add("value", g.get("product_id"));
                filters.add(f);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", "Test series");
        section.add("filters", filters);
        JsonArray out = new JsonArray();
        out.add(section);
        return out;
    }

    // ---- school work ----

    private void requireSchool(Accounts.User u) {
        if (school(u) == null) {
            throw new ApiError(403, "ERR403", "Your account is not linked to a school.");
        }
    }

    private long dayEnd(int days) {
        return LocalDate.now(ZONE).plusDays(days + 1L).atStartOfDay(ZONE).toInstant().toEpochMilli() - 1;
    }

    /** "24_hours", "upcoming" or "past" for an item, from its due day. */
    private static String due(JsonObject w) {
        int d = w.get("due_in_days").getAsInt();
        return d == 0 ? "24_hours" : d > 0 ? "upcoming" : "past";
    }

    private JsonObject workModel(Accounts.User u, JsonObject w) {
        String assignment = "sw-" + text(w, "id");
        JsonObject pack = find("question_packs", "pack_id", text(w, "pack_id"));
        int total = pack.getAsJsonArray("questions").size();
        int done = answersOf(u.id, assignment).size();
        boolean started = w.get("start_in_days").getAsInt() <= 0;
        boolean over = w.get("due_in_days").getAsInt() < 0;
        String state = done >= total ? "completed" : over ? (done > 0 ? "did_not_complete" : "missed")
                : !started ? "not_started" : done > 0 ? "ongoing" : "not_started";
        JsonObject o = new JsonObject();
        o.add("id", w.get("id"));
        o.addProperty("assignment_id", assignment);
        o.add("header", w.get("name"));
        o.add("sub_header_one", w.get("subject"));
        o.addProperty("sub_header_two", "By " + text(w, "teacher"));
        o.add("type", w.get("type"));
        o.addProperty("assignment_type", text(w, "type"));
        o.addProperty("evaluateDueStatus", due(w));
        o.addProperty("is_active", started && !over);
        o.addProperty("state", state);
        o.addProperty("state_color", "completed".equals(state) ? "#2E7D32" : over ? "#C62828" : "#1565C0");
        o.addProperty("start_at", dayEnd(w.get("start_in_days").getAsInt() - 1) + 1);
        o.add("logo_url", null);
        o.addProperty("topic_info_text", text(pack, "name"));
        o.addProperty("mark_distribution", total + " questions, 1 mark each");
        o.addProperty("total_users_count", String.valueOf(done > 0 ? 1 : 0));
        JsonObject expiry = new JsonObject();
        long end = dayEnd(w.get("due_in_days").getAsInt());
        expiry.addProperty("text", over ? "Closed" : "Due");
        expiry.addProperty("timestamp", end);
        o.add("expiry", expiry);
        JsonObject completion = new JsonObject();
        completion.addProperty("text", done + " of " + total + " done");
        completion.addProperty("total_question_count", total);
        completion.addProperty("completed_question_count", done);
        o.add("completion_status", completion);
        return o;
    }

    private List<JsonObject> work(Accounts.User u, String type, String due) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : where("school_work", "type", type)) {
            if (due == null || due.equals(due(w))) {
                out.add(workModel(u, w));
            }
        }
        return out;
    }

    private Object schoolWorkList(Request r) {
        Accounts.User u = user(r);
        requireSchool(u);
        String type = "homework".equals(r.group(1)) ? "homework" : "test";
        String due = r.str("due");
        if (due != null && !due.isEmpty()) {
            return page(r, work(u, type, due), "page_number", "offset");
        }
        JsonObject o = new JsonObject();
        String[][] keys = {{"due_today", "24_hours"}, {"upcoming", "upcoming"}, {"past_due", "past"}};
        for (String[] k : keys) {
            List<JsonObject> items = work(u, type, k[1]);
            JsonObject section = new JsonObject();
            JsonArray a = new JsonArray();
            items.stream().limit(3).forEach(a::add);
            section.add("item_list", a);
            section.addProperty("total_item_count", items.size());
            o.add(k[0], section);
        }
        return o;
    }

    private Object schoolWorkDetail(Accounts.User u, String id) {
        requireSchool(u);
        JsonObject w = required("school_work", "id", id);
        JsonObject item = workModel(u, w);
        String assignment = "sw-" + id;
        JsonArray qs = questionsOf(u, assignment);
        int done = answersOf(u.id, assignment).size();
        int right = score(u, assignment, qs);
        JsonObject cls = new JsonObject();
        JsonArray names = new JsonArray();
        if (done > 0) {
            names.add(u.firstName == null || u.firstName.isEmpty() ? u.username : u.firstName);
        }
        cls.addProperty("count", names.size());
        cls.add("names", names);
        JsonObject mine = new JsonObject();
        mine.addProperty("score", right + "/" + qs.size());
        mine.addProperty("correct", right);
        mine.addProperty("wrong", done - right);
        mine.addProperty("not_attempted", qs.size() - done);
        mine.addProperty("time_taken", "");
        mine.addProperty("total_duration", "");
        mine.addProperty("streak_text", "");
        JsonObject o = new JsonObject();
        o.add("item_detail", item);
        o.add("class_submission_detail", cls);
        o.add("user_submission_detail", done > 0 ? mine : null);
        return o;
    }

    private Object proceed(Accounts.User u, String assignmentId) {
        requireSchool(u);
        if (!assignmentId.startsWith("sw-")) {
            throw new ApiError(404, "ERR404", "This item is no longer available.");
        }
        JsonObject item = workModel(u, required("school_work", "id", assignmentId.substring(3)));
        if (!item.get("is_active").getAsBoolean()) {
            throw new ApiError(400, "ERR400", "missed".equals(text(item, "state")) || "did_not_complete".equals(text(item, "state"))
                    ? "This is closed now." : "This opens on its start day.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private Object timetable(Request r) {
        Accounts.User u = user(r);
        JsonObject school = school(u);
        if (school == null) {
            throw new ApiError(403, "ERR403", "Your account is not linked to a school.");
        }
        long start = r.str("start_date") == null ? System.currentTimeMillis() : Long.parseLong(r.str("start_date"));
        LocalDate from = java.time.Instant.ofEpochMilli(start).atZone(ZONE).toLocalDate();
        String type = r.str("content_type") == null ? "" : r.str("content_type");
        int days = Math.max(1, r.integer("per", 7));
        from = from.plusDays((long) Math.max(0, r.integer("page", 0)) * days);
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate day = from.plusDays(i);
            list.add(row("date", "date_value", "date_formatted",
                    DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.ENGLISH).format(day)));
            int n = list.size();
            for (JsonObject c : all("timetable")) {
                if (!"test".equals(type) && c.get("weekday").getAsInt() == day.getDayOfWeek().getValue()) {
                    JsonObject slot = slot(day, text(c, "start"), text(c, "end"), text(c, "subject"), text(c, "faculty"));
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "class");
                    o.add("class_value", slot);
                    list.add(o);
                }
            }
            for (JsonObject w : where("school_work", "type", "test")) {
                if (!"class".equals(type) && LocalDate.now(ZONE).plusDays(w.get("start_in_days").getAsInt()).equals(day)) {
                    JsonObject slot = slot(day, "08:00", "08:45", text(w, "subject"), text(w, "teacher"));
                    slot.add("test_name", w.get("name"));
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "test");
                    o.add("test_value", slot);
                    list.add(o);
                }
            }
            if (list.size() == n) {
                list.add(row("no_class", "no_class_value", "message",
                        day.getDayOfWeek() == DayOfWeek.SUNDAY ? "Holiday" : "No classes"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("limit_starts_at", LocalDate.now(ZONE).minusDays(30).atStartOfDay(ZONE).toInstant().toEpochMilli());
        o.addProperty("limit_ends_at", LocalDate.now(ZONE).plusDays(60).atStartOfDay(ZONE).toInstant().toEpochMilli());
        o.addProperty("no_content_message", "No timetable from " + text(school, "institution") + " yet.");
        o.add("data_list", list);
        return o;
    }

    private static JsonObject row(String type, String key, String field, String value) {
        JsonObject v = new JsonObject();
        v.addProperty(field, value);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add(key, v);
        return o;
    }

    private static JsonObject slot(LocalDate day, String start, String end, String subject, String faculty) {
        JsonObject o = new JsonObject();
        o.addProperty("start_time", day.atTime(LocalTime.parse(start)).atZone(ZONE).toInstant().toEpochMilli());
        o.addProperty("end_time", day.atTime(LocalTime.parse(end)).atZone(ZONE).toInstant().toEpochMilli());
        o.addProperty("subject", subject);
        o.addProperty("faculty", faculty);
        return o;
    }

    // ---- books ----

    private List<String> publishers() {
        List<String> out = new ArrayList<>();
        for (JsonObject b : all("books")) {
            if (!out.contains(text(b, "publisher_name"))) {
                out.add(text(b, "publisher_name"));
            }
        }
        return out;
    }

    private JsonObject bookModel(Accounts.User u, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("study_level_id");
        o.remove("exam_ids");
        for (String url : new String[] {"book_url", "banner_url"}) {
            o.add(url, text(o, url).isEmpty() ? null : o.get(url));
        }
        o.addProperty("active_subscription", unlocked(u, text(b, "product_id")));
        return o;
    }

    private Object shelf(Request r) {
        Accounts.User u = user(r);
        List<String> publishers = publishers();
        int publisher = r.integer("publisher_id", -1);
        JsonArray lists = new JsonArray();
        JsonArray mine = new JsonArray();
        JsonArray filters = new JsonArray();
        for (int i = 0; i < publishers.size(); i++) {
            JsonArray books = new JsonArray();
            for (JsonObject b : server.content.offered("books", u.studyLevelId, u.examId)) {
                if (text(b, "publisher_name").equals(publishers.get(i)) && (publisher == -1 || publisher == i + 1)) {
                    books.add(bookModel(u, b));
                }
            }
            if (books.size() > 0) {
                JsonObject l = new JsonObject();
                l.addProperty("publisher_name", publishers.get(i));
                l.add("book_list", books);
                lists.add(l);
                JsonObject f = new JsonObject();
                f.addProperty("id", i + 1);
                f.addProperty("name", publishers.get(i));
                filters.add(f);
            }
        }
        for (JsonObject b : all("books")) {
            if (unlocked(u, text(b, "product_id"))) {
                mine.add(bookModel(u, b));
            }
        }
        JsonObject o = new JsonObject();
        o.add("partner_books", lists);
        o.add("filter_list", filters);
        o.add("my_books", mine);
        return o;
    }

    private JsonObject componentModel(Accounts.User u, JsonObject c) {
        JsonObject o = new JsonObject();
        boolean own = unlocked(u, text(c, "product_id"));
        o.add("product_id", c.get("product_id"));
        o.addProperty("product_type", "book_component");
        o.add("name", c.get("name"));
        o.addProperty("product_uuid", "component-" + text(c, "product_id"));
        o.add("topic_id", c.get("topic_id"));
        o.add("amount", c.get("amount"));
        o.add("base_price", c.get("amount"));
        o.add("discounted_price", c.get("amount"));
        o.add("passport_price", c.get("passport_price"));
        o.addProperty("active_subscription", own);
        o.addProperty("can_be_purchased", !own);
        JsonArray info = new JsonArray();
        String[][] parts = {{"question_pack_group", "question_packs", "Practice packs"},
                {"assessment_test_group", "tests", "Tests"}};
        for (String[] p : parts) {
            String id = text(c, p[0]);
            o.addProperty("has_" + p[0], !id.isEmpty());
            if (!id.isEmpty()) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", id);
                product.addProperty("product_type", p[0]);
                product.addProperty("product_uuid", p[0] + "-" + id);
                product.addProperty("active_subscription", unlocked(u, id));
                o.add(p[0], product);
                int n = p[1].equals("tests") ? where("tests", "group_id", id).size()
                        : where("question_packs", "group_id", id).size();
                JsonObject row = new JsonObject();
                row.addProperty("name", p[2]);
                row.addProperty("value", String.valueOf(n));
                row.addProperty("is_solution_available", true);
                info.add(row);
            }
        }
        o.addProperty("has_read_pack", false);
        o.add("content_details", info);
        return o;
    }

    private Object bookDetail(Accounts.User u, JsonObject b) {
        JsonObject o = bookModel(u, b);
        boolean own = unlocked(u, text(b, "product_id"));
        JsonArray components = new JsonArray();
        for (JsonObject c : where("book_components", "book_id", text(b, "product_id"))) {
            components.add(componentModel(u, c));
        }
        o.addProperty("components_header", components.size() + (components.size() == 1 ? " chapter" : " chapters"));
        o.add("components", components);
        o.add("base_price", b.get("amount"));
        o.add("discounted_price", b.get("amount"));
        o.addProperty("can_be_purchased", !own);
        o.addProperty("has_passport", false);
        o.addProperty("buy_passport_prompt", false);
        return o;
    }

    // ---- my packs ----

    private String validity(LocalDate till) {
        return (till.isBefore(LocalDate.now(ZONE)) ? "Expired on " : "Valid till ")
                + DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH).format(till);
    }

    private Object doubtPacks(Request r) {
        Accounts.User u = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, LocalDate> e : owned(u).entrySet()) {
            JsonObject plan = find("plans", "product_id", e.getKey());
            if (plan != null) {
                boolean expired = e.getValue().isBefore(LocalDate.now(ZONE));
                JsonObject button = new JsonObject();
                button.addProperty("text", expired ? "Renew" : "Ask a doubt");
                button.addProperty("show", true);
                JsonObject o = new JsonObject();
                o.add("plan_id", plan.get("product_id"));
                o.add("name", plan.get("name"));
                o.addProperty("description", "Doubt lessons with a tutor, " + text(plan, "validity"));
                o.addProperty("status_info", validity(e.getValue()));
                o.addProperty("expired", expired);
                o.add("image_url", null);
                o.add("button", button);
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", page(r, out, "page", "per"));
        o.addProperty("no_data_message", "You have no doubt plans yet.");
        return o;
    }

    /** Owned books and test series, each with its components of one kind. */
    private Object bookPacks(Request r, String kind) {
        Accounts.User u = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, LocalDate> e : owned(u).entrySet()) {
            JsonObject book = find("books", "product_id", e.getKey());
            JsonObject series = find("test_groups", "product_id", e.getKey());
            JsonArray components = new JsonArray();
            String name;
            if (book != null) {
                name = text(book, "name");
                for (JsonObject c : where("book_components", "book_id", e.getKey())) {
                    if (!text(c, kind).isEmpty()) {
                        components.add(myComponent(u, text(c, "name"), text(c, kind), kind));
                    }
                }
            } else if (series != null && kind.equals("assessment_test_group")) {
                name = text(series, "name");
                components.add(myComponent(u, name, e.getKey(), kind));
            } else {
                continue;
            }
            if (components.size() > 0) {
                boolean expired = e.getValue().isBefore(LocalDate.now(ZONE));
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(e.getKey()));
                o.addProperty("uuid", "pack-" + e.getKey());
                o.addProperty("name", name);
                o.add("image_url", null);
                o.addProperty("validity", validity(e.getValue()));
                o.addProperty("expired", expired);
                o.addProperty("button_text", expired ? "Renew" : "View all");
                o.add("components", components);
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", page(r, out, "page", "per"));
        o.addProperty("no_data_message", kind.equals("question_pack_group")
                ? "You have no practice books yet." : "You have no test series yet.");
        return o;
    }

    private JsonObject myComponent(Accounts.User u, String name, String productId, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("product_id", productId);
        o.addProperty("product_type", kind);
        o.addProperty("uuid", kind + "-" + productId);
        o.addProperty("active_subscription", unlocked(u, productId));
        return o;
    }

    private Object myBookComponents(Request r) {
        Accounts.User u = user(r);
        String id = r.required("book_id");
        String kind = r.str("component_type") == null ? "question_pack_group" : r.str("component_type");
        JsonObject book = find("books", "product_id", id);
        JsonObject series = find("test_groups", "product_id", id);
        if (book == null && series == null) {
            throw new ApiError(404, "ERR404", "This item is no longer available.");
        }
        JsonObject b = book != null ? bookModel(u, book) : testGroupModel(u, series);
        JsonArray components = new JsonArray();
        List<JsonObject> parts = book != null ? where("book_components", "book_id", id) : new ArrayList<>();
        for (JsonObject c : parts) {
            if (!text(c, kind).isEmpty()) {
                JsonObject m = componentModel(u, c);
                m.addProperty("product_id", text(c, kind));
                m.addProperty("product_type", kind);
                components.add(m);
            }
        }
        if (series != null) {
            JsonObject m = testGroupModel(u, series);
            m.addProperty("active_subscription", unlocked(u, id));
            components.add(m);
        }
        b.add("components", components);
        JsonObject o = new JsonObject();
        o.add("book", b);
        o.addProperty("publisher_name", text(b, "publisher_name"));
        o.addProperty("heading_text", text(b, "name"));
        o.addProperty("user_has_passport", false);
        return o;
    }
}
