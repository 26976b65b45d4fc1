/*
 * The friends screen fragment. It finds or creates the retained FriendsModel under the
 * FragmentTitles.FRIENDS.viewmodel tag, binds both the model and itself to the layout, and sets up
 * a view pager with tabs. Its search menu action drives the model. Expanding the action sets
 * viewAnimatorChild to 1, collapsing sets it to 0, and submitting a query calls searchUser.
 * onResume gives the toolbar to the activity, which must implement
 * FragmentInteractions.ToolbarListener.
 */
package com.belmeria.app.ui.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentFriendsBinding;
import com.belmeria.app.fragment.FragmentInteractions;
import com.belmeria.app.global.FragmentTitles;

public class FriendsFragment extends Fragment {
    /**
     * Null if, on restore, no fragment carries the FRIENDS view model tag. The search listener and
     * the expand listener dereference it without checking.
     */
    @Nullable
    private FriendsModel mModel;
    private FragmentFriendsBinding mBinding;
    private MenuItem mSearchMenuItem;
    private final SearchView.OnQueryTextListener mSearchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning true marks the submit as handled. Text changes return false, so SearchView
            // keeps its default behaviour and no search runs until submit.
            mModel.searchUser(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation, the model is added to the activity's fragment manager rather than as
        // a child, so it lives beside this fragment. After recreation, it is found again by the
        // same tag.
        if (savedInstanceState == null) {
            mModel = new FriendsModel();
            getActivity().getSupportFragmentManager().beginTransaction().add(mModel, FragmentTitles.FRIENDS.viewmodel).commit();
        } else {
            mModel = (FriendsModel) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.FRIENDS.viewmodel);
        }

        // Without this call, onCreateOptionsMenu is never invoked and mSearchMenuItem stays null.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFriendsBinding.inflate(inflater, container, false);
        mBinding.setViewModel(this);
        mBinding.setModel(mModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives this fragment and looks up each tab's view model by tag in the
        // activity's fragment manager.
        mBinding.viewPager.setAdapter(new FriendsPagerAdapter(this));
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.activity_home_friends, menu);

        mSearchMenuItem = menu.findItem(R.id.action_search_friends);

        // switch the view animator between the friends lists and the search results
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                mModel.viewAnimatorChild.set(1);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mModel.viewAnimatorChild.set(0);
                return true;
            }
        });

        // The menu item's action view must be a support SearchView, or this cast fails.
        SearchView searchView = (SearchView) mSearchMenuItem.getActionView();
        searchView.setOnQueryTextListener(mSearchListener);
    }

    /**
     * The cast requires the hosting activity to implement FragmentInteractions.ToolbarListener.
     */
    @Override
    public void onResume() {
        ((FragmentInteractions.ToolbarListener) getActivity()).setupToolbar(
                mBinding.toolbar,
                getString(R.string.friends_title)
        );
        super.onResume();
    }

    /**
     * Expanding the action view also fires the expand listener, which switches the animator to the
     * search results. This needs onCreateOptionsMenu to have run first so mSearchMenuItem is set.
     */
    public void onFindFriendsClick() {
        mSearchMenuItem.expandActionView();
    }
}
