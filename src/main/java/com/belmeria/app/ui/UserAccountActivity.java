/*
 * Shows the profile of the user passed in the "USER" extra, with screens for that user's
 * followers, following and boosted lists. The activity registers itself and its container with
 * ActivitySwitcher in onCreate and again in onStart. The profile fragment is added only on first
 * creation. UserAccountFragment.Listener callbacks then replace it with a list fragment for the
 * given user, using slide animations and a back stack entry, so back returns to the profile.
 */
package com.belmeria.app.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.NavigationActivity;
import com.belmeria.app.databinding.ActivityUserAccountBinding;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.ui.useraccount.BoostedFragment;
import com.belmeria.app.ui.useraccount.FollowersFragment;
import com.belmeria.app.ui.useraccount.FollowersTab;
import com.belmeria.app.ui.useraccount.UserAccountFragment;

public final class UserAccountActivity extends NavigationActivity
        implements UserAccountFragment.Listener {


    private ActivityUserAccountBinding mBinding;

    /**
     * This is read from the intent on every creation and passed unchanged to the profile fragment,
     * even when it is null.
     */
    private EpicsUser mUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_account);
        mUser = getIntent().getParcelableExtra("USER");

        ActivitySwitcher.registerActivity(this, mBinding.fragmentContainer.getId());

        // Skipped on recreation because the fragment manager restores the profile fragment that
        // was already added.
        if (savedInstanceState == null) {
            UserAccountFragment fragment = UserAccountFragment.newInstance(mUser);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(mBinding.fragmentContainer.getId(), fragment, FragmentTitles.USER_ACCOUNT.title)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivitySwitcher.registerActivity(this, mBinding.fragmentContainer.getId());
    }

    @Override
    public void showFollowers(EpicsUser user) {
        // Followers and following use the same tag and back stack name and differ only in the
        // FollowersTab they pass.
        String TAG = "USER_ACCOUNT_FOLLOWERS";
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .replace(mBinding.fragmentContainer.getId(), FollowersFragment
                        .newInstance(user, FollowersTab.FOLLOWERS), TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showFollowing(EpicsUser user) {
        String TAG = "USER_ACCOUNT_FOLLOWERS";
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .replace(mBinding.fragmentContainer.getId(), FollowersFragment
                        .newInstance(user, FollowersTab.FOLLOWING), TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showBoosted(EpicsUser user) {
        // The fragment is tagged "USER_ACCOUNT_BOOSTED", but its back stack entry is named
        // "USER_ACCOUNT_FOLLOWERS". A pop by that name therefore also matches this screen.
        String TAG = "USER_ACCOUNT_BOOSTED";
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .replace(mBinding.fragmentContainer.getId(), BoostedFragment.newInstance(user), TAG)
                .addToBackStack("USER_ACCOUNT_FOLLOWERS")
                .commit();
    }
}
