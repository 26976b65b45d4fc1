/*
 * A row model for one user in the followers and following lists. Each click handler starts an
 * IntentFactory request with this instance's receiver and the user's id, and first keeps the
 * context weakly. onReceiveResult dispatches on the response code. An unfollow or drop-follower
 * result asks the listener to remove this user from the matching list, and an inquire result
 * replaces the observed user. The listener is held weakly, so removals are skipped once it has
 * been collected.
 */
package com.belmeria.app.ui.friends;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

import java.lang.ref.WeakReference;

public final class FollowerViewModel implements DataReceiver.Receiver {
    /**
     * The Handler uses the looper of the thread that constructs this object, and results are
     * posted there.
     */
    private final DataReceiver mReceiver =
            new DataReceiver(new Handler());
    @NonNull
    public final ObservableField<EpicsUser> user;
    private WeakReference<Listener> mListener;
    @Nullable
    private WeakReference<Context> mContext;

    /**
     * The receiver is linked here, so each later request made from this row reports back to this
     * instance.
     */
    public FollowerViewModel(@NonNull Listener listener, EpicsUser user) {
        this.user = new ObservableField<>(user);
        mReceiver.setReceiver(this);
        mListener = new WeakReference<Listener>(listener);
    }

    /**
     * Starts a followerInquire request for this user. Its FOLLOWER_INQUIRE answer replaces user in
     * onReceiveResult.
     */
    public void onFollowClick(@NonNull Context context) {
        mContext = new WeakReference<>(context);
        IntentFactory.followerInquire(context, mReceiver, user.get().id);
    }

    public void onUnfollowClick(@NonNull Context context) {
        mContext = new WeakReference<>(context);
        IntentFactory.followerUnfollow(context, mReceiver, user.get().id);
    }

    public void onDropFollowerClick(@NonNull Context context) {
        mContext = new WeakReference<>(context);
        IntentFactory.followerDrop(context, mReceiver, user.get().id);
    }

    public void onUserAccountClick(@NonNull Context context) {
        ActivitySwitcher.userAccount(context, user.get());
    }

    @Override
    public void onReceiveResult(int type, @Nullable Bundle data) {
        switch (type) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(data)) {
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_UNFOLLOW) {
                        if (mListener.get() != null) {
                            mListener.get().removeFromImFollowing(user.get().id);
                        }
                    }
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_DROP_FOLLOWER) {
                        if (mListener.get() != null) {
                            mListener.get().removeFromFollowingMe(user.get().id);
                        }
                    }
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_INQUIRE) {
                        EpicsUser userX = data.getParcelable("user");
                        // If the response has no user, the current one is kept.
                        if (userX != null) {
                            this.user.set(userX);
                        }
                    }
                }
                break;
        }
    }

    public interface Listener {
        void removeFromImFollowing(int id);
        void removeFromFollowingMe(int id);
    }
}
