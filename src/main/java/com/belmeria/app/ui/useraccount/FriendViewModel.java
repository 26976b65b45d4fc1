/*
 * A view-less fragment that acts as the view model for one user row in the follower lists. It
 * keeps an observable user that the row layout reads. onCreate fills that user from the arguments,
 * and onResume swaps in the shared account cache's copy when that copy is newer. The follow and
 * unfollow clicks send requests whose responses replace the user. Unlike UserAccountFragment, it
 * updates only its own field and never writes to the cache.
 */
package com.belmeria.app.ui.useraccount;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsUser;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class FriendViewModel extends Fragment implements DataReceiver.Receiver {
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    private int mUserId;
    public final ObservableField<EpicsUser> user = new ObservableField<>();

    /**
     * The caller adds the fragment under the tag "FRIEND_" plus the id so it can be found again,
     * as FollowersFragment does.
     */
    public static FriendViewModel newInstance(EpicsUser user, int userId) {
        FriendViewModel fragment = new FriendViewModel();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        args.putInt("USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the observable user across activity recreation.
        setRetainInstance(true);
        mReceiver.setReceiver(this);
        mUserId = getArguments().getInt("USER_ID");
        EpicsUser user = getArguments().getParcelable("USER");
        this.user.set(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache maps a user id to a pair of the user and the time it was stored.
        Pair<EpicsUser, DateTime> cachedUserPair = epicsApplication.getInstance().userAccountsCache.get(user.get().id);
        if (cachedUserPair != null) {
            DateTime cachedUserUpdate = cachedUserPair.second;
            // updated_at must be ISO 8601 text, or parsing throws. The cached copy wins only when
            // it was stored later than the user's own updated_at time.
            DateTime currentUserUpdate = DateTime.parse(user.get().updated_at, ISODateTimeFormat.dateTimeParser());
            if (currentUserUpdate.isBefore(cachedUserUpdate))
                user.set(cachedUserPair.first);
        }
    }

    public void onFollowClick(Context context) {
        // The inquire response updates user; the result is handled in onReceiveResult.
        IntentFactory.followerInquire(context, mReceiver, user.get().id);
    }

    public void onUnfollowClick(Context context) {
        // The user is refreshed from the unfollow response, as from the inquire response.
        IntentFactory.followerUnfollow(context, mReceiver, user.get().id);
    }

    @Override
    public void onReceiveResult(int statusCode, Bundle data) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                if (BundleCodes.showErrorsAndFailures(data)) return;
                // Inquire and unfollow replies are handled the same way: the returned user
                // replaces the current one.
                if (data.getSerializable("response") == RequestCodes.FOLLOWER_INQUIRE
                        || data.getSerializable("response") == RequestCodes.FOLLOWER_UNFOLLOW) {
                    EpicsUser user = data.getParcelable("user");
                    // A reply without a user leaves the current value unchanged.
                    if (user != null)
                        this.user.set(user);
                }
            // The finished case falls through to this empty default.
            default:
                break;
        }
    }
}
