/*
 * A failure envelope whose data.user holds an array of message strings.
 */
package com.belmeria.app.model.http;

public class RegisterFailureResponse extends EpicsResponse {

    public RegisterFailureResponseData data;

    public class RegisterFailureResponseData {

        public String[] user;
    }
}
