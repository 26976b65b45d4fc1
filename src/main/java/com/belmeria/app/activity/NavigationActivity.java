/*
 * Gives each subclass four shared navigation receivers that are live only while the activity is in
 * the foreground. The receivers are built once per activity instance when its fields are set up.
 * They are registered on LocalBroadcastManager in onResume and removed in onPause, so only
 * broadcasts sent within this process reach them. Senders must use the exact action strings in the
 * filters.
 */
package com.belmeria.app.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Enables navigation specific activities to handle custom & reusable broadcasts.
 */
public abstract class NavigationActivity extends AppCompatActivity {
    // Receivers
    private final BroadcastReceiver mBundleInfoReceiver = ReceiverFactory.newBundleInfoReceiver(this);
    /**
     * These three receivers call ActivitySwitcher statics and hold no activity; only the
     * bundle-info one above is bound to this instance.
     */
    private final BroadcastReceiver mBundleDetailsReceiver = ReceiverFactory.newBundleDetailsReceiver();
    private final BroadcastReceiver mAddBundlesReceiver = ReceiverFactory.newAddBundlesReceiver();
    private final BroadcastReceiver mReportImageReceiver = ReceiverFactory.newReportImageReceiver();

    /* INITIALIZATION */

    @Override
    protected void onResume() {
        super.onResume();
        // This filter uses the literal action "SHOW_BUNDLE_INFO"; the other three use IntentExtras
        // constant names.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mBundleInfoReceiver, new IntentFilter("SHOW_BUNDLE_INFO"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mBundleDetailsReceiver, new IntentFilter(IntentExtras.BUNDLE.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mAddBundlesReceiver, new IntentFilter(IntentExtras.ADD_BUNDLES.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mReportImageReceiver, new IntentFilter(IntentExtras.REPORT_IMAGE.name()));
    }

    @Override
    protected void onPause() {
        // Unregistering the same instances registered in onResume keeps the calls paired; a paused
        // activity then cannot open dialogs or switch screens.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBundleInfoReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBundleDetailsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAddBundlesReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReportImageReceiver);
        super.onPause();
    }
}
