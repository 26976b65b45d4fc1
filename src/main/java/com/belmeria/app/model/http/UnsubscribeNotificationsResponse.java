/*
 * Typed result of an unsubscribe call, extending EpicsResponse with a data wrapper whose only
 * member is the user after the change.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;

/**
 * Response to an unsubscribe request; data.user is the updated EpicsUser.
 */
public class UnsubscribeNotificationsResponse extends EpicsResponse {

    public final UnsubscribeNotificationsResponseData data;

    public UnsubscribeNotificationsResponse(UnsubscribeNotificationsResponseData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response.
     */
    public class UnsubscribeNotificationsResponseData {
        public final EpicsUser user;

        public UnsubscribeNotificationsResponseData(EpicsUser user) {
            this.user = user;
        }
    }
}
