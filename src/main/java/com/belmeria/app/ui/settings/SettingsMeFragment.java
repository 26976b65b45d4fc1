/*
 * Shows editable email and full-name preferences for the user held by the parent
 * SettingsMeParentFragment. Each edit updates the preference title at once and sends a PATCH_USER
 * request to DataService whose selection limits it to the changed field. onBindPreferences sets
 * the starting titles from that user, and replies arrive in onReceiveResult, which only surfaces
 * errors.
 */
package com.belmeria.app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompatFix;

import com.belmeria.app.R;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

/**
 * Hosts the Settings .Me Preferences for the user held by the parent fragment.
 * Layout file used is preferences_me.xml
 */
public final class SettingsMeFragment extends PreferenceFragmentCompatFix implements DataReceiver.Receiver {

    private EpicsUser mUser;
    private DataReceiver mReceiver = new DataReceiver(new Handler());

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {

        // The receiver is bound first so that any PATCH_USER reply from the listeners below
        // reaches onReceiveResult.
        mReceiver.setReceiver(this);
        addPreferencesFromResource(R.xml.preferences_me);

        // The parent must be a SettingsMeParentFragment; its user is read once here, so later
        // changes to that field do not reach mUser.
        mUser = ((SettingsMeParentFragment) getParentFragment()).user.get();

        final Preference email = findPreference("PREF_USER_EMAIL");
        email.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // Update Preference title to reflect user entered email address
                preference.setTitle(o.toString());

                // Send broadcast to update user email
                Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", mReceiver);
                i.putExtra("email", o.toString());
                // selection names the single field the request should change, so only the email is
                // patched by this edit.
                i.putExtra("selection", new String[]{"email"});
                i.putExtra("request", RequestCodes.PATCH_USER);
                getContext().startService(i);

                // Returning true accepts the change, so the preference stores the new value as
                // well as showing it in the title.
                return true;
            }
        });

        final Preference realName = findPreference("PREF_USER_FULL_NAME");
        realName.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // Update Preference title to reflect user entered real name
                preference.setTitle(o.toString().equals("") ? "Full name" : o.toString());

                // Send broadcast to update user's real name
                Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", mReceiver);
                i.putExtra("real_name", o.toString());
                i.putExtra("selection", new String[]{"real_name"});
                i.putExtra("request", RequestCodes.PATCH_USER);
                getContext().startService(i);

                return true;
            }
        });
    }

    @Override
    protected void onBindPreferences() {
        final Preference realName = findPreference("PREF_USER_FULL_NAME");
        // A null or empty value falls back to the resource title; for example, a user whose
        // real_name is "" shows settings_me_name_title instead of a blank line.
        realName.setTitle((mUser.real_name != null && !mUser.real_name.equals("")) ? mUser.real_name : getString(R.string.settings_me_name_title));

        final Preference email = findPreference("PREF_USER_EMAIL");
        email.setTitle((mUser.email != null && !mUser.email.equals("")) ? mUser.email : getString(R.string.settings_me_email_title));
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                // The boolean result is not needed here, since the titles were already updated
                // when the edit was made.
                BundleCodes.showErrorsAndFailures(resultData);
                break;
        }
    }
}
