// Stand-in for net.gotev:uploadservice (not served by any registry): keeps the uploads that
// BinaryUploadRequest runs on background threads, so they can all be stopped. It is a plain class,
// not an Android Service, and shows no notification. Written from this app's callers.
package net.gotev.uploadservice;

import java.util.HashSet;
import java.util.Set;

public final class UploadService {
    /** Prefix of the upload ids; the app sets it once at start. */
    public static String NAMESPACE = "net.gotev";

    private static final Set<BinaryUploadRequest> running = new HashSet<>();

    private UploadService() {
    }

    /** Cancels every running upload; each one reports onCancelled to its delegate. */
    public static synchronized void stopAllUploads() {
        for (BinaryUploadRequest request : running) {
            request.cancel();
        }
    }

    static synchronized void started(BinaryUploadRequest request) {
        running.add(request);
    }

    static synchronized void finished(BinaryUploadRequest request) {
        running.remove(request);
    }
}
