// Stand-in for net.gotev:uploadservice (not served by any registry): the server's answer to a
// finished upload. Written from this app's callers.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ServerResponse {
    private final int httpCode;
    private final byte[] body;
    private final Map<String, String> headers;

    ServerResponse(int httpCode, byte[] body, Map<String, String> headers) {
        this.httpCode = httpCode;
        this.body = body;
        this.headers = headers;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
