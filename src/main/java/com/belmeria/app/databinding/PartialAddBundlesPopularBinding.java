/*
 * Connects a layout made of a SwipeRefreshLayout root holding a RecyclerView to an
 * AddBundlesViewModel. setViewModel, and changes to the model's observable refreshing flag or
 * popularBundles list, OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, reads only the model fields they require, and pushes the results into the two views.
 * Observables are watched through registration slots 0 and 1, which are the same slot numbers
 * onFieldChange switches on. bind checks the root's layout tag before calling the constructor, and
 * the constructor invalidates everything so the first pass sets every view.
 */
package com.belmeria.app.databinding;

import android.view.View;

import com.belmeria.app.ui.addbundles.AddBundlesViewModel;

public class PartialAddBundlesPopularBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.support.v4.widget.SwipeRefreshLayout mboundView0;
    // variables
    private AddBundlesViewModel mViewModel;

    public PartialAddBundlesPopularBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: refreshing uses slot 0 and popularBundles uses
        // slot 1 in updateRegistration.
        super(bindingComponent, root, 2);
        // The count of 2 means the array holds the root at index 0 and the RecyclerView at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, including
        // the one-time RecyclerView setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the setup bit 0x8, yet every mask in executeBindings includes it (for
                // example 0x8 & 0xe = 0x8), so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some input changed since the last executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 20 (viewModel) is accepted; any other id returns false and changes
            // nothing.
            case 20 :
                setViewModel((AddBundlesViewModel) variable);
            break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddBundlesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The viewModel bit 0x4 is part of masks 0xe, 0xd and 0xc, so a new model re-reads the
            // list, the refreshing flag and the refresh listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public AddBundlesViewModel getViewModel() {
        return mViewModel;
    }

    public static PartialAddBundlesPopularBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialAddBundlesPopularBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PartialAddBundlesPopularBinding)android.databinding.DataBindingUtil.<com.belmeria.app.databinding.PartialAddBundlesPopularBinding>inflate(inflater, com.belmeria.app.R.layout.partial_add_bundles_popular, root, attachToRoot, bindingComponent);
    }
    public static PartialAddBundlesPopularBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialAddBundlesPopularBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.partial_add_bundles_popular, null, false), bindingComponent);
    }
    public static PartialAddBundlesPopularBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialAddBundlesPopularBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag is rejected with a RuntimeException that includes the tag
        // it actually had.
        if (!"layout/partial_add_bundles_popular_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialAddBundlesPopularBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the refreshing flag and 1 for the list.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshingVi((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePopularBundl((android.databinding.ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshingVi(android.databinding.ObservableBoolean RefreshingVi, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the refreshing bit dirty; any other id returns false, so no
            // rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePopularBundl(android.databinding.ObservableArrayList<Object> PopularBundl, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refreshingGet = false;
        com.belmeria.app.ui.addbundles.AddBundlesViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<java.lang.Object> viewModelBundleView = null;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelPopularBundl = null;
        android.databinding.ObservableBoolean viewModelRefreshingVi = null;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory viewModelPopularBundlesAdapter = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefresh = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xe covers the list, the model and setup. A change to refreshing alone (0x1
                // & 0xe = 0) leaves the adapter untouched.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bundleView
                            viewModelBundleView = viewModel.bundleView;
                            // read viewModel.popularBundlesAdapter
                            viewModelPopularBundlesAdapter = viewModel.popularBundlesAdapter;
                            // read viewModel.popularBundles
                            viewModelPopularBundl = viewModel.popularBundles;
                        }
                        // Moves the slot 1 listener to the current list, or drops it when the
                        // model or list is null.
                        updateRegistration(1, viewModelPopularBundl);
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshingVi = viewModel.refreshing;
                        }
                        updateRegistration(0, viewModelRefreshingVi);


                        // If refreshing is null, refreshingGet stays false and the spinner is
                        // stopped.
                        if (viewModelRefreshingVi != null) {
                            // read viewModel.refreshing.get()
                            refreshingGet = viewModelRefreshingVi.get();
                        }
                }
                // Mask 0xc covers only the model and setup bits, because the refresh listener
                // depends only on which model is bound.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refresh
                            viewModelRefresh = viewModel.refresh;
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefresh);
            // Called with the current model even when that model is null.
            com.belmeria.app.ui.addbundles.AddBundlesViewModel.setPaginateAddBundlesPopularBundlesScrollListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setRefreshing(refreshingGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the setup bit reaches this line, so it runs on the first pass and after
            // invalidateAll.
            this.recyclerView.setHasFixedSize(false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Rebuilds the adapter from the model's item view selector, list and adapter factory,
            // passing null for item ids and the view holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.<Object>toItemViewArg(viewModelBundleView), viewModelPopularBundl, viewModelPopularBundlesAdapter, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel.popularBundles
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
