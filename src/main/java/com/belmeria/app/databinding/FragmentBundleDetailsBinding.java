/*
 * Feeds a bundle details screen from three variables. A BundleDetailsViewModel drives the
 * pull-to-refresh layout and the stream list, while an EpicsBundle and its view model go only to
 * the included header binding. Setters and the two observed fields record bits in mDirtyFlags and
 * request a rebind. executeBindings then reads the view model once and updates only the views
 * whose bits are set. The included binding is invalidated, checked and executed together with this
 * one, so callers manage only the outer binding.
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
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.bundledetails.BundleDetailsViewModel;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

/**
 * Binds the bundle details layout: the bundle header (included data_include_bundle, fed with the
 * bundle and its view model) and the bundle's image stream with pull to refresh, both from a
 * BundleDetailsViewModel. Dirty bits: 0x1 refreshing, 0x2 bundleStreams, 0x4 bundle, 0x8 bundle
 * view model, 0x10 view model, 0x20 everything.
 */
public class FragmentBundleDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) holds one included layout, whose binding is stored at index 3.
        sIncludes.setIncludes(0, new String[]{"data_include_bundle"}, new int[]{3},
                new int[]{R.layout.data_include_bundle});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id into slot 4 and is not bound to data.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SwipeRefreshLayout mboundView1;
    @Nullable
    private final DataIncludeBundleBinding mboundView3;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private BundleDetailsViewModel mViewModel;
    @Nullable
    private EpicsBundleViewModel mBundleViewModel;
    @Nullable
    private EpicsBundle mBundle;
    private long mDirtyFlags = -1L;

    public FragmentBundleDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: viewModel.refreshing as id 0 and viewModel.bundleStreams as
        // id 1.
        super(bindingComponent, root, 2);
        // Slot order: 0 root, 1 SwipeRefreshLayout, 2 RecyclerView, 3 header binding, 4 toolbar.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A binding object, not a view, so there is no tag to clear; it is used unconditionally in
        // invalidateAll, hasPendingBindings and executeBindings.
        this.mboundView3 = (DataIncludeBundleBinding) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone selects every branch in executeBindings, since each mask there includes
            // it.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, so callers of executePendingBindings also flush
        // it.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids are the ones each setter passes to notifyPropertyChanged; an object of the wrong
     * type for its id throws ClassCastException, and any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setBundle((EpicsBundle) variable);
        } else if (4 == variableId) {
            setBundleViewModel((EpicsBundleViewModel) variable);
        } else if (20 == variableId) {
            setViewModel((BundleDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBundle(@Nullable EpicsBundle Bundle) {
        this.mBundle = Bundle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public EpicsBundle getBundle() {
        return mBundle;
    }

    public void setBundleViewModel(@Nullable EpicsBundleViewModel BundleViewModel) {
        this.mBundleViewModel = BundleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public EpicsBundleViewModel getBundleViewModel() {
        return mBundleViewModel;
    }

    /**
     * Replacing the view model sets 0x10, which redoes all three view model reads and moves both
     * observers to the new object's fields; like the other setters it only schedules the work.
     */
    public void setViewModel(@Nullable BundleDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public BundleDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefreshingViewModel((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBundleStreamsViewModel((ObservableArrayList<Stream>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1, which re-applies only setRefreshing.
     */
    private boolean onChangeRefreshingViewModel(ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field id 0 sets 0x2, which re-runs the adapter binding in executeBindings.
     */
    private boolean onChangeBundleStreamsViewModel(ObservableArrayList<Stream> bundleStreams, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set during the pass schedule a new one rather
        // than vanish.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BundleDetailsViewModel viewModel = mViewModel;
        EpicsBundle bundle = mBundle;
        EpicsBundleViewModel BundleViewModel = mBundleViewModel;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ItemView viewModelBundleStreamView = null;
        ObservableArrayList<Stream> viewModelBundleStreams = null;

        // 0x33 covers refreshing, streams, view model and full invalidate; bundle-only changes
        // (0x4, 0x8) skip all view model reads.
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: viewModel.refreshing flips to true, the flags are 0x1, so only this block
            // and setRefreshing run; the listener and adapter stay as they were.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Registering null when there is no view model drops the observer on the previous
                // refreshing field.
                updateRegistration(0, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
            // refreshListener is not observed, so reassigning it on the same view model shows up
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                }
            }
            // 0x32 means the streams changed, the view model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bundleStreamView
                    viewModelBundleStreamView = viewModel.bundleStreamView;
                    // read viewModel.bundleStreams
                    viewModelBundleStreams = viewModel.bundleStreams;
                }
                // Re-points the list observer to the current bundleStreams, or removes it when
                // there is none.
                updateRegistration(1, viewModelBundleStreams);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView1.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Hands the item layout and list to the binding-collection adapter library, passing no
            // custom factory, item ids or view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    BindingCollectionAdapters.toItemViewArg(viewModelBundleStreamView), viewModelBundleStreams,
                    (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Bundle values flow only into the include.
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 means the bundle was set or everything was invalidated.
            this.mboundView3.setBundle(bundle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView3.setBundleViewModel(BundleViewModel);
        }
        // Runs the header's pending work now, in this pass, instead of in a later frame, so the
        // header and the list update together.
        this.mboundView3.executePendingBindings();
    }

    public static FragmentBundleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBundleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBundleDetailsBinding>inflate(inflater, R.layout.fragment_bundle_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentBundleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBundleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached.
        return bind(inflater.inflate(R.layout.fragment_bundle_details, null, false), bindingComponent);
    }
    public static FragmentBundleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBundleDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_bundle_details_0"; any other view causes a
        // RuntimeException.
        if (!"layout/fragment_bundle_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBundleDetailsBinding(bindingComponent, view);
    }
}
