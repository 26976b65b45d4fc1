package com.belmeria.app.global;

/**
 * Integer service states. Each state must keep a distinct value.
 */
public class ServiceCodes {
    /*
     * Service running state
     */
    public static final int RUNNING = 0;

    /*
     * Service finished state
     */
    public static final int FINISHED = 1;

    /*
     * Service error state
     */
    public static final int ERROR = 2;
}
