/*
 * Shows the user's own images in a RecyclerView bound to the shared HomeModel and HomeFragment,
 * both found by tag in the activity's fragment manager. Scrolling to the end of the list calls
 * HomeFragment for the next images after the last loaded index. The list position is saved on
 * pause and handed back on resume.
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

import com.belmeria.app.databinding.PartialHomeMineBinding;
import com.belmeria.app.global.FragmentTitles;

/**
 * Displays all of a user's images accessible using {@link HomeModel#userImages}.
 */
public final class PartialHomeMineFragment extends Fragment {

    // MEMBERS.

    private HomeFragment mHomeFragment;
    private HomeModel mHomeModel;
    /**
     * Only held in the field, never in a saved Bundle, so it lasts across pause and resume of this
     * instance and is null before the first pause.
     */
    @Nullable private Parcelable mRecyclerViewState;

    private PartialHomeMineBinding mBinding;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize member binding.
        mBinding = PartialHomeMineBinding.inflate(inflater);

        // retrieve viewmodel and presenter instances.
        mHomeModel = (HomeModel)getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.HOME.viewmodel);
        // Both lookups depend on HomeModel and HomeFragment having been added under their HOME
        // tags before this tab's view is built.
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
                // False from canScrollVertically(1) means the bottom is reached; 30 loaded images
                // send index 29 and an empty list sends -1.
                if (!recyclerView.canScrollVertically(1))
                    mHomeFragment.fetchUserStream(mHomeModel.userImages.size() - 1);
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
        // Taken before super.onPause so onResume restores this exact scroll state.
        mRecyclerViewState = mBinding.recyclerView.getLayoutManager().onSaveInstanceState();

        super.onPause();
    }

}
