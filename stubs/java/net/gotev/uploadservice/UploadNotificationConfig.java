// Stand-in for net.gotev:uploadservice (not served by any registry): the settings of an upload's
// notification. The stand-in shows no notification, so the setters only chain. Written from this
// app's callers.
package net.gotev.uploadservice;

public final class UploadNotificationConfig {

    public UploadNotificationConfig setIcon(int icon) {
        return this;
    }

    public UploadNotificationConfig setTitle(String title) {
        return this;
    }

    public UploadNotificationConfig setInProgressMessage(String message) {
        return this;
    }

    public UploadNotificationConfig setCompletedMessage(String message) {
        return this;
    }

    public UploadNotificationConfig setRingToneEnabled(boolean enabled) {
        return this;
    }

    public UploadNotificationConfig setAutoClearOnSuccess(boolean clear) {
        return this;
    }

    public UploadNotificationConfig setAutoClearOnError(boolean clear) {
        return this;
    }
}
