/*
 * A failure envelope whose data is a plain string rather than an object.
 */
package com.belmeria.app.model.http;

public class FailureResponse extends EpicsResponse {

    public String data;
}
