/*
 * Carries out the app's server and storage requests on the IntentService worker thread.
 * onHandleIntent reads a RequestCodes value and a ResultReceiver from the Intent, sends
 * STATUS_RUNNING, dispatches to one private helper, tags the returned Bundle with the same code
 * under "response" and normally replies with STATUS_FINISHED. Most helpers build an HttpUrl with
 * EpicsRequestBuilder, serialise any body with the shared Gson, and pass both to an anonymous
 * ServiceRelay whose onSuccess, onFailure and onNetworkError overrides parse the reply into the
 * result Bundle. Session values, the installed package set and the bundle order live in the
 * default SharedPreferences, while categories, the user, bundle data, package metadata and
 * packages are mirrored to files through FileManager so some requests can still answer offline.
 */
package com.belmeria.app.global;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belmeria.app.CameraActivity;
import com.belmeria.app.FileManager;
import com.belmeria.app.HttpConnector;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.model.BundleByHashResponse;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.EpicsNotification;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.FilterPackage;
import com.belmeria.app.model.PackageMeta;
import com.belmeria.app.model.UserBundlesStreamResponse;
import com.belmeria.app.model.http.AddPushTokenRequest;
import com.belmeria.app.model.http.BoostRequest;
import com.belmeria.app.model.http.BoostedByResponse;
import com.belmeria.app.model.http.BundleInfoResponse;
import com.belmeria.app.model.http.BundleOperationRequest;
import com.belmeria.app.model.http.BundleOwnerResponse;
import com.belmeria.app.model.http.BundlesResponse;
import com.belmeria.app.model.http.CategoriesResponse;
import com.belmeria.app.model.http.CommentRequest;
import com.belmeria.app.model.http.CommentsResponse;
import com.belmeria.app.model.http.DeleteUserRequest;
import com.belmeria.app.model.http.EpicsRequestBuilder;
import com.belmeria.app.model.http.FeaturedBundleResponse;
import com.belmeria.app.model.http.FollowerRequest;
import com.belmeria.app.model.http.FollowerResponse;
import com.belmeria.app.model.http.ImageDeleteRequest;
import com.belmeria.app.model.http.ImageResponse;
import com.belmeria.app.model.http.ImageUploadRequest;
import com.belmeria.app.model.http.InappropriateReasonsResponse;
import com.belmeria.app.model.http.NotificationDeleteRequest;
import com.belmeria.app.model.http.NotificationTypesResponse;
import com.belmeria.app.model.http.NotificationsResponse;
import com.belmeria.app.model.http.PatchUserFailureResponse;
import com.belmeria.app.model.http.RegisterFailureResponse;
import com.belmeria.app.model.http.ReportCommentRequest;
import com.belmeria.app.model.http.ReportFailureResponse;
import com.belmeria.app.model.http.ReportRequest;
import com.belmeria.app.model.http.ReportRequestFull;
import com.belmeria.app.model.http.ResetPasswordRequest;
import com.belmeria.app.model.http.SessionRequest;
import com.belmeria.app.model.http.SessionResponse;
import com.belmeria.app.model.http.SimpleUserRequest;
import com.belmeria.app.model.http.StreamResponse;
import com.belmeria.app.model.http.UnsubscribeNotificationsResponse;
import com.belmeria.app.model.http.UnsubscribeRequest;
import com.belmeria.app.model.http.UserListResponse;
import com.belmeria.app.model.http.UserRequest;
import com.belmeria.app.model.http.UserRequestSerializer;
import com.belmeria.app.model.http.UserResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService queues incoming intents and handles them one after another on a single worker
 * thread, so every helper here may block on network and disk I/O, and two requests never run at
 * the same time inside this service.
 */
public class DataService extends IntentService {

    /**
     * Result codes handed to ResultReceiver.send as resultCode; onHandleIntent sends
     * STATUS_RUNNING before dispatch and STATUS_FINISHED afterwards, while errors from the helpers
     * travel inside the finished bundle under BundleCodes keys.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    /**
     * Used both as the worker thread name passed to the superclass and as the log tag.
     */
    private static final String TAG = DataService.class.getSimpleName();
    /**
     * One Gson instance is shared by all helpers and their callbacks; Gson keeps no per-call state
     * and is thread-safe, and patchUser builds a separate instance only because it registers a
     * custom serializer.
     */
    private final static Gson gson = new Gson();

    /**
     * The system creates services through a no-argument constructor; the name given to super names
     * the IntentService worker thread.
     */
    public DataService() {
        super(TAG);
    }

    /**
     * Attaches the account name to later Crashlytics reports; register, login and autoLogin call
     * it after storing a new session.
     */
    private void logUser(String account_name) {
        Crashlytics.setUserName(account_name);
    }

    // blocking call to get category list (this is a synchronous inner request and not to send to the handler)
    private Bundle categories(final Bundle bundle) {
        // define anonymous callbacks
        ServiceRelay relay = new ServiceRelay() {
            // On success the raw JSON is written to categories.json before it is parsed for the
            // bundle, so onNetworkError can later read back exactly the same format; a failed
            // write is ignored and the live result is still returned.
            @Override
            public void onSuccess(Bundle bundle, String response) {
                CategoriesResponse categoriesResponse = gson.fromJson(response, CategoriesResponse.class);
                try {
                    FileManager.writeCache(response, "categories.json");
                } catch(IOException e) {}
                // The parsed categories array is stored under "categories" in the bundle the relay
                // passes to this callback.
                bundle.putParcelableArray("categories", categoriesResponse.data.categories);
            }
            // Without a connection the last cached reply is parsed instead; if the file is missing
            // or cannot be parsed the exception is swallowed and the bundle simply has no
            // "categories" entry.
            @Override
            public void onNetworkError(Bundle bundle) {
                try {
                    String categories = FileManager.readCache("categories.json");
                    CategoriesResponse categoriesResponse = gson.fromJson(categories, CategoriesResponse.class);
                    bundle.putParcelableArray("categories", categoriesResponse.data.categories);
                } catch(Exception e) {}
            }
        };
        // GET with a null body; initializeState reads the returned bundle and treats a
        // BundleCodes.ERROR entry in it as a sign the server could not be reached.
        return relay.sendRequest(null, RequestType.GET, EpicsRequestBuilder.build("categories"));
    }

