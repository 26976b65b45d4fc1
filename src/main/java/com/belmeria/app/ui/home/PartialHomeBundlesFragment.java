/*
 * Shows the bundles list of the home screen in a RecyclerView bound to the shared HomeModel and
 * HomeFragment, both found by tag in the activity's fragment manager. Reaching the bottom of the
 * list asks HomeFragment for more bundles, passing the last loaded index. The scroll position is
 * kept in a field between pause and resume.
 */
package com.belmeria.app.ui.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.databinding.PartialHomeBundlesBinding;
import com.belmeria.app.global.FragmentTitles;

/**
 * Displays the bundles stream accessible using {@link HomeModel#bundlesStream}.
 */
public final class PartialHomeBundlesFragment extends Fragment {

    // MEMBERS.

    private HomeFragment mHomeFragment;
    /**
     * Set in onCreateView from the fragment tagged FragmentTitles.HOME.viewmodel, which must
     * already be added to the activity's manager.
     */
    private HomeModel mHomeModel;
    /**
     * Held only in this instance and never written to a saved Bundle, so it covers pause and
     * resume but not recreation; it is still null on the first resume.
     */
    @Nullable private Parcelable mRecyclerViewState;

    private PartialHomeBundlesBinding mBinding;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize member binding.
        mBinding = PartialHomeBundlesBinding.inflate(inflater);

        // retrieve viewmodel and presenter instances.
        mHomeModel = (HomeModel)getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.HOME.viewmodel);
        mHomeFragment = (HomeFragment)getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.HOME.tag);

        // bind viewmodel and presenter to binding.
        mBinding.setModel(mHomeModel);
        mBinding.setViewModel(mHomeFragment);

        // return the root view.
        return mBinding.getRoot();
    }

    // Sets a scroll listener to the RecyclerView.
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down; the
                // index passed is the last loaded one, e.g. 19 for 20 bundles, or -1 when the
                // stream is empty.
                if (!recyclerView.canScrollVertically(1))
                    mHomeFragment.fetchBundlesStream(mHomeModel.bundlesStream.size() - 1);
            }
        });
    }

    // Restore the RecyclerView position.
    @Override public void onResume() {
        super.onResume();

        mBinding.recyclerView.getLayoutManager().onRestoreInstanceState(mRecyclerViewState);
    }

    // Save the RecyclerView position.
    @Override public void onPause() {
        // Captured before super.onPause so onResume can restore the same position.
        mRecyclerViewState = mBinding.recyclerView.getLayoutManager().onSaveInstanceState();

        super.onPause();
    }

}
