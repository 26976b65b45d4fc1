/*
 * Keeps one shared uploader that posts the photo files queued in the upload_cache folder to the
 * images endpoint, oldest first, and exposes the queue size to the UI as uploadCount.
 * startUploadQueue sets the count to the number of queued files and hands them one at a time to
 * upload, which sends each through a ServiceRelay; each success lowers the count by one and
 * deletes that file. All three methods synchronize on the same instance, and ServiceRelay runs
 * onSuccess before sendRequest returns, so count changes from a queue run and from incrementCount
 * never interleave.
 */
package com.belmeria.app.global;

import android.databinding.ObservableInt;
import android.os.Bundle;

import com.belmeria.app.FileManager;
import com.belmeria.app.HttpConnector;
import com.belmeria.app.model.http.EpicsRequestBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * ImageUploader handles queuing up and uploading of captured photographs.
 */
public class ImageUploader {

    /**
     * Created on the first getInstance call and reused afterwards; synchronizing getInstance keeps
     * two threads from each creating one.
     */
    private static ImageUploader instance;

    public ObservableInt uploadCount = new ObservableInt(0);

    private ImageUploader() {}

    public static synchronized ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }

        return instance;
    }

    /*
     * Begin uploading the current images in the local storage queue.
     */
    public synchronized void startUploadQueue() {
        String bundlePath = FileManager.getLocalPath("upload_cache");
        FileManager.dirChecker(bundlePath);

        File queueDirectory = new File(bundlePath);
        File[] files = queueDirectory.listFiles();

        // The count starts at the full queue size and drops only on success, so files left after a
        // stopped run stay counted.
        uploadCount.set(files.length);

        // Ascending by lastModified: a file stamped 100 is sent before one stamped 200, so photos
        // go up in the order they were saved.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
            }
        });

        for (File file : files) {
            // Stops at the first lost connection or failed upload, leaving that file and every
            // later one on disk for the next run.
            if (!HttpConnector.isConnected()) break;

            boolean successUpload = upload(file);

            if (!successUpload) break;
        }
    }

    /*
     * Increment the photograph upload count. Called
     * when a new photograph is saved to the cache
     * directory.
     */
    public synchronized void incrementCount() {
        int old = uploadCount.get();
        uploadCount.set(old + 1);
    }

    private synchronized boolean upload(final File jsonFile) {
        ServiceRelay relay = new ServiceRelay() {
            @Override
            public void onSuccess(Bundle bundle, String responseBody) {
                // Decrement upload image count.
                int oldUploadCount = uploadCount.get();
                uploadCount.set(oldUploadCount - 1);

                // Remove image file from local storage.
                jsonFile.delete();
            }
        };

        // POST_FILE makes the relay read the file at this path and send it as the body.
        Bundle bundle = relay.sendRequest(jsonFile.getAbsolutePath(), RequestType.POST_FILE,
                EpicsRequestBuilder.build("images"));

        // Both keys must be absent: an HTTP error, a 401, a non-success status or an IO error each
        // leaves one of them set.
        boolean hasNoError = bundle.getString(BundleCodes.ERROR.name()) == null;
        boolean hasNoFailure = bundle.get(BundleCodes.FAILURE.name()) == null;

        return hasNoError && hasNoFailure;
    }
}