    // get inappropriate reasons list
    private Bundle inappropriateReasons() {
        // Only onSuccess is overridden here, so failures and network errors are left to whatever
        // ServiceRelay does by default.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                InappropriateReasonsResponse inappropriateReasonsResponse = gson.fromJson(response, InappropriateReasonsResponse.class);
                // The key is upper case, unlike most keys in this service, so the receiver has to
                // read exactly "INAPPROPRIATE_REASONS".
                bundle.putParcelableArray("INAPPROPRIATE_REASONS", inappropriateReasonsResponse.data.inappropriate_reasons);
            }
        };
        return relay.sendRequest(null, RequestType.GET, EpicsRequestBuilder.build("inappropriate_reasons"));
    }

    // get notification types list
    private Bundle notificationTypes() {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                NotificationTypesResponse notificationTypesResponse = gson.fromJson(response, NotificationTypesResponse.class);
                // Stored under "notification_types"; nothing is cached for this list, so it is
                // only available while online.
                bundle.putParcelableArray("notification_types", notificationTypesResponse.data.notification_types);
            }
        };
        return relay.sendRequest(null, RequestType.GET, EpicsRequestBuilder.build("notification_types"));
    }

    // search for installed packages and write package list to shared pref
    private Bundle discoverPackages() {
        // Runs without the network: the bundles folder on disk is the source of truth for which
        // packages are installed.
        Bundle bundle = new Bundle();
        String path = FileManager.getLocalPath("bundles");
        // dirChecker is given the bundles path before listFiles reads it.
        FileManager.dirChecker(path);
        File packages = new File(path);
        File[] fileArray = packages.listFiles();
        ArrayList<Integer> bundleIds = new ArrayList<>();
        HashSet<String> bundleSet = new HashSet<>();
        // Each entry name is parsed with Integer.parseInt, so every entry in the folder has to be
        // named by a numeric bundle id; an entry named "42" adds 42 to the returned list and "42"
        // to the preference set.
        for (File fileName : fileArray) {
            bundleIds.add(Integer.parseInt(fileName.getName()));
            bundleSet.add(fileName.getName());
        }
        // The new set replaces INSTALLED_PACKAGES as a whole, so ids whose folders are gone drop
        // out; commit writes synchronously, so the value is stored before the service replies.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putStringSet("INSTALLED_PACKAGES", bundleSet).commit();
        // The same ids go back to the caller as an Integer list under "packages" for the
        // DISCOVER_PACKAGES request.
        bundle.putIntegerArrayList("packages", bundleIds);
        return bundle;
    }

    // initialise state with categories
    private void initializeState(Bundle bundle) {
        // An ERROR entry in the categories result counts as unreachable server; the ternary only
        // turns that null check into a boolean.
        boolean hasError = categories(bundle).getString(BundleCodes.ERROR.name()) != null ? true : false;
        // Called for its side effect of rewriting INSTALLED_PACKAGES from disk; the bundle it
        // returns is discarded.
        discoverPackages();
        // in case this call is used to initialise the app
        if(hasError) bundle.putString(BundleCodes.ERROR.name(), "Could not reach server. Please check your network connection.");
    }

    // send user register request
    private Bundle register(String account_name, String password, String name, String email, String avatarImagePath) {

        // The same success path as login: token, account name and numeric user id from the reply
        // are committed synchronously to the default SharedPreferences, the account is tagged in
        // Crashlytics, and initializeState refreshes local state.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                SessionResponse sessionResponseData = gson.fromJson(response, SessionResponse.class);

                String token = sessionResponseData.data.session.access_token;
                String account_name = sessionResponseData.data.user.account_name;

                // store token, account_name and id in SharedPreferences
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("access_token", token)
                        .putString("account_name", account_name)
                        .putInt("user_id", sessionResponseData.data.user.id)
                        .commit();
                logUser(account_name);
                // initializeState writes into the bundle the REGISTER receiver gets, so a
                // categories failure shows up there as an ERROR message even though the account
                // was created.
                initializeState(bundle);
            }
            // Validation errors arrive as the user field's string array in the reply and are
            // exposed under BundleCodes.FAILURE for the caller to display.
            @Override
            public void onFailure(Bundle bundle, String response) {
                RegisterFailureResponse sessionResponseData = gson.fromJson(response, RegisterFailureResponse.class);
                bundle.putStringArray(BundleCodes.FAILURE.name(), sessionResponseData.data.user);
            }
        };

        // The avatar is optional: with a null or empty path the request carries an empty string,
        // otherwise the file at that path is Base64-encoded into the JSON body.
        String image = "";
        if(avatarImagePath != null && !avatarImagePath.isEmpty()) {
            image = FileManager.encodeBase64(avatarImagePath);
        }
        String data = gson.toJson(new SimpleUserRequest(account_name, password, name, email, image));
        HttpUrl url = EpicsRequestBuilder.build("users");
        // POST_PLAIN is used for register, login and reset password, the calls made before a
        // session exists; the other POST helpers in this service use RequestType.POST.
        return relay.sendRequest(data, RequestType.POST_PLAIN, url);
    }

    // send user login request
    private Bundle login(String name, String password) {

        // Unlike register, login overrides no onFailure, so a rejected login is reported only
        // through ServiceRelay's default handling.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                SessionResponse sessionResponseData = gson.fromJson(response, SessionResponse.class);

                String token = sessionResponseData.data.session.access_token;
                String account_name = sessionResponseData.data.user.account_name;

                // store token, account_name and id in SharedPreferences
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("access_token", token)
                        .putString("account_name", account_name)
                        .putInt("user_id", sessionResponseData.data.user.id)
                        .commit();
                logUser(account_name);
                initializeState(bundle);
            }
        };

        // The account name and password come straight from the LOGIN intent extras and are sent as
        // a SessionRequest to sessions.
        String data = gson.toJson(new SessionRequest(name, password));
        HttpUrl url = EpicsRequestBuilder.build("sessions");
        return relay.sendRequest(data, RequestType.POST_PLAIN, url);
    }

    // automatically login user via account token and user id
    private Bundle autoLogin(final String account_token, final int userID) {
        // No new token is issued here: the request only fetches the user by id, and on success the
        // token passed in is written back together with the account name the server reports for
        // that id.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserResponse userResponse = gson.fromJson(response, UserResponse.class);
                String account_name = userResponse.data.user.account_name;

                // store token, account_name and id in SharedPreferences
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("access_token", account_token)
                        .putString("account_name", account_name)
                        .putInt("user_id", userID)
                        .commit();
                logUser(account_name);
                // The full user reply is cached as user.json, which user() parses when it cannot
                // reach the server; a failed write is ignored.
                try {
                    FileManager.writeCache(response, "user.json");
                } catch(IOException e) {}
                initializeState(bundle);
            }
            // Without network the app still initialises from local state, and the stored session
            // preferences keep whatever values they already had.
            @Override
            public void onNetworkError(Bundle bundle) {
                initializeState(bundle);
            }
        };
        // The request path is users/{userID}; with a missing user_id extra the id is -1.
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(userID));
        return relay.sendRequest(null, RequestType.GET, url);
    }

    /**
     * Nothing is added to the bundle on success; the caller gets only what ServiceRelay itself
     * places in it.
     */
    private Bundle resetPassword(String email) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        String data = gson.toJson(new ResetPasswordRequest(email));
        return relay.sendRequest(data, RequestType.POST_PLAIN, EpicsRequestBuilder.build("users", "reset_password"));
    }

    private Bundle notifications(int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                // The same JSON body is parsed twice, once as UserListResponse and once as
                // NotificationsResponse, because the reply carries both a users array and a
                // notifications array under data.
                UserListResponse userResponse = gson.fromJson(response, UserListResponse.class);
                bundle.putParcelableArray("users", userResponse.data.users);
                NotificationsResponse notificationsResponse = gson.fromJson(response, NotificationsResponse.class);
                EpicsNotification[] notifications = notificationsResponse.data.notifications;
                bundle.putParcelableArray("notifications", notifications);
            }
        };
        // The path always targets the signed-in user's notifications; after_id and per reach
        // buildPageable unchanged, including the -1 defaults from the intent.
        String[] apiPath = {
                "users",
                String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())),
                "notifications",
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    private Bundle searchUser(final String search, int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserListResponse userResponse = gson.fromJson(response, UserListResponse.class);
                bundle.putParcelableArray("users", userResponse.data.users);
            }
        };
        // Double-brace initialisation creates an anonymous HashMap subclass whose initializer
        // captures search, after_id and per, so these parameters must stay effectively final.
        HttpUrl url = EpicsRequestBuilder.build(new String[]{"users", "search"}, new HashMap<String, String>() {
        {
            put("search", search);
            // -1, the intent default, is sent as an empty string instead of a number; for example
            // after_id -1 and per 20 give after_id="" and per="20".
            put("after_id", after_id == - 1 ? "" : String.valueOf(after_id));
            put("per", per == - 1 ? "" : String.valueOf(per));
        }});
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get all public bundles
    private Bundle bundles(final String searchFor, final String sortBy, final int category_id, int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                BundlesResponse bundlesResponse = gson.fromJson(response, BundlesResponse.class);
                bundle.putParcelableArray("bundles", bundlesResponse.data.bundles);
            }
        };
        // All five query parameters are always present in the map; for example category_id -1
        // gives category_id="" while category_id 5 gives "5", and the CATEGORY_BUNDLES,
        // LATEST_BUNDLES and POPULAR_BUNDLES requests reach this method with fixed search or sort
        // values.
        HttpUrl url = EpicsRequestBuilder.build(new String[]{"bundles"}, new HashMap<String, String>() {{
            put("search", searchFor);
            put("sort", sortBy);
            put("category_id", category_id == -1 ? "" : String.valueOf(category_id));
            put("after_id", after_id == -1 ? "" : String.valueOf(after_id));
            put("per", per == -1 ? "" : String.valueOf(per));
        }});
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get bundle details
    private Bundle bundleInfo(int id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                BundleInfoResponse bundleInfoResponse = gson.fromJson(response, BundleInfoResponse.class);
                // A single bundle object is returned under "bundle", the same key bundleByHash and
                // downloadPackage use.
                bundle.putParcelable("bundle", bundleInfoResponse.data.bundle);
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("bundles", String.valueOf(id), "info");
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get bundle image stream
    private Bundle bundleImages(int id, int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                StreamResponse streamResponse = gson.fromJson(response, StreamResponse.class);
                // Images are stored under "stream", the key shared with userStream and
                // userAndFriendsStream, so a receiver tells these replies apart by the "response"
                // code.
                bundle.putParcelableArray("stream", streamResponse.data.images);
            }
        };
        String[] apiPath = {
                "bundles",
                String.valueOf(id),
                "stream"
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get featured bundles
    private Bundle featuredBundles(int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                FeaturedBundleResponse bundleResponse = gson.fromJson(response, FeaturedBundleResponse.class);
                // Featured bundles are parsed with their own response type and stored under
                // "featured_bundles".
                bundle.putParcelableArray("featured_bundles", bundleResponse.data.bundles);
            }
        };
        String[] apiPath = {
                "bundles",
                "featured"
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get user image stream
    private Bundle userStream(int user_id, int after_id, final int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                StreamResponse streamResponse = gson.fromJson(response, StreamResponse.class);
                bundle.putParcelableArray("stream", streamResponse.data.images);
            }
        };
        // Unlike userAndFriendsStream, the path takes any user id from the intent rather than the
        // signed-in user's id.
        String[] apiPath = {
                "users",
                String.valueOf(user_id),
                "stream"
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get user stream and his friends stream
    private Bundle userAndFriendsStream(int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                StreamResponse streamResponse = gson.fromJson(response, StreamResponse.class);
                bundle.putParcelableArray("stream", streamResponse.data.images);
            }
        };
        // The path always uses the signed-in user's id.
        String[] apiPath = {
                "users",
                String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())),
                "stream_of_me_and_friends"
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get user bundles
    private Bundle userBundles(final int after_id, int per) {
        // Both sets are read once before the request and used only by onNetworkError; onSuccess
        // rereads the cached set for every bundle, so ids added earlier in the same loop are seen.
        final Set<String> cachedBundes = ActivityHelpers.getCachedBundles();
        final Set<String> installedBundes = ActivityHelpers.getUserBundles();
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {

                // after_id == -1 marks the first page, so the stored order is cleared and rebuilt
                // from this page, while later pages append to it; for example page one returning
                // ids 3 and 7 gives ["3","7"], and the next page after 7 returning 9 gives
                // ["3","7","9"].
                if(after_id == -1) {
                    PreferenceManager.getDefaultSharedPreferences(DataService.this).edit().remove("BUNDLES_ORDER").commit();
                }
                BundlesResponse bundlesResponse = gson.fromJson(response, BundlesResponse.class);
                EpicsBundle[] epicsBundles = bundlesResponse.data.bundles;
                ArrayList<String> bundleListTemp = new ArrayList<>();
                // Defaults to an empty JSON array when no order is stored, which the removal above
                // guarantees for the first page.
                String jsonBundleList = PreferenceManager.getDefaultSharedPreferences(DataService.this).getString("BUNDLES_ORDER", "[]");

                // retrieve stored list
                try {
                    // A stored value that is not valid JSON is logged and treated as empty, so the
                    // order restarts with this page's ids.
                    JSONArray bundles = new JSONArray(jsonBundleList);
                    for(int i=0; i<bundles.length(); i++) {
                        bundleListTemp.add(bundles.getString(i));
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }

                for(EpicsBundle epicsBundle : epicsBundles) {
                    int id = epicsBundle.id;
                    bundleListTemp.add(String.valueOf(id));

                    // add bundles not yet cached to cache
                    if(!ActivityHelpers.getCachedBundles().contains(String.valueOf(id))) {
                        try {
                            // A failed cache write is ignored, and the id is still marked as
                            // cached on the next lines.
                            FileManager.writeBundleCache(id, gson.toJson(epicsBundle));
                        } catch (IOException e) {}

                        ActivityHelpers.addCachedBundle(id);
                        ActivityHelpers.addUserBundle(id);
                    }
                }
                // Gson writes the ArrayList of strings as a JSON array of strings, the same form
                // the JSONArray parse above reads back.
                jsonBundleList = gson.toJson(bundleListTemp);
                PreferenceManager.getDefaultSharedPreferences(DataService.this).edit().putString("BUNDLES_ORDER", jsonBundleList).commit();

                bundle.putParcelableArray("bundles", bundlesResponse.data.bundles);
                // "offline" false tells the receiver these bundles came from the server rather
                // than from the local cache.
                bundle.putBoolean("offline", false);
            }
            // Rebuilds the list from disk: for each installed id that also has a cache entry, the
            // cached JSON is parsed into an EpicsBundle; entries that fail to read or parse are
            // skipped and index advances only for filled slots.
            @Override
            public void onNetworkError(Bundle bundle) {
                EpicsBundle bundles[] = new EpicsBundle[installedBundes.size()];
                int index = 0;
                for(String key : installedBundes) {
                    if(cachedBundes.contains(key)) {
                        try {
                            String cachedBundle = FileManager.readBundleCache(Integer.valueOf(key));
                            EpicsBundle epicsBundle = gson.fromJson(cachedBundle, EpicsBundle.class);
                            bundles[index] = epicsBundle;
                            index++;
                        } catch (Exception e) {}
                    }
                }
                bundle.putParcelableArray("bundles", bundles);
                // "offline" true marks the list as served from the cache.
                bundle.putBoolean("offline", true);
            }
        };
        String[] apiPath = {
                "users",
                String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())),
                "bundles"
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    private Bundle userBundlesStream(int after_id, int per, int amount) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserBundlesStreamResponse userBundlesStreamResponse = gson.fromJson(response, UserBundlesStreamResponse.class);
                bundle.putParcelableArray("user_bundles", userBundlesStreamResponse.data.bundles);
            }
        };
        String[] apiPath = {
                "users",
                String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())),
                "bundles_stream"
        };
        // amount arrives from the intent with a default of 5 and is passed with the paging values
        // to buildPageableWithAmount.
        HttpUrl url = EpicsRequestBuilder.buildPageableWithAmount(apiPath, after_id, per, amount);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    /**
     * Registers the bundle with the signed-in user on the server; no files are fetched here, that
     * is done by downloadPackage for DOWNLOAD_PACKAGE.
     */
    private Bundle installBundle(EpicsBundle epicsBundle) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // The id is sent as a string inside BundleOperationRequest, as deleteBundle does too.
        String data = gson.toJson(new BundleOperationRequest(String.valueOf(epicsBundle.id)));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())), "install_bundle");
        return relay.sendRequest(data, RequestType.POST, url);
    }

    // send deletion request to server and delete local folder, preference library entry
    private Bundle deleteBundle(final int id) {
        // The local folder and installed-list entry are removed only after the server confirms, so
        // a failed request leaves the bundle on the device.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                FileManager.deleteBundleDir(id);
                ActivityHelpers.removeInstalledPackage(id);
            }
        };

        String data = gson.toJson(new BundleOperationRequest(String.valueOf(id)));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(this)), "delete_bundle");
        return relay.sendRequest(data, RequestType.POST, url);
    }

    // download and install package
    private Bundle downloadPackage(EpicsBundle epicsBundle, ResultReceiver receiver) {
        Bundle bundle = new Bundle();
        try {
            // The response body from filter_package.url is streamed straight into unzip, which
            // unpacks it into the folder named by the bundle id and is handed the receiver.
            Response response = HttpConnector.getWithoutHeaders(epicsBundle.filter_package.url);
            FileManager.unzip(response.body(), String.valueOf(epicsBundle.id), receiver);
            // The bundle is returned under "bundle" and added to the installed list only once
            // unzip returns without throwing; an IOException from either the download or the unzip
            // skips both and puts an ERROR message instead.
            bundle.putParcelable("bundle", epicsBundle);

            //add bundle to installed list
            ActivityHelpers.addNewInstalledPackage(epicsBundle.id);

        } catch (IOException e) {
            Log.e(TAG, "Unzipping failed:", e);
            bundle.putString(BundleCodes.ERROR.name(), "Download timed out. Please check your network connection.");
        }
        return bundle;
    }

    private Bundle readLocalPackageFile(EpicsBundle epicsBundle, ResultReceiver receiver) {
        Bundle bundle = new Bundle();
        int id = epicsBundle.id;
        String packageMetaData = null;
        String packageName = null;

        // retrieve downloaded package name
        try {
            // The file name is the last segment of the URL path; for a path ending in /pkg_12.zip
            // it is pkg_12.zip.
            packageName = new File(new URL(epicsBundle.filter_package.url).getPath()).getName();
        } catch (MalformedURLException e) {
            Log.e(TAG, "Malformed url: ", e);
            bundle.putString(BundleCodes.ERROR.name(), "Something went horribly wrong.");
        }
        // Dropping the last four characters removes a four-character suffix such as .zip, so
        // pkg_12.zip gives the versionID pkg_12, the value compared against the stored metadata.
        String versionID = packageName.substring(0, packageName.length() - 4);

        // First use of a bundle: no metadata exists yet, so the versionID of the current URL is
        // recorded with the current time without downloading anything.
        if(!FileManager.packageMetaExists(id)) {
            PackageMeta packageMeta = new PackageMeta(id, versionID, new Date().toString());
            try {
                Log.d(TAG, "write new meta cache");
                FileManager.writePackageMeta(id, gson.toJson(packageMeta));
            } catch (IOException e) {
                Log.e(TAG, "Meta cache failed: ", e);
                bundle.putString(BundleCodes.ERROR.name(), "Something went horribly wrong.");
                return bundle;
            }

        } else {

            // check if version id is deprecated and load new package if necessary
            PackageMeta packageMeta;
            try {
                Log.d(TAG, "checking version code");
                // Metadata that cannot be read or parsed aborts with an ERROR entry before the
                // active bundle or filter list is touched.
                packageMetaData = FileManager.readPackageMeta(id);
                packageMeta = gson.fromJson(packageMetaData, PackageMeta.class);
            } catch(Exception e) {
                Log.e(TAG, "Package meta not found: ", e);
                bundle.putString(BundleCodes.ERROR.name(), "Download timed out. Please check your network connection.");
                return bundle;
            }

            // A different versionID means the URL now names another package file, so it is
            // downloaded and unzipped into the bundle folder again; a matching versionID skips the
            // network entirely.
            if(!versionID.equals(packageMeta.versionID)) {
                Log.d(TAG, "version code deprecated");
                try {
                    Response response = HttpConnector.getWithoutHeaders(epicsBundle.filter_package.url);
                    FileManager.unzip(response.body(), String.valueOf(epicsBundle.id), receiver);
                    // The metadata is rewritten only after unzip succeeds, so after a failed
                    // download the old versionID stays and the next use tries again.
                    PackageMeta packageMeta1 = new PackageMeta(id, versionID, new Date().toString());
                    FileManager.writePackageMeta(id, gson.toJson(packageMeta1));
                } catch (IOException e) {
                    Log.e(TAG, "Bundle installation failed: ", e);
                    bundle.putString(BundleCodes.ERROR.name(), "A network error occurred.");
                    return bundle;
                }
            }
        }
        // CameraActivity reads the active bundle id and the filter list from these static fields;
        // the id is set here whatever the outcome of the index.json parse below.
        CameraActivity.sActiveBundleID = id;

        String indexFilePath = FileManager.buildBundleFilePath(String.valueOf(id), "index.json");
        // Starting from an empty string means a missing or unreadable index makes the JSONObject
        // constructor throw, and that JSONException is logged by the catch below.
        String indexFileContent = "";
        try {
            indexFileContent = FileManager.getStringFromFile(indexFilePath);
        } catch(Exception e) {
            // in case index file could not be read prepare for parsing error
        }

        JSONObject jsonIndexString;
        try {
            jsonIndexString = new JSONObject(indexFileContent);
            // One FilterPackage is built for each entry of the filters array, each also given the
            // bundle id and the bundle's resolution and watermark.
            FilterPackage filterPackages[] = new FilterPackage[jsonIndexString.getJSONArray("filters").length()];
            for(int i=0; i<filterPackages.length; i++) {
                filterPackages[i] = new FilterPackage(jsonIndexString.getJSONArray("filters").getJSONObject(i), id, epicsBundle.resolution, epicsBundle.watermark);
            }
            // The static array is replaced only after every filter is built, so a JSON error
            // partway through leaves the previous array in place.
            CameraActivity.sFilterPackages = filterPackages;
        } catch (JSONException e) {
            Log.d(TAG, "JSON could not be parsed: " + indexFilePath);
        }
        // On success the returned bundle carries no payload; only the error paths above add an
        // ERROR entry.
        return bundle;
    }

    // process and send image upload request
    private Bundle uploadImage(String imagePath, int bundle_id, String subtitle, int filter_id, float lat, float lon) {
        // The image is Base64-encoded here and the whole request, not just the picture, is stored
        // as JSON in the image cache under the request's token; nothing is sent to the server by
        // this method.
        String image = FileManager.encodeBase64(imagePath);
        ImageUploadRequest uploadRequest = new ImageUploadRequest(image, bundle_id, subtitle, filter_id, lat, lon);
        Bundle bundle = new Bundle();
        try {
            FileManager.writeImageCache(uploadRequest.token, gson.toJson(uploadRequest));
            // purgeCache runs on the source path only after the request has been written, so the
            // original image is kept when the cache write throws.
            FileManager.purgeCache(imagePath);
        } catch (IOException e) {
            bundle.putString(BundleCodes.ERROR.name(), "Image upload did fail.");
        }
        return bundle;

    }

    // view image request and track for view statistics
    private Bundle viewImage(int image_id, final String size, final int track_view) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // track_view is sent as the text of its int value and return_image always as the text
        // false; the reply is not parsed.
        HttpUrl url = EpicsRequestBuilder.build(new String[]{"images", String.valueOf(image_id)}, new HashMap<String, String>() {{
            put("size", size);
            put("track_view", String.valueOf(track_view));
            put("return_image", String.valueOf(false));
        }});
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get image info
    private Bundle imageInfo(int image_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                ImageResponse imageResponse = gson.fromJson(response, ImageResponse.class);
                // The single image record is returned under "image_info".
                bundle.putParcelable("image_info", imageResponse.data.image);
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("images", String.valueOf(image_id), "info");
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get image comments
    private Bundle imageComments(int image_id, int after_id, int per) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                CommentsResponse commentsResponse = gson.fromJson(response, CommentsResponse.class);
                bundle.putParcelableArray("comments", commentsResponse.data.comments);
            }
        };
        String[] apiPath = {
                "images",
                String.valueOf(image_id),
                "comments"
        };
        // Comments are paged like the streams, with after_id and per passed unchanged to
        // buildPageable.
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, after_id, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // send follower action (inquire, accept, decline, unfollow, drop follower)
    private Bundle followerPostAction(int user_id, String endpoint) {
        // The signed-in user goes in the path and the other user in the body, and endpoint picks
        // the action; for example user_id 12 with "accept" posts a FollowerRequest for 12 to
        // followers/{own id}/accept.
        final ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                FollowerResponse followerResponseDate = gson.fromJson(response, FollowerResponse.class);

                // The reply holds both the other user and the signed-in user, returned under
                // "user" and "active_user".
                bundle.putParcelable("user", followerResponseDate.data.user);
                bundle.putParcelable("active_user", followerResponseDate.data.active_user);
            }
        };

        String data = gson.toJson(new FollowerRequest(user_id));
        HttpUrl url = EpicsRequestBuilder.build("followers", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())), endpoint);
        return relay.sendRequest(data, RequestType.POST, url);
    }

    // get follow request list
    private Bundle followerGetAction(int user_id, String endpoint) {
        // Unpaged variant; onHandleIntent uses it only for FOLLOWER_INQUIRING, and the path uses
        // the user id from the intent rather than the signed-in user.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserListResponse userListResponse = gson.fromJson(response, UserListResponse.class);

                bundle.putParcelableArray("users", userListResponse.data.users);
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("followers", String.valueOf(user_id), endpoint);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get follow request list
    private Bundle followerGetAction(int userID, String endpoint, int afterID, int per) {
        // Paged variant used for following, followers and inquirers lists; the reply is parsed the
        // same way as the unpaged one.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserListResponse userListResponse = gson.fromJson(response, UserListResponse.class);

                bundle.putParcelableArray("users", userListResponse.data.users);
            }
        };
        String[] apiPath = {
                "followers",
                String.valueOf(userID),
                endpoint
        };
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, afterID, per);
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // send comment request
    private Bundle comment(int image_id, String body) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // The comment body and image id are serialised as a CommentRequest and posted to comments;
        // nothing is read from the reply.
        String data = gson.toJson(new CommentRequest(image_id, body));
        return relay.sendRequest(data, RequestType.POST, EpicsRequestBuilder.build("comments"));
    }

    // send boost request
    private Bundle boost(int image_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // A boost is created by posting the image id; it is removed through deleteRemotely with
        // the "boosts" endpoint.
        String data = gson.toJson(new BoostRequest(image_id));
        return relay.sendRequest(data, RequestType.POST, EpicsRequestBuilder.build("boosts"));
    }

    // send report request
    private Bundle report(int image_id, int i_r_id, String reportable_type) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
            @Override
            public void onFailure(Bundle bundle, String response) {
                ReportFailureResponse reportFailureResponse = gson.fromJson(response, ReportFailureResponse.class);
                bundle.putStringArray(BundleCodes.FAILURE.name(), reportFailureResponse.data.report);
            }
        };
        // ReportRequest is wrapped in ReportRequestFull before serialising; reportable_type comes
        // unchanged from the intent.
        String data = gson.toJson(new ReportRequestFull(new ReportRequest(image_id, i_r_id, reportable_type)));
        return relay.sendRequest(data, RequestType.POST, EpicsRequestBuilder.build("reports"));
    }

    // send report comment request
    private Bundle reportComment(int comment_id, int i_r_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
            @Override
            public void onFailure(Bundle bundle, String response) {
                ReportFailureResponse reportFailureResponse = gson.fromJson(response, ReportFailureResponse.class);
                bundle.putStringArray(BundleCodes.FAILURE.name(), reportFailureResponse.data.report);
            }
        };
        String data = gson.toJson(new ReportCommentRequest(comment_id, i_r_id));
        // Comment reports go to their own comment_reports endpoint and are removed with
        // deleteRemotely using the same endpoint name.
        return relay.sendRequest(data, RequestType.POST, EpicsRequestBuilder.build("comment_reports"));
    }

    // delete request
    private Bundle deleteRemotely(int id, String endpoint) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // Generic DELETE of endpoint/id with no body; onHandleIntent uses it for comments, boosts,
        // reports and comment reports.
        return relay.sendRequest(null, RequestType.DELETE, EpicsRequestBuilder.build(endpoint, String.valueOf(id)));
    }

    // unsubscribe notifications request
    private Bundle unsubscribeNotifications(int[] n_ids) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                // The updated user is returned under "user".
                UnsubscribeNotificationsResponse uupr = gson.fromJson(response, UnsubscribeNotificationsResponse.class);
                bundle.putParcelable("user", uupr.data.user);
            }
        };
        // n_ids is the int array built in onHandleIntent from the notification_type_ids extra.
        String data = gson.toJson(new UnsubscribeRequest(n_ids));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())), "unsubscribed_notification_types");
        return relay.sendRequest(data, RequestType.POST, url);
    }

    // register push token request
    private Bundle addPushToken(String push_token, String language) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // The push token and language are posted for the signed-in user; nothing is read from the
        // reply.
        String data = gson.toJson(new AddPushTokenRequest(push_token, language));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())), "add_push_token");
        return relay.sendRequest(data, RequestType.POST, url);
    }

    private Bundle bundleOwners() {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                BundleOwnerResponse bundleOwnerResponse = gson.fromJson(response, BundleOwnerResponse.class);
                // The bundle owner list for the signed-in user is returned under "bundle_owners".
                bundle.putParcelableArray("bundle_owners", bundleOwnerResponse.data.bundle_owners);
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())), "bundle_owners");
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // get user data request
    private Bundle user() {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserResponse userResponse = gson.fromJson(response, UserResponse.class);
                EpicsUser epicsUser = userResponse.data.user;
                bundle.putParcelable("user", epicsUser);
            }

            // Offline fallback reads the user.json file that autoLogin writes after a successful
            // fetch, so it only works once autoLogin has succeeded before.
            @Override
            public void onNetworkError(Bundle bundle) {
                String userCacheFileName = "user.json";
                // The file is checked with isCached first, and any read or parse error leaves the
                // bundle without a "user" entry.
                if(FileManager.isCached(userCacheFileName)) {
                    try {
                        String userCache = FileManager.readCache(userCacheFileName);
                        UserResponse userResponse = gson.fromJson(userCache, UserResponse.class);
                        EpicsUser epicsUser = userResponse.data.user;
                        bundle.putParcelable("user", epicsUser);
                    } catch(Exception e) {}
                }
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())));
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // update user data request
    private Bundle patchUser(String email, String account_name, String real_name, String gender, String birth_date, String image, String password, String current_password, int remove_image, boolean is_private, String[] fields) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                UserResponse userResponse = gson.fromJson(response, UserResponse.class);
                bundle.putParcelable("user", userResponse.data.user);
            }
            @Override
            public void onFailure(Bundle bundle, String response) {
                PatchUserFailureResponse patchUserFailureResponse = gson.fromJson(response, PatchUserFailureResponse.class);
                // Validation errors are read from the reply's comment field and exposed under
                // BundleCodes.FAILURE.
                bundle.putStringArray(BundleCodes.FAILURE.name(), patchUserFailureResponse.data.comment);
            }
        };
        // Unlike register, a missing image stays null here rather than becoming an empty string.
        String image_encoded = null;
        if(image != null) {
            image_encoded = FileManager.encodeBase64(image);
        }

        // A Gson built only for this request registers UserRequestSerializer with the fields
        // selection, so the shared instance stays unchanged for the other helpers.
        Gson g = new GsonBuilder().registerTypeAdapter(UserRequest.class, new UserRequestSerializer(fields)).create();
        String data = g.toJson(new UserRequest(email, account_name, real_name, gender, birth_date, image_encoded, password, current_password, remove_image, is_private));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())));
        // PATCH to the signed-in user's own record with the serialised UserRequest as body.
        return relay.sendRequest(data, RequestType.PATCH, url);
    }

    private void clearCache() {
        // Removes app files and the three package and bundle keys but keeps the session keys, so
        // the user stays signed in.
        FileManager.purgeAppData();
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("INSTALLED_PACKAGES").remove("CACHED_BUNDLES").remove("USER_BUNDLES").commit();
    }

    private void logout() {
        // Resets in-memory ClientState, deletes app files and clears every preference, including
        // access_token, account_name and user_id.
        ClientState.resetState();
        FileManager.purgeAppData();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().commit();
    }

    private Bundle patchImage(int image_id, boolean is_private) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // JSONObject.put declares a checked JSONException, so the catch is needed even for these
        // int and boolean values.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("id", image_id);
            requestBody.put("private", is_private);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUrl url = EpicsRequestBuilder.build("images", String.valueOf(image_id));
        return relay.sendRequest(requestBody.toString(), RequestType.PATCH, url);
    }

    // delete image request
    private Bundle deleteImage(final int image_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };
        // Unlike deleteRemotely, this DELETE carries a JSON body with the image id as well as the
        // id in the path.
        String data = gson.toJson(new ImageDeleteRequest(image_id));
        HttpUrl url = EpicsRequestBuilder.build("images", String.valueOf(image_id));
        return relay.sendRequest(data, RequestType.DELETE, url);
    }

    private Bundle bundleByHash(int bundle_id, final String bundleHash) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                BundleByHashResponse bundleByHashResponse = gson.fromJson(response, BundleByHashResponse.class);
                bundle.putParcelable("bundle", bundleByHashResponse.data.bundle);
            }
        };
        // The hash is sent as the bundle_hash query parameter next to the bundle id in the path.
        HttpUrl url = EpicsRequestBuilder.build(new String[]{"bundles", String.valueOf(bundle_id), "bundle_by_hash"}, new HashMap<String, String>() {{
            put("bundle_hash", bundleHash);
        }});
        return relay.sendRequest(null, RequestType.GET, url);
    }

    // delete user request
    private Bundle deleteUser(final EpicsUser user) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                // Success is signalled by a "delete" flag set to true in the result bundle.
                bundle.putBoolean("delete", true);
            }
        };
        // The user object from the intent is both serialised into the body and used for the id in
        // the path.
        String data = gson.toJson(new DeleteUserRequest(user));
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(user.id));
        return relay.sendRequest(data, RequestType.DELETE, url);
    }

    // send notification delete request
    private Bundle deleteNotification(int id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };

        // Both path and body carry the notification id.
        String data = gson.toJson(new NotificationDeleteRequest(id));
        HttpUrl url = EpicsRequestBuilder.build("notifications", String.valueOf(id));
        return relay.sendRequest(data, RequestType.DELETE, url);
    }

    // send notification mark as read request
    private Bundle markAsRead(int id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };

        // The PATCH body holds only the id; no other field is sent.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUrl url = EpicsRequestBuilder.build("notifications", String.valueOf(id));
        return relay.sendRequest(requestBody.toString(), RequestType.PATCH, url);
    }

    // send comment delete request
    private Bundle deleteComment(int comment_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) { }
        };

        // Both path and body carry the comment id, the body built with NotificationDeleteRequest.
        String data = gson.toJson(new NotificationDeleteRequest(comment_id));
        HttpUrl url = EpicsRequestBuilder.build("comments", String.valueOf(comment_id));
        return relay.sendRequest(data, RequestType.DELETE, url);
    }

    // get images the user has boosted
    private Bundle boostedBy(int user_id) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String response) {
                BoostedByResponse boostedByResponse = gson.fromJson(response, BoostedByResponse.class);
                // Boosted images are returned under "images" for the user id given in the intent.
                bundle.putParcelableArray("images", boostedByResponse.data.images);
            }
        };
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(user_id), "boosted_stream");
        return relay.sendRequest(null, RequestType.GET, url);
    }

    /**
     * Needs "receiver" and "request" extras; each finished reply carries the request code under
     * "response", so one receiver can tell many replies apart.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        RequestCodes request = (RequestCodes) intent.getSerializableExtra("request");
        // STATUS_RUNNING goes out with an empty bundle before any work starts, for every request
        // code.
        receiver.send(STATUS_RUNNING, Bundle.EMPTY);
        Bundle bundle;

        switch(request) {
            case LOGIN:
                bundle = login(intent.getStringExtra("accountName"), intent.getStringExtra("password"));
                bundle.putSerializable("response", RequestCodes.LOGIN);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case REGISTER:
                bundle = register(intent.getStringExtra("accountName"), intent.getStringExtra("password"), intent.getStringExtra("real_name"), intent.getStringExtra("email"), intent.getStringExtra("imageFilePath"));
                bundle.putSerializable("response", RequestCodes.REGISTER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case RESET_PASSWORD:
                bundle = resetPassword(intent.getStringExtra("email"));
                bundle.putSerializable("response", RequestCodes.RESET_PASSWORD);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            // INIT builds its own bundle and refreshes categories and installed packages without a
            // login.
            case INIT:
                bundle = new Bundle();
                bundle.putSerializable("response", RequestCodes.INIT);
                initializeState(bundle);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BUNDLES:
                // Missing int extras default to -1 here and throughout, which the helpers forward
                // or turn into empty query values.
                bundle = bundles(intent.getStringExtra("search"), intent.getStringExtra("sort"), intent.getIntExtra("category_id", -1), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case CATEGORY_BUNDLES:
                // CATEGORY_BUNDLES ignores any search extra and always sorts by "date" within one
                // category.
                bundle = bundles("", "date", intent.getIntExtra("category_id", -1), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.CATEGORY_BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case LATEST_BUNDLES:
                // LATEST_BUNDLES and POPULAR_BUNDLES differ only in the sort value and never
                // filter by category.
                bundle = bundles(intent.getStringExtra("search"), "date", -1, intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.LATEST_BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case POPULAR_BUNDLES:
                bundle = bundles(intent.getStringExtra("search"), "popularity", -1, intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.POPULAR_BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DOWNLOAD_PACKAGE:
                // The full EpicsBundle parcel is needed because the package URL and id come from
                // it.
                bundle = downloadPackage((EpicsBundle) intent.getParcelableExtra("bundle"), receiver);
                bundle.putSerializable("response", RequestCodes.DOWNLOAD_PACKAGE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USE_BUNDLE:
                    // USE_BUNDLE may download again when the stored versionID is out of date, and
                    // it sets the static CameraActivity fields.
                    bundle = readLocalPackageFile((EpicsBundle) intent.getParcelableExtra("bundle"), receiver);
                bundle.putSerializable("response", RequestCodes.USE_BUNDLE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case INSTALL_BUNDLE:
                bundle = installBundle((EpicsBundle) intent.getParcelableExtra("bundle"));
                bundle.putSerializable("response", RequestCodes.INSTALL_BUNDLE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_BUNDLE:
                bundle = deleteBundle(intent.getIntExtra("bundle_id", -1));
                bundle.putSerializable("response", RequestCodes.DELETE_BUNDLE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BUNDLE_INFO:
                bundle = bundleInfo(intent.getIntExtra("id", -1));
                bundle.putSerializable("response", RequestCodes.BUNDLE_INFO);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BUNDLE_IMAGES:
                bundle = bundleImages(intent.getIntExtra("id", -1), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.BUNDLE_IMAGES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FEATURED_BUNDLES:
                bundle = featuredBundles(intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.FEATURED_BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USER_BUNDLES:
                bundle = userBundles(intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.USER_BUNDLES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USER_STREAM:
                bundle = userStream(intent.getIntExtra("user_id", -1), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.USER_STREAM);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USER_BUNDLES_STREAM:
                // amount defaults to 5 when the intent does not set it.
                bundle = userBundlesStream(intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1), intent.getIntExtra("amount", 5));
                bundle.putSerializable("response", RequestCodes.USER_BUNDLES_STREAM);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USER_AND_FRIENDS_STREAM:
                bundle = userAndFriendsStream(intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.USER_AND_FRIENDS_STREAM);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case SEARCH_USER:
                bundle = searchUser(intent.getStringExtra("search"), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.SEARCH_USER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case UPLOAD_IMAGE:
                // Missing coordinates default to -1 for both latitude and longitude.
                bundle = uploadImage(intent.getStringExtra("image_path"), intent.getIntExtra("bundle_id", -1), intent.getStringExtra("subtitle"), intent.getIntExtra("filter_id", -1), intent.getFloatExtra("latitude", -1), intent.getFloatExtra("longitude", -1));
                bundle.putSerializable("response", RequestCodes.UPLOAD_IMAGE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case VIEW_IMAGE:
                bundle = viewImage(intent.getIntExtra("image_id", -1), intent.getStringExtra("size"), intent.getIntExtra("track_view", -1));
                bundle.putSerializable("response", RequestCodes.VIEW_IMAGE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case IMAGE_INFO:
                bundle = imageInfo(intent.getIntExtra("image_id", -1));
                bundle.putSerializable("response", RequestCodes.IMAGE_INFO);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_INQUIRE:
                // The five follower actions share one helper and differ only in the endpoint name.
                bundle = followerPostAction(intent.getIntExtra("user_id", -1), "inquire");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_INQUIRE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_ACCEPT:
                bundle = followerPostAction(intent.getIntExtra("user_id", -1), "accept");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_ACCEPT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_DECLINE:
                bundle = followerPostAction(intent.getIntExtra("user_id", -1), "decline");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_DECLINE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_UNFOLLOW:
                bundle = followerPostAction(intent.getIntExtra("user_id", -1), "unfollow");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_UNFOLLOW);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_DROP_FOLLOWER:
                bundle = followerPostAction(intent.getIntExtra("user_id", -1), "drop_follower");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_DROP_FOLLOWER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_FOLLOWING:
                bundle = followerGetAction(intent.getIntExtra("user_id", -1), "following", intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.FOLLOWER_FOLLOWING);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_FOLLOWERS:
                bundle = followerGetAction(intent.getIntExtra("user_id", -1), "followers", intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.FOLLOWER_FOLLOWERS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_INQUIRERS:
                bundle = followerGetAction(intent.getIntExtra("user_id", -1), "inquirers", intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.FOLLOWER_INQUIRERS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case FOLLOWER_INQUIRING:
                // FOLLOWER_INQUIRING is the one follower list requested without paging.
                bundle = followerGetAction(intent.getIntExtra("user_id", -1), "inquiring");
                bundle.putSerializable("response", RequestCodes.FOLLOWER_INQUIRING);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case NOTIFICATIONS:
                bundle = notifications(intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.NOTIFICATIONS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case COMMENT:
                bundle = comment(intent.getIntExtra("image_id", -1), intent.getStringExtra("body"));
                bundle.putSerializable("response", RequestCodes.COMMENT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_COMMENT:
                // DELETE_COMMENT goes through deleteRemotely with the "comments" endpoint.
                bundle = deleteRemotely(intent.getIntExtra("id", -1), "comments");
                bundle.putSerializable("response", RequestCodes.DELETE_COMMENT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BOOST:
                bundle = boost(intent.getIntExtra("image_id", -1));
                bundle.putSerializable("response", RequestCodes.BOOST);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_BOOST:
                bundle = deleteRemotely(intent.getIntExtra("id", -1), "boosts");
                bundle.putSerializable("response", RequestCodes.DELETE_BOOST);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case REPORT:
                bundle = report(intent.getIntExtra("id", -1), intent.getIntExtra("inappropriate_reason_id", -1), intent.getStringExtra("reportable_type"));
                bundle.putSerializable("response", RequestCodes.REPORT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_REPORT:
                bundle = deleteRemotely(intent.getIntExtra("id", -1), "reports");
                bundle.putSerializable("response", RequestCodes.DELETE_REPORT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_COMMENT_REPORT:
                bundle = deleteRemotely(intent.getIntExtra("id", -1), "comment_reports");
                bundle.putSerializable("response", RequestCodes.DELETE_COMMENT_REPORT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case IMAGE_COMMENTS:
                bundle = imageComments(intent.getIntExtra("image_id", -1), intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                bundle.putSerializable("response", RequestCodes.IMAGE_COMMENTS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case UNSUBSCRIBE_NOTIFICATIONS:
                // The Integer list extra is copied into a plain int array for UnsubscribeRequest.
                ArrayList<Integer> notificationIds = intent.getIntegerArrayListExtra("notification_type_ids");
                int[] ids = new int[notificationIds.size()];
                for(int i=0; i<notificationIds.size(); i++) {
                    ids[i] = notificationIds.get(i);
                }
                bundle = unsubscribeNotifications(ids);
                bundle.putSerializable("response", RequestCodes.UNSUBSCRIBE_NOTIFICATIONS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case ADD_PUSH_TOKEN:
                bundle = addPushToken(intent.getStringExtra("push_token"), intent.getStringExtra("language"));
                bundle.putSerializable("response", RequestCodes.ADD_PUSH_TOKEN);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BUNDLE_OWNERS:
                bundle = bundleOwners();
                bundle.putSerializable("response", RequestCodes.BUNDLE_OWNERS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case USER:
                bundle = user();
                bundle.putSerializable("response", RequestCodes.USER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case PATCH_USER:
                // The "selection" extra becomes the fields list given to UserRequestSerializer;
                // remove_image defaults to 0 and is_private to false.
                bundle = patchUser(intent.getStringExtra("email"), intent.getStringExtra("account_name"), intent.getStringExtra("real_name"), intent.getStringExtra("gender"), intent.getStringExtra("birth_date"), intent.getStringExtra("image"), intent.getStringExtra("password"), intent.getStringExtra("current_password"), intent.getIntExtra("remove_image", 0), intent.getBooleanExtra("is_private", false), intent.getStringArrayExtra("selection"));
                bundle.putSerializable("response", RequestCodes.PATCH_USER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case CLEAR_CACHE:
                bundle = new Bundle();
                clearCache();
                bundle.putSerializable("response", RequestCodes.CLEAR_CACHE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case AUTO_LOGIN:
                bundle = autoLogin(intent.getStringExtra("account_token"), intent.getIntExtra("user_id", -1));
                bundle.putSerializable("response", RequestCodes.AUTO_LOGIN);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case LOGOUT:
                bundle = new Bundle();
                logout();
                bundle.putSerializable("response", RequestCodes.LOGOUT);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case PATCH_IMAGE:
                // A missing "private" extra defaults to true.
                bundle = patchImage(intent.getIntExtra("image_id", -1), intent.getBooleanExtra("private", true));
                bundle.putSerializable("response", RequestCodes.PATCH_IMAGE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            // Only STATUS_RUNNING is sent for this code; no finished reply follows.
            case START_IMAGE_UPLOAD:
                ImageUploader.getInstance().startUploadQueue();
                break;
            case DISCOVER_PACKAGES:
                bundle = discoverPackages();
                bundle.putSerializable("response", RequestCodes.DISCOVER_PACKAGES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_IMAGE:
                bundle = deleteImage(intent.getIntExtra("image_id", -1));
                bundle.putSerializable("response", RequestCodes.DELETE_IMAGE);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BUNDLE_BY_HASH:
                bundle = bundleByHash(intent.getIntExtra("bundle_id", -1), intent.getStringExtra("hash"));
                bundle.putSerializable("response", RequestCodes.BUNDLE_BY_HASH);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case CATEGORIES:
                // Categories are fetched with a null argument, since the categories request takes
                // nothing from the intent.
                bundle = categories(null);
                bundle.putSerializable("response", RequestCodes.CATEGORIES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_USER:
                bundle = deleteUser(intent.<EpicsUser>getParcelableExtra("user"));
                bundle.putSerializable("response", RequestCodes.DELETE_USER);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case DELETE_NOTIFICATION:
                bundle = deleteNotification(intent.getIntExtra("notification_id", -1));
                bundle.putSerializable("response", RequestCodes.DELETE_NOTIFICATION);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case MARK_AS_READ:
                bundle = markAsRead(intent.getIntExtra("notification_id", -1));
                bundle.putSerializable("response", RequestCodes.MARK_AS_READ);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case INAPPROPRIATE_REASONS:
                bundle = inappropriateReasons();
                bundle.putSerializable("response", RequestCodes.INAPPROPRIATE_REASONS);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case BOOSTED_BY:
                bundle = boostedBy(intent.getIntExtra("user_id", -1));
                bundle.putSerializable("response", RequestCodes.BOOSTED_BY);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            case NOTIFICATION_TYPES:
                bundle = notificationTypes();
                bundle.putSerializable("response", RequestCodes.NOTIFICATION_TYPES);
                receiver.send(STATUS_FINISHED, bundle);
                break;
            // Any other code gets only the STATUS_RUNNING reply.
            default:
                break;
        }
    }
}
