/*
 * Stand-in for the app's backend API, which can't be had. A small in-memory HTTP server (plain JDK
 * com.sun.net.httpserver + Gson) bound to 127.0.0.1 that answers every request the app sends
 * (DataService, BaseBundlesDataService, ImageUploader, the photo upload) with the JSON shapes and
 * failure bodies the app parses, computed from its own state. It also serves, at absolute URLs on
 * itself, the placeholder art, uploaded pictures and avatars, and each bundle's package zip.
 * Its state starts from the seed in stubs/server/resources/backend/ (read from the classpath).
 *
 * Seed accounts (account name / password):
 *   demo  / demo1234   the user to log in with: public, follows alice, has bundle 1 installed and a
 *                      pending follow request from bob
 *   alice / alice1234  public, follows demo
 *   bob   / bob12345   private account
 * Bundle 4 is unlisted; its deep link is showBundle?id=4&hash=secret4. Ids count from 1 per kind of
 * record in seed order: images 1-2 are demo's (2 private), 3-4 alice's, 5-6 bob's.
 *
 * Use: BackendServer server = BackendServer.start(); point the app's API host at it with
 * System.setProperty("epics.api", server.baseUrl()) (read by EpicsRequestBuilder; the value is
 * http://127.0.0.1:<port>, the API has no path prefix); server.stop() when done.
 * Alone: java -cp <test classes + gson> stubs.server.BackendServer [port]
 *
 * Transport rules followed: the token comes as "Authorization: Token token=<t>" (401 when missing or
 * unknown); every 2xx API answer is JSON with "status"; failures are 200 with "status":"fail" and the
 * body shape the app's failure class for that request expects; paging is by after_id (the id of the
 * last item the client holds) and per (empty = all).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import stubs.server.Store.Boost;
import stubs.server.Store.Bundle;
import stubs.server.Store.Comment;
import stubs.server.Store.Follow;
import stubs.server.Store.Image;
import stubs.server.Store.Notification;
import stubs.server.Store.Report;
import stubs.server.Store.User;

/**
 * handle turns each exchange into a Req holding the decoded query, path segments and body. It runs
 * route under the store's lock, so the four pool threads handle requests one at a time, and any
 * RuntimeException becomes a 500 failure body. route returns /files/ and /packages/ bytes from
 * store.files before any token check. For other paths it switches on the method plus the segments,
 * with each integer segment written as #, and first resolves the token to r.me, except for login,
 * registration and password reset. Handlers change Store, render records through its methods, and
 * trim lists with page, which starts after the after_id item and keeps at most per items.
 */
public final class BackendServer {

    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {}

