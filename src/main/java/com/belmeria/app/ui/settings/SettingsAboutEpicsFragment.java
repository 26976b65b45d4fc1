/*
 * Displays a static preference screen inflated from the preferences_about_epics XML resource, with
 * no click handling and no receiver wired to DataService replies.
 */
package com.belmeria.app.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.belmeria.app.R;
import com.belmeria.app.global.DataReceiver;

/**
 * Shows the about EPICS preferences.
 */
public final class SettingsAboutEpicsFragment extends PreferenceFragmentCompat {

    private DataReceiver mReceiver = new DataReceiver(new Handler());

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.preferences_about_epics);
    }
}
