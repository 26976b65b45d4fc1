/*
 * A response envelope whose data holds two EpicsUser objects, user and active_user, alongside the
 * status inherited from EpicsResponse.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;

public class FollowerResponse extends EpicsResponse {

    public final FollowerResponseData data;

    public FollowerResponse(FollowerResponseData data) {
        this.data = data;
    }

    public class FollowerResponseData {
        public final EpicsUser user;
        public final EpicsUser active_user;

        public FollowerResponseData(EpicsUser user, EpicsUser active_user) {
            this.user = user;
            this.active_user = active_user;
        }
    }
}
