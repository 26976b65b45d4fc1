/*
 * A request body that pairs a push token with a language string.
 */
package com.belmeria.app.model.http;

public class AddPushTokenRequest {
    public final String push_token;
    public final String language;

    public AddPushTokenRequest(String push_token, String language) {
        this.push_token = push_token;
        this.language = language;
    }
}
