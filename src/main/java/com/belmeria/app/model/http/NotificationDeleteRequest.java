/*
 * A request body that names the notification to delete by integer id.
 */
package com.belmeria.app.model.http;

public class NotificationDeleteRequest {
    public final int id;

    public NotificationDeleteRequest(int id) {
        this.id = id;
    }
}
