/*
 * Distinct integer request codes: the 50x range for user and content requests and 601 for the
 * camera and storage permission request.
 */
package com.belmeria.app.fragment;

public final class FragmentRequestCodes {

    public static final int REGISTER = 501;
    public static final int LOGIN = 502;
    public static final int PATCH_USER = 503;
    public static final int DELETE_NOTIFICATION = 504;
    public static final int COMMENT_IMAGE = 505;
    public static final int REGISTER_ADDITION = 506;

    public static final int CAMERA_AND_STORAGE_PERMISSIONS = 601;

}
