/*
 * Reacts to connectivity broadcasts by restarting the image upload queue. When an active network
 * is present and it is mobile or Wi-Fi, it starts DataService with ACTION_SYNC, the
 * START_IMAGE_UPLOAD request and a DataReceiver that reports results back to this object. Any
 * other network type, or no active network, starts nothing. onReceiveResult has an empty body, so
 * results from the service are ignored.
 */
package com.belmeria.app.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * NetworkMonitor listens for changes in network connection in order
 * to send upload requests for images.
 */
public class NetworkMonitor extends BroadcastReceiver implements DataReceiver.Receiver {

    private static final String TAG = NetworkMonitor.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // The Handler is built on the thread running onReceive, so results posted through it
        // arrive on that thread.
        DataReceiver receiver = new DataReceiver(new Handler());
        receiver.setReceiver(this);

        // A null active network means no connection, so the upload service is not started.
        boolean isConnected = activeNetwork != null;

        if (isConnected) {
            Intent sync = new Intent(Intent.ACTION_SYNC, null, context, DataService.class);
            sync.putExtra("receiver", receiver);
            sync.putExtra("request", RequestCodes.START_IMAGE_UPLOAD);

            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    Log.d(TAG, "mobile connected.");
                    context.startService(sync);
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    Log.d(TAG, "Wifi connected.");
                    context.startService(sync);
                    break;
                // Network types other than mobile and Wi-Fi leave the queue untouched until a
                // later broadcast.
                default:
                    // Do nothing.
                    break;
            }
        }
    }

    /**
     * Results from the upload request are received here and dropped.
     */
    @Override
    public void onReceiveResult(int code, Bundle bundle) {

    }
}
