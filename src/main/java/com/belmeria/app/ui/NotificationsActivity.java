/*
 * Hosts the notifications list inside a navigation activity and pops stream screens when a local
 * "delete image" broadcast arrives. The activity registers itself and its fragment container with
 * ActivitySwitcher both in onCreate and again in onStart, so the registration is renewed each time
 * it becomes visible. The broadcast receiver is registered in onStart and unregistered in onStop,
 * so deletions are handled only while the activity is visible.
 */
package com.belmeria.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentExtras;
import com.belmeria.app.activity.NavigationActivity;
import com.belmeria.app.databinding.ActivityUserAccountBinding;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.ui.notifications.NotificationsFragment;

public final class NotificationsActivity extends NavigationActivity {


    private ActivityUserAccountBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_account);
        ActivitySwitcher.registerActivity(this, mBinding.fragmentContainer.getId());

        // Skipped on recreation because the fragment manager restores the fragment already added.
        if (savedInstanceState == null) {
            NotificationsFragment fragment = new NotificationsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(mBinding.fragmentContainer.getId(), fragment, FragmentTitles.NOTIFICATIONS.title)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivitySwitcher.registerActivity(this, mBinding.fragmentContainer.getId());
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeletePhotoReceiver,
                new IntentFilter(IntentExtras.DELETE_IMAGE.name()));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeletePhotoReceiver);
        super.onStop();
    }

    private BroadcastReceiver mDeletePhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, so the name searched for becomes "STREAM_-1".
            int streamId = intent.getIntExtra(IntentExtras.DELETE_IMAGE.extra, -1);
            int fragmentsCount = 0;
            // Counts back stack entries named "STREAM_" plus the id. For example, id 42 matches
            // each entry named "STREAM_42".
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                if (getSupportFragmentManager().getBackStackEntryAt(i).getName().equals("STREAM_" +
                        String.valueOf(streamId))) {
                    fragmentsCount++;
                }
            }

            // Each inclusive pop by name removes the topmost entry with that name and everything
            // above it. For a stack A, STREAM_42, B, STREAM_42, two pops are queued: the first
            // removes the top STREAM_42, and the second removes B and the lower STREAM_42.
            for (int i = 0; i < fragmentsCount; i++) {
                getSupportFragmentManager().popBackStack("STREAM_" +
                        String.valueOf(streamId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    };
}
