package com.belmeria.app.global;

/**
 * ResultCodes contains various application-wide codes
 * for use in listening for certain activities.
 */
public final class ResultCodes {

    /**
     * Codes are distinct integers from 1. A new code needs an unused value.
     */
    public static final int FIRST_USER = 1;
    public static final int LOGIN_OK = 2;
    public static final int LOGIN_FAILED = 3;
    public static final int REGISTER_OK = 4;
    public static final int REGISTER_FAILED = 5;
}
