/*
 * Shows the user's bundle list and lets the user switch it into a delete mode. Its data lives in a
 * child MyBundlesViewModel fragment with no view, which onCreate finds by tag or adds, and both
 * this fragment and that model are bound into the layout. Scrolling to the end asks the model for
 * the next page. The delete menu item starts an action mode on the toolbar. While that mode is
 * open, the model's inEditMode flag is true and the static EpicsBundleViewModel.clickable flag is
 * false, and closing the mode sets both back.
 */
package com.belmeria.app.ui.mybundles;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.databinding.FragmentMyBundlesBinding;
import com.belmeria.app.fragment.FragmentInteractions;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

public class MyBundlesFragment extends Fragment implements ActionMode.Callback {

    private FragmentMyBundlesBinding mBinding;
    @Nullable
    private ActivitySwitcher.Fragments mListener;
    @Nullable
    private MyBundlesViewModel mMyBundles;
    @Nullable
    private ActionMode mMode;

    public MyBundlesFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: if the host doesn't implement the interface, mListener stays
        // null and onAddBundlesClick does nothing.
        if (context instanceof ActivitySwitcher.Fragments) {
            mListener = (ActivitySwitcher.Fragments) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The model is looked up by tag first, so a child manager that already holds one, for
        // example after the framework restores this fragment with its children, reuses it instead
        // of adding a second model that would start another fetch from its onCreate.
        mMyBundles = (MyBundlesViewModel) getChildFragmentManager().findFragmentByTag(FragmentTitles.MY_BUNDLES.viewmodel);
        if (mMyBundles == null) {
            mMyBundles = new MyBundlesViewModel();
            getChildFragmentManager().beginTransaction()
                    .add(mMyBundles, FragmentTitles.MY_BUNDLES.viewmodel)
                    .commit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_home_my_bundles, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = FragmentMyBundlesBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        mBinding.setSystem(mMyBundles);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list can't move further down. This
                // fires on every scroll event at the bottom, and fetchNextPage decides whether a
                // request is actually sent.
                if (!recyclerView.canScrollVertically(1)) {
                    mMyBundles.fetchNextPage();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FragmentInteractions.ToolbarListener) getActivity()).setupToolbar(mBinding.toolbar, getString(R.string.my_bundles_title));
        // Rows can be tapped again whenever this screen comes back to the front.
        EpicsBundleViewModel.clickable = true;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch(item.getItemId()) {
            case R.id.action_delete_bundle:
                // startActionMode runs onCreateActionMode and onPrepareActionMode below. The
                // returned mode is kept so that the cancel item can finish it.
                mMode = mBinding.toolbar.startActionMode(this);
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }

        return success;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.activity_home_my_bundles_edit_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mMyBundles.inEditMode.set(true);
        // Rebinding every row lets each row's layout pick up the new edit-mode state.
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        EpicsBundleViewModel.clickable = false;
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean success = false;
        // Finish action mode
        if (item.getItemId() == R.id.action_cancel_edit) {
            // Finishing the mode leads to onDestroyActionMode, which leaves edit mode.
            mMode.finish();
            success = true;
        }
        return success;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
        // This runs for the cancel item and also when the mode is closed any other way, so the
        // list always leaves edit mode here.
        mMyBundles.inEditMode.set(false);
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        EpicsBundleViewModel.clickable = true;
    }

    public void deleteBundle(EpicsBundle bundle) {
        // The model removes the bundle from its observable list, and the bound RecyclerView drops
        // the row.
        mMyBundles.deleteBundle(bundle);
    }

    public void onAddBundlesClick() {
        if (mListener != null) {
            mListener.showAddBundles();
        }
    }
}
