/*
 * A response envelope whose data holds an array of EpicsNotification entries together with
 * unread_notification_count, so one reply gives both the list and the count.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsNotification;

public class NotificationsResponse extends EpicsResponse {

    public final NotificationsResponseData data;

    public NotificationsResponse(NotificationsResponseData data) {
        this.data = data;
    }

    public class NotificationsResponseData {
        public final EpicsNotification[] notifications;
        public final int unread_notification_count;

        public NotificationsResponseData(EpicsNotification[] notifications, int unread_notification_count) {
            this.notifications = notifications;
            this.unread_notification_count = unread_notification_count;
        }
    }
}
