package com.belmeria.app.global;

/**
 * RequestCodes lists the different codes for requests sent
 * to the Data Service.
 */
public enum RequestCodes {
    // Authorization
    LOGIN, // 0
    /**
     * Trailing comments mark ordinals: LOGIN is 0 and INIT is 3. Inserting, removing or reordering
     * an entry shifts the ordinal of every entry after it. Append new codes at the end if ordinals
     * are relied on anywhere.
     */
    REGISTER,
    RESET_PASSWORD,

    // Launch
    INIT, // 3

    // Bundles
    BUNDLES,
    LATEST_BUNDLES,
    POPULAR_BUNDLES,
    BUNDLE_INFO,
    BUNDLE_IMAGES,
    FEATURED_BUNDLES,
    DOWNLOAD_PACKAGE,
    USE_BUNDLE,
    INSTALL_BUNDLE,
    DELETE_BUNDLE,

    // Streams
    USER_STREAM,
    USER_BUNDLES,
    USER_AND_FRIENDS_STREAM,

    // Search
    SEARCH_USER,

    // Images
    UPLOAD_IMAGE,
    VIEW_IMAGE,
    IMAGE_INFO,
    USER_BUNDLES_STREAM,

    // Category
    CATEGORY_BUNDLES,

    // Follower
    FOLLOWER_INQUIRE,
    FOLLOWER_ACCEPT,
    FOLLOWER_DECLINE,
    FOLLOWER_UNFOLLOW,
    FOLLOWER_DROP_FOLLOWER,
    FOLLOWER_FOLLOWING,
    FOLLOWER_FOLLOWERS,
    FOLLOWER_INQUIRERS,
    FOLLOWER_INQUIRING,

    // Notifications
    NOTIFICATIONS,

    // Image Comments
    COMMENT,
    DELETE_COMMENT,
    BOOST,
    DELETE_BOOST,
    REPORT,
    DELETE_REPORT,

    // Comment Reports
    REPORT_COMMENT,
    DELETE_COMMENT_REPORT,

    IMAGE_COMMENTS,
    UNSUBSCRIBE_NOTIFICATIONS,
    ADD_PUSH_TOKEN,

    // Owners
    BUNDLE_OWNERS,

    // Profile
    USER,
    PATCH_USER,
    CLEAR_CACHE,

    // Session
    AUTO_LOGIN,
    LOGOUT,

    PATCH_IMAGE,

    // Upload Restart
    START_IMAGE_UPLOAD,

    // Download Bundle Cache
    DISCOVER_PACKAGES,
    DELETE_IMAGE,
    BUNDLE_BY_HASH,
    CATEGORIES,
    DELETE_USER,
    DELETE_NOTIFICATION,
    MARK_AS_READ,

    // Reports
    INAPPROPRIATE_REASONS,
    BOOSTED_BY,

    // Notification Types
    NOTIFICATION_TYPES
}
