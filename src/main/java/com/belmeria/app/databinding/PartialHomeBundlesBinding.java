/*
 * Keeps the home bundles layout in step with a HomeModel and a HomeFragment: the empty view, add
 * button, progress bar, list and swipe-to-refresh container follow the model's bundle list and its
 * fetching flag. Setters and observable callbacks only OR bits into a shared dirty mask under the
 * object lock, then request a rebind. executeBindings later takes and clears that mask and updates
 * only the views whose inputs changed. The list and the boolean are watched through observation
 * slots 0 and 1, which are re-registered on each rebind that reads them. The add button sends
 * clicks to the fragment's onAddBundleClick, and the static inflate and bind methods build
 * instances from the partial_home_bundles layout.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belmeria.app.R;
import com.belmeria.app.ui.home.EpicsBundleStreamViewModel;
import com.belmeria.app.ui.home.HomeFragment;
import com.belmeria.app.ui.home.HomeModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

/**
 * Implements OnClickListener.Listener so the click callback built in the constructor comes back
 * into _internalCallbackOnClick.
 */
public class PartialHomeBundlesBinding extends ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings locates every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    private final LinearLayout mboundView1;
    /**
     * The add button at binding index 2; its click listener is attached only on a full rebind.
     */
    private final Button mboundView2;
    /**
     * Visible only while the model's fetching flag is true.
     */
    private final ProgressBar mboundView4;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeContainer;
    // variables
    private HomeFragment mViewModel;
    /**
     * Supplies bundlesStream, bundleView and fetchingBundlesStream; a null model yields a null
     * list, size 0 and fetching false.
     */
    private HomeModel mModel;
    // listeners
    private final View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 list changed, 0x2 fetching flag changed, 0x4 view model set, 0x8 model set, 0x10
     * everything. Starting at -1L marks all bits until the constructor's invalidateAll replaces it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    public PartialHomeBundlesBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observation slots, 0 for the bundle list and 1 for the fetching
        // flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 5 tagged views into an array indexed by binding position; index 0 is the
        // root swipe container.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Each tag is cleared once its view has been captured into a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.swipeContainer = (SwipeRefreshLayout) bindings[0];
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first full binding so every view gets its initial state, click listener and
        // fixed-size setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so 0x10 alone stands for every input; each mask tested in
            // executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including the initial 0x10 before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 and 20 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException
        // in the cast.
        switch(variableId) {
            case 12 :
                setModel((HomeModel) variable);
                break;
            case 20 :
                setViewModel((HomeFragment) variable);
                break;
            default :
                variableSet = false;
            break;
        }    return variableSet;
    }

    public void setViewModel(HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 only feeds the mask 0x14, so setting the view model rebinds just the refresh
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public HomeFragment getViewModel() {
        return mViewModel;
    }
    public void setModel(HomeModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x8 is part of every model-derived mask, so all list, progress and empty-view
            // state is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public HomeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBundlesStream((ObservableArrayList<EpicsBundleStreamViewModel>) object, fieldId);
            case 1 :
                return onChangeFetchingBundles((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBundlesStream(ObservableArrayList<EpicsBundleStreamViewModel> bundlesStream, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other fieldId returns false and leaves the
        // flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFetchingBundles(ObservableBoolean fetchingBundles, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 recomputes the progress bar, refresh indicator and empty view,
                        // but not the list adapter.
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
            // Reading and clearing under the lock means a change arriving mid-binding sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment viewModel = mViewModel;
        ObservableArrayList<EpicsBundleStreamViewModel> modelBundlesStream = null;
        HomeModel model = mModel;
        int modelBundlesStreamSize = 0;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshBundlesStreamListener = null;
        ItemView modelBundleView = null;
        boolean modelFetchingBundles = false;
        boolean modelBundlesStreamEmpty = false;
        int recyclerViewVisibility = 0;
        ObservableBoolean modelFetchingBundlesStream = null;
        int emptyViewVisibility = 0;
        int progressVisibility = 0;
        boolean notFetchingBundles = false;

        // Mask 0x14 is view model set or full rebind.
        if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
            // read viewModel.refreshBundlesStreamListener
            viewModelRefreshBundlesStreamListener = viewModel.refreshBundlesStreamListener;
        }
        // Mask 0x1b covers list change, fetching change, model set or full rebind.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.bundlesStream
                    modelBundlesStream = model.bundlesStream;
                    // read model.bundleView
                    modelBundleView = model.bundleView;
                }
                // Slot 0 follows the list just read, so replacing the model moves observation to
                // the new model's list.
                updateRegistration(0, modelBundlesStream);
                if (modelBundlesStream != null) {
                    // read model.bundlesStream.size()
                    modelBundlesStreamSize = modelBundlesStream.size();
                }
                // read model.bundlesStream.size() == 0
                modelBundlesStreamEmpty = modelBundlesStreamSize == 0;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelBundlesStreamEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read model.bundlesStream.size() == 0 ? View.GONE : View.VISIBLE
                recyclerViewVisibility = modelBundlesStreamEmpty ? View.GONE : View.VISIBLE;
            }
            if (model != null) {
                // read model.fetchingBundlesStream
                modelFetchingBundlesStream = model.fetchingBundlesStream;
            }
            // Slot 1 follows the current fetching flag, so its changes come back as bit 0x2.
            updateRegistration(1, modelFetchingBundlesStream);
            if (modelFetchingBundlesStream != null) {
                modelFetchingBundles = modelFetchingBundlesStream.get();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (modelFetchingBundles) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read model.fetchingBundlesStream.get() ? View.VISIBLE : View.GONE
                progressVisibility = modelFetchingBundles ? View.VISIBLE : View.GONE;
            }
            // read !model.fetchingBundlesStream.get()
            notFetchingBundles = !modelFetchingBundles;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (notFetchingBundles) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // the stream size is also needed for the empty view while not fetching
        if ((dirtyFlags & 0x100L) != 0) {
                // Example: if only the fetching flag changed to false (bits 0x2), the first block
                // skipped the list, so its size is read here. If fetching is true, bit 0x80 is set
                // instead, and the empty view stays hidden without reading the list.
                if (model != null) {
                    // read model.bundlesStream
                    modelBundlesStream = model.bundlesStream;
                }
                updateRegistration(0, modelBundlesStream);
                if (modelBundlesStream != null) {
                    // read model.bundlesStream.size()
                    modelBundlesStreamSize = modelBundlesStream.size();
                }
                // read model.bundlesStream.size() == 0
                modelBundlesStreamEmpty = modelBundlesStreamSize == 0;
            if ((dirtyFlags & 0x19L) != 0) {
                if (modelBundlesStreamEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // read !model.fetchingBundlesStream.get() && model.bundlesStream.size() == 0
            boolean showEmptyView = notFetchingBundles ? modelBundlesStreamEmpty : false;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (showEmptyView) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            emptyViewVisibility = showEmptyView ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // mboundView1 is the empty-state layout, shown only when idle and the list is empty.
            this.mboundView1.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation, so the click listener and fixed size are set once
            // and not redone by the setters.
            this.mboundView2.setOnClickListener(mCallback1);
            this.recyclerView.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView4.setVisibility(progressVisibility);
            // The pull-to-refresh spinner follows the same flag as the progress bar.
            this.swipeContainer.setRefreshing(modelFetchingBundles);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // Rebinds the adapter with the current item view and list whenever the model or list
            // changes.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(modelBundleView), modelBundlesStream, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null view model passes a null refresh listener.
            this.swipeContainer.setOnRefreshListener(viewModelRefreshBundlesStreamListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        HomeFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        // sourceId is not checked because mCallback1 is the only callback here; a null view model
        // drops the click.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onAddBundleClick();
        }
    }
    public static PartialHomeBundlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PartialHomeBundlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent so layout params apply, attaching only if attachToRoot is
        // true.
        return DataBindingUtil.<PartialHomeBundlesBinding>inflate(inflater, R.layout.partial_home_bundles, root, attachToRoot, bindingComponent);
    }
    public static PartialHomeBundlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PartialHomeBundlesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.partial_home_bundles, null, false), bindingComponent);
    }
    public static PartialHomeBundlesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialHomeBundlesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag marks the root of partial_home_bundles; any other view, or an untagged one,
        // throws RuntimeException.
        if (!"layout/partial_home_bundles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialHomeBundlesBinding(bindingComponent, view);
    }
}
