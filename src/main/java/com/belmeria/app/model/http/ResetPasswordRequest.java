/*
 * A request body that carries only an email address string.
 */
package com.belmeria.app.model.http;

public class ResetPasswordRequest {
    public final String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
