/*
 * Shows the privacy preferences from XML and wires two of them. Toggling the private-account
 * preference sends a PATCH_USER request to DataService that carries the new flag and names
 * "private" as the only field. Clicking the delete preference opens DeleteAccountDialog for the
 * user taken from the arguments. Replies are used only to show errors.
 */
package com.belmeria.app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.belmeria.app.R;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

/**
 * Fragment class for displaying privacy options
 * within settings.
 */
public final class SettingsPrivacyFragment extends PreferenceFragmentCompat implements DataReceiver.Receiver {

    private DataReceiver mReceiver;
    private EpicsUser mUser;

    /**
     * Creates a new instance for the given user.
     * @param user - EpicsUser
     * @return fragment
     */
    public static SettingsPrivacyFragment newInstance(EpicsUser user) {
        SettingsPrivacyFragment f = new SettingsPrivacyFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        f.setArguments(args);
        return f;
    }

    /**
     * The receiver is created here so that it already exists when onCreatePreferences attaches
     * this fragment to it.
     */
    public SettingsPrivacyFragment() {
        super();
        mReceiver = new DataReceiver(new Handler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and used only later, when the delete preference is clicked.
        mUser = getArguments().getParcelable("USER");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        mReceiver.setReceiver(this);
        addPreferencesFromResource(R.xml.preferences_privacy);

        //send the new account privacy setting when the preference changes
        findPreference("PREF_ACCOUNT_TYPE_PRIVATE").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                Intent i = new Intent(Intent.ACTION_SYNC, null,
                        getContext(), DataService.class);

                i.putExtra("receiver", mReceiver);
                // The new value must be a Boolean for this cast to succeed.
                i.putExtra("is_private", (boolean) o);
                // Names the one user field that the patch changes.
                i.putExtra("selection", new String[]{"private"});
                i.putExtra("request", RequestCodes.PATCH_USER);
                getContext().startService(i);
                // The preference shows the new value at once; a failed request does not switch it
                // back.
                return true;
            }
        });

        //open confirmation dialog when clicking the delete pref
        findPreference("PREF_ACCOUNT_DELETE").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DeleteAccountDialog d = DeleteAccountDialog.newInstance(mUser);
                // The dialog is shown through the activity's fragment manager under this tag.
                d.show(getActivity().getSupportFragmentManager(), "DIALOG_DELETE_ACCOUNT");
                return true;
            }
        });
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                // On success nothing further happens; the reply only triggers error display.
                if (BundleCodes.showErrorsAndFailures(resultData)) break;
                break;
        }
    }
}
