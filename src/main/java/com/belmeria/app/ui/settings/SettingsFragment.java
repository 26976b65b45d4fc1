/*
 * Shows the top-level settings list and routes its clicks. The keys for sub-screens go to the host
 * activity through Listener. Clear cache sends a CLEAR_CACHE request to DataService. Logout wipes
 * local state, files and preferences before leaving. DataService replies come back through
 * mReceiver into onReceiveResult, which shows a toast or logs out, and the host is held as
 * mListener only between onAttach and onDetach.
 */
package com.belmeria.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.widget.Toast;

import com.belmeria.app.FileManager;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.global.ClientState;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;

/**
 * Hosts the Settings Preferences provided by the SettingsActivity.
 * Layout file used is preferences.xml
 * Calls to the parent activity to handle screen navigation.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements DataReceiver.Receiver {

    // Handles receiving data from DataService
    private DataReceiver mReceiver = new DataReceiver(new Handler());
    // Manages screen subscreen/fragment switch
    @Nullable
    private Listener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it implements Listener; onPreferenceTreeClick relies on
        // mListener to open every sub-screen key.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.preferences);
        // The receiver is bound before any click can send a request that carries it, so replies
        // reach onReceiveResult on this fragment.
        mReceiver.setReceiver(this);

        Preference clearCache = findPreference("PREF_CLEAR_CACHE");
        clearCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Send request to clear the cache
                Intent clearCache = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                // Passing mReceiver in the intent is how DataService reports the outcome back to
                // this fragment.
                clearCache.putExtra("receiver", mReceiver);
                clearCache.putExtra("request", RequestCodes.CLEAR_CACHE);
                getContext().startService(clearCache);
                // Returning false leaves the click unconsumed, so it also reaches
                // onPreferenceTreeClick, where this key falls to the default branch.
                return false;
            }
        });

        // Action for the Logout preference
        Preference logout = findPreference("PREF_LOGOUT");
        logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Reset local client state, purge app data and preferences, then log out
                ClientState.resetState();
                FileManager.purgeAppData();
                // commit() writes the emptied preferences synchronously, so they are already
                // cleared when logout starts the next screen.
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().commit();
                ActivitySwitcher.logout(getContext());
                return false;
            }
        });
    }

    @Override
    public void onDetach() {
        // Dropping the host reference here keeps the fragment from holding an activity it is no
        // longer attached to.
        mListener = null;
        super.onDetach();
    }

    /**
     * Interface to be implemented by parent activity.
     * Used to process screen navigation from SettingsFragment.
     */
    public interface Listener {
        void showSubPreferenceScreen(@NonNull PreferenceFragmentCompat fragment, @NonNull String tag);
        void showMeFragment();
        void showNotificationsFragment();
        void showPrivacyFragment();
        void showFragment(Fragment fragment, String tag);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A reply can arrive after the fragment has been detached, when there is no context to
        // show a toast or start logout with.
        if (getContext() == null) {
            return;
        }
        switch (resultCode) {
            // STATUS_ERROR is reported as a cache failure whatever request produced it.
            case DataService.STATUS_ERROR:
                Toast.makeText(getContext(), "Clear cache failed", Toast.LENGTH_SHORT).show();
                break;
            case DataService.STATUS_FINISHED:
                // The two checks are separate ifs, so a finished reply whose response is neither
                // code causes no action at all.
                if (resultData.getSerializable("response") == RequestCodes.CLEAR_CACHE) {
                    Toast.makeText(getContext(), "Clear cache successful", Toast.LENGTH_SHORT).show();
                }
                if (resultData.getSerializable("response") == RequestCodes.LOGOUT) {
                    ActivitySwitcher.logout(getContext());
                }
                break;
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // result starts true so that each screen key handled below reports the click as consumed.
        boolean result = true;

        switch (preference.getKey()) {
            case "PREFSCREEN_ME":
                mListener.showMeFragment();
                break;
            case "PREFSCREEN_NOTIFICATIONS":
                mListener.showNotificationsFragment();
                break;
            case "PREFSCREEN_CHANGE_PASSWORD":
                mListener.showFragment(new SettingsChangePasswordFragment(), "SETTINGS_CHANGE_PASSWORD");
                break;
            case "PREFSCREEN_PRIVACY":
                mListener.showPrivacyFragment();
                break;
            case "PREFSCREEN_ABOUT_EPICS":
                mListener.showSubPreferenceScreen(new SettingsAboutEpicsFragment(), "SETTINGS_ABOUT_EPICS");
                break;
            default:
                // Any other key, including the clear-cache and logout preferences after their own
                // listeners return false, gets the default preference handling.
                result = super.onPreferenceTreeClick(preference);
                break;
        }
        return result;
    }
}
