/*
 * A request body that nests the account name, password, real name, email and an optional image
 * under a user object, which the outer constructor builds.
 */
package com.belmeria.app.model.http;

public final class SimpleUserRequest {
    public final SimpleUser user;

    public SimpleUserRequest(String accountName, String password, String real_name, String email, String imageFilePath) {
        this.user = new SimpleUser(accountName, password, real_name, email, imageFilePath);
    }


    public class SimpleUser {
        public final String account_name;
        public final String password;
        public final String real_name;
        public final String email;
        public final EpicsImageData image;

        // An empty imageData means no image is sent.
        public SimpleUser(String accountName, String password, String real_name, String email, String imageData) {
            this.account_name = accountName;
            this.password = password;
            this.real_name = real_name;
            this.email = email;
            // imageData must be non-null because isEmpty is called on it directly; a non-empty
            // value is wrapped with the jpg extension.
            this.image = imageData.isEmpty() ? null : new EpicsImageData(imageData, "jpg");
        }
    }
}
