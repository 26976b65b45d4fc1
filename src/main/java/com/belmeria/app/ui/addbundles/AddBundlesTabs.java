/*
 * Lists the three add-bundles tabs in pager order, each with a title string, a layout and the tag
 * of the shared view-model fragment.
 */
package com.belmeria.app.ui.addbundles;

import com.belmeria.app.R;
import com.belmeria.app.global.FragmentTitles;

public enum AddBundlesTabs {

    /**
     * The pager adapter uses only the count of these constants, so adding one also needs matching
     * cases in its switches.
     */
    LATEST(R.string.add_bundle_tab_latest, R.layout.partial_add_bundles_latest,
            FragmentTitles.ADD_BUNDLES.viewmodel),
    POPULAR(R.string.add_bundle_tab_popular, R.layout.partial_add_bundles_popular,
            FragmentTitles.ADD_BUNDLES.viewmodel),
    CATEGORIES(R.string.add_bundle_tab_category, R.layout.partial_add_bundles_categories,
            FragmentTitles.ADD_BUNDLES.viewmodel);

    public final int titleResId;
    public final int layoutResId;
    public final String viewmodel;

    AddBundlesTabs(int stringResId, int layoutResId, String viewmodel) {
        this.titleResId = stringResId;
        this.layoutResId = layoutResId;
        this.viewmodel = viewmodel;
    }
}
