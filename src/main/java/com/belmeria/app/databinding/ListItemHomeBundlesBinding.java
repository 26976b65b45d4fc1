/*
 * Binds one home-feed bundle row (a round icon, a name, a subtitle and a list of images) to an
 * EpicsBundleStreamViewModel held in mViewModel. Setters and list-change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and pushes just the affected values into the views. The view model's bundleImages list
 * is registered as observable slot 0, so edits to that list set bit 0x1 and refresh only the
 * RecyclerView adapter. Every static inflate and bind factory ends in the constructor.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.ui.home.EpicsBundleStreamViewModel;

public class ListItemHomeBundlesBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CircularImageView imgIcon;
    public final RecyclerView recyclerViewImages;
    public final TextView tvName;
    public final TextView tvSubtitle;
    private EpicsBundleStreamViewModel mViewModel;
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 means the observed image list changed, 0x2 means a new view model was set, and 0x4
     * means a full rebind; the -1 start value is overwritten when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemHomeBundlesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 passed up is the count of observable slots, matching the single slot 0 that
        // updateRegistration uses for the image list.
        super(bindingComponent, root, 1);
        // mapBindings fills a five-entry array by binding index; each view's tag is cleared once
        // captured, and setRootTag links this binding to the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgIcon = (CircularImageView) bindings[4];
        this.imgIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewImages = (RecyclerView) bindings[3];
        this.recyclerViewImages.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops other pending bits, which loses nothing because 0x4
            // alone passes every mask tested in executeBindings (0x7, 0x6 and 0x4).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only ID 20 is accepted, the same ID setViewModel announces through
            // notifyPropertyChanged; any other ID returns false so the caller knows it was
            // ignored.
            case 20:
                setViewModel((EpicsBundleStreamViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(EpicsBundleStreamViewModel ViewModel) {
        // The field is written before the flag, so the next executeBindings, which reads
        // mViewModel after taking the flags, sees the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public EpicsBundleStreamViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBundleImages((ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBundleImages(ObservableArrayList<Object> BundleImages, int fieldId) {
        switch (fieldId) {
            // Only field ID 0 marks the list dirty; returning true tells the base class a rebind
            // is needed.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives mid-bind sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEpicsBundleStreamSubtitle = null;
        java.lang.String viewModelEpicsBundleStreamName = null;
        com.belmeria.app.model.ImageUrl viewModelEpicsBundleStreamIcon = null;
        android.databinding.ObservableArrayList<Object> viewModelBundleImages = null;
        com.belmeria.app.model.EpicsBundleStream viewModelEpicsBundleStream = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<Object> viewModelBundleImageView = null;
        com.belmeria.app.ui.home.EpicsBundleStreamViewModel viewModel = mViewModel;

        // Example: a list edit alone gives dirtyFlags 0x1, which enters this block and
        // re-registers the list but skips the 0x6 block, so name, subtitle and icon keep their
        // values and only the adapter is reset below.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelBundleImages = viewModel.bundleImages;
                viewModelBundleImageView = viewModel.bundleImageView;
            }
            // Registering on every pass keeps slot 0 pointed at the current model's list, so after
            // setViewModel the new model's list is the one observed.
            updateRegistration(0, viewModelBundleImages);

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelEpicsBundleStream = viewModel.epicsBundleStream;
                }

                if (viewModelEpicsBundleStream != null) {
                    viewModelEpicsBundleStreamSubtitle = viewModelEpicsBundleStream.subtitle;
                    viewModelEpicsBundleStreamName = viewModelEpicsBundleStream.name;
                    viewModelEpicsBundleStreamIcon = viewModelEpicsBundleStream.icon;
                }
            }
        }
        // Text and icon depend only on the view model reference, hence mask 0x6 (model set or full
        // rebind); a null model or stream passes null for all three.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setImageUrl(this.imgIcon, viewModelEpicsBundleStreamIcon);
            TextViewBindingAdapter.setText(this.tvName, viewModelEpicsBundleStreamName);
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelEpicsBundleStreamSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.recyclerViewImages.setHasFixedSize(true);
        }
        // The adapter is reset on any bit, using the model's item view selector and current list;
        // the three trailing nulls supply no adapter factory, item IDs or view holder factory.
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerViewImages, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelBundleImageView), viewModelBundleImages, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    public static ListItemHomeBundlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemHomeBundlesBinding) DataBindingUtil.<ListItemHomeBundlesBinding>inflate(inflater, R.layout.list_item_home_bundles, root, attachToRoot, bindingComponent);
    }

    public static ListItemHomeBundlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundlesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_home_bundles, null, false), bindingComponent);
    }

    public static ListItemHomeBundlesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundlesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails here with a
        // RuntimeException quoting the tag it had.
        if (!"layout/list_item_home_bundles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemHomeBundlesBinding(bindingComponent, view);
    }
}
