// Stand-in for net.gotev:uploadservice (not served by any registry): the state of one upload as
// handed to its delegate. Written from this app's callers.
package net.gotev.uploadservice;

public final class UploadInfo {
    UploadInfo() {
    }
}
