// Stand-in for net.gotev:uploadservice (not served by any registry): the server's answer to a
// finished upload, as handed to onCompleted. The app reads nothing from it. Written from this
// app's callers.
package net.gotev.uploadservice;

public final class ServerResponse {
    ServerResponse() {
    }
}
