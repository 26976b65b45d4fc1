package com.belmeria.app.global;

/**
 * RequestType indicates the type of HTTP request to send
 * from the Data Service to the server.
 */
public enum RequestType {
    GET,
    GET_PLAIN,
    POST,
    POST_PLAIN,
    /**
     * The request data is a file path, and ServiceRelay uploads that file.
     */
    POST_FILE,
    PATCH,
    DELETE
}
