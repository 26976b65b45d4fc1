/*
 * Extends EpicsResponse with a data wrapper whose users array holds each listed user; the wrapper
 * adds nothing else.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;

/**
 * Response whose data.users lists EpicsUser entries.
 */
public class UserListResponse extends EpicsResponse {

    public final UserListResponseData data;

    public UserListResponse(UserListResponseData data) {
        this.data = data;
    }

    public class UserListResponseData {
        public final EpicsUser[] users;

        public UserListResponseData(EpicsUser[] users) {
            this.users = users;
        }
    }
}
