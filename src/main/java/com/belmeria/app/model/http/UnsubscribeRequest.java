package com.belmeria.app.model.http;

/**
 * Body carrying the full set of notification type ids the user is unsubscribed from.
 */
public class UnsubscribeRequest {
    public final int[] unsubscribed_notification_type_ids;

    public UnsubscribeRequest(int[] n_ids) {
        this.unsubscribed_notification_type_ids = n_ids;
    }
}
