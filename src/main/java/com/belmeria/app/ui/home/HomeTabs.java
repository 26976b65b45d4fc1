/*
 * Lists the home tabs in pager order, each with a title string, a layout and the tag of the shared
 * viewmodel fragment; HomePagerAdapter takes its tab count from these constants.
 */
package com.belmeria.app.ui.home;

import com.belmeria.app.R;
import com.belmeria.app.global.FragmentTitles;

/**
 * Encapsulates the fragment pager tabs of the home screen.
 */
enum HomeTabs {
    // instances
    MINE(R.string.home_tab_mine, R.layout.partial_home_mine, FragmentTitles.HOME.viewmodel),
    /**
     * All three constants carry the same viewmodel tag, FragmentTitles.HOME.viewmodel.
     */
    STREAM(R.string.home_tab_stream, R.layout.partial_home_friends, FragmentTitles.HOME.viewmodel),
    BUNDLES(R.string.home_tab_bundles, R.layout.partial_home_bundles, FragmentTitles.HOME.viewmodel);

    // public members
    public final int titleResId;
    public final int layoutResId;
    public final String viewmodel;

    // constructor.
    HomeTabs(int titleResId, int layoutResId, String viewmodel) {
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
        this.viewmodel = viewmodel;
    }

}
