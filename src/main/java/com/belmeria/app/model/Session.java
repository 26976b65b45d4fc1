/*
 * Holds the access token string of a session; it is fixed once the object is built.
 */
package com.belmeria.app.model;

public class Session {
    public final String access_token;

    public Session(String access_token) {
        this.access_token = access_token;
    }
}
