/*
 * Supplies the three add-bundles tabs to the view pager: a new page fragment and a localized title
 * per position, with the page count taken from the number of AddBundlesTabs constants.
 */
package com.belmeria.app.ui.addbundles;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belmeria.app.R;
import com.belmeria.app.global.epicsApplication;

public final class AddBundlesPagerAdapter extends FragmentPagerAdapter {

    public AddBundlesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
        // position, so a new instance each time is expected; positions 0, 1 and 2 follow the
        // AddBundlesTabs order, and any other falls back to the latest tab.
        switch (position) {
            case 0:
                fragment = new PartialAddBundlesLatestFragment();
                break;
            case 1:
                fragment = new PartialAddBundlesPopularFragment();
                break;
            case 2:
                fragment = new PartialAddBundlesCategoriesFragment();
                break;
            default:
                fragment = new PartialAddBundlesLatestFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        // Strings come from the application singleton's context because the adapter holds no
        // Context of its own; an unknown position gets an empty title.
        switch (position) {
            case 0:
                pageTitle = epicsApplication.getInstance().getApplicationContext()
                        .getString(R.string.add_bundle_tab_latest);
                break;
            case 1:
                pageTitle = epicsApplication.getInstance().getApplicationContext()
                        .getString(R.string.add_bundle_tab_popular);
                break;
            case 2:
                pageTitle = epicsApplication.getInstance().getApplicationContext()
                        .getString(R.string.add_bundle_tab_category);
                break;
            default:
                pageTitle = "";
                break;
        }

        return pageTitle;
    }

    @Override
    public int getCount() {
        // With three constants this is 3, so the default branches above are not reached while the
        // enum and the switches stay in step.
        return AddBundlesTabs.values().length;
    }
}
