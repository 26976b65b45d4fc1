/*
 * Builds the broadcast receivers that NavigationActivity registers, one new anonymous instance per
 * call. The bundle-info receiver keeps the given activity so it can show a dialog through that
 * activity's support fragment manager. The other three ignore their context and pass the Intent's
 * payload, if any, to ActivitySwitcher static methods.
 */
package com.belmeria.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.bundledetails.BundleInfoDialog;

/**
 * Contains a collection of broadcast receivers used for activity navigation.
 */

public final class ReceiverFactory {

    /* STATIC */

    public static BroadcastReceiver newBundleInfoReceiver(final AppCompatActivity activity) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The key is the literal "BUNDLE", not IntentExtras.BUNDLE.extra. If it is
                // missing, null is passed on to newInstance.
                EpicsBundle bundle = intent.getParcelableExtra("BUNDLE");
                BundleInfoDialog fragment = BundleInfoDialog.newInstance(bundle);
                // The "BUNDLE_INFO" tag names the dialog in the activity's fragment manager;
                // showing it while the activity is paused is avoided because the receiver is
                // unregistered in onPause.
                fragment.show(activity.getSupportFragmentManager(), "BUNDLE_INFO");
            }
        };
    }

    public static BroadcastReceiver newAddBundlesReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The Intent's extras are ignored; any broadcast with this action opens the
                // add-bundles screen.
                ActivitySwitcher.toAddBundlesFragment();
            }
        };
    }

    public static BroadcastReceiver newBundleDetailsReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives null here, and that null is passed straight to
                // toBundleDetailsFragment.
                EpicsBundle bundle = intent.getParcelableExtra(IntentExtras.BUNDLE.extra);
                ActivitySwitcher.toBundleDetailsFragment(bundle);
            }
        };
    }

    public static BroadcastReceiver newReportImageReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The payload is a Stream read as a Parcelable, under the key given by
                // IntentExtras.REPORT_IMAGE.extra.
                Stream stream = intent.getParcelableExtra(IntentExtras.REPORT_IMAGE.extra);
                ActivitySwitcher.reportImage(stream);
            }
        };
    }
}
