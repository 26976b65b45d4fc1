/*
 * Watches a path and drives ImageUploader: the constructor starts the upload queue at once, and
 * each event bumps the count and restarts the queue.
 */
package com.belmeria.app.global;

import android.os.FileObserver;

    public class FileMonitor extends FileObserver {
        private final String TAG = FileMonitor.class.getSimpleName();
        private ImageUploader imageUploader = ImageUploader.getInstance();

        public FileMonitor(String path, int mask) {
            super(path, mask);
            this.imageUploader.startUploadQueue();

        }

        @Override
        public void onEvent(int event, String path) {

            // Event type and path are ignored; this runs on FileObserver's own thread.
            this.imageUploader.incrementCount();
            this.imageUploader.startUploadQueue();

        }
    }
