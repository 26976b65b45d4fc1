// Stand-in for com.crashlytics.android.Crashlytics (a crash-report service; not served by any
// registry): what the app reports goes to the local log (android.util.Log) only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }
}
