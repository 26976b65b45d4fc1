/*
 * Shows the images from the user's friends in a RecyclerView bound to the shared HomeModel and
 * HomeFragment, both looked up by tag in the activity's fragment manager. When the list is
 * scrolled to its end it asks HomeFragment for more images, passing the last loaded index. The
 * layout manager's state is saved on pause and restored on resume.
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

import com.belmeria.app.databinding.PartialHomeFriendsBinding;
import com.belmeria.app.global.FragmentTitles;

/**
 * Displays all of the images from friends accessible using {@link HomeModel#userFriendsImages}.
 */
public final class PartialHomeFriendsFragment extends Fragment {

    // MEMBERS.

    private HomeFragment mHomeFragment;
    private HomeModel mHomeModel;
    /**
     * Kept in memory only; it is not put in a saved Bundle, and stays null until the first
     * onPause.
     */
    @Nullable private Parcelable mRecyclerViewState;

    private PartialHomeFriendsBinding mBinding;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize member binding.
        mBinding = PartialHomeFriendsBinding.inflate(inflater);

        // retrieve viewmodel and presenter instances.
        mHomeModel = (HomeModel)getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.HOME.viewmodel);
        // The presenter must be registered under FragmentTitles.HOME.tag before this view is
        // created, since it is only looked up here.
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
                // Runs on each scroll event that leaves the list unable to move down; with 12
                // friend images loaded the fetch gets index 11, and with none it gets -1.
                if (!recyclerView.canScrollVertically(1))
                    mHomeFragment.fetchUserFriendsStream(mHomeModel.userFriendsImages.size() - 1);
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
        // Saved ahead of super.onPause, so the matching onResume can give the layout manager back
        // this position.
        mRecyclerViewState = mBinding.recyclerView.getLayoutManager().onSaveInstanceState();

        super.onPause();
    }

}
