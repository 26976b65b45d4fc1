/*
 * A request body that nests an account name and a password under a user object; the constructor
 * builds that inner object.
 */
package com.belmeria.app.model.http;

public class SessionRequest {
    public SessionUser user;

    public SessionRequest(String accountName, String password) {
        this.user = new SessionUser(accountName, password);
    }

    class SessionUser {
        public String account_name;
        public String password;

        public SessionUser(String account_name, String password) {
            this.account_name = account_name;
            this.password = password;
        }
    }
}
