/*
 * String constants for an HTTPS API: the scheme, the host name and path segment names, with no
 * logic. Segments hold no slashes or query parts, so whatever builds a URL must add the
 * separators.
 */
package com.belmeria.app.global;

public class Endpoints {
    // scheme and host
    public static final String SCHEME = "https";
    /**
     * Host name only, with no scheme, port or trailing slash; pair it with SCHEME.
     */
    public static final String HOST = "api.snapshots.example";

    // api endpoints
    public static final String INFO = "info";
    public static final String CATEGORIES = "categories";
    public static final String RESET_PASSWORD = "reset_password";
    public static final String BUNDLES_STREAM = "bundles_stream";
    /**
     * The value is the stream_of_me_and_friends segment; match by value, not by the constant's
     * name.
     */
    public static final String STRING_OF_ME_AND_FRIENDS = "stream_of_me_and_friends";
    /**
     * Maps to the boosted_stream segment.
     */
    public static final String BOOSTED_BY = "boosted_stream";
    public static final String ADD_PUSH_TOKEN = "add_push_token";
    public static final String UNSUBSCRIBED_NOTIFICATION_TYPE_IDS = "unsubscribed_notification_types";
    public static final String NOTIFICATION_TYPES = "notification_types";
    public static final String INQUIRING = "inquiring";
    public static final String INQUIRERS = "inquirers";
    public static final String ACCEPT = "accept";
    public static final String DECLINE = "decline";
    public static final String DROP_FOLLOWER = "drop_follower";
    public static final String FEATURED = "featured";
    public static final String USERS = "users";
    public static final String FOLLOWERS = "followers";
    public static final String FOLLOWING = "following";
    public static final String INQUIRE = "inquire";
    public static final String UNFOLLOW = "unfollow";
    public static final String BUNDLES = "bundles";
    public static final String BUNDLE_BY_HASH = "bundle_by_hash";
    public static final String BUNDLE_OWNERS = "bundle_owners";
    public static final String BOOSTS = "boosts";
    public static final String IMAGES = "images";
    public static final String COMMENTS = "comments";
    public static final String COMMENT_REPORTS = "comment_reports";
    public static final String NOTIFICATIONS = "notifications";
    public static final String SEARCH = "search";
    public static final String INSTALL_BUNDLE = "install_bundle";
    public static final String DELETE_BUNDLE = "delete_bundle";
    public static final String REPORTS = "reports";
    public static final String SESSIONS = "sessions";
    public static final String INAPPROPRIATE_REASONS = "inappropriate_reasons";
}
