/*
 * Part of the stand-in backend (see StubServer): the store (layout, doubt plans, publisher books,
 * passport, plan type detail), orders and the billing details of an order. Prices come from the
 * seed file. Billing can't be had here: no order is ever paid, so a Razorpay capture is refused.
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;

class Store {
    private final StubServer server;
    private final JsonObject seed;
    /** Orders by id: {order_id, user_id, amount, source, products[, invoice]}. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    Store(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    void register(StubServer s) {
        String m = "/v2/api/monetary/";
        s.route("GET", m + "store_layout/", r -> {
            JsonObject o = new JsonObject();
            o.add("filter_data", filter(r));
            o.add("store_tab_details", seed.get("store_tabs").deepCopy());
            return o;
        });
        s.route("GET", m + "store/doubts/", this::plans);
        s.route("GET", m + "store/books/", r -> {
            JsonObject f = filter(r);
            JsonObject shelf = new JsonObject();
            shelf.addProperty("tab_title", "Books");
            shelf.addProperty("no_content_text", "No books for this exam yet.");
            shelf.add("books", array(server.content.offered("books", level(f), exam(f))));
            JsonObject o = selection(f);
            o.add("publisher_plans", shelf);
            return o;
        });
        s.route("GET", m + "multi-passport/", r -> {
            JsonObject passport = seed.getAsJsonObject("passport");
            JsonObject o = new JsonObject();
            o.add("banner_description", passport.get("banner_description"));
            o.add("benefit_groups", passport.get("benefit_groups").deepCopy());
            o.add("passport_options", passport.get("options").deepCopy());
            o.add("filter_data", filter(r));
            return o;
        });
        s.route("GET", m + "store_v2/([^/]+)/", this::planType);
        s.route("POST", m + "generate_product_orderid/", this::order);
        s.route("POST", m + "razorPayCapture/", r -> {
            JsonObject order = order(server.accounts.authUser(r), r.required("order_id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", "failed");
            o.addProperty("message", "Payment " + r.required("razorpay_payment_id") + " was not captured.");
            return o;
        });
        s.route("POST", m + "generate_invoice/", r -> {
            JsonObject order = orders.get(r.required("order_id"));
            if (order == null) {
                throw new ApiError(400, "ERR400", "No such order.");
            }
            JsonObject invoice = new JsonObject();
            for (String k : new String[] {"name", "email", "country", "state", "city"}) {
                invoice.addProperty(k, r.required(k));
            }
            invoice.addProperty("gstin", r.str("gstin"));
            order.add("invoice", invoice);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("message", "The invoice for order " + order.get("order_id").getAsString()
                    + " goes to " + invoice.get("email").getAsString() + ".");
            return o;
        });
        // The carrier-billing library's server: it knows no billing service, so every fetch is refused.
        s.route("GET", "/api/services/in-app-library/android/([^/]+)\\.zip", r -> {
            throw new ApiError(404, "ERR404", "No carrier-billing service " + r.group(1) + " here.");
        });
        s.route("GET", m + "get_countries", r -> named("countries", seed.getAsJsonArray("countries")));
        s.route("GET", m + "get_states", r -> named("states", children(seed.getAsJsonArray("countries"),
                r.required("country_id"), "states")));
        s.route("GET", m + "get_cities", r -> {
            JsonArray cities = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("countries")) {
                cities.addAll(children(c.getAsJsonObject().getAsJsonArray("states"), r.required("state_id"), "cities"));
            }
            return named("cities", cities);
        });
    }

    /** The exam filter: the request's study level and exam, else the user's, else the first offered. */
    private JsonObject filter(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        String levelId = nonEmpty(r.str("study_level_id"), user.studyLevelId);
        JsonObject level = server.content.studyLevel(levelId);
        if (level == null) {
            level = seed.getAsJsonArray("study_levels").get(0).getAsJsonObject();
        }
        JsonObject exam = server.content.exam(level, nonEmpty(r.str("exam_id"), user.examId));
        if (exam == null) {
            exam = level.getAsJsonArray("exams").get(0).getAsJsonObject();
        }
        JsonObject f = new JsonObject();
        f.add("study_levels", seed.get("study_levels").deepCopy());
        f.add("selected_study_level_id", level.get("id"));
        f.add("selected_study_level_name", level.get("name"));
        f.add("selected_exam_id", exam.get("id"));
        f.add("selected_exam_name", exam.get("name"));
        return f;
    }

    private static String level(JsonObject filter) {
        return filter.get("selected_study_level_id").getAsString();
    }

    private static String exam(JsonObject filter) {
        return filter.get("selected_exam_id").getAsString();
    }

    private static JsonObject selection(JsonObject filter) {
        JsonObject o = new JsonObject();
        o.addProperty("ad_banner", "");
        o.addProperty("passport_ad_banner", "");
        o.add("selected_study_level_id", filter.get("selected_study_level_id"));
        o.add("selected_exam_id", filter.get("selected_exam_id"));
        return o;
    }

    /** Doubt plan types of the filtered study level and exam, grouped by the seed's "group". */
    private Object plans(Request r) {
        JsonObject f = filter(r);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject type : server.content.offered("plan_types", level(f), exam(f))) {
            JsonObject group = groups.computeIfAbsent(type.get("group").getAsString(), name -> {
                JsonObject g = new JsonObject();
                g.addProperty("name", name);
                g.add("description", type.get("group_description"));
                g.add("plan_types", new JsonArray());
                return g;
            });
            group.getAsJsonArray("plan_types").add(type);
        }
        JsonObject model = new JsonObject();
        model.addProperty("tab_title", "Plans");
        model.add("plan_type_groups", array(groups.values()));
        JsonObject o = selection(f);
        o.add("selected_plan_category_id", f.get("selected_exam_id"));
        o.add("store_plans", model);
        return o;
    }

    /** One plan type with its packs, priced for a passport holder or not. */
    private Object planType(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonObject type = product(seed.getAsJsonArray("plan_types"), r.group(1));
        if (type == null) {
            throw new ApiError(404, "ERR404", "This plan is no longer offered.");
        }
        JsonArray packs = new JsonArray();
        for (JsonElement id : type.getAsJsonArray("packs")) {
            packs.add(product(seed.getAsJsonArray("plans"), id.getAsString()));
        }
        JsonObject passport = new JsonObject();
        passport.addProperty("user_has_passport", hasPassport(user));
        passport.addProperty("description", seed.getAsJsonObject("passport").get("banner_description").getAsString());
        JsonObject o = new JsonObject();
        o.add("plan_type", type);
        o.add("description", type.get("descriptions"));
        o.addProperty("user_has_passport", hasPassport(user));
        o.add("passport", passport);
        o.add("packs", packs);
        return o;
    }

    /**
     * A new order for the products the app sends (a JSON list of products), priced from the seed:
     * a passport at its base price, a plan, book or chapter at its passport price when the order
     * holds a passport or the user has one, else at its discounted price (a book's or chapter's amount).
     */
    private Object order(Request r) {
        Accounts.User user = server.accounts.authUser(r);
        JsonArray sent = JsonParser.parseString(r.required("products")).getAsJsonArray();
        boolean passport = hasPassport(user);
        JsonArray products = new JsonArray();
        for (JsonElement e : sent) {
            String id = e.getAsJsonObject().get("product_id").getAsString();
            JsonObject p = product(seed.getAsJsonObject("passport").getAsJsonArray("options"), id);
            passport |= p != null;
            for (String list : new String[] {"plans", "books", "book_components"}) {
                p = p != null ? p : product(seed.getAsJsonArray(list), id);
            }
            products.add(p);
            if (p == null) {
                throw new ApiError(400, "ERR400", "Product " + id + " can't be bought.");
            }
        }
        if (products.size() == 0) {
            throw new ApiError(400, "ERR400", "Nothing to pay for.");
        }
        int amount = 0;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String price = p.has("product_type") && "passport".equals(p.get("product_type").getAsString()) ? "base_price"
                    : passport ? "passport_price" : p.has("discounted_price") ? "discounted_price" : "amount";
            amount += Integer.parseInt(p.get(price).getAsString());
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "order_" + user.id + "_" + (orders.size() + 1));
        order.addProperty("user_id", user.id);
        order.addProperty("amount", String.valueOf(amount));
        order.addProperty("source", r.str("source"));
        order.add("products", products);
        orders.put(order.get("order_id").getAsString(), order);
        JsonObject o = new JsonObject();
        o.add("order_id", order.get("order_id"));
        o.add("amount", order.get("amount"));
        return o;
    }

    private JsonObject order(Accounts.User user, String id) {
        JsonObject order = orders.get(id);
        if (order == null || order.get("user_id").getAsInt() != user.id) {
            throw new ApiError(400, "ERR400", "No such order.");
        }
        return order;
    }

    /** A passport comes only with a paid order, and no order is paid here. */
    private boolean hasPassport(Accounts.User user) {
        return false;
    }

    private static JsonObject product(JsonArray items, String productId) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The "key" list (without its own children) of the item with this id. */
    private static JsonArray children(JsonArray items, String id, String key) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().getAsJsonArray(key).deepCopy();
            }
        }
        return new JsonArray();
    }

    private static JsonObject named(String key, JsonArray items) {
        JsonArray plain = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            plain.add(o);
        }
        JsonObject o = new JsonObject();
        o.add(key, plain);
        return o;
    }

    private static String nonEmpty(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
