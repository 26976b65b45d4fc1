/*
 * Sends app-local broadcasts through LocalBroadcastManager, carrying either a bundle or a stream
 * id, so receivers registered for these action strings inside the app can react.
 */
package com.belmeria.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.belmeria.app.model.EpicsBundle;

public final class BroadcastFactory {

    public static void bundleDetails(Context c, EpicsBundle b)
    {
        // Uses the enum constant's name "BUNDLE" as the action and its key "BUNDLE" for the extra.
        Intent intent = new Intent(IntentExtras.BUNDLE.name());
        intent.putExtra(IntentExtras.BUNDLE.extra,b);
        LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
    }

    public static void bundleInfo(Context c, EpicsBundle b)
    {
        // Uses the literal action "SHOW_BUNDLE_INFO" rather than an IntentExtras constant.
        Intent i = new Intent("SHOW_BUNDLE_INFO");
        i.putExtra("BUNDLE",b);
        LocalBroadcastManager.getInstance(c).sendBroadcast(i);
    }

    public static void deleteImage(Context c, int streamId)
    {
        // The action is "DELETE_IMAGE", and the id goes in as an int extra under "STREAM_ID".
        Intent intent = new Intent(IntentExtras.DELETE_IMAGE.name());
        intent.putExtra(IntentExtras.DELETE_IMAGE.extra,streamId);
        LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
    }
}
