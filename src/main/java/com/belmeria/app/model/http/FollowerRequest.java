/*
 * A request body that names a user by integer id under user_id.
 */
package com.belmeria.app.model.http;

public class FollowerRequest {
    public final int user_id;

    public FollowerRequest(int user_id) {
        this.user_id = user_id;
    }
}
