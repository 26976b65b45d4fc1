/*
 * Binds the my-bundles screen layout to a MyBundlesViewModel and a MyBundlesFragment using Android
 * data binding. Setters and observable callbacks set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The view model's bundles list feeds the RecyclerView adapter and decides
 * which of the list, the swipe-refresh container and the empty-state layout are shown, while its
 * fetching flag drives the refresh spinner. Button clicks go through a shared callback to the
 * fragment that is current at click time.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.ui.mybundles.MyBundlesFragment;
import com.belmeria.app.ui.mybundles.MyBundlesViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentMyBundlesBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag get a slot here; the toolbar takes slot 5,
     * after the root and the four tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the empty-state layout, shown only when nothing is being fetched and the bundle list
     * is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Its visibility follows the bundle count, its spinner follows system.fetching, and its
     * refresh listener comes from system.refresh.
     */
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout mboundView3;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private MyBundlesFragment mFragment;
    /**
     * The view model's bundles, fetching, adapter, bundleView and refresh fields are read afresh
     * on each binding pass.
     */
    @Nullable
    private MyBundlesViewModel mSystem;

    // runtime fields
    private final View.OnClickListener mAndroidViewViewOnClickListener;
    /**
     * Holds one bit per input, as listed in the flag mapping at the end of the class; -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBundlesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for system.bundles and slot 1 for
        // system.fetching, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        // Collects 6 views by slot: the root and views 1 to 4 by their binding tags, and the
        // toolbar by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener = new OnClickListener(this, 1);
        // Starts with only bit 0x10 set, which every mask in executeBindings includes, so the
        // first pass binds everything and also does the one-time listener and decoration setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setSystem((MyBundlesViewModel) variable);
                break;
            case 10 :
                setFragment((MyBundlesFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSystem(@Nullable MyBundlesViewModel system) {
        this.mSystem = system;
        synchronized(this) {
            // Bit 0x4 is part of every mask in executeBindings, so a new view model redoes the
            // list, visibility, fetching and refresh bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public MyBundlesViewModel getSystem() {
        return mSystem;
    }
    public void setFragment(@Nullable MyBundlesFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x8 appears in no mask in executeBindings, because the fragment is read only
            // when the button is clicked; setting it schedules a pass that changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public MyBundlesFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls, with 0 for the bundles list and 1
        // for the fetching flag; returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSystemBundles((android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle>) object, fieldId);
            case 1 :
                return onChangeSystemFetching((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSystemBundles(android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle> systemBundles, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the list dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSystemFetching(android.databinding.ObservableBoolean systemFetching, int fieldId) {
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
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyBundlesViewModel system = mSystem;
        int androidViewVisibilityRecyclerView = 0;
        android.databinding.ObservableBoolean systemFetching = null;
        boolean systemFetchingGet = false;
        int androidViewVisibilityMboundView1 = 0;
        android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle> systemBundles = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener systemRefresh = null;
        boolean systemFetchingGetBooleanFalseSystemBundlesGetSizeJava0 = false;
        int androidViewVisibilityMboundView3 = 0;
        BindingRecyclerViewAdapterFactory systemAdapter = null;
        boolean systemBundlesGetSizeJava0 = false;
        me.tatarka.bindingcollectionadapter.ItemView systemBundleView = null;
        int systemBundlesGetSizeJava = 0;

        // 0x17 covers bits 0x1, 0x2, 0x4 and 0x10, so anything except a fragment change enters
        // here.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 covers the bundles, the view model and a full rebind, so the list is re-read
            // only when it or its owner may have changed.
            if ((dirtyFlags & 0x15L) != 0) {

                if (system != null) {
                    // read system.bundles
                    systemBundles = system.bundles;
                    // read system.adapter
                    systemAdapter = system.adapter;
                    // read system.bundleView
                    systemBundleView = system.bundleView;
                }
                // Re-registers slot 0 on the current list, or drops the registration when it is
                // null, so later list changes reach onChangeSystemBundles.
                updateRegistration(0, systemBundles);

                // A null view model or list counts as size 0, which hides both the list and the
                // refresh container; with 3 bundles both become VISIBLE.
                if (systemBundles != null) {
                    // read systemBundles.size()
                    systemBundlesGetSizeJava = systemBundles.size();
                }

                // read systemBundles.size() == 0
                systemBundlesGetSizeJava0 = (systemBundlesGetSizeJava) == (0);

                // read systemBundles.size() != 0 ? View.VISIBLE : View.GONE
                androidViewVisibilityRecyclerView = ((systemBundlesGetSizeJava) != (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read systemBundles.size() == 0 ? View.GONE : View.VISIBLE
                androidViewVisibilityMboundView3 = (systemBundlesGetSizeJava0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }

            if (system != null) {
                // read system.fetching
                systemFetching = system.fetching;
            }
            // Registers slot 1 on the current fetching flag so that toggling it calls
            // onChangeSystemFetching.
            updateRegistration(1, systemFetching);

            if (systemFetching != null) {
                // read systemFetching.get()
                systemFetchingGet = systemFetching.get();
            }

            // system.refresh is not observed, so it is re-read only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x14L) != 0) {
                if (system != null) {
                    // read system.refresh
                    systemRefresh = system.refresh;
                }
            }
        }
        // When only fetching changed (flags 0x2), the block above skipped the list and the size
        // would stay 0. Reading it here keeps the empty-state test right: fetching turning false
        // with 2 bundles gives size 2, so the empty layout stays GONE. While fetching, the test
        // below is false whatever the size.
        if ((dirtyFlags & 0x17L) != 0 && !systemFetchingGet) {
            // the bundles are only needed here when nothing is being fetched
            if (system != null) {
                // read system.bundles
                systemBundles = system.bundles;
            }
            updateRegistration(0, systemBundles);

            if (systemBundles != null) {
                // read systemBundles.size()
                systemBundlesGetSizeJava = systemBundles.size();
            }

            // read systemBundles.size() == 0
            systemBundlesGetSizeJava0 = (systemBundlesGetSizeJava) == (0);
        }
        // With fetching false and 0 bundles the empty layout is VISIBLE; with fetching true, or
        // with 1 or more bundles, it is GONE.
        if ((dirtyFlags & 0x17L) != 0) {
            // read !systemFetching.get() && (systemBundles.size() == 0)
            systemFetchingGetBooleanFalseSystemBundlesGetSizeJava0 = (!systemFetchingGet) && (systemBundlesGetSizeJava0);

            // read !systemFetching.get() && (systemBundles.size() == 0) ? View.VISIBLE : View.GONE
            androidViewVisibilityMboundView1 = (systemFetchingGetBooleanFalseSystemBundlesGetSizeJava0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs only on passes where bit 0x10 is set, and only invalidateAll sets it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mAndroidViewViewOnClickListener);
            this.recyclerView.addItemDecoration(com.belmeria.app.adapter.DecoratorFactory.newVerticalSpaceDecorator(1));
            this.recyclerView.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView3.setOnRefreshListener(systemRefresh);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView3.setVisibility(androidViewVisibilityMboundView3);
            this.recyclerView.setVisibility(androidViewVisibilityRecyclerView);
            // Hands the item layout, the list and the adapter factory to the binding collection
            // adapter helper, with no item ids and no view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(systemBundleView), systemBundles, systemAdapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null view model or fetching field gives false, which stops the spinner.
            this.mboundView3.setRefreshing(systemFetchingGet);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            this.mboundView1.setVisibility(androidViewVisibilityMboundView1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.belmeria.app.ui.mybundles.MyBundlesFragment fragment = mFragment;



        // The fragment is read at click time, so one set after binding still gets clicks; with
        // none set, the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onAddBundlesClick();
        }
    }
    @NonNull
    public static FragmentMyBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyBundlesBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_my_bundles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBundlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_my_bundles, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBundlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBundlesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/fragment_my_bundles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBundlesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): system.bundles
        flag 1 (0x2L): system.fetching
        flag 2 (0x4L): system
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
