/*
 * Inflates the latest-bundles section of the add-bundles screen and binds it to the shared
 * AddBundlesViewModel, the same object the categories and popular sections use.
 */
package com.belmeria.app.ui.addbundles;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.databinding.PartialAddBundlesLatestBinding;
import com.belmeria.app.global.FragmentTitles;

public final class PartialAddBundlesLatestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PartialAddBundlesLatestBinding b = PartialAddBundlesLatestBinding.inflate(inflater);
        // The lookup needs a parent fragment, and the view model fragment must already be in that
        // parent's child manager under the ADD_BUNDLES tag. Otherwise the binding receives null.
        b.setViewModel((AddBundlesViewModel) getParentFragment().getChildFragmentManager().findFragmentByTag(FragmentTitles.ADD_BUNDLES.viewmodel));
        return b.getRoot();
    }
}
