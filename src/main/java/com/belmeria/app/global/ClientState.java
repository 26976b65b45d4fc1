package com.belmeria.app.global;

/**
 * State of the client kept for the running session. Reset on logout.
 */
public class ClientState {

    private static ClientState instance;

    private ScreenOrientation screenOrientation = ScreenOrientation.Portrait;

    public static synchronized ClientState getInstance() {
        if (instance == null) {
            instance = new ClientState();
        }
        return instance;
    }

    public static synchronized void resetState() {
        instance = null;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }
}