    /** Starts a freshly seeded server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        return start(0);
    }

    /** Starts a freshly seeded server on the given port of 127.0.0.1 (0 = any free port). */
    public static BackendServer start(int port) {
        BackendServer server = new BackendServer();
        server.store.seed();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.store.base = "http://127.0.0.1:" + server.http.getAddress().getPort();
        server.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** What the app's API-host setting takes: http://127.0.0.1:<port> (no path prefix). */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Lists n more bundles (copies of bundle 1, see Store.addBundles), e.g. to fill more than a page. */
    public void addBundles(int n, String installedBy) {
        synchronized (store) {
            store.addBundles(n, installedBy);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Req {
        String method, body;
        List<String> seg = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        User me;
        private JsonObject json;

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A query value; null when absent, when given as a bare name, or when empty. */
        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String key, int fallback) {
            try {
                return Integer.parseInt(q(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        int id(int index) {
            return Integer.parseInt(seg.get(index));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String part : rawQuery.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    if (eq < 0) r.query.put(decode(part), null);
                    else r.query.put(decode(part.substring(0, eq)), decode(part.substring(eq + 1)));
                }
            }
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) r.seg.add(decode(s));
            }
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (store) {
                reply = route(r, ex.getRequestURI().getRawPath(), ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            reply = json(500, fail("Internal error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok(), data = new JsonObject();
        data.add(key, value);
        o.add("data", data);
        return o;
    }

    /** The default failure body (FailureResponse): data is one message. */
    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("data", message);
        return o;
    }

    /** Failure bodies whose data holds a list of messages under one key (user, comment, report). */
    private static JsonObject fail(String key, List<String> messages) {
        JsonObject o = new JsonObject(), data = new JsonObject();
        o.addProperty("status", "fail");
        JsonArray list = new JsonArray();
        for (String m : messages) list.add(m);
        data.add(key, list);
        o.add("data", data);
        return o;
    }

    private static Reply error(int code, String message) {
        return json(code, fail(message));
    }

    private static <T> List<T> page(List<T> ordered, ToIntFunction<T> id, Req r) {
        int after = r.qInt("after_id", -1);
        int from = 0;
        if (after != -1) {
            from = -1;
            for (int i = 0; i < ordered.size() && from < 0; i++) if (id.applyAsInt(ordered.get(i)) == after) from = i + 1;
            if (from < 0) return Collections.emptyList();
        }
        int per = r.qInt("per", Integer.MAX_VALUE);
        return ordered.subList(from, (int) Math.min(ordered.size(), (long) from + Math.max(per, 0)));
    }

    // ---------------------------------------------------------------- routes

    private Reply route(Req r, String rawPath, String authorization) {
        if (rawPath.startsWith("/files/") || rawPath.startsWith("/packages/")) {
            byte[] bytes = store.files.get(rawPath);
            return bytes == null ? error(404, "No file at " + rawPath) : new Reply(200, Media.contentType(rawPath), bytes);
        }
        StringBuilder k = new StringBuilder(r.method).append(' ');
        for (int i = 0; i < r.seg.size(); i++) {
            k.append(i == 0 ? "" : "/").append(r.seg.get(i).matches("-?\\d+") ? "#" : r.seg.get(i));
        }
        String key = k.toString();
        if (!key.equals("POST sessions") && !key.equals("POST users") && !key.equals("POST users/reset_password")) {
            String token = authorization == null ? "" : authorization.replaceFirst("^Token token=", "");
            Integer id = store.sessions.get(token);
            r.me = id == null ? null : store.users.get(id);
            if (r.me == null) return error(401, "Your session has expired. Please log in again.");
        }
        switch (key) {
            case "POST sessions": return login(r);
            case "POST users": return register(r);
            case "POST users/reset_password": return resetPassword(r);
            case "GET users/search": return searchUsers(r);
            case "GET users/#": return getUser(r);
            case "PATCH users/#": return patchUser(r);
            case "DELETE users/#": return deleteUser(r);
            case "GET users/#/bundles": return userBundles(r);
            case "GET users/#/bundles_stream": return userBundlesStream(r);
            case "POST users/#/install_bundle": return installBundle(r, true);
            case "POST users/#/delete_bundle": return installBundle(r, false);
            case "GET users/#/stream": return userStream(r);
            case "GET users/#/stream_of_me_and_friends": return friendsStream(r);
            case "GET users/#/boosted_stream": return boostedStream(r);
            case "GET users/#/notifications": return notifications(r);
            case "POST users/#/unsubscribed_notification_types": return unsubscribe(r);
            case "GET categories": return json(200, ok("categories", store.categories));
            case "GET notification_types": return json(200, ok("notification_types", store.notificationTypes));
            case "GET inappropriate_reasons": return json(200, ok("inappropriate_reasons", store.reasons));
            case "GET bundles": return bundles(r);
            case "GET bundles/featured": return featuredBundles(r);
            case "GET bundles/#/info": return bundleInfo(r);
            case "GET bundles/#/stream": return bundleStream(r);
            case "GET bundles/#/bundle_by_hash": return bundleByHash(r);
            case "POST images": return uploadImage(r);
            case "GET images/#": return viewImage(r);
            case "GET images/#/info": return imageInfo(r);
            case "PATCH images/#": return patchImage(r);
            case "DELETE images/#": return deleteImage(r);
            case "GET images/#/comments": return imageComments(r);
            case "POST comments": return addComment(r);
            case "DELETE comments/#": return deleteComment(r);
            case "POST boosts": return addBoost(r);
            case "POST reports": return report(r);
            case "POST followers/#/inquire":
            case "POST followers/#/accept":
            case "POST followers/#/decline":
            case "POST followers/#/unfollow":
            case "POST followers/#/drop_follower": return followAction(r);
            case "GET followers/#/followers":
            case "GET followers/#/following": return followList(r);
            case "PATCH notifications/#":
            case "DELETE notifications/#": return changeNotification(r);
            default: return error(404, "No route for " + r.method + " " + rawPath);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Decoded bytes of an image given as {"data":<base64>,"extension":..}; null when there is none. */
    private static byte[] imageBytes(JsonElement e) {
        String data = e == null ? null : str(e.getAsJsonObject(), "data");
        if (blank(data)) return null;
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException bad) {
            return new byte[0];
        }
    }

    private static String extension(JsonElement e) {
        String ext = str(e.getAsJsonObject(), "extension");
        return blank(ext) ? "jpg" : ext;
    }

    private JsonArray users(List<User> list, int viewer) {
        JsonArray a = new JsonArray();
        for (User u : list) a.add(store.user(u, viewer));
        return a;
    }

    private JsonArray bundleArray(List<Bundle> list, int viewer) {
        JsonArray a = new JsonArray();
        for (Bundle b : list) a.add(store.bundle(b, viewer));
        return a;
    }

    private JsonArray imageArray(List<Image> list, int viewer) {
        JsonArray a = new JsonArray();
        for (Image i : list) a.add(store.image(i, viewer));
        return a;
    }

    /** Images the viewer may see, newest first, that pass the filter. */
    private List<Image> visibleImages(int viewer, Predicate<Image> filter) {
        List<Image> list = new ArrayList<>();
        for (Image i : store.images.values()) if (filter.test(i) && store.canSee(viewer, i)) list.add(i);
        list.sort(Comparator.comparingInt((Image i) -> i.id).reversed());
        return list;
    }

    // ---------------------------------------------------------------- account

    private Reply session(User u) {
        JsonObject data = new JsonObject(), session = new JsonObject();
        session.addProperty("access_token", store.newSession(u));
        data.add("user", store.user(u, u.id));
        data.add("session", session);
        JsonObject o = ok();
        o.add("data", data);
        return json(200, o);
    }

    private Reply login(Req r) {
        JsonObject u = r.json().getAsJsonObject("user");
        String name = str(u, "account_name");
        User user = blank(name) ? null : store.userByName(name.trim());
        if (user == null || !user.password.equals(str(u, "password"))) {
            return json(200, fail("Invalid account name or password"));
        }
        return session(user);
    }

    /** Checks the fields of a new or changed account; problems go into errors. */
    private void validate(JsonObject u, User current, List<String> errors) {
        String name = str(u, "account_name");
        if (current == null || u.has("account_name")) {
            if (blank(name)) errors.add("Account name can't be blank");
            else if (!name.matches("[A-Za-z0-9_.-]+")) errors.add("Account name may only use letters, digits, '.', '-' and '_'");
            else if (store.userByName(name) != null && store.userByName(name) != current) errors.add("Account name has already been taken");
        }
        String email = str(u, "email");
        if (!blank(email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+")) errors.add("Email is invalid");
            for (User other : store.users.values()) {
                if (other != current && email.equalsIgnoreCase(other.email)) errors.add("Email has already been taken");
            }
        } else if (current != null && u.has("email")) {
            errors.add("Email can't be blank");
        }
        String password = str(u, "password");
        if (current == null || password != null) {
            if (password == null || password.length() < 4) errors.add("Password is too short (minimum is 4 characters)");
            if (current != null && !current.password.equals(str(u, "current_password"))) errors.add("Current password is invalid");
        }
        byte[] image = imageBytes(u.get("image"));
        if (image != null && image.length == 0) errors.add("Image is not a valid picture");
    }

    /** Applies validated fields to the account (new or existing). */
    private void apply(JsonObject u, User user) {
        if (u.has("account_name")) user.accountName = str(u, "account_name").trim();
        if (u.has("real_name")) user.realName = str(u, "real_name");
        if (u.has("email")) user.email = str(u, "email");
        if (u.has("gender")) user.gender = str(u, "gender");
        if (u.has("birth_date")) user.birthDate = str(u, "birth_date");
        if (u.has("password")) user.password = str(u, "password");
        if (u.has("private")) {
            user.isPrivate = u.get("private").getAsBoolean();
            // Going public lets every waiting follow request through.
            if (!user.isPrivate) {
                for (Follow f : store.follows) {
                    if (f.to == user.id && f.pending) {
                        f.pending = false;
                        store.dropNotifications("RequestConnect", f.id);
                    }
                }
            }
        }
        byte[] image = imageBytes(u.get("image"));
        if (image != null || "1".equals(str(u, "remove_image")) || "true".equals(str(u, "remove_image"))) {
            if (user.imagePath != null && !user.imagePath.endsWith("/default.png")) store.files.remove(user.imagePath);
            user.imagePath = "/files/avatars/default.png";
        }
        if (image != null) {
            user.imagePath = "/files/avatars/" + user.id + "-" + store.newId("avatar") + "." + extension(u.get("image"));
            store.files.put(user.imagePath, image);
        }
        user.updatedAt = Store.now();
    }

    private Reply register(Req r) {
        JsonObject u = r.json().getAsJsonObject("user");
        List<String> errors = new ArrayList<>();
        validate(u, null, errors);
        if (!errors.isEmpty()) return json(200, fail("user", errors));
        User user = new User();
        user.id = store.newId("user");
        user.imagePath = "/files/avatars/default.png";
        apply(u, user);
        if (blank(user.realName)) user.realName = user.accountName;
        store.users.put(user.id, user);
        return session(user);
    }

    private Reply resetPassword(Req r) {
        String email = str(r.json(), "email");
        for (User u : store.users.values()) {
            if (!blank(email) && email.trim().equalsIgnoreCase(u.email)) return json(200, ok());
        }
        return json(200, fail("No account uses this email address"));
    }

    private User target(Req r) {
        return store.users.get(r.id(1));
    }

    private Reply getUser(Req r) {
        User u = target(r);
        return u == null ? error(404, "User not found") : json(200, ok("user", store.user(u, r.me.id)));
    }

    private Reply patchUser(Req r) {
        if (r.id(1) != r.me.id) return error(403, "You can only change your own account");
        JsonObject u = r.json().getAsJsonObject("user");
        List<String> errors = new ArrayList<>();
        validate(u, r.me, errors);
        if (!errors.isEmpty()) return json(200, fail("comment", errors));
        apply(u, r.me);
        return json(200, ok("user", store.user(r.me, r.me.id)));
    }

    private Reply deleteUser(Req r) {
        if (r.id(1) != r.me.id) return error(403, "You can only delete your own account");
        store.deleteUser(r.me);
        return json(200, ok());
    }

    private Reply searchUsers(Req r) {
        String text = r.q("search");
        List<User> found = new ArrayList<>();
        if (!blank(text)) {
            String t = text.trim().toLowerCase();
            for (User u : store.users.values()) {
                if (u.accountName.toLowerCase().contains(t)
                        || (u.realName != null && u.realName.toLowerCase().contains(t))) found.add(u);
            }
        }
        return json(200, ok("users", users(page(found, u -> u.id, r), r.me.id)));
    }

    private Reply unsubscribe(Req r) {
        if (r.id(1) != r.me.id) return error(403, "Not your account");
        r.me.unsubscribed.clear();
        for (JsonElement id : r.json().getAsJsonArray("unsubscribed_notification_type_ids")) {
            if (store.typeOfKind.containsValue(id.getAsInt())) r.me.unsubscribed.add(id.getAsInt());
        }
        r.me.updatedAt = Store.now();
        return json(200, ok("user", store.user(r.me, r.me.id)));
    }

    // ---------------------------------------------------------------- bundles

    private List<Bundle> catalogue(Predicate<Bundle> filter) {
        List<Bundle> list = new ArrayList<>();
        for (Bundle b : store.bundles.values()) if (b.listed && filter.test(b)) list.add(b);
        list.sort(Comparator.comparing((Bundle b) -> b.availableOn).thenComparingInt(b -> b.id).reversed());
        return list;
    }

    private Reply bundles(Req r) {
        int category = r.qInt("category_id", -1);
        String search = r.q("search") == null ? null : r.q("search").trim().toLowerCase();
        List<Bundle> list = catalogue(b -> (category == -1 || b.categoryId == category)
                && (blank(search) || b.name.toLowerCase().contains(search) || b.subtitle.toLowerCase().contains(search)));
        if ("popularity".equals(r.q("sort"))) {
            list.sort(Comparator.comparingInt((Bundle b) -> store.usersCount(b)).thenComparingInt(b -> b.id).reversed());
        }
        return json(200, ok("bundles", bundleArray(page(list, b -> b.id, r), r.me.id)));
    }

    private Reply featuredBundles(Req r) {
        return json(200, ok("bundles", bundleArray(page(catalogue(b -> b.featured), b -> b.id, r), r.me.id)));
    }

    private Reply bundleInfo(Req r) {
        Bundle b = store.bundles.get(r.id(1));
        return b == null ? error(404, "Bundle not found") : json(200, ok("bundle", b.info));
    }

    private Reply bundleStream(Req r) {
        Bundle b = store.bundles.get(r.id(1));
        if (b == null) return error(404, "Bundle not found");
        return json(200, ok("images", imageArray(page(visibleImages(r.me.id, i -> i.bundleId == b.id), i -> i.id, r), r.me.id)));
    }

    private Reply bundleByHash(Req r) {
        Bundle b = store.bundles.get(r.id(1));
        if (b == null || !b.hash.equals(r.q("bundle_hash"))) return json(200, fail("This bundle link is not valid"));
        return json(200, ok("bundle", store.bundle(b, r.me.id)));
    }

    /** The user's installed bundles, the latest installed first. */
    private List<Bundle> installed(User u) {
        List<Bundle> list = new ArrayList<>();
        for (int id : u.bundles) if (store.bundles.containsKey(id)) list.add(0, store.bundles.get(id));
        return list;
    }

    private Reply userBundles(Req r) {
        User u = target(r);
        if (u == null) return error(404, "User not found");
        return json(200, ok("bundles", bundleArray(page(installed(u), b -> b.id, r), r.me.id)));
    }

    private Reply userBundlesStream(Req r) {
        User u = target(r);
        if (u == null) return error(404, "User not found");
        int amount = r.qInt("amount", 5);
        JsonArray list = new JsonArray();
        for (Bundle b : page(installed(u), b -> b.id, r)) {
            JsonObject o = store.bundle(b, r.me.id);
            List<Image> latest = visibleImages(r.me.id, i -> i.bundleId == b.id);
            o.add("images", imageArray(latest.subList(0, Math.min(Math.max(amount, 0), latest.size())), r.me.id));
            list.add(o);
        }
        return json(200, ok("bundles", list));
    }

    private Reply installBundle(Req r, boolean install) {
        if (r.id(1) != r.me.id) return error(403, "Not your account");
        Bundle b = store.bundles.get(intOf(r.json(), "bundle_id"));
        if (b == null) return json(200, fail("Bundle not found"));
        r.me.bundles.remove(Integer.valueOf(b.id));
        if (install) r.me.bundles.add(b.id);
        return json(200, ok("bundle", store.bundle(b, r.me.id)));
    }

    // ---------------------------------------------------------------- images

    private Reply uploadImage(Req r) {
        JsonObject body = r.json();
        byte[] bytes = imageBytes(body.get("file"));
        if (bytes == null || bytes.length == 0) return json(200, fail("The picture is missing or unreadable"));
        Bundle b = store.bundles.get(intOf(body, "bundle_id"));
        if (b == null) return json(200, fail("Bundle not found"));
        String token = str(body, "token");
        for (Image known : store.images.values()) {
            // A retried upload of the same picture is answered with the picture already stored.
            if (token != null && token.equals(known.token) && known.userId == r.me.id) return json(200, ok("image", store.image(known, r.me.id)));
        }
        Image i = new Image();
        i.id = store.newId("image");
        i.userId = r.me.id;
        i.bundleId = b.id;
        i.filterId = Math.max(intOf(body, "filter_id"), 0);
        i.subtitle = str(body, "subtitle");
        i.takenAt = Store.normalizeDate(str(body, "taken_at"));
        i.updatedAt = Store.now();
        i.token = token != null ? token : Long.toHexString(System.nanoTime());
        int[] size = Media.size(bytes);
        i.width = size == null ? 480 : size[0];
        i.height = size == null ? 480 : size[1];
        i.path = "/files/images/" + i.id + "." + extension(body.get("file"));
        store.files.put(i.path, bytes);
        store.images.put(i.id, i);
        return json(200, ok("image", store.image(i, r.me.id)));
    }

    private Image visibleImage(Req r) {
        Image i = store.images.get(r.id(1));
        return i != null && store.canSee(r.me.id, i) ? i : null;
    }

    private Reply viewImage(Req r) {
        Image i = visibleImage(r);
        if (i == null) return error(404, "Image not found");
        if ("1".equals(r.q("track_view"))) i.views++;
        return json(200, ok("image", store.image(i, r.me.id)));
    }

    private Reply imageInfo(Req r) {
        Image i = visibleImage(r);
        return i == null ? error(404, "Image not found") : json(200, ok("image", store.image(i, r.me.id)));
    }

    private Reply patchImage(Req r) {
        Image i = store.images.get(r.id(1));
        if (i == null) return error(404, "Image not found");
        if (i.userId != r.me.id) return json(200, fail("You can only change your own pictures"));
        i.isPrivate = r.json().get("private").getAsBoolean();
        i.updatedAt = Store.now();
        return json(200, ok("image", store.image(i, r.me.id)));
    }

    private Reply deleteImage(Req r) {
        Image i = store.images.get(r.id(1));
        if (i == null) return error(404, "Image not found");
        if (i.userId != r.me.id) return json(200, fail("You can only delete your own pictures"));
        store.deleteImage(i);
        return json(200, ok());
    }

    private Reply userStream(Req r) {
        User u = target(r);
        if (u == null) return error(404, "User not found");
        return json(200, ok("images", imageArray(page(visibleImages(r.me.id, i -> i.userId == u.id), i -> i.id, r), r.me.id)));
    }

    private Reply friendsStream(Req r) {
        int me = r.me.id;
        List<Image> list = visibleImages(me, i -> i.userId == me || store.follows(me, i.userId));
        return json(200, ok("images", imageArray(page(list, i -> i.id, r), me)));
    }

    private Reply boostedStream(Req r) {
        User u = target(r);
        if (u == null) return error(404, "User not found");
        List<Image> list = new ArrayList<>();
        List<Boost> given = new ArrayList<>(store.boosts.values());
        Collections.reverse(given);
        for (Boost b : given) {
            Image i = store.images.get(b.imageId);
            if (b.userId == u.id && i != null && store.canSee(r.me.id, i)) list.add(i);
        }
        return json(200, ok("images", imageArray(page(list, i -> i.id, r), r.me.id)));
    }

    // ---------------------------------------------------------------- comments, boosts, reports

    private Reply imageComments(Req r) {
        Image i = visibleImage(r);
        if (i == null) return error(404, "Image not found");
        List<Comment> list = new ArrayList<>();
        for (Comment c : store.comments.values()) if (c.imageId == i.id) list.add(0, c);
        JsonArray a = new JsonArray();
        for (Comment c : page(list, c -> c.id, r)) a.add(store.comment(c, r.me.id));
        return json(200, ok("comments", a));
    }

    private Reply addComment(Req r) {
        JsonObject c = r.json().getAsJsonObject("comment");
        Image i = store.images.get(intOf(c, "image_id"));
        if (i == null || !store.canSee(r.me.id, i)) return json(200, fail("Image not found"));
        String body = str(c, "body");
        if (blank(body)) return json(200, fail("Comment can't be blank"));
        return json(200, ok("comment", store.comment(store.addComment(r.me.id, i, body.trim()), r.me.id)));
    }

    private Reply deleteComment(Req r) {
        Comment c = store.comments.get(r.id(1));
        if (c == null) return error(404, "Comment not found");
        Image i = store.images.get(c.imageId);
        if (c.userId != r.me.id && (i == null || i.userId != r.me.id)) return json(200, fail("You can't delete this comment"));
        store.deleteComment(c);
        return json(200, ok());
    }

    private Reply addBoost(Req r) {
        Image i = store.images.get(intOf(r.json(), "image_id"));
        if (i == null || !store.canSee(r.me.id, i)) return json(200, fail("Image not found"));
        for (Boost b : store.boosts.values()) {
            if (b.imageId == i.id && b.userId == r.me.id) return json(200, fail("You already boosted this picture"));
        }
        store.addBoost(r.me.id, i);
        return json(200, ok("image", store.image(i, r.me.id)));
    }

    private Reply report(Req r) {
        JsonObject o = r.json().getAsJsonObject("report");
        String type = String.valueOf(str(o, "reportable_type")).toLowerCase();
        int target = intOf(o, "reportable_id");
        int reason = intOf(o, "inappropriate_reason_id");
        List<String> errors = new ArrayList<>();
        boolean knownReason = false;
        for (JsonElement e : store.reasons) knownReason |= e.getAsJsonObject().get("id").getAsInt() == reason;
        if (!knownReason) errors.add("Please choose a reason");
        boolean exists = type.equals("image") ? store.images.containsKey(target) && store.canSee(r.me.id, store.images.get(target))
                : type.equals("comment") && store.comments.containsKey(target);
        if (!exists) errors.add("The reported item does not exist");
        for (Report x : store.reports) {
            if (x.userId == r.me.id && x.type.equals(type) && x.reportableId == target) errors.add("You already reported this");
        }
        if (!errors.isEmpty()) return json(200, fail("report", errors));
        Report x = new Report();
        x.id = store.newId("report");
        x.userId = r.me.id;
        x.type = type;
        x.reportableId = target;
        store.reports.add(x);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", x.id);
        shown.addProperty("reportable_id", target);
        shown.addProperty("reportable_type", type);
        shown.addProperty("inappropriate_reason_id", reason);
        return json(200, ok("report", shown));
    }

    // ---------------------------------------------------------------- follows

    private Reply followAction(Req r) {
        if (r.id(1) != r.me.id) return error(403, "Not your account");
        User other = store.users.get(intOf(r.json(), "user_id"));
        if (other == null || other == r.me) return json(200, fail("User not found"));
        int me = r.me.id;
        String action = r.seg.get(2);
        switch (action) {
            case "inquire":
                if (store.findFollow(me, other.id) == null) {
                    Follow f = store.follow(me, other.id, other.isPrivate);
                    if (f.pending) store.notify(other.id, me, "RequestConnect", f.id, 0, "wants to follow you.");
                    else store.notify(other.id, me, "Connect", f.id, 0, "started following you.");
                }
                break;
            case "accept":
            case "decline": {
                Follow f = store.findFollow(other.id, me);
                if (f == null || !f.pending) return json(200, fail("There is no follow request from " + other.accountName));
                store.dropNotifications("RequestConnect", f.id);
                if (action.equals("accept")) {
                    f.pending = false;
                    store.notify(other.id, me, "Connect", f.id, 0, "accepted your follow request.");
                } else {
                    store.follows.remove(f);
                }
                break;
            }
            case "unfollow": {
                Follow f = store.findFollow(me, other.id);
                if (f == null) return json(200, fail("You are not following " + other.accountName));
                store.removeFollow(f);
                break;
            }
            default: {
                Follow f = store.findFollow(other.id, me);
                if (f == null || f.pending) return json(200, fail(other.accountName + " is not following you"));
                store.removeFollow(f);
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", store.user(other, me));
        data.add("active_user", store.user(r.me, me));
        JsonObject o = ok();
        o.add("data", data);
        return json(200, o);
    }

    private Reply followList(Req r) {
        User u = target(r);
        if (u == null) return error(404, "User not found");
        boolean incoming = r.seg.get(2).equals("followers");
        List<User> list = new ArrayList<>();
        for (Follow f : store.follows) {
            if (!f.pending && (incoming ? f.to : f.from) == u.id) list.add(store.users.get(incoming ? f.from : f.to));
        }
        return json(200, ok("users", users(page(list, x -> x.id, r), r.me.id)));
    }

    // ---------------------------------------------------------------- notifications

    private Reply notifications(Req r) {
        if (r.id(1) != r.me.id) return error(403, "Not your account");
        List<Notification> list = new ArrayList<>();
        for (Notification n : store.notifications.values()) if (n.userId == r.me.id) list.add(0, n);
        JsonArray a = new JsonArray();
        for (Notification n : page(list, n -> n.id, r)) a.add(store.notification(n));
        JsonObject data = new JsonObject();
        data.add("notifications", a);
        data.addProperty("unread_notification_count", store.unread(r.me.id));
        JsonObject o = ok();
        o.add("data", data);
        return json(200, o);
    }

    private Reply changeNotification(Req r) {
        Notification n = store.notifications.get(r.id(1));
        if (n == null || n.userId != r.me.id) return error(404, "Notification not found");
        if (r.method.equals("DELETE")) {
            store.notifications.remove(n.id);
        } else {
            n.read = true;
            n.updatedAt = Store.now();
        }
        return json(200, ok());
    }
}
