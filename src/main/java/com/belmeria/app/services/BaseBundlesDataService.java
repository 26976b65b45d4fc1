/*
 * Runs bundle work on the IntentService worker thread and reports back through the ResultReceiver
 * passed in the intent. onHandleIntent reads a RequestCodes value, sends STATUS_RUNNING, calls one
 * of four operations, tags the returned Bundle with the request code under "response" and sends it
 * with STATUS_FINISHED. Network operations build an EPICS URL and hand it to a ServiceRelay, whose
 * callbacks fill the caller-side Bundle. The operations share state with the rest of the app
 * through default SharedPreferences ("INSTALLED_PACKAGES", "BUNDLES_ORDER"), the bundle cache
 * files in FileManager and the cached and user bundle sets in ActivityHelpers.
 */
package com.belmeria.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belmeria.app.FileManager;
import com.belmeria.app.HttpConnector;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.RequestType;
import com.belmeria.app.global.ServiceRelay;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.PackageMeta;
import com.belmeria.app.model.http.BundleOperationRequest;
import com.belmeria.app.model.http.BundlesResponse;
import com.belmeria.app.model.http.EpicsRequestBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base class for asynchronous background task for HTTP requests to collect bundle data.
 */
public abstract class BaseBundlesDataService extends IntentService {
    /**
     * These values are passed as the result code of ResultReceiver.send; errors found here are
     * reported inside a STATUS_FINISHED bundle, as downloadPackage does with the BundleCodes.ERROR
     * key.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    private static final String TAG = BaseBundlesDataService.class.getSimpleName();
    /**
     * One shared Gson serializes request bodies, cached bundles, package metadata and the order
     * list.
     */
    private static final Gson gson = new Gson();

    /**
     * Constructor for subclasses.
     */
    public BaseBundlesDataService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    /**
     * Set the user name for crash logs.
     *
     * @param userName the user name.
     */
    private void logUser(String userName) {
        Crashlytics.setUserName(userName);
    }

