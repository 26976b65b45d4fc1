/*
 * Turns each app-level data request into a call to DataService and returns nothing to the caller.
 * Every method builds an explicit Intent with the SYNC action aimed at DataService. It puts the
 * caller's DataReceiver under "receiver" and a RequestCodes value under "request", adds that
 * request's own extras, and passes the Intent to startService. Paged requests also carry a "per"
 * page size and, when given, an "after_id" cursor. The class keeps no state, so calls are
 * independent, and DataService can tell requests apart only by these extra keys, which must match
 * the names it reads.
 */
package com.belmeria.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Category;
import com.belmeria.app.model.EpicsBundle;

/**
 * Factory for creating intents specific to {@link DataService} requests.
 */

public final class IntentFactory {

    /* STATIC */

    public static void categories(Context context, DataReceiver receiver) {
        // The explicit component makes the Intent go to DataService whatever the action string is;
        // the SYNC action is only a label here.
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        // The receiver rides along in the Intent because startService returns nothing, so the
        // service needs it to have somewhere to deliver a result.
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.CATEGORIES);
        // startService only queues the Intent and returns at once, so any work and reply happen
        // later, after this method has returned.
        context.startService(intent);
    }

    /* ACCOUNT MANAGEMENT */

    public static void forgotPassword(Context context, DataReceiver receiver, String email) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        // The email is passed through unchecked; a null or empty address still starts the service.
        intent.putExtra("email", email);
        intent.putExtra("request", RequestCodes.RESET_PASSWORD);
        context.startService(intent);
    }

    /* STREAM */

    public static void userStream(Context context, DataReceiver receiver, int userId, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("receiver", receiver);
        // The cursor is added only when present, so a null afterId leaves the key out instead of
        // storing null. Because afterId is a boxed Integer, Java picks the Serializable overload
        // of putExtra, but the stored value is still an Integer object.
        if (afterId != null) intent.putExtra("after_id", afterId);
        // Page size is fixed here rather than chosen by the caller; the stream and list requests
        // in this class use 10, except userBundlesStream.
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.USER_STREAM);
        context.startService(intent);
    }

    public static void userAndFriendsStream(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        // Unlike userStream, the user id comes from ActivityHelpers.getEpicsUserId(context) rather
        // than from the caller, so this always asks about the signed-in user's own feed.
        intent.putExtra("user_id", ActivityHelpers.getEpicsUserId(context));
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.USER_AND_FRIENDS_STREAM);
        context.startService(intent);
    }

    public static void userBundlesStream(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("user_id", ActivityHelpers.getEpicsUserId(context));
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        // Page size 5, half the 10 used by the other paged requests.
        intent.putExtra("per", 5);
        intent.putExtra("request", RequestCodes.USER_BUNDLES_STREAM);
        context.startService(intent);
    }

    /**
     * This overload adds a cursor and page size; the no-cursor userBundles further down sends the
     * same USER_BUNDLES code with neither extra.
     */
    public static void userBundles(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.USER_BUNDLES);
        context.startService(intent);
    }

    public static void latestBundles(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.LATEST_BUNDLES);
        context.startService(intent);
    }

    public static void popularBundles(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.POPULAR_BUNDLES);
        context.startService(intent);
    }

    public static void featuredBundles(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.FEATURED_BUNDLES);
        context.startService(intent);
    }

    /**
     * Reading category.id throws NullPointerException on a null category before any Intent is
     * sent.
     */
    public static void categoryBundles(Context context, DataReceiver receiver, Category category, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("category_id", category.id);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.CATEGORY_BUNDLES);
        context.startService(intent);
    }

    public static void searchBundles(Context context, DataReceiver receiver, String search, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        // The search text goes under the same "search" key that searchUser uses; only the request
        // code tells the two searches apart.
        intent.putExtra("search", search);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        // Bundle search is sent with the general BUNDLES code, not a search-specific one.
        intent.putExtra("request", RequestCodes.BUNDLES);
        context.startService(intent);
    }

    /* FOLLOWING MANAGEMENT */

    public static void followerFollowers(Context context, DataReceiver receiver, int userId, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        // followerFollowers and followerFollowing send identical extras and differ only in their
        // request code.
        intent.putExtra("user_id", userId);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.FOLLOWER_FOLLOWERS);
        context.startService(intent);
    }

    public static void followerFollowing(Context context, DataReceiver receiver, int userId, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.FOLLOWER_FOLLOWING);
        context.startService(intent);
    }

    public static void searchUser(Context context, DataReceiver receiver, String search, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("search", search);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.SEARCH_USER);
        context.startService(intent);
    }

    /* PACKAGE MANAGEMENT */

    public static void downloadPackage(Context context, DataReceiver receiver, EpicsBundle bundle) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.DOWNLOAD_PACKAGE);
        // The whole EpicsBundle is put in the Intent rather than just an id, so the service gets
        // its fields without a lookup. The receiver factory reads EpicsBundle with
        // getParcelableExtra, so it is Parcelable.
        intent.putExtra("bundle", bundle);
        context.startService(intent);
    }

    public static void installBundle(Context context, DataReceiver receiver, EpicsBundle bundle) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.INSTALL_BUNDLE);
        intent.putExtra("bundle", bundle);
        context.startService(intent);
    }

    public static void deleteBundle(Context context, DataReceiver receiver, int bundleId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.DELETE_BUNDLE);
        // Deletion needs only the numeric id, unlike download and install, which send the full
        // bundle object.
        intent.putExtra("bundle_id", bundleId);
        context.startService(intent);
    }

    /* FOLLOWING MANAGEMENT */

    public static void followerAccept(Context context, DataReceiver receiver, int userId) {
        // The five follower actions below all send just a user id and differ only in their request
        // code.
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        intent.putExtra("request", RequestCodes.FOLLOWER_ACCEPT);
        context.startService(intent);
    }

    public static void followerDecline(Context context, DataReceiver receiver, int userId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        intent.putExtra("request", RequestCodes.FOLLOWER_DECLINE);
        context.startService(intent);
    }

    public static void followerInquire(Context context, DataReceiver receiver, int userId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        intent.putExtra("request", RequestCodes.FOLLOWER_INQUIRE);
        context.startService(intent);
    }

    public static void followerUnfollow(Context context, DataReceiver receiver, int userId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        intent.putExtra("request", RequestCodes.FOLLOWER_UNFOLLOW);
        context.startService(intent);
    }

    public static void followerDrop(Context context, DataReceiver receiver, int userId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        // The method name says Drop but the code constant is FOLLOWER_DROP_FOLLOWER; the two must
        // stay paired.
        intent.putExtra("request", RequestCodes.FOLLOWER_DROP_FOLLOWER);
        context.startService(intent);
    }

    /* COMMENT MANAGEMENT */

    public static void imageComments(Context context, DataReceiver receiver, int imageId, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        // Comments are paged per image, with the image id under "image_id".
        intent.putExtra("image_id", imageId);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.IMAGE_COMMENTS);
        context.startService(intent);
    }

    /* NOTIFICATION MANAGEMENT */

    public static void notifications(Context context, DataReceiver receiver, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.NOTIFICATIONS);
        context.startService(intent);
    }

    /* DETAILS */

    public static void user(Context context, DataReceiver receiver) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.USER);
        context.startService(intent);
    }

    /**
     * Same request code as the paged overload above, but without "after_id" or "per", so any
     * defaults are up to DataService.
     */
    public static void userBundles(Context context, DataReceiver receiver) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.USER_BUNDLES);
        context.startService(intent);
    }

    public static void discoverPackages(Context context, DataReceiver receiver) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.DISCOVER_PACKAGES);
        context.startService(intent);
    }

    public static void bundleStream(Context context, DataReceiver receiver, int bundleId, @Nullable Integer afterId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        // The bundle id goes under the plain key "id", not the "bundle_id" that deleteBundle uses,
        // so the service side must read it under that name.
        intent.putExtra("id", bundleId);
        if (afterId != null) intent.putExtra("after_id", afterId);
        intent.putExtra("per", 10);
        // The method is called bundleStream but it sends the BUNDLE_IMAGES code.
        intent.putExtra("request", RequestCodes.BUNDLE_IMAGES);
        context.startService(intent);
    }

    public static void boostedBy(Context context, DataReceiver receiver, int userId) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("user_id", userId);
        // The user id is the caller's argument, not the signed-in user's id, and no paging extras
        // are sent.
        intent.putExtra("request", RequestCodes.BOOSTED_BY);
        context.startService(intent);
    }

    public static void notificationTypes(Context context, DataReceiver receiver) {
        Intent intent = new Intent("android.intent.action.SYNC", null, context, DataService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("request", RequestCodes.NOTIFICATION_TYPES);
        context.startService(intent);
    }
}
