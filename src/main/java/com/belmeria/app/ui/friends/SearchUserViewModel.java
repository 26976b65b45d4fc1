/*
 * Backs one user row in search results, holding the user in an observable field for data binding.
 * A follow click sends a follower inquiry whose result comes back through a receiver this object
 * listens on; a finished, error-free FOLLOWER_INQUIRE result replaces the bound user, so the row
 * redraws with the new state.
 */
package com.belmeria.app.ui.friends;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

import java.lang.ref.WeakReference;

public class SearchUserViewModel implements DataReceiver.Receiver {
    @Nullable
    private WeakReference<Context> mContext;
    private DataReceiver mReceiver;
    public final ObservableField<EpicsUser> user;

    public SearchUserViewModel(EpicsUser user) {
        // new Handler() binds to the constructing thread's looper, so results are delivered on
        // that thread.
        mReceiver = new DataReceiver(new Handler());
        this.user = new ObservableField<>();
        this.user.set(user);
        mReceiver.setReceiver(this);
    }

    public void onFollowClick(Context context) {
        mContext = new WeakReference<>(context);
        // Reads the user set in the constructor or by the last result; a null user here throws.
        IntentFactory.followerInquire(context, mReceiver, this.user.get().id);
    }

    public void onUserAccountClick(Context context) {
        ActivitySwitcher.userAccount(context, this.user.get());
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // Only STATUS_FINISHED is handled. Other codes are ignored.
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    if (resultData.getSerializable("response") == RequestCodes.FOLLOWER_INQUIRE) {
                        EpicsUser user = resultData.getParcelable("user");
                        // A result without a user keeps the current one.
                        if (user != null) {
                            this.user.set(user);
                        }
                    }
                }
                break;
        }
    }
}
