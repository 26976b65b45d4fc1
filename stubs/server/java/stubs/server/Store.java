/*
 * Part of the stand-in for the app's backend (see BackendServer): its in-memory state, the seed it
 * starts from (backend/seed.json and backend/packages/ on the classpath), the rules that keep
 * counts, follows and notifications, and the JSON shapes the app parses (model/EpicsUser,
 * EpicsBundle, Stream, Comment, EpicsNotification).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class Store {

    static final class User {
        int id;
        String accountName, password, realName, email, gender, birthDate, imagePath, updatedAt;
        String watermark = "none";
        boolean isPrivate;
        final List<Integer> bundles = new ArrayList<>();
        final TreeSet<Integer> unsubscribed = new TreeSet<>();
    }

    static final class Bundle {
        int id, categoryId;
        String name, subtitle, tint, resolution, hash, version, availableOn, expiresOn, updatedAt;
        boolean listed, featured, watermark, flash, sharing, frontCamera, localSharing;
        JsonObject info;
    }

    static final class Image {
        int id, userId, bundleId, filterId, views, width, height;
        String subtitle, takenAt, updatedAt, token, path;
        boolean isPrivate;
    }

    static final class Comment {
        int id, imageId, userId;
        String body, createdAt;
    }

    static final class Boost {
        int id, imageId, userId;
    }

    static final class Follow {
        int id, from, to;
        boolean pending;
    }

    static final class Report {
        int id, userId, reportableId;
        String type;
    }

    static final class Notification {
        int id, userId, actorId, imageId, notifiableId;
        String kind, purpose, message, createdAt, updatedAt;
        boolean read;
    }

    /** Base of every absolute URL handed out, e.g. http://127.0.0.1:8080 (set once bound). */
    String base = "";
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Bundle> bundles = new LinkedHashMap<>();
    final Map<Integer, Image> images = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Boost> boosts = new LinkedHashMap<>();
    final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Served bytes by URL path: placeholder art, uploaded pictures and avatars, package zips. */
    final Map<String, byte[]> files = new HashMap<>();
    JsonArray categories, notificationTypes, reasons;
    /** Which notification type id governs which notifiable_type (seed "kind"). */
    final Map<String, Integer> typeOfKind = new HashMap<>();
    /** The last id given out, per kind of record ("user", "image", ...). */
    private final Map<String, Integer> lastIds = new HashMap<>();

    int newId(String kind) {
        return lastIds.merge(kind, 1, Integer::sum);
    }

    static String now() {
        return iso(Instant.now());
    }

    static String iso(Instant t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(t);
    }

    /** Normalises a date (the app's "...SSS+0000", the seed's "...Z") to the ISO form sent back; now if unreadable. */
    static String normalizeDate(String s) {
        if (s == null) return now();
        try {
            return iso(OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toInstant());
        } catch (RuntimeException ignored) {
        }
        try {
            return iso(OffsetDateTime.parse(s).toInstant());
        } catch (RuntimeException e) {
            return now();
        }
    }

    // ---------------------------------------------------------------- seed

    void seed() {
        JsonObject s = JsonParser.parseString(resource("backend/seed.json")).getAsJsonObject();
        categories = s.getAsJsonArray("categories");
        reasons = s.getAsJsonArray("inappropriate_reasons");
        notificationTypes = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("notification_types")) {
            JsonObject t = e.getAsJsonObject();
            typeOfKind.put(t.get("kind").getAsString(), t.get("id").getAsInt());
            JsonObject shown = new JsonObject();
            shown.add("id", t.get("id"));
            shown.add("name", t.get("name"));
            notificationTypes.add(shown);
        }
        files.put("/files/avatars/default.png", Media.png(96, 96, 0x9E9E9E));
        for (JsonElement e : s.getAsJsonArray("bundles")) {
            JsonObject o = e.getAsJsonObject();
            Bundle b = new Bundle();
            b.id = o.get("id").getAsInt();
            b.categoryId = o.get("category_id").getAsInt();
            b.name = o.get("name").getAsString();
            b.subtitle = o.get("subtitle").getAsString();
            b.tint = o.get("tint_color").getAsString();
            b.resolution = o.get("resolution").getAsString();
            b.hash = o.get("hash").getAsString();
            b.availableOn = o.get("available_on").getAsString();
            b.expiresOn = o.has("expires_on") ? o.get("expires_on").getAsString() : null;
            b.updatedAt = b.availableOn;
            b.listed = o.get("listed").getAsBoolean();
            b.featured = o.get("featured").getAsBoolean();
            b.watermark = o.get("watermark").getAsBoolean();
            b.flash = b.sharing = b.frontCamera = b.localSharing = true;
            b.info = o.getAsJsonObject("info");
            int rgb = Integer.parseInt(b.tint, 16);
            files.put("/files/bundles/" + b.id + "/icon.png", Media.png(96, 96, rgb));
            files.put("/files/bundles/" + b.id + "/image.png", Media.png(480, 270, rgb));
            files.put("/files/bundles/" + b.id + "/feature.png", Media.png(800, 400, (rgb >> 1) & 0x7F7F7F));
            // The package: index.json from the seed folder plus the placeholder images it names.
            JsonObject p = o.getAsJsonObject("package");
            b.version = p.get("version").getAsString();
            LinkedHashMap<String, byte[]> content = new LinkedHashMap<>();
            content.put("index.json", resource("backend/packages/" + p.get("dir").getAsString() + "/index.json")
                    .getBytes(StandardCharsets.UTF_8));
            if (p.has("images")) {
                for (Map.Entry<String, JsonElement> img : p.getAsJsonObject("images").entrySet()) {
                    content.put(img.getKey(), Media.png(128, 128, Integer.parseInt(img.getValue().getAsString(), 16)));
                }
            }
            files.put(packagePath(b), Media.zip(content));
            bundles.put(b.id, b);
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            lastIds.merge("user", u.id, Math::max);
            u.accountName = o.get("account_name").getAsString();
            u.password = o.get("password").getAsString();
            u.realName = o.get("real_name").getAsString();
            u.email = o.get("email").getAsString();
            u.isPrivate = o.get("private").getAsBoolean();
            u.updatedAt = now();
            u.imagePath = "/files/avatars/" + u.id + ".png";
            files.put(u.imagePath, Media.png(96, 96, Integer.parseInt(o.get("color").getAsString(), 16)));
            for (JsonElement b : o.getAsJsonArray("bundles")) u.bundles.add(b.getAsInt());
            users.put(u.id, u);
        }
        for (JsonElement e : s.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follow(a.get(0).getAsInt(), a.get(1).getAsInt(), false);
        }
        for (JsonElement e : s.getAsJsonArray("follow_requests")) {
            JsonArray a = e.getAsJsonArray();
            Follow f = follow(a.get(0).getAsInt(), a.get(1).getAsInt(), true);
            notify(f.to, f.from, "RequestConnect", f.id, 0, "wants to follow you.");
        }
        for (JsonElement e : s.getAsJsonArray("images")) {
            JsonObject o = e.getAsJsonObject();
            Image i = new Image();
            i.id = newId("image");
            i.userId = o.get("user").getAsInt();
            i.bundleId = o.get("bundle").getAsInt();
            i.filterId = o.get("filter_id").getAsInt();
            i.subtitle = o.get("subtitle").getAsString();
            i.takenAt = normalizeDate(o.get("taken_at").getAsString());
            i.updatedAt = i.takenAt;
            i.isPrivate = o.has("private") && o.get("private").getAsBoolean();
            i.token = UUID.randomUUID().toString().replace("-", "");
            i.path = "/files/images/" + i.id + ".png";
            i.width = 480;
            i.height = 640;
            files.put(i.path, Media.png(i.width, i.height, Integer.parseInt(o.get("color").getAsString(), 16)));
            images.put(i.id, i);
        }
        List<Image> seeded = new ArrayList<>(images.values());
        for (JsonElement e : s.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            addComment(o.get("user").getAsInt(), seeded.get(o.get("image").getAsInt() - 1), o.get("body").getAsString());
        }
        for (JsonElement e : s.getAsJsonArray("boosts")) {
            JsonObject o = e.getAsJsonObject();
            addBoost(o.get("user").getAsInt(), seeded.get(o.get("image").getAsInt() - 1));
        }
    }

    private String resource(String name) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing seed resource " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lists n copies of bundle 1 ("Extra <id>" under new ids, dated after the seed); installs them for the account if named. */
    void addBundles(int n, String installedBy) {
        Bundle from = bundles.get(1);
        int next = 0;
        for (int id : bundles.keySet()) next = Math.max(next, id);
        for (int k = 1; k <= n; k++) {
            Bundle b = new Bundle();
            b.id = ++next;
            b.categoryId = from.categoryId;
            b.name = "Extra " + b.id;
            b.subtitle = from.subtitle;
            b.tint = from.tint;
            b.resolution = from.resolution;
            b.hash = "extra" + b.id;
            b.version = from.version;
            b.availableOn = b.updatedAt = iso(Instant.parse("2018-01-01T00:00:00Z").plusSeconds(b.id));
            b.listed = b.flash = b.sharing = b.frontCamera = b.localSharing = true;
            b.info = from.info;
            for (String f : new String[]{"icon.png", "image.png", "feature.png"}) {
                files.put("/files/bundles/" + b.id + "/" + f, files.get("/files/bundles/1/" + f));
            }
            files.put(packagePath(b), files.get(packagePath(from)));
            bundles.put(b.id, b);
            if (installedBy != null) userByName(installedBy).bundles.add(b.id);
        }
    }

    static String packagePath(Bundle b) {
        return "/packages/" + b.id + "/" + b.version + ".zip";
    }

    // ---------------------------------------------------------------- rules

    User userByName(String accountName) {
        for (User u : users.values()) if (u.accountName.equalsIgnoreCase(accountName)) return u;
        return null;
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    Follow findFollow(int from, int to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return f;
        return null;
    }

    boolean follows(int from, int to) {
        Follow f = findFollow(from, to);
        return f != null && !f.pending;
    }

    Follow follow(int from, int to, boolean pending) {
        Follow f = new Follow();
        f.id = newId("follow");
        f.from = from;
        f.to = to;
        f.pending = pending;
        follows.add(f);
        return f;
    }

    boolean canSee(int viewer, Image i) {
        if (i.userId == viewer) return true;
        User owner = users.get(i.userId);
        return !i.isPrivate && owner != null && (!owner.isPrivate || follows(viewer, owner.id));
    }

    /** Adds a notification for user `to` unless it is the actor or `to` unsubscribed from its type. */
    void notify(int to, int actor, String kind, int notifiableId, int imageId, String message) {
        User u = users.get(to);
        Integer type = typeOfKind.get(kind);
        if (to == actor || u == null || (type != null && u.unsubscribed.contains(type))) return;
        Notification n = new Notification();
        n.id = newId("notification");
        n.userId = to;
        n.actorId = actor;
        n.kind = kind;
        n.purpose = kind.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
        n.notifiableId = notifiableId;
        n.imageId = imageId;
        n.message = users.get(actor).accountName + " " + message;
        n.createdAt = n.updatedAt = now();
        notifications.put(n.id, n);
    }

    void dropNotifications(String kind, int notifiableId) {
        notifications.values().removeIf(n -> n.kind.equals(kind) && n.notifiableId == notifiableId);
    }

    Comment addComment(int userId, Image i, String body) {
        Comment c = new Comment();
        c.id = newId("comment");
        c.imageId = i.id;
        c.userId = userId;
        c.body = body;
        c.createdAt = now();
        comments.put(c.id, c);
        notify(i.userId, userId, "Comment", c.id, i.id, "commented on your photo: " + body);
        return c;
    }

    Boost addBoost(int userId, Image i) {
        Boost b = new Boost();
        b.id = newId("boost");
        b.imageId = i.id;
        b.userId = userId;
        boosts.put(b.id, b);
        notify(i.userId, userId, "Boost", b.id, i.id, "boosted your photo.");
        return b;
    }

    void deleteComment(Comment c) {
        comments.remove(c.id);
        dropNotifications("Comment", c.id);
        reports.removeIf(r -> r.type.equals("comment") && r.reportableId == c.id);
    }

    void deleteBoost(Boost b) {
        boosts.remove(b.id);
        dropNotifications("Boost", b.id);
    }

    void deleteImage(Image i) {
        images.remove(i.id);
        files.remove(i.path);
        for (Comment c : new ArrayList<>(comments.values())) if (c.imageId == i.id) deleteComment(c);
        for (Boost b : new ArrayList<>(boosts.values())) if (b.imageId == i.id) deleteBoost(b);
        reports.removeIf(r -> r.type.equals("image") && r.reportableId == i.id);
        notifications.values().removeIf(n -> n.imageId == i.id);
    }

    void deleteUser(User u) {
        for (Image i : new ArrayList<>(images.values())) if (i.userId == u.id) deleteImage(i);
        for (Comment c : new ArrayList<>(comments.values())) if (c.userId == u.id) deleteComment(c);
        for (Boost b : new ArrayList<>(boosts.values())) if (b.userId == u.id) deleteBoost(b);
        for (Follow f : new ArrayList<>(follows)) if (f.from == u.id || f.to == u.id) removeFollow(f);
        reports.removeIf(r -> r.userId == u.id);
        notifications.values().removeIf(n -> n.userId == u.id || n.actorId == u.id);
        sessions.values().removeIf(id -> id == u.id);
        if (u.imagePath != null && !u.imagePath.endsWith("/default.png")) files.remove(u.imagePath);
        users.remove(u.id);
    }

    void removeFollow(Follow f) {
        follows.remove(f);
        dropNotifications("RequestConnect", f.id);
        dropNotifications("Connect", f.id);
    }

    int unread(int userId) {
        int n = 0;
        for (Notification x : notifications.values()) if (x.userId == userId && !x.read) n++;
        return n;
    }

    // ---------------------------------------------------------------- JSON the app parses

    private JsonObject url(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", path == null ? null : base + path);
        return o;
    }

    JsonObject user(User u, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("account_name", u.accountName);
        o.addProperty("real_name", u.realName);
        if (u.id == viewer) o.addProperty("email", u.email);
        o.addProperty("gender", u.gender);
        o.addProperty("birth_date", u.birthDate);
        o.add("image", url(u.imagePath));
        int imageCount = 0, followers = 0, following = 0, boosted = 0;
        for (Image i : images.values()) if (i.userId == u.id) imageCount++;
        for (Follow f : follows) {
            if (!f.pending && f.to == u.id) followers++;
            if (!f.pending && f.from == u.id) following++;
        }
        for (Boost b : boosts.values()) if (b.userId == u.id) boosted++;
        o.addProperty("image_count", imageCount);
        o.addProperty("followers_count", followers);
        o.addProperty("following_count", following);
        o.addProperty("boosted_images_count", boosted);
        o.addProperty("bundles_count", u.bundles.size());
        int unread = u.id == viewer ? unread(u.id) : 0;
        o.addProperty("unread_notification_count", unread);
        o.addProperty("has_notifications", unread > 0);
        o.addProperty("updated_at", u.updatedAt);
        Follow f = findFollow(viewer, u.id);
        o.addProperty("following_state", f == null || u.id == viewer ? "none" : f.pending ? "pending" : "following");
        o.addProperty("private", u.isPrivate);
        o.add("push_tokens", new JsonArray());
        JsonArray unsubscribed = new JsonArray();
        for (int t : u.unsubscribed) unsubscribed.add(t);
        o.add("unsubscribed_notification_type_ids", unsubscribed);
        o.addProperty("watermark_subscription_status", u.watermark);
        return o;
    }

    int usersCount(Bundle b) {
        int n = 0;
        for (User u : users.values()) if (u.bundles.contains(b.id)) n++;
        return n;
    }

    JsonObject bundle(Bundle b, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("users_count", usersCount(b));
        int n = 0;
        for (Image i : images.values()) if (i.bundleId == b.id) n++;
        o.addProperty("images_count", n);
        User u = users.get(viewer);
        o.addProperty("installed_by_user", u != null && u.bundles.contains(b.id));
        o.addProperty("name", b.name);
        o.addProperty("subtitle", b.subtitle);
        o.addProperty("allow_flash_usage", b.flash);
        o.addProperty("allow_photo_sharing", b.sharing);
        o.addProperty("allow_front_camera_usage", b.frontCamera);
        o.addProperty("allow_local_photo_sharing", b.localSharing);
        o.addProperty("available_on", b.availableOn);
        o.addProperty("expires_on", b.expiresOn);
        o.addProperty("updated_at", b.updatedAt);
        o.addProperty("tint_color", b.tint);
        o.addProperty("resolution", b.resolution);
        o.add("image", url("/files/bundles/" + b.id + "/image.png"));
        o.add("icon", url("/files/bundles/" + b.id + "/icon.png"));
        o.add("feature_graphic", url("/files/bundles/" + b.id + "/feature.png"));
        o.add("filter_package", url(packagePath(b)));
        o.addProperty("watermark", b.watermark);
        return o;
    }

    JsonObject image(Image i, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("subtitle", i.subtitle);
        o.addProperty("filter_id", i.filterId);
        o.addProperty("taken_at", i.takenAt);
        o.addProperty("updated_at", i.updatedAt);
        o.addProperty("view_counter", i.views);
        o.addProperty("token", i.token);
        String size = i.width + "x" + i.height;
        for (String k : new String[]{"small_size", "medium_size", "large_size", "original_size"}) o.addProperty(k, size);
        int commentCount = 0, boostCount = 0;
        boolean boosted = false, reported = false;
        for (Comment c : comments.values()) if (c.imageId == i.id) commentCount++;
        for (Boost b : boosts.values()) {
            if (b.imageId == i.id) {
                boostCount++;
                boosted |= b.userId == viewer;
            }
        }
        for (Report r : reports) reported |= r.type.equals("image") && r.reportableId == i.id && r.userId == viewer;
        o.addProperty("comments_count", commentCount);
        o.addProperty("boosts_count", boostCount);
        o.addProperty("boosted_by_user", boosted);
        o.addProperty("reported_by_user", reported);
        o.addProperty("private", i.isPrivate);
        JsonObject file = url(i.path);
        file.add("large", url(i.path));
        file.add("medium", url(i.path));
        file.add("small", url(i.path));
        o.add("file", file);
        o.add("user", user(users.get(i.userId), viewer));
        o.add("bundle", bundle(bundles.get(i.bundleId), viewer));
        return o;
    }

    JsonObject comment(Comment c, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("body", c.body);
        o.addProperty("created_at", c.createdAt);
        o.add("user", user(users.get(c.userId), viewer));
        return o;
    }

    JsonObject notification(Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("created_at", n.createdAt);
        o.addProperty("updated_at", n.updatedAt);
        o.addProperty("message", n.message);
        o.addProperty("purpose", n.purpose);
        o.addProperty("read", n.read);
        o.addProperty("notifiable_type", n.kind);
        JsonObject about = new JsonObject();
        about.addProperty("id", n.notifiableId);
        about.addProperty("created_at", n.createdAt);
        about.addProperty("updated_at", n.updatedAt);
        about.add("user", user(users.get(n.actorId), n.userId));
        Image i = images.get(n.imageId);
        if (i != null) about.add("image", image(i, n.userId));
        o.add("notifiable", about);
        return o;
    }
}
