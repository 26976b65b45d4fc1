/*
 * Holds app-wide state that outlives activities and runs the background photo upload flow.
 * onCreate publishes the singleton and its context, prepares the upload library and crash
 * reporting, clears two cached preference sets, listens for preference changes, flags leftover
 * upload files for the current user and rebuilds the installed-package set from the bundles
 * folder. uploadFile and uploadLocalFile hand a file to the upload service. Their callbacks update
 * a view model's isUploading flag and the shared uploadError flag, which restartAllUploads clears
 * before it re-queues every file still in the user's upload folder.
 */
package com.belmeria.app.global;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.Pair;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belmeria.app.FileManager;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.http.EpicsRequestBuilder;
import com.belmeria.app.ui.viewmodels.UploadImageViewModel;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import net.danlew.android.joda.JodaTimeAndroid;
import net.gotev.uploadservice.BinaryUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.joda.time.DateTime;

/**
 * epicsApplication acts as the global singleton for storing
 * certain data that should be accessed between multiple
 * activities. Data stored by epicsApplication should persist
 * between activity changes, and should not be destroyed rapidly.
 */
public class epicsApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreate, so getInstance returns null before the application object has been
     * created.
     */
    private static epicsApplication instance = null;
    public Context context;

    /**
     * Raised when leftover files are found or an upload fails; only restartAllUploads sets it back
     * to false.
     */
    public final ObservableBoolean uploadError = new ObservableBoolean(false);
    /**
     * uploadFile adds an entry for each upload, and clearUploadedImages removes only those no
     * longer uploading.
     */
    public final ObservableArrayList<UploadImageViewModel> uploadImages = new ObservableArrayList<>();
    public final ObservableField<Bitmap> sharedStreamImage = new ObservableField<>();
    public final HashMap<Integer, Pair<EpicsUser, DateTime>> userAccountsCache = new HashMap<>();

    public static epicsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        // Set after context, because code such as ServiceRelay reads getInstance().context to get
        // the auth token.
        instance = this;

        // Set before any upload request is built, because the upload service tags its broadcasts
        // with this namespace.
        UploadService.NAMESPACE = getPackageName();

        JodaTimeAndroid.init(this);

        // Both sets are dropped on each launch; INSTALLED_PACKAGES is rebuilt from disk by
        // discoverInstalledPackages at the end of onCreate.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("BOOSTED_IMAGES").commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("INSTALLED_PACKAGES").commit();

        // Setup handler for uncaught exceptions.
        Fabric.with(this, new Crashlytics());

        // After this, a change to the user_id preference sets up that user's upload folder and
        // checks it for leftovers.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .registerOnSharedPreferenceChangeListener(this);

        // Check for unfinished uploads.
        File dir = new File(getApplicationContext().getFilesDir(),
                "epicsupload/" + String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())));

        // Only an existing folder is checked; a user with no folder yet gets one later through
        // setupUserUploadDir.
        if (dir.exists()) {
            checkForUploadFiles(dir);
        }

        // Looks up 'installed' folders and adds an ID to the list of installed packages for every folder found
        discoverInstalledPackages();
    }

    /**
     * Lists the bundles folder, creating it first through dirChecker, and saves each child's name
     * into the INSTALLED_PACKAGES string set.
     */
    private void discoverInstalledPackages() {
        Bundle bundle = new Bundle();

        String bundlePath = FileManager.getLocalPath("bundles");
        FileManager.dirChecker(bundlePath);

        File bundleDirectory = new File(bundlePath);
        File[] files = bundleDirectory.listFiles();

        ArrayList<Integer> packages = new ArrayList<>();
        HashSet<String> packagesSet = new HashSet<>();

        for (File d : files) {
            // Each child name must parse as an int, so a folder named "12" is accepted; any other
            // name makes parseInt throw NumberFormatException out of onCreate.
            packages.add(Integer.parseInt(d.getName()));
            packagesSet.add(d.getName());
        }

        // commit writes synchronously and replaces any earlier set, so the stored set matches
        // exactly the folders found now.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putStringSet("INSTALLED_PACKAGES", packagesSet).commit();
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory; for
     * a/b/c.txt the order is c.txt, then b, then a.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only the user_id key matters here; changes to any other preference are ignored.
        if ("user_id".equals(s)) {
            setupUserUploadDir();
        }
    }

    private void setupUserUploadDir() {
        String state = Environment.getExternalStorageState();

        // Upload folders are created only while external storage reports mounted, even though they
        // sit under the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File cachedir = new File(getApplicationContext().getFilesDir(), "epicsupload");

            if (!cachedir.exists()) {
                cachedir.mkdir();
            }

            // Each user gets a subfolder named by their numeric id, for example epicsupload/42.
            File userCacheDir = new File(cachedir, String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())));

            if (!userCacheDir.exists()) {
                userCacheDir.mkdir();
            }

            checkForUploadFiles(userCacheDir);
        }
    }

    private void checkForUploadFiles(File userCacheDir) {
        File[] files = userCacheDir.listFiles();

        // Any file present means an earlier upload did not finish; this method only raises the
        // flag and never clears it.
        if (files.length > 0) {
            uploadError.set(true);
        }
    }

    public void clearUploadedImages() {
        // Walking from the end keeps indices valid during removal: with three entries, removing
        // index 2 leaves 1 and 0 unchanged.
        for (int i = uploadImages.size() - 1; i >= 0; i--) {
            if (!uploadImages.get(i).isUploading.get()) {
                uploadImages.remove(i);
            }
        }
    }

    /**
     * The view model is added before the request is built, so the UI shows the upload even when
     * setup fails right after.
     */
    public void uploadFile(File jsonFile, String filePath) {
        String authToken = ActivityHelpers.getEpicsAccountToken(getInstance().context);

        final UploadImageViewModel uploadImageViewModel = new UploadImageViewModel(filePath);
        uploadImages.add(uploadImageViewModel);

        try {
            // Sends the file's raw bytes to the images endpoint with the user's token, a length
            // header equal to the file size in bytes (a 2048-byte file sends "2048"), up to 2
            // retries, and deletion of the file once the upload succeeds.
            new BinaryUploadRequest(getApplicationContext(), EpicsRequestBuilder.build("images").toString())
                    .addHeader("Authorization", "Token token=" + authToken)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-Upload-Content-Type", "image/jpg")
                    .addHeader("X-Upload-Content-Length", String.valueOf(jsonFile.length()))
                    .addHeader("Accept", "application/json")
                    .setFileToUpload(jsonFile.getPath())
                    .setUsesFixedLengthStreamingMode(true)
                    .setAutoDeleteFilesAfterSuccessfulUpload(true)
                    .setNotificationConfig(new UploadNotificationConfig()
                            .setIcon(R.drawable.epics_logo)
                            .setTitle("epics Image Upload")
                            .setInProgressMessage("[[PROGRESS]] ([[UPLOAD_RATE]])")
                            .setRingToneEnabled(false)
                            .setAutoClearOnSuccess(true)
                            .setAutoClearOnError(true)
                            .setCompletedMessage("Image successfully uploaded."))
                    .setMaxRetries(2)
                    .setDelegate(new UploadStatusDelegate() {
                        @Override
                        public void onProgress(UploadInfo uploadInfo) {

                        }

                        @Override
                        public void onError(UploadInfo uploadInfo, Exception exception) {
                            // Every end state clears isUploading so clearUploadedImages can remove
                            // the entry; only an error also raises uploadError.
                            uploadImageViewModel.isUploading.set(false);
                            uploadError.set(true);
                        }

                        @Override
                        public void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse) {
                            uploadImageViewModel.isUploading.set(false);
                        }

                        @Override
                        public void onCancelled(UploadInfo uploadInfo) {
                            uploadImageViewModel.isUploading.set(false);
                        }
                    })
                    .startUpload();
        } catch (Exception exc) {
            // Setup failures are logged and flagged, and the view model added above stays in
            // uploadImages.
            Log.e("AndroidUploadService", exc.getMessage(), exc);
            // A request that could not be built is marked finished and failed, the same as an
            // upload error.
            uploadImageViewModel.isUploading.set(false);
            uploadError.set(true);
        }
    }

    /**
     * Clears the flag first, so only failures from this new round raise it again.
     */
    public void restartAllUploads() {
        uploadError.set(false);

        // Running uploads are stopped before the folder is re-queued.
        UploadService.stopAllUploads();

        File userCacheDir = new File(getApplicationContext().getFilesDir(),
                "epicsupload/" + String.valueOf(ActivityHelpers.getEpicsUserId(getApplicationContext())));

        // Files deleted after a successful upload are no longer here, so only unsent files are
        // queued again.
        File[] files = userCacheDir.listFiles();

        for (File f : files) {
            uploadLocalFile(f);
        }
    }

    /**
     * Builds the same request as uploadFile but adds no view model, and only its error callback
     * has any effect.
     */
    public void uploadLocalFile(File jsonFile) {
        String authToken = ActivityHelpers.getEpicsAccountToken(getInstance().context);

        try {
            new BinaryUploadRequest(getApplicationContext(), EpicsRequestBuilder.build("images").toString())
                    .addHeader("Authorization", "Token token=" + authToken)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-Upload-Content-Type", "image/jpg")
                    .addHeader("X-Upload-Content-Length", String.valueOf(jsonFile.length()))
                    .addHeader("Accept", "application/json")
                    .setFileToUpload(jsonFile.getPath())
                    .setUsesFixedLengthStreamingMode(true)
                    .setAutoDeleteFilesAfterSuccessfulUpload(true)
                    .setNotificationConfig(new UploadNotificationConfig()
                            .setIcon(R.drawable.epics_logo)
                            .setTitle("epics Image Upload")
                            .setInProgressMessage("[[PROGRESS]] ([[UPLOAD_RATE]])")
                            .setRingToneEnabled(false)
                            .setAutoClearOnSuccess(true)
                            .setAutoClearOnError(true)
                            .setCompletedMessage("Image successfully uploaded."))
                    .setMaxRetries(2)
                    .setDelegate(new UploadStatusDelegate() {
                        @Override
                        public void onProgress(UploadInfo uploadInfo) {

                        }

                        @Override
                        public void onError(UploadInfo uploadInfo, Exception exception) {
                            uploadError.set(true);
                        }

                        @Override
                        public void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse) {

                        }

                        @Override
                        public void onCancelled(UploadInfo uploadInfo) {

                        }
                    })
                    .startUpload();
        } catch (Exception exc) {
            // A request that cannot be built is only logged here and leaves uploadError unchanged,
            // unlike in uploadFile.
            Log.e("AndroidUploadService", exc.getMessage(), exc);
        }
    }
}
