/*
 * Binds the latest-bundles panel, a SwipeRefreshLayout wrapping a RecyclerView, both driven by an
 * AddBundlesViewModel. Two observables are watched: refreshing in slot 0 and latestBundles in slot
 * 1. Their changes, like setViewModel, only set bits in mDirtyFlags. executeBindings later
 * reapplies the spinner state, the refresh listener, the pagination scroll listener and the list
 * adapter according to those bits. Instances come from the inflate and bind factories, which check
 * the layout tag.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.ui.addbundles.AddBundlesViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class PartialAddBundlesLatestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * May be null; the bindings then pass null listeners and adapter inputs, and the spinner is
     * switched off.
     */
    private AddBundlesViewModel mViewModel;
    private final SwipeRefreshLayout mboundView0;
    public final RecyclerView recyclerView;

    // dirty flag bits: 0x1 viewModel.refreshing, 0x2 viewModel.latestBundles, 0x4 viewModel, 0x8 initial bind
    private long mDirtyFlags = -1L;

    public PartialAddBundlesLatestBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for refreshing and 1 for latestBundles, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Maps the two bound views by index: [0] swipe layout, [1] recycler view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in every mask tested in executeBindings (0xc, 0xd, 0xe, 0x8), so the
                // first pass sets everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (20 == variableId) {
                setViewModel((AddBundlesViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(AddBundlesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in masks 0xc, 0xd and 0xe, so a new view model re-reads all fields and
            // re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public AddBundlesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshingVi((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLatestBundle((ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshingVi(ObservableBoolean RefreshingVi, int fieldId) {
        switch (fieldId) {
            // A refreshing change sets 0x1, which lies only in mask 0xd, so just the spinner state
            // is reapplied.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLatestBundle(ObservableArrayList<Object> LatestBundlesVi, int fieldId) {
        switch (fieldId) {
            // A list change sets 0x2, which lies only in mask 0xe, so the adapter is re-set
            // without touching the refresh or scroll listeners.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes during the pass get their own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddBundlesViewModel viewModel = mViewModel;
        boolean viewModelRefreshingGet = false;
        ItemViewSelector<Object> viewModelBundleView = null;
        ObservableBoolean viewModelRefreshing = null;
        BindingRecyclerViewAdapterFactory viewModelLatestBundlesAdapter = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefresh = null;
        ObservableArrayList<Object> viewModelLatestBundles = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xe is 0x2|0x4|0x8. The item view, adapter factory and list are read together
            // because the adapter call needs all three; a refreshing-only change (0x1) skips them.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bundleView
                        viewModelBundleView = viewModel.bundleView;
                        // read viewModel.latestBundlesAdapter
                        viewModelLatestBundlesAdapter = viewModel.latestBundlesAdapter;
                        // read viewModel.latestBundles
                        viewModelLatestBundles = viewModel.latestBundles;
                    }
                    // Moves slot 1's listener onto the current list, so later list mutations reach
                    // onChangeLatestBundle.
                    updateRegistration(1, viewModelLatestBundles);
            }
            // 0xd is 0x1|0x4|0x8. With no view model or no flag, viewModelRefreshingGet stays
            // false and the spinner is turned off.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(0, viewModelRefreshing);
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            // The refresh listener is read only for 0xc, meaning a view-model change or the first
            // pass.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.refresh
                    viewModelRefresh = viewModel.refresh;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnRefreshListener(viewModelRefresh);
            // Hands the recycler view and view model to the pagination scroll-listener setter only
            // under 0xc, so list or refreshing updates do not call it again.
            AddBundlesViewModel.setPaginateAddBundlesLatestBundlesScrollListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set on the initial pass only; false lets the recycler view resize as items arrive.
            this.recyclerView.setHasFixedSize(false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Re-sets the adapter from the item view selector, the observed list and the view
            // model's adapter factory, with no item ids or view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    BindingCollectionAdapters.toItemViewArg(viewModelBundleView), viewModelLatestBundles,
                    viewModelLatestBundlesAdapter, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    public static PartialAddBundlesLatestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesLatestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (PartialAddBundlesLatestBinding) DataBindingUtil.inflate(inflater, R.layout.partial_add_bundles_latest,
                root, attachToRoot, bindingComponent);
    }

    public static PartialAddBundlesLatestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesLatestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.partial_add_bundles_latest, null, false), bindingComponent);
    }

    public static PartialAddBundlesLatestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesLatestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged layout/partial_add_bundles_latest_0 raises a RuntimeException that
        // shows the tag it found.
        if (!"layout/partial_add_bundles_latest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialAddBundlesLatestBinding(bindingComponent, view);
    }
}
