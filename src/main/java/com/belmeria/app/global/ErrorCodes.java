/*
 * User-facing error messages. SESSION_EXPIRED is also a marker: BundleCodes compares a FAILURE
 * string to it with equals and logs out on a match, so the sender must store this exact text.
 */
package com.belmeria.app.global;

public class ErrorCodes {
    public static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";
    public static final String NETWORK_ERROR = "A network error occurred.";
    public static final String NETWORK_LOST = "Could not reach server. Please check your network connection.";
    public static final String NETWORK_TIMEOUT = "Download timed out. Please check your network connection.";
    public static final String INTERNAL_ERROR = "Something went horribly wrong.";
    public static final String IMAGE_UPLOAD = "Image upload did fail.";
    public static final String BUNDLE_EXPIRED = "The bundle has expired and was removed from your bundle list and device.";
}
