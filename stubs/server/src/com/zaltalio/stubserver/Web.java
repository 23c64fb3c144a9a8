/*
 * Part of the stand-in backend (see StubServer): the web pages that the app's web views open (the
 * blog and the discussion forum, from the seed's blog_posts and forum_topics), and the install
 * referrers that the app reports after an install from a campaign link, kept per user or device.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;
import static com.zaltalio.stubserver.StubServer.text;

class Web {
    private final StubServer server;
    /** Install referrer reported per signed-in user ("user:<id>") or per installation ("uuid:<id>"). */
    private final Map<String, String> installReferrers = new LinkedHashMap<>();

    Web(StubServer server) {
        this.server = server;
    }

    void register(StubServer s) {
        s.route("GET", "/blog/", r -> page(r, "Blog", list("blog_posts", "/blog/", null)));
        s.route("GET", "/blog/(\\d+)", r -> {
            JsonObject post = item("blog_posts", r.group(1));
            return page(r, text(post, "title"), "<p><i>" + esc(text(post, "author")) + "</i></p><p>"
                    + esc(text(post, "body")) + "</p>");
        });
        s.route("GET", "/discuss/", r -> page(r, "Discussion forum", list("forum_topics", "/discuss/t/", null)));
        // A course's forum: the topics of that course.
        s.route("GET", "/discuss/c/(\\d+)", r -> page(r, "Discussion forum", list("forum_topics", "/discuss/t/", r.group(1))));
        s.route("GET", "/discuss/t/(\\d+)", r -> {
            JsonObject topic = item("forum_topics", r.group(1));
            StringBuilder html = new StringBuilder();
            for (JsonElement e : topic.getAsJsonArray("posts")) {
                JsonObject post = e.getAsJsonObject();
                html.append("<p><b>").append(esc(text(post, "author"))).append("</b>: ")
                        .append(esc(text(post, "text"))).append("</p>");
            }
            return page(r, text(topic, "title"), html.toString());
        });
        // The forum's sign-in page: it goes on to the forum page asked for, which must be one of
        // this forum's.
        s.route("GET", "/discuss/sso", r -> {
            String target = r.required("return_to");
            if (!target.startsWith("http://" + r.header("Host") + "/discuss/")) {
                throw new ApiError(400, "ERR400", "Not a page of this forum: " + target);
            }
            return page(r, "Signing in", "<meta http-equiv=\"refresh\" content=\"0; url=" + esc(target) + "\">");
        });
        String u = "/v2/api/users/";
        s.route("POST", u + "(save_install_referrer_student|save_install_referrer_tutor)/",
                r -> saveReferrer(r, "user:" + server.accounts.authUser(r).id));
        s.route("POST", u + "install_tracking/", r -> saveReferrer(r, "uuid:" + r.required("uuid")));
    }

    private Object saveReferrer(Request r, String key) {
        String referrer = r.required("install_referrer");
        synchronized (installReferrers) {
            installReferrers.put(key, referrer);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Install referrer saved.");
        return o;
    }

    private JsonObject item(String key, String id) {
        JsonElement list = server.seed.get(key);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (text(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError(404, "ERR404", "No such page.");
    }

    /** Links to every item of a seed list (of the course, if one is given), each at prefix + its id. */
    private String list(String key, String prefix, String courseId) {
        StringBuilder html = new StringBuilder("<ul>");
        JsonElement list = server.seed.get(key);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (courseId != null && !text(o, "course_id").equals(courseId)) {
                    continue;
                }
                html.append("<li><a href=\"").append(prefix).append(esc(text(o, "id"))).append("\">")
                        .append(esc(text(o, "title"))).append("</a></li>");
            }
        }
        return html.append("</ul>").toString();
    }

    static byte[] page(Request r, String title, String body) {
        r.replyType = "text/html; charset=utf-8";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
