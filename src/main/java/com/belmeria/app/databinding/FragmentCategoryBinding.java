/*
 * Binds the category layout to a CategoryFragment. The fragment's bundles, bundleView and adapter
 * drive the RecyclerView's adapter, and its refreshing flag drives the SwipeRefreshLayout spinner.
 * Its refresh listener and a scroll listener are attached when the fragment is set. setFragment
 * and the two observable callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates just the affected views. Bit 0x8, set by
 * invalidateAll, forces everything, including the setHasFixedSize call.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.addbundles.CategoryFragment;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar has an id; its binding index 3 follows the three tag-found views,
        // giving the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final SwipeRefreshLayout swipeRefreshLayout;
    private CategoryFragment mFragment;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observable slots: bundles is 0 and refreshing is 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // Schedules the first full pass, which is also the pass that sets the fixed-size flag.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings, and it is the only bit that
                // reaches setHasFixedSize.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than the one mapped to setFragment returns false.
        switch (variableId) {
            case 10 :
                setFragment((com.belmeria.app.ui.addbundles.CategoryFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFragment(@Nullable CategoryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new fragment re-reads every field and
            // rebinds every view except the fixed-size setting.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public CategoryFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 for bundles and 1 for refreshing.
        switch (localFieldId) {
            case 0 :
                return onChangeBundlesFragm(((ObservableArrayList<EpicsBundle>) object), fieldId);
            case 1 :
                return onChangeRefreshingFr(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeBundlesFragm(ObservableArrayList<EpicsBundle> bundlesFragmentBundles, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 0x1, so any list notification leads to a full adapter
            // re-set through mask 0xd.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshingFr(ObservableBoolean refreshingFragmentRefreshing, int fieldId) {
        switch (fieldId) {
            // Same rule, marking bit 0x2 for the refreshing flag.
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
            // The flags are snapshotted and cleared under the lock, so changes during binding
            // schedule a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemView fragmentBundleView = null;
        boolean fragmentRefreshingGet = false;
        com.belmeria.app.ui.addbundles.CategoryFragment fragment = mFragment;
        android.databinding.ObservableArrayList<EpicsBundle> fragmentBundles = null;
        android.databinding.ObservableBoolean fragmentRefreshing = null;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory fragmentAdapter = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener fragmentRefresh = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is the fragment (0x4), an invalidate (0x8) or bundles (0x1); the three list
                // inputs are read together because setAdapter needs all of them.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (fragment != null) {
                            // read fragment.bundleView
                            fragmentBundleView = fragment.bundleView;
                            // read fragment.bundles
                            fragmentBundles = fragment.bundles;
                            // read fragment.adapter
                            fragmentAdapter = fragment.adapter;
                        }
                        // Moves slot 0's listener to the current list, or drops it when the
                        // fragment is null.
                        updateRegistration(0, fragmentBundles);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (fragment != null) {
                            // read fragment.refreshing
                            fragmentRefreshing = fragment.refreshing;
                        }
                        updateRegistration(1, fragmentRefreshing);

                        // A null fragment or field leaves the value false, so the spinner is
                        // turned off.
                        if (fragmentRefreshing != null) {
                            // read fragment.refreshing.get()
                            fragmentRefreshingGet = fragmentRefreshing.get();
                        }
                }
                // 0xc re-reads the refresh listener only when the fragment changes or on an
                // invalidate.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (fragment != null) {
                            // read fragment.refresh
                            fragmentRefresh = fragment.refresh;
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null fragment this sets a null listener and passes null to the
            // scroll-listener setter.
            this.swipeRefreshLayout.setOnRefreshListener(fragmentRefresh);
            com.belmeria.app.ui.addbundles.CategoryFragment.setPaginateAddBundlesCategoryBundlesScrollListener(this.recyclerView, fragment);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: when only refreshing changes (bit 0x2), masks 0xc, 0x8 and 0xd all miss, so
            // this is the only view call made.
            this.swipeRefreshLayout.setRefreshing(fragmentRefreshingGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when 0x8 is set, on the constructor's first pass or a later invalidateAll,
            // because setFragment sets 0x4 instead.
            this.recyclerView.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a bundles change (0x1) reaches here through 0xd and re-applies the adapter
            // with the current item view and factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(fragmentBundleView), fragmentBundles, fragmentAdapter, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment.bundles
        flag 1 (0x2L): fragment.refreshing
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the tag check applies.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so the binding is never built over
        // another hierarchy.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
}
