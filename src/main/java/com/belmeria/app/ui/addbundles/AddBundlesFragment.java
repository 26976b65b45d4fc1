/*
 * Hosts the add-bundles screen: a toolbar, three tabs in a view pager, and a search mode, all
 * bound to one AddBundlesViewModel that lives as a headless child fragment. onCreate finds or adds
 * that view model before onCreateView binds it, and onViewCreated then attaches the pager and
 * tabs. The search menu item and the back press both drive the view model's fragmentViewAnimator,
 * where 0 shows the tabs and 1 shows search results. Submitted queries go straight to the view
 * model's search listener.
 */
package com.belmeria.app.ui.addbundles;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentAddBundlesBinding;
import com.belmeria.app.fragment.FragmentInteractions;
import com.belmeria.app.fragment.HandleBackPressFragment;
import com.belmeria.app.global.FragmentTitles;

public class AddBundlesFragment extends HandleBackPressFragment {

    @NonNull
    private FragmentAddBundlesBinding mBinding;
    private AddBundlesViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu is called and the search action appears in the toolbar.
        setHasOptionsMenu(true);

        // Reuse an existing view model fragment, otherwise add a new one
        mViewModel = (AddBundlesViewModel) getChildFragmentManager()
                .findFragmentByTag(FragmentTitles.ADD_BUNDLES.viewmodel);

        // Looking up by tag first means a view model already held by the child manager, such as
        // one restored with saved state, is reused rather than joined by a second instance that
        // would repeat all the initial requests.
        if (mViewModel == null) {
            mViewModel = new AddBundlesViewModel();
            // commit() runs later, but mViewModel is already set, so onCreateView can bind it
            // straight away.
            getChildFragmentManager().beginTransaction().add(mViewModel,
                    FragmentTitles.ADD_BUNDLES.viewmodel).commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = FragmentAddBundlesBinding.inflate(inflater, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager's pages are children of this fragment, so they share the child manager that
        // also holds the view model.
        mBinding.viewPager.setAdapter(new AddBundlesPagerAdapter(getChildFragmentManager()));
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_home_add_bundles, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search_bundles);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat
                .OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding search switches the animator to the search-results child (1), and
                // collapsing returns to the tabs (0); returning true lets the item actually expand
                // or collapse.
                mViewModel.fragmentViewAnimator.set(1);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mViewModel.fragmentViewAnimator.set(0);
                return true;
            }
        });

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Only submitted queries start a search; typing alone does nothing.
        searchView.setOnQueryTextListener(mViewModel.searchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FragmentInteractions.ToolbarListener) getActivity()).setupToolbar(mBinding.toolbar,
                getString(R.string.add_bundle_title));
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        // A back press while search results show returns to the tabs and is reported handled;
        // otherwise false leaves the press to the host.
        if (mViewModel.fragmentViewAnimator.get() > 0) {
            mViewModel.fragmentViewAnimator.set(0);
            handled = true;
        }
        return handled;
    }
}
