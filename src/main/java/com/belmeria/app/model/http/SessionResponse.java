/*
 * A response envelope whose data holds an EpicsUser and a Session, both left unset by the
 * no-argument constructor.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.Session;

public class SessionResponse extends EpicsResponse {

    public SessionResponseData data;

    public class SessionResponseData {
        public EpicsUser user;
        public Session session;

        SessionResponseData() {}
    }
}
