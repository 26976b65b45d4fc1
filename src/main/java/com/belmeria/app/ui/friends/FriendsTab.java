/*
 * Lists the two friends tabs, each pairing a tab title string with the layout for its page; both
 * entries carry the same fragment tag and view-model tag, taken from the friends screen's
 * FragmentTitles entry.
 */
package com.belmeria.app.ui.friends;

import com.belmeria.app.R;
import com.belmeria.app.global.FragmentTitles;

enum FriendsTab {
    MINE(R.string.friends_tab_following, R.layout.partial_friends_im_following, FragmentTitles.FRIENDS.tag, FragmentTitles.FRIENDS.viewmodel),
    STREAM(R.string.friends_tab_followers, R.layout.partial_friends_following_me, FragmentTitles.FRIENDS.tag, FragmentTitles.FRIENDS.viewmodel);

    public final int titleResId;
    public final int layoutResId;
    public final String fragment;
    public final String viewmodel;

    FriendsTab(int titleResId, int layoutResId, String fragment, String viewmodel) {
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
        this.fragment = fragment;
        this.viewmodel = viewmodel;
    }
}
