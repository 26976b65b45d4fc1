/*
 * Feeds the home screen pager three tabs, mine, friends and bundles, at positions 0, 1 and 2. It
 * builds a new fragment for each requested position and reads each tab title from the HomeTabs
 * string resources through the application context.
 */
package com.belmeria.app.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belmeria.app.global.epicsApplication;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public Fragment getItem(int position) {
        // Any position outside 0 to 2 falls back to the mine fragment.
        switch (position) {
            case 0:
                return new PartialHomeMineFragment();
            case 1:
                return new PartialHomeFriendsFragment();
            case 2:
                return new PartialHomeBundlesFragment();
        }

        return new PartialHomeMineFragment();
    }

    @Override public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return epicsApplication.getInstance().getApplicationContext().getString(HomeTabs.MINE.titleResId);
            case 1:
                // Position 1 takes its title from STREAM, the tab shown with the friends fragment.
                return epicsApplication.getInstance().getApplicationContext().getString(HomeTabs.STREAM.titleResId);
            case 2:
                return epicsApplication.getInstance().getApplicationContext().getString(HomeTabs.BUNDLES.titleResId);
        }

        return epicsApplication.getInstance().getApplicationContext().getString(HomeTabs.MINE.titleResId);
    }

    @Override public int getCount() {
        // The count is the number of HomeTabs constants, three, so the switch cases above must
        // stay in step with the enum.
        return HomeTabs.values().length;
    }

}