    /**
     * Install a new bundle.
     * @param bundle the new bundle to install.
     */
    private Bundle installBundle(EpicsBundle bundle) {
        // onSuccess adds nothing, so the returned Bundle holds only what sendRequest itself puts
        // in it.
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle callerSideBundle, String body) {
                // Do nothing here
            }
        };

        // The request body carries the bundle id as a string, for example id 42 becomes "42".
        String json = gson.toJson(new BundleOperationRequest(String.valueOf(bundle.id)));

        int userId = ActivityHelpers.getEpicsUserId(getApplicationContext());
        // The request path is users/{userId}/install_bundle.
        HttpUrl url = EpicsRequestBuilder.build("users", String.valueOf(userId), "install_bundle");

        return relay.sendRequest(json, RequestType.POST, url);
    }

    /**
     * Discover installed packages by scanning the bundles directory.
     */
    private Bundle discoverPackages() {
        Bundle callerSideBundle = new Bundle();

        String fullPackagesPath = FileManager.getLocalPath("bundles");
        FileManager.dirChecker(fullPackagesPath);

        // List the package directories inside of the bundle folder.
        File packages = new File(fullPackagesPath);
        // Each entry is expected to be a package directory named by its numeric id.
        File[] packagesDirectories = packages.listFiles();

        ArrayList<Integer> packageIds = new ArrayList<>();
        HashSet<String> packageSet = new HashSet<>();
        for (File dir : packagesDirectories) {
            // A directory name that is not an integer makes parseInt throw NumberFormatException,
            // which this method does not catch.
            packageIds.add(Integer.parseInt(dir.getName()));
            packageSet.add(dir.getName());
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The whole stored set is replaced on each scan; commit writes synchronously, which is
        // acceptable on this worker thread.
        sp.edit().putStringSet("INSTALLED_PACKAGES", packageSet).commit();

        callerSideBundle.putIntegerArrayList("packages", packageIds);

        return callerSideBundle;
    }

    /**
     * Fetch bundles from EPICS web API resource
     *
     * @param afterID used by pagination -- fetch all bundles after this bundle id
     * @param per     the number of results per page
     */
    private Bundle userBundles(int afterID, int per) {

        Set<String> cachedBundles = ActivityHelpers.getCachedBundles();
        Set<String> userBundles = ActivityHelpers.getUserBundles();

        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle callerSideBundle, String body) {
                // An afterID of -1, the default when the intent has no "after_id", marks a
                // first-page fetch, so the stored order is cleared and rebuilt from this page.
                if (afterID == -1) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseBundlesDataService.this);
                    sp.edit().remove("BUNDLES_ORDER").commit();
                }

                BundlesResponse bundles = gson.fromJson(body, BundlesResponse.class);
                EpicsBundle[] bundleArray = bundles.data.bundles;

                // Get existing bundle order data
                ArrayList<String> orderList = new ArrayList<>();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseBundlesDataService.this);
                // Missing order data defaults to an empty JSON array; after the removal above this
                // always reads "[]".
                String existingOrder = sp.getString("BUNDLES_ORDER", "[]");
                try {
                    JSONArray existingArray = new JSONArray(existingOrder);
                    for (int i = 0; i < existingArray.length(); ++i) {
                        orderList.add(existingArray.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For all users bundles in the feed
                for (EpicsBundle bundle : bundleArray) {

                    int bundleId = bundle.id;
                    // Every id in the response is appended without a duplicate check, so fetching
                    // the same later page twice repeats its ids in the order.
                    orderList.add(String.valueOf(bundleId));

                    // The cached set is read again here rather than using the snapshot taken
                    // before the request.
                    if (!ActivityHelpers.getCachedBundles().contains(String.valueOf(bundleId))) {
                        // Cache a copy of the bundle
                        try {
                            FileManager.writeBundleCache(bundleId, gson.toJson(bundle));
                            ActivityHelpers.addCachedBundle(bundleId);
                        } catch (IOException e) {
                            Log.e(TAG, "Writing bundle cache failed:", e);
                        }
                        // The bundle is recorded as a user bundle even when writing its cache
                        // failed, but only if it was not cached before.
                        ActivityHelpers.addUserBundle(bundleId);
                    }
                }

                // Save the updated bundle order
                String jsOrderList = gson.toJson(orderList);
                SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(BaseBundlesDataService.this);
                sp1.edit().putString("BUNDLES_ORDER", jsOrderList).commit();

                callerSideBundle.putParcelableArray("bundles", bundles.data.bundles);
                callerSideBundle.putBoolean("offline", false);
            }

            @Override
            public void onNetworkError(Bundle callerSideBundle) {

                // The array is sized to every user bundle, while i counts only successful reads;
                // with 3 user bundles of which 2 load from cache, the last slot stays null.
                EpicsBundle[] cachedBundlesArray = new EpicsBundle[userBundles.size()];

                int i = 0;
                for (String bundleId : userBundles) {
                    if (cachedBundles.contains(bundleId)) {
                        try {
                            String cachedBundle = FileManager.readBundleCache(Integer.valueOf(bundleId));
                            cachedBundlesArray[i] = gson.fromJson(cachedBundle, EpicsBundle.class);
                            i++;
                        } catch (Exception e) {
                            // Fall through to check next bundle
                        }
                    }
                }

                callerSideBundle.putParcelableArray("bundles", cachedBundlesArray);
                callerSideBundle.putBoolean("offline", true);
            }
        };

        // Fetch the page of bundles starting at after_id
        int id = ActivityHelpers.getEpicsUserId(getApplicationContext());
        String[] apiPath = new String[]{"users", String.valueOf(id), "bundles"};
        // Paging uses afterID and per, both -1 when the intent lacks those extras.
        HttpUrl url = EpicsRequestBuilder.buildPageable(apiPath, afterID, per);

        // GET requests carry no body, hence the null JSON argument.
        return relay.sendRequest(null, RequestType.GET, url);
    }

    /**
     * Download a package (collection of image filters with presets)
     * from a given url and unzip it to internal memory
     *
     * @param bundle #url is the download url and id is the package/bundle id
     * @param receiver a result receiver for downloading the package updates
     */
    private Bundle downloadPackage(EpicsBundle bundle, ResultReceiver receiver) {
        Bundle callerSideBundle = new Bundle();

        try {
            Response response = HttpConnector.getWithoutHeaders(bundle.filter_package.url);
            // The package is unzipped into a directory named by the bundle id, and receiver gets
            // the progress updates.
            FileManager.unzip(response.body(), String.valueOf(bundle.id), receiver);

            // Write package meta data info in local storage
            String urlPackageName = new File(new URL(bundle.filter_package.url).getPath()).getName();
            // The version is the file name minus its last four characters: a URL path ending in
            // "v12.zip" yields "v12".
            String versionCode = urlPackageName.substring(0, urlPackageName.length() - 4);

            PackageMeta meta = new PackageMeta(bundle.id, versionCode, new Date().toString());

            FileManager.writePackageMeta(bundle.id, gson.toJson(meta));

            callerSideBundle.putParcelable("bundle", bundle);

            // The package is recorded as installed only after unzip and metadata write both
            // succeed; an IOException skips this and the "bundle" entry.
            ActivityHelpers.addNewInstalledPackage(bundle.id);

        } catch (IOException e) {
            Log.e(TAG, "Unzipping failed:", e);
            // On failure the caller gets only an error message under BundleCodes.ERROR.name().
            callerSideBundle.putString(BundleCodes.ERROR.name(), "Download timed out. Please check your network connection.");
        }

        return callerSideBundle;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Both extras are required: a missing receiver or request code throws NullPointerException
        // when used below.
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        RequestCodes code = (RequestCodes) intent.getSerializableExtra("request");

        receiver.send(STATUS_RUNNING, Bundle.EMPTY);

        // A request code not listed here gets only the STATUS_RUNNING message and no
        // STATUS_FINISHED.
        switch (code) {
            case USER_BUNDLES:
                Bundle args = userBundles
                        (intent.getIntExtra("after_id", -1), intent.getIntExtra("per", -1));
                args.putSerializable("response", RequestCodes.USER_BUNDLES);
                receiver.send(STATUS_FINISHED, args);
                break;

            case DISCOVER_PACKAGES:
                Bundle args1 = discoverPackages();
                args1.putSerializable("response", RequestCodes.DISCOVER_PACKAGES);
                receiver.send(STATUS_FINISHED, args1);
                break;

            case DOWNLOAD_PACKAGE:
                Bundle args2 = downloadPackage
                        ((EpicsBundle) intent.getParcelableExtra("bundle"), receiver);
                args2.putSerializable("response", RequestCodes.DOWNLOAD_PACKAGE);
                receiver.send(STATUS_FINISHED, args2);
                break;

            case INSTALL_BUNDLE:
                Bundle args3 = installBundle((EpicsBundle) intent.getParcelableExtra("bundle"));
                args3.putSerializable("response", RequestCodes.INSTALL_BUNDLE);
                receiver.send(STATUS_FINISHED, args3);
                break;

        }
    }

    /**
     * Kinds of bundle data services
     */
    public enum Services {
        MY_BUNDLES,
        ADD_BUNDLES,
        BUNDLE_MENU
    }
}
