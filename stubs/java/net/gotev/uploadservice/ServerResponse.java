// Stand-in for net.gotev:uploadservice (not served by any registry): the server's answer to a
// finished upload. Written from this app's callers.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

public final class ServerResponse {
    private final int httpCode;
    private final byte[] body;

    ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
