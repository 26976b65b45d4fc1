/*
 * Shows one checkbox per notification type fetched from the server and, on each toggle, sends the
 * full list of unsubscribed type ids. onCreatePreferences reads the user from the arguments,
 * copies its unsubscribed ids, and asks for the notification types through a DataReceiver whose
 * replies arrive in onReceiveResult. Each returned type becomes a CheckBoxPreference mapped to its
 * id and watched by mChangeListener, which hands every toggle to updateNotificationTypes. The
 * reply to that request carries an updated user that replaces SettingsActivity.USER.
 */
package com.belmeria.app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.NotificationType;
import com.belmeria.app.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settings fragment for controlling which notifications are
 * subscribed to.
 */
public final class SettingsNotificationsFragment extends PreferenceFragmentCompat implements DataReceiver.Receiver {

    /**
     * Checkboxes in the order the server listed the types; updateNotificationTypes walks this list
     * to rebuild the unsubscribed set.
     */
    private List<CheckBoxPreference> mNotificationPreferences = new ArrayList<>();
    /**
     * Filled once from the user at creation and only used to set each box's first checked state;
     * toggles do not change it.
     */
    private List<Integer> mUserUnsubscribedNotifications = new ArrayList<>();
    private DataReceiver mReceiver;
    private EpicsUser mUser;
    /**
     * Gives the notification type id behind each checkbox, both when rebuilding the list and for
     * the toggled preference.
     */
    private HashMap<CheckBoxPreference, Integer> mIdMap = new HashMap<>();

    /**
     * Creates a new instance for the given user.
     * @param user - EpicsUser
     * @return fragment
     */
    public static SettingsNotificationsFragment newInstance(EpicsUser user) {
        SettingsNotificationsFragment f = new SettingsNotificationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_notifications);
        mReceiver = new DataReceiver(new Handler());
        mReceiver.setReceiver(this);
        mUser = getArguments().getParcelable("USER");

        // The user's id array must be non-null here.
        for (int i = 0; i < mUser.unsubscribed_notification_type_ids.length; i++) {
            mUserUnsubscribedNotifications.add(mUser.unsubscribed_notification_type_ids[i]);
        }

        // The reply comes back to onReceiveResult tagged with NOTIFICATION_TYPES.
        IntentFactory.notificationTypes(getContext(), mReceiver);
    }

    /**
     * Sends the unsubscribed notification types for the user,
     * taking the toggled preference into account.
     * @param preference - notification preference that has been toggled
     * @param update - whether the toggled preference is now checked
     */
    private void updateNotificationTypes(Preference preference, boolean update) {
        // The change listener runs before the box takes its new state, so the loop still sees the
        // old state of the toggled box and it is fixed up below. Example: types 1, 2 and 3 with 2
        // unchecked; unchecking 3 gives [2] from the loop, then 3 is added for [2, 3]; checking 2
        // again gives [2], then 2 is removed for [].
        ArrayList<Integer> unsubscribedNotifications = new ArrayList<>();

        for (CheckBoxPreference c : mNotificationPreferences) {
            if(!c.isChecked()) {
                unsubscribedNotifications.add(mIdMap.get(c));
            }
        }

        if(!update) {
            unsubscribedNotifications.add(mIdMap.get(preference));
        }
        else {
            // The id is an Integer object, so this removes that value rather than an index.
            unsubscribedNotifications.remove(mIdMap.get(preference));
        }

        //intent to unsubscribe from notification types
        Intent i = new Intent(Intent.ACTION_SYNC, null,
                getContext(), DataService.class);
        i.putExtra("receiver", mReceiver);
        i.putExtra("notification_type_ids", unsubscribedNotifications);
        i.putExtra("request", RequestCodes.UNSUBSCRIBE_NOTIFICATIONS);
        getContext().startService(i);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // Only STATUS_FINISHED is handled; other codes are ignored.
            case DataService.STATUS_FINISHED:
                // Any error or failure in the reply stops handling here.
                if(BundleCodes.showErrorsAndFailures(resultData)) break;
                //get response
                if(resultData.getSerializable("response") == RequestCodes.NOTIFICATION_TYPES) {

                    //get notification types
                    NotificationType[] notificationTypes = (NotificationType[])resultData.
                            getParcelableArray("notification_types");

                    if(notificationTypes != null) {
                        // If the fragment is detached, the types are dropped and no boxes are
                        // added.
                        if(getContext() != null) {
                            for (NotificationType t : notificationTypes) {
                                CheckBoxPreference c = new CheckBoxPreference(getContext());
                                c.setSummary(t.name);
                                mIdMap.put(c, t.id);

                                // Only checked if user has not unsubscribed from this notification.
                                c.setChecked(!mUserUnsubscribedNotifications.contains(t.id));
                                c.setOnPreferenceChangeListener(mChangeListener);
                                mNotificationPreferences.add(c);
                                // Boxes are appended after whatever preferences the XML resource
                                // defined.
                                getPreferenceScreen().addPreference(c);
                            }
                        }
                    }
                }

                //if we unsubscribed from notification types, get the user
                if(resultData.getSerializable("response") == RequestCodes.UNSUBSCRIBE_NOTIFICATIONS) {

                    //get updated user from server
                    EpicsUser user = resultData.getParcelable("user");
                    // A missing user in the reply leaves SettingsActivity.USER as it was.
                    if(user != null) {

                        //update current local user with response
                        SettingsActivity.USER = user;
                    }
                }
                break;
        }
    }

    /**
     * Listens for toggling of any notification preference.
     */
    private final Preference.OnPreferenceChangeListener mChangeListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // A checkbox reports its new value as a Boolean, so this compares its text form.
            if(newValue.toString().equals("true")) {
                updateNotificationTypes(preference, true);
            }
            else {
                updateNotificationTypes(preference, false);
            }
            // Returning true lets the checkbox take the new state even though the server has not
            // yet replied.
            return true;
        }
    };
}
