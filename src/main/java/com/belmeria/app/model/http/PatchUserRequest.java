/*
 * A request body that wraps an EpicsUser under the key user.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;

public class PatchUserRequest {
    public final EpicsUser user;

    public PatchUserRequest(EpicsUser user) {
        this.user = user;
    }
}
