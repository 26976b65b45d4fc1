/*
 * A response envelope with the inherited status and an array of NotificationType entries under
 * data.notification_types.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.NotificationType;

public class NotificationTypesResponse extends EpicsResponse {

    public final NotificationTypesResponseData data;

    public NotificationTypesResponse(NotificationTypesResponseData data) {
        this.data = data;
    }

    public class NotificationTypesResponseData {
        public final NotificationType[] notification_types;

        public NotificationTypesResponseData(NotificationType[] notification_types) {
            this.notification_types = notification_types;
        }
    }
}
