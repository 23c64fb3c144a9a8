/*
 * Part of the stand-in backend (see StubServer): what the student dashboard's own screens read.
 * Referral data, coupons applied from the profile drawer, the activity history and recent
 * activities, the weekly streak, profile edits, the saved list of exams and the Firestore inbox
 * (users/<username>/inbox). Activities and inbox messages come from the seed file, for the user's
 * study level, dated back from now; applied coupons add their own inbox message. The home feed
 * (Content) shows the streak of this week and the recent activities from here.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;
import static com.zaltalio.stubserver.StubServer.text;

class Dashboard {
    private static final long DAY_MS = 24 * 3600 * 1000L;
    private static final int WEEKS_PER_PAGE = 4;
    private static final String[] DAY_NAMES = {"M", "T", "W", "T", "F", "S", "S"};
    private final StubServer server;
    private final JsonObject seed;
    private final Set<Integer> inboxDelivered = new HashSet<>();

    Dashboard(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    void register(StubServer s) {
        String u = "/v2/api/users/";
        s.route("GET", u + "referral/", r -> referral(server.accounts.authUser(r)));
        s.route("POST", u + "registerStudentWithCode/", this::applyCoupon);
        s.route("GET", u + "activities/", r -> {
            Accounts.User user = server.accounts.authUser(r);
            int per = Math.max(1, r.integer("per", 10));
            int from = Math.max(0, r.integer("page", 0)) * per;
            List<JsonObject> items = activities(server, user, r.str("type"));
            return toArray(items.subList(Math.min(from, items.size()), Math.min(from + per, items.size())));
        });
        s.route("GET", u + "streak/", this::streakHistory);
        s.route("POST", u + "student_edit_profile/", this::editProfile);
        s.route("POST", "/v2/api/exams/create_my_exams/", this::saveMyExams);
        s.route("GET", "/__firebase/firestore/col/users/([^/]+)/inbox", r -> {
            deliverInbox(r.group(1));
            return server.firebase.read(r, () -> {
                JsonObject o = new JsonObject();
                o.add("docs", server.firebase.firestoreList("users/" + r.group(1) + "/inbox"));
                return o;
            });
        });
    }

    /** The home feed's sections from here: this week's streak and the recent activities. */
    static List<JsonObject> homeSections(StubServer server, Accounts.User user) {
        List<JsonObject> acts = activities(server, user, null);
        List<JsonObject> out = new ArrayList<>();
        JsonObject streak = new JsonObject();
        streak.addProperty("type", "streak");
        streak.add("streak_data", streakWeek(acts, monday(System.currentTimeMillis())));
        out.add(streak);
        if (!acts.isEmpty()) {
            JsonObject recent = new JsonObject();
            recent.addProperty("heading", "Recent activity");
            recent.add("recent_activities", toArray(acts.subList(0, Math.min(5, acts.size()))));
            JsonObject section = new JsonObject();
            section.addProperty("type", "recent_activity");
            section.add("recent_activity_data", recent);
            out.add(section);
        }
        return out;
    }

    /** Midnight of the Monday of the week holding this time. */
    private static long monday(long time) {
        Calendar week = Calendar.getInstance();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.setTimeInMillis(time);
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        week.set(Calendar.HOUR_OF_DAY, 0);
        week.set(Calendar.MINUTE, 0);
        week.set(Calendar.SECOND, 0);
        week.set(Calendar.MILLISECOND, 0);
        return week.getTimeInMillis();
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private Accounts.User user(Predicate<Accounts.User> match) {
        synchronized (server.accounts) {
            return server.accounts.users.values().stream().filter(match).findFirst().orElse(null);
        }
    }

    // ---- refer and learn ----

    private JsonObject referral(Accounts.User user) {
        JsonObject texts = seed.has("referral") ? seed.getAsJsonObject("referral") : new JsonObject();
        String code = "REF" + user.id;
        JsonObject o = new JsonObject();
        o.addProperty("referral_code", code);
        o.addProperty("text", text(texts, "text"));
        o.addProperty("referral_text_highlight", text(texts, "highlight"));
        o.addProperty("referral_share_text", text(texts, "share_text").replace("{code}", code)
                .replace("{name}", user.firstName));
        return o;
    }

    // ---- coupons ----

    private Object applyCoupon(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        String code = r.str("code") == null ? "" : r.str("code").trim();
        JsonObject coupon = server.content.coupon(code);
        if (coupon == null) {
            throw new ApiError(400, "ERR037", "This coupon code is not valid.");
        }
        if (code.equalsIgnoreCase(user.coupon)) {
            throw new ApiError(400, "ERR038", "You have already applied this coupon code.");
        }
        user.coupon = text(coupon, "code");
        JsonObject o = server.accounts.student(user, false);
        o.addProperty("status", "success");
        o.addProperty("promo_code_applied", true);
        o.add("coupon_success_header", coupon.get("header"));
        o.add("coupon_success_message", coupon.get("message"));
        o.addProperty("coupon_type", coupon.has("coupon_type") ? text(coupon, "coupon_type") : text(coupon, "type"));
        o.addProperty("redirect_code", text(coupon, "redirect_code"));
        JsonObject message = new JsonObject();
        message.addProperty("type", "navigate");
        message.addProperty("title", text(coupon, "header"));
        message.addProperty("body", text(coupon, "message"));
        message.addProperty("deep_link", text(coupon, "deep_link"));
        addInboxMessage(user.username, user.id, message, 0);
        return o;
    }

    // ---- inbox ----

    /** Puts the seed's inbox messages into a student's inbox the first time it is read. */
    private void deliverInbox(String username) {
        Accounts.User user = user(u -> username.equals(u.username));
        if (user == null || !inboxDelivered.add(user.id)) {
            return;
        }
        JsonArray seeded = seed.has("inbox") ? seed.getAsJsonArray("inbox") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject m = e.getAsJsonObject();
            addInboxMessage(username, user.id, m, m.has("days_ago") ? m.get("days_ago").getAsInt() : 0);
        }
    }

    private void addInboxMessage(String username, int userDbId, JsonObject m, int daysAgo) {
        long created = System.currentTimeMillis() - daysAgo * DAY_MS;
        String id = "m" + created + "_" + server.firebase.firestoreList("users/" + username + "/inbox").size();
        JsonObject doc = new JsonObject();
        doc.addProperty("id", id);
        doc.add("type", m.get("type"));
        doc.add("title", m.get("title"));
        doc.add("body", m.get("body"));
        doc.addProperty("created_at", created);
        doc.addProperty("expires_at", created / 1000 + 30 * 24 * 3600L);
        doc.addProperty("read_at", 0);
        doc.addProperty("username", username);
        doc.addProperty("user_db_id", userDbId);
        if (!text(m, "deep_link").isEmpty()) {
            JsonObject data = new JsonObject();
            data.add("deep_link", m.get("deep_link"));
            doc.add("data", data);
        }
        server.firebase.firestoreSet("users/" + username + "/inbox/" + id, doc, false);
    }

    // ---- activities and streak ----

    /** The user's activities of a type ("all", "class" = lecture), newest first, dated. */
    private static List<JsonObject> activities(StubServer server, Accounts.User user, String type) {
        JsonObject seed = server.seed;
        String wanted = type == null || type.isEmpty() || type.equals("all") ? null
                : type.equals("class") ? "lecture" : type;
        long begin = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = seed.has("activities") ? seed.getAsJsonArray("activities") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (!text(a, "study_level_id").equals(user.studyLevelId)
                    || wanted != null && !wanted.equals(text(a, "activity_type"))) {
                continue;
            }
            JsonObject item = a.deepCopy();
            long when = begin - a.get("days_ago").getAsInt() * DAY_MS;
            item.addProperty("at", when);
            JsonObject data = item.getAsJsonObject(text(a, "activity_type") + "_data");
            data.addProperty("created_at", format.format(new Date(when)));
            if (data.has("activity_date")) {
                data.addProperty("activity_date", format.format(new Date(when)));
            }
            out.add(item);
        }
        if ((wanted == null || wanted.equals("doubt"))) {
            synchronized (server.accounts) {
                for (Lessons.Lesson l : server.lessons.lessons) {
                    if (l.student == user) {
                        out.add(doubt(l, format));
                    }
                }
            }
        }
        out.sort((x, y) -> Long.compare(y.get("at").getAsLong(), x.get("at").getAsLong()));
        return out;
    }

    /** A doubt lesson of the student as an activity. */
    private static JsonObject doubt(Lessons.Lesson l, SimpleDateFormat format) {
        JsonObject d = new JsonObject();
        d.addProperty("lesson_id", String.valueOf(l.id));
        d.add("topic_name", l.topic.get("name"));
        d.addProperty("tutor_text", l.tutor == null ? "" : (l.tutor.firstName + " " + l.tutor.lastName).trim());
        d.addProperty("duration", l.endedAt > 0 ? Math.max(1, (l.endedAt - l.startedAt) / 60000) + " min" : "");
        d.addProperty("lesson_state", Lessons.stateCode(l));
        d.addProperty("lesson_text", l.text);
        d.addProperty("lesson_image", l.imageUrl);
        d.addProperty("tutor_description", l.tutor == null ? null : "Tutor");
        d.add("subject_name", l.subject.get("name"));
        d.addProperty("button_text", "Ask again");
        d.addProperty("card_heading", "Doubt");
        d.addProperty("created_at", format.format(new Date(l.createdAt)));
        JsonObject o = new JsonObject();
        o.addProperty("activity_type", "doubt");
        o.addProperty("at", l.createdAt);
        o.add("doubt_data", d);
        return o;
    }

    /** Weeks (Monday first) before start_date (or the current week), four a page, newest first. */
    private Object streakHistory(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        List<JsonObject> acts = activities(server, user, null);
        long oldest = acts.isEmpty() ? System.currentTimeMillis() : acts.get(acts.size() - 1).get("at").getAsLong();
        String startDate = r.str("start_date");
        long before = startDate == null || startDate.isEmpty() ? Long.MAX_VALUE : Long.parseLong(startDate) * 1000;
        long week = monday(Math.min(before - 1, System.currentTimeMillis()));
        JsonArray weeks = new JsonArray();
        long end = before == Long.MAX_VALUE ? 0 : before / 1000;
        while (weeks.size() < WEEKS_PER_PAGE && week + 7 * DAY_MS > oldest) {
            weeks.add(streakWeek(acts, week));
            end = week / 1000;
            week = monday(week - DAY_MS);
        }
        JsonObject o = new JsonObject();
        o.addProperty("end_date", end);
        o.add("streak_week", weeks);
        return o;
    }

    /** One week of the streak: activities per day, the current and best run of active days. */
    private static JsonObject streakWeek(List<JsonObject> acts, long monday) {
        long now = System.currentTimeMillis();
        int[] perType = new int[4];
        String[] types = {"test", "lecture", "doubt", "practice"};
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            long from = monday + d * DAY_MS;
            int count = 0;
            for (JsonObject a : acts) {
                long at = a.get("at").getAsLong();
                if (at >= from && at < from + DAY_MS) {
                    count++;
                    for (int t = 0; t < types.length; t++) {
                        perType[t] += types[t].equals(text(a, "activity_type")) ? 1 : 0;
                    }
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("name", DAY_NAMES[d]);
            day.addProperty("state", now < from ? "future" : now < from + DAY_MS ? "present" : "past");
            day.addProperty("count", count);
            days.add(day);
        }
        int run = 0;
        int best = 0;
        int current = 0;
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            run = day.get("count").getAsInt() > 0 ? run + 1 : 0;
            best = Math.max(best, run);
            if (!"future".equals(text(day, "state"))) {
                current = run;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("d MMM", Locale.ENGLISH);
        JsonObject o = new JsonObject();
        o.addProperty("heading", "Week of " + format.format(new Date(monday)));
        o.addProperty("sub_heading", current > 0 ? "You learnt " + current + " day(s) in a row." : "Learn something today to start a streak.");
        o.addProperty("button_text", "View history");
        o.addProperty("current_streak", String.valueOf(current));
        o.addProperty("best_streak", String.valueOf(best));
        o.addProperty("tests_taken", String.valueOf(perType[0]));
        o.addProperty("lectures_viewed", String.valueOf(perType[1]));
        o.addProperty("doubts_cleared", String.valueOf(perType[2]));
        o.addProperty("questions_practiced", String.valueOf(perType[3]));
        o.add("days", days);
        return o;
    }

    // ---- profile and exams ----

    private Object editProfile(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        String name = r.required("student_name");
        String email = r.str("student_email") == null ? "" : r.str("student_email").trim().toLowerCase();
        String password = r.str("password") == null ? "" : r.str("password");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "ERR_EMAIL", "Please enter a valid email address.");
        }
        if (!email.isEmpty() && user(u -> email.equalsIgnoreCase(u.email) && u != user) != null) {
            throw new ApiError(400, "ERR_EMAIL_TAKEN", "An account with this email already exists.");
        }
        if (!password.isEmpty() && password.length() < 6) {
            throw new ApiError(400, "ERR_PASSWORD", "The password must have at least 6 characters.");
        }
        JsonObject level = server.content.studyLevel(r.str("study_level_id"));
        int space = name.indexOf(' ');
        user.firstName = space < 0 ? name : name.substring(0, space);
        user.lastName = space < 0 ? "" : name.substring(space + 1).trim();
        user.email = email.isEmpty() ? user.email : email;
        user.institution = r.str("institution");
        if (!password.isEmpty()) {
            user.passwordHash = Accounts.hash(password);
        }
        if (level != null && !level.get("id").getAsString().equals(user.studyLevelId)) {
            server.accounts.setExam(user, level.get("id").getAsString(), null);
        }
        JsonObject o = server.accounts.student(user, false);
        o.addProperty("status", "success");
        return o;
    }

    private Object saveMyExams(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonElement list = r.params.get("my_exams_data");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "ERR_EXAM", "Please select at least one exam.");
        }
        List<String[]> chosen = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            String levelId = text(e.getAsJsonObject(), "study_level_id");
            String examId = text(e.getAsJsonObject(), "exam_id");
            JsonObject level = server.content.studyLevel(levelId);
            if (level == null || server.content.exam(level, examId) == null) {
                throw new ApiError(400, "ERR_EXAM", "This exam is not offered for the chosen class.");
            }
            chosen.add(new String[]{levelId, examId});
        }
        user.myExams.clear();
        user.myExams.addAll(chosen);
        boolean keepsCurrent = chosen.stream().anyMatch(c -> c[0].equals(user.studyLevelId) && c[1].equals(user.examId));
        if (!keepsCurrent) {
            server.accounts.setExam(user, chosen.get(0)[0], chosen.get(0)[1]);
        }
        return server.accounts.myExams(user);
    }
}
