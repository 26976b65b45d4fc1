/*
 * Lists the followers screen's pager pages in display order. Each constant carries its tab title,
 * its page layout, and the tag of the fragment its layout binds to.
 */
package com.belmeria.app.ui.useraccount;

import com.belmeria.app.R;

public enum FollowersTab {
    FOLLOWING(R.string.user_account_followers_following,
            R.layout.partial_user_account_followers_following, FollowersFragment.TAG),
    FOLLOWERS(R.string.user_account_followers_followers,
            R.layout.partial_user_account_followers_followers, FollowersFragment.TAG);


    public final int titleResId;
    public final int layoutResId;
    public final String fragment;

    FollowersTab(int title, int layout, String fragment) {
        titleResId = title;
        layoutResId = layout;
        this.fragment = fragment;
    }
}
