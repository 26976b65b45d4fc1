/*
 * Backs one notification row as a fragment with no view. NotificationsFragment's adapter creates
 * it from the notification passed in its arguments. A tap on the row opens a popup menu, built
 * once, whose mark-read and delete items send requests to DataService. The accept and decline
 * buttons go through IntentFactory using this model's receiver. Deleting removes the row at once,
 * while accepting or declining removes it only after a successful result comes back.
 */
package com.belmeria.app.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsNotification;
import com.belmeria.app.ui.PopupMenuFactory;

/**
 * Per-row view model for one notification. It reports removals to its target fragment through
 * onActivityResult with request code DELETE_NOTIFICATION.
 */
public final class NotificationViewModel extends Fragment implements DataReceiver.Receiver {
    
    /**
     * Read from the arguments in onCreate; it is null until then.
     */
    public EpicsNotification notification;
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    @Nullable
    private PopupMenu mMenu;
    /**
     * Starts from the notification's read flag. onMarkReadClick sets it true without waiting for
     * the server.
     */
    public final ObservableBoolean readNotification = new ObservableBoolean(false);
    
    public NotificationViewModel() {
    }
    
    /**
     * The notification travels in the arguments, so it is still there when the framework recreates
     * this fragment.
     */
    public static NotificationViewModel newInstance(EpicsNotification notification) {
        final NotificationViewModel fragment = new NotificationViewModel();
        
        final Bundle args = new Bundle();
        args.putParcelable("NOTIFICATION", notification);
        fragment.setArguments(args);
        
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);
        
        notification = getArguments().getParcelable("NOTIFICATION");
        readNotification.set(notification.read);
    }
    
    public void onNotificationClick(Context context, View view) {
        // The menu is built on the first tap and reused on later taps. The mark-read item's
        // enabled state is set once here and updated later by onMarkReadClick.
        if (mMenu == null) {
            mMenu = PopupMenuFactory.newNotificationMenu(context, view);
            mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean success = false;
                    switch (item.getItemId()) {
                        case R.id.action_menu_notification_mark_read:
                            success = onMarkReadClick();
                            break;
                        case R.id.action_menu_notification_delete:
                            success = onDeleteClick();
                            break;
                    }
                    return success;
                }
            });
            // This checks the read flag as loaded; a mark-read made later disables the item in
            // onMarkReadClick instead.
            if (notification.read) {
                mMenu.getMenu().findItem(R.id.action_menu_notification_mark_read).setEnabled(false);
            }
        }
        
        mMenu.show();
    }
    
    public void onAcceptFollowClick(Context context, EpicsNotification notification) {
        // The result goes to onReceiveResult, which removes the row only if the service reports no
        // error.
        IntentFactory.followerAccept(context, mReceiver, notification.notifiable.user.id);
    }
    
    public void onDeclineFollowClick(Context context, EpicsNotification notification) {
        IntentFactory.followerDecline(context, mReceiver, notification.notifiable.user.id);
    }
    
    private boolean removeFromList() {
        Intent j = new Intent();
        j.putExtra("NOTIFICATION_ID", notification.id);
        // Requires a target fragment, which is set when the row is bound.
        getTargetFragment().onActivityResult(FragmentRequestCodes.DELETE_NOTIFICATION, Activity.RESULT_OK, j);
        return true;
    }
    
    private boolean onDeleteClick() {
        final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        i.putExtra("receiver", mReceiver);
        i.putExtra("notification_id", notification.id);
        i.putExtra("request", RequestCodes.DELETE_NOTIFICATION);
        getContext().startService(i);
        // The row is removed right after the request is sent, without waiting for its result.
        removeFromList();
        return true;
    }
    
    private boolean onMarkReadClick() {
        final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        i.putExtra("receiver", mReceiver);
        i.putExtra("notification_id", notification.id);
        i.putExtra("request", RequestCodes.MARK_AS_READ);
        getContext().startService(i);
        // The local state changes straight away, so the row and menu show as read even before the
        // server replies.
        readNotification.set(true);
        mMenu.getMenu().findItem(R.id.action_menu_notification_mark_read).setEnabled(false);
        return true;
    }
    
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (BundleCodes.showErrorsAndFailures(resultData)) {
                    break;
                }
                if (resultData.getSerializable("response") == RequestCodes.FOLLOWER_DECLINE ||
                        resultData.getSerializable("response") == RequestCodes.FOLLOWER_ACCEPT) {
                    // Accepts and declines leave the list through the same removeFromList path as
                    // deletes, and the list fragment drops the row by id.
                    removeFromList();
                }
                break;
            default:
                break;
        }
    }
}
