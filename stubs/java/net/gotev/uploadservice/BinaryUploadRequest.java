// Stand-in for net.gotev:uploadservice (not served by any registry): sends one file's bytes as
// the body of a POST, with the added headers, on a background thread. Progress, the server's
// answer (2xx: onCompleted), a failure after the retries (onError) or a stop (onCancelled) reach
// the delegate on the main thread. Written from this app's callers.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects the URL, headers and file. startUpload registers the request with UploadService and
 * runs upload on a new thread, which makes up to maxRetries + 1 attempts of send. send streams the
 * file in 8 KB chunks over a fixed-length POST. The attempts stop when a 2xx status arrives or
 * when cancel sets the flag and disconnects. Delegate calls are posted to the main looper and are
 * skipped while no delegate is set.
 */
public class BinaryUploadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final URL url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final String uploadId = UploadService.NAMESPACE + ".upload." + ids.incrementAndGet();
    private File file;
    private boolean autoDelete;
    private int maxRetries;
    private UploadStatusDelegate delegate;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public BinaryUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        this.url = new URL(serverUrl);
    }

    public BinaryUploadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public BinaryUploadRequest setFileToUpload(String path) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) {
            throw new FileNotFoundException(path);
        }
        this.file = f;
        return this;
    }

    /** The file's length is always sent up front (the app's callers ask for it). */
    public BinaryUploadRequest setUsesFixedLengthStreamingMode(boolean fixedLength) {
        return this;
    }

    public BinaryUploadRequest setAutoDeleteFilesAfterSuccessfulUpload(boolean autoDelete) {
        this.autoDelete = autoDelete;
        return this;
    }

    public BinaryUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        // The config is ignored and no notification is shown, whereas the library displays the
        // upload in a notification.
        return this;
    }

    public BinaryUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public BinaryUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload in the background and returns its id. */
    public String startUpload() {
        if (file == null) {
            throw new IllegalArgumentException("Set the file to upload first");
        }
        UploadService.started(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, uploadId).start();
        return uploadId;
    }

    void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void upload() {
        Exception error = null;
        for (int attempt = 0; attempt <= maxRetries && !cancelled; attempt++) {
            try {
                int code = send();
                if (code / 100 == 2) {
                    if (autoDelete) {
                        file.delete();
                    }
                    finish(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onCompleted(new UploadInfo(), new ServerResponse());
                        }
                    });
                    return;
                }
                error = new IOException("Server answered " + code);
            } catch (IOException e) {
                error = e;
            }
        }
        final Exception failure = error;
        finish(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    delegate.onCancelled(new UploadInfo());
                } else {
                    delegate.onError(new UploadInfo(), failure);
                }
            }
        });
    }

    /** Sends the file and returns the server's HTTP status. */
    private int send() throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        connection = c;
        try {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
            c.setFixedLengthStreamingMode(file.length());
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancelled) {
                        throw new IOException("Upload cancelled");
                    }
                    out.write(buffer, 0, n);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onProgress(new UploadInfo());
                        }
                    });
                }
            }
            return c.getResponseCode();
        } finally {
            c.disconnect();
            connection = null;
        }
    }

    private void finish(final Runnable callback) {
        UploadService.finished(this);
        post(callback);
    }

    private void post(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    callback.run();
                }
            }
        });
    }
}
