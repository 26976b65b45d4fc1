package com.belmeria.app.ui.home;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

/**
 * An specialized {@link Fragment} for persisting user data across all activities and their instances.
 */
public final class UserViewModel extends Fragment implements DataReceiver.Receiver {

    // STATIC MEMBERS.

    public static final String TAG = "USER_VIEW_MODEL";

    // public members.
    public static boolean sWatermark = false;
    /**
     * This static holder is shared across instances. The instance field user points to this same
     * object, so setting either one changes both.
     */
    public static final ObservableField<EpicsUser> USER = new ObservableField<>();

    // MEMBERS.

    private final DataReceiver mReceiver = new DataReceiver(new Handler());

    // public members.
    public final ObservableField<EpicsUser> user = USER;
    public final ObservableBoolean hasNotifications = new ObservableBoolean(false);
    public final ObservableInt notificationCount = new ObservableInt(0);

    // LIFECYCLE METHODS.

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retain the fragment across config changes.
        setRetainInstance(true);

        // set the result receiver.
        mReceiver.setReceiver(this);
    }

    /**
     * The user is refetched on every resume, not only on creation.
     */
    @Override public void onResume() {
        super.onResume();

        // update the user data in background.
        IntentFactory.user(getContext(), mReceiver);
    }

    /**
     * As a retained fragment, this runs when the host finishes rather than on rotation. It clears
     * the shared user for every screen that reads USER.
     */
    @Override public void onDestroy() {
        // set the static user to null
        USER.set(null);

        super.onDestroy();
    }

    // RESULT METHODS.

    @Override public void onReceiveResult(int statusCode, Bundle bundle) {
        // Only STATUS_FINISHED is handled, and only responses for the USER request act; anything else is
        // ignored.
        switch (statusCode) {
            // request finished.
            case DataService.STATUS_FINISHED: {
                // show any errors on screen.
                if (BundleCodes.showErrorsAndFailures(bundle)) return;

                // actions happen based on the type of request used.
                if (bundle.getSerializable("response") == RequestCodes.USER) {
                    EpicsUser user = bundle.getParcelable("user");

                    // A missing user leaves the previous values in place. The static sWatermark
                    // stays on unless the status is exactly "subscribed", and a null status
                    // throws. USER and this.user are the same field, so the second set repeats the
                    // first.
                    if (user != null) {
                        // check if watermark should be shown.
                        sWatermark = !user.watermark_subscription_status.equals("subscribed");

                        // set the logged in user object.
                        USER.set(user);

                        // sets the user metadata.
                        this.user.set(user);

                        // sets notifications.
                        this.hasNotifications.set(user.has_notifications);
                        this.notificationCount.set(user.unread_notification_count);
                    }
                }

                break;
            }
        }
    }

}
