/*
 * Typed result for calls that return a single user; the nested wrapper mirrors the JSON nesting
 * under data.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;

/**
 * Response whose data.user holds one EpicsUser.
 */
public class UserResponse extends EpicsResponse {

    public final UserResponseData data;

    public UserResponse(UserResponseData data) {
        this.data = data;
    }

    public class UserResponseData {
        public final EpicsUser user;

        public UserResponseData(EpicsUser user) {
            this.user = user;
        }
    }
}
