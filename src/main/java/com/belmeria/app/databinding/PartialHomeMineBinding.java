/*
 * Drives the Mine tab from two variables, a HomeFragment view model and a HomeModel, and from
 * three observed fields of the model: userImages, mergeUserImages and fetchingUserImages. Setters
 * and observer callbacks OR bits into mDirtyFlags and ask the library for a rebind. The bits are
 * 0x1 list contents, 0x2 merged list, 0x4 fetching flag, 0x8 view model, 0x10 model and 0x20 full
 * rebind. executeBindings snapshots the bits, reads only the values whose masks match and
 * re-registers observers on the current observables. A second pass then applies the results to the
 * views, deriving the visibility of list, progress bar and empty container from the list size and
 * the fetching flag.
 */
package com.belmeria.app.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the Mine tab of the home screen: the signed-in user's uploads and photos
 * (model.mergeUserImages), pull to refresh, a progress bar while fetching and an empty state
 * whose button opens Add Bundles.
 */
public class PartialHomeMineBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.Button addBundleButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private com.belmeria.app.ui.home.HomeFragment mViewModel;
    @Nullable
    private com.belmeria.app.ui.home.HomeModel mModel;
    // listeners
    private final android.view.View.OnClickListener callback;
    // Dirty flag value
    private long mDirtyFlags = -1L;
    public PartialHomeMineBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields; slots 0, 1 and 2 are the ids later given
        // to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.addBundleButton = (android.widget.Button) bindings[2];
        this.addBundleButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x20 set, and every mask in executeBindings includes 0x20, so the first pass
        // runs every step with whatever variables are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole mask with 0x20; no pending bit matters, because 0x20 alone
                // already selects every read and every view update in executeBindings.
                mDirtyFlags = 0x20L;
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
        switch (variableId) {
            // 20 is the id setViewModel reports and 12 the id setModel reports. A value of the
            // wrong type throws ClassCastException, and other ids return false.
            case 20 :
                setViewModel((com.belmeria.app.ui.home.HomeFragment) variable);
                break;
            case 12 :
                setModel((com.belmeria.app.ui.home.HomeModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belmeria.app.ui.home.HomeFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x28, so a new view model just re-reads
            // refreshUserImagesListener; the add-bundle click looks up mViewModel when it happens
            // and needs no rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.home.HomeFragment getViewModel() {
        return mViewModel;
    }
    public void setModel(@Nullable com.belmeria.app.ui.home.HomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every model mask (0x31, 0x32, 0x35, 0x34, 0x30), so a new model, or
            // null, reruns all model reads and moves all three observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.home.HomeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the library
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserImages((android.databinding.ObservableArrayList<com.belmeria.app.ui.streamdetails.StreamImageViewModel>) object, fieldId);
            case 1 :
                return onChangeMergeUserIma((me.tatarka.bindingcollectionadapter.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeFetchingUser((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserImages(android.databinding.ObservableArrayList<com.belmeria.app.ui.streamdetails.StreamImageViewModel> UserImages, int fieldId) {
        // Only fieldId 0, the whole-object notification that list and boolean observables send,
        // sets a bit; any other id returns false and causes no rebind.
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
    private boolean onChangeMergeUserIma(me.tatarka.bindingcollectionadapter.collections.MergeObservableList<java.lang.Object> MergeUserI, int fieldId) {
        // Same rule as for the list, and bit 0x2 reaches only masks 0x37 and 0x32, which rebuild
        // the adapter.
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
    private boolean onChangeFetchingUser(android.databinding.ObservableBoolean FetchingUserI, int fieldId) {
        // Bit 0x4 reaches masks 0x34 and 0x35: refresh indicator, progress bar and empty
        // container, but not the list's own visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Copying and zeroing under the lock means a change that arrives while this pass runs
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmeria.app.ui.home.HomeFragment viewModel = mViewModel;
        int containerVisibility = 0;
        boolean modelFetchingUserImagesNot = false;
        com.belmeria.app.ui.home.HomeModel model = mModel;
        android.databinding.ObservableArrayList<com.belmeria.app.ui.streamdetails.StreamImageViewModel> modelUserImages = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshUserImagesL = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<java.lang.Object> modelImageView = null;
        me.tatarka.bindingcollectionadapter.collections.MergeObservableList<java.lang.Object> modelMergeUserImages = null;
        boolean modelFetchingUserImagesGet = false;
        boolean modelUserImagesIsEmpty = false;
        android.databinding.ObservableBoolean modelFetchingUserImages = null;
        int modelUserImagesSize = 0;
        int progressBarVisibility = 0;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory modelUserI = null;
        int recyclerViewVisibility = 0;
        ItemClickSupport.OnItemClickListener modelOnMineStr = null;

        // Mask 0x28 is view model or full rebind. With no view model the listener stays null, and
        // null is what setOnRefreshListener then receives.
        if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshUserImagesListener
                    viewModelRefreshUserImagesL = viewModel.refreshUserImagesListener;
                }
        }
        // Mask 0x37 is every bit except 0x8; each inner block narrows it to the inputs its value
        // depends on.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (model != null) {
                    // read model.userImages
                    modelUserImages = model.userImages;
                }
                // Runs even when the list is null: it moves observer slot 0 onto the current list,
                // so a replaced list is watched and the old one no longer reaches this binding.
                updateRegistration(0, modelUserImages);

                // A null model or list leaves the size at 0, so it counts as empty and the list
                // goes GONE.
                if (modelUserImages != null) {
                    // read model.userImages.size()
                    modelUserImagesSize = modelUserImages.size();
                }

                // read model.userImages.size() == 0
                modelUserImagesIsEmpty = (modelUserImagesSize) == (0);
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelUserImagesIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read model.userImages.size() == 0 ? View.GONE : View.VISIBLE
                recyclerViewVisibility = ((modelUserImagesIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.imageView
                    modelImageView = model.imageView;
                    // read model.mergeUserImages
                    modelMergeUserImages = model.mergeUserImages;
                    // read model.userImagesAdapter
                    modelUserI = model.userImagesAdapter;
                }
                // Watching the merged list lets its change notifications set 0x2, which rebuilds
                // the adapter below.
                updateRegistration(1, modelMergeUserImages);
            }
            // Mask 0x35 includes 0x1 because the empty container depends on the fetching flag and
            // the list size together.
            if ((dirtyFlags & 0x35L) != 0) {

                if (model != null) {
                    // read model.fetchingUserImages
                    modelFetchingUserImages = model.fetchingUserImages;
                }
                updateRegistration(2, modelFetchingUserImages);

                // A null model or flag leaves get at false, which reads as not fetching.
                if (modelFetchingUserImages != null) {
                    // read model.fetchingUserImages.get()
                    modelFetchingUserImagesGet = modelFetchingUserImages.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelFetchingUserImagesGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read !model.fetchingUserImages.get()
                modelFetchingUserImagesNot = !modelFetchingUserImagesGet;
                if((dirtyFlags & 0x35L) != 0) {
                    // 0x200 stands for not fetching; it makes the step after this batch read the
                    // list size even when the list itself did not change.
                    if(modelFetchingUserImagesNot) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        // read model.fetchingUserImages.get() ? View.VISIBLE : View.GONE
                        progressBarVisibility = ((modelFetchingUserImagesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                if (model != null) {
                    // read model.onMineStreamClick
                    modelOnMineStr = model.onMineStreamClick;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // Needed when only the fetching flag changed (flags 0x4), because the 0x31 block
                // then skipped the list and emptiness would keep its default of false. Example: a
                // fetch ends with no images, get() is false, this reads size 0, and the empty
                // container turns visible.
                if (model != null) {
                    // read model.userImages
                    modelUserImages = model.userImages;
                }
            updateRegistration(0, modelUserImages);


            if (modelUserImages != null) {
                // read model.userImages.size()
                modelUserImagesSize = modelUserImages.size();
            }


                // read model.userImages.size() == 0
                modelUserImagesIsEmpty = (modelUserImagesSize) == (0);
            if((dirtyFlags & 0x31L) != 0) {
                if(modelUserImagesIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // True only when not fetching and the list is empty. Fetching gives false whatever the
        // size; not fetching with size 0 gives true, with size 3 false.
        if ((dirtyFlags & 0x35L) != 0) {

                // read !model.fetchingUserImages.get() ? model.userImages.size() == 0 : false
                boolean showEmptyContainer = ((modelFetchingUserImagesNot) ? (modelUserImagesIsEmpty) : (false));
            if((dirtyFlags & 0x35L) != 0) {
                if(showEmptyContainer) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                containerVisibility = ((showEmptyContainer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            this.swipeRefreshLayout.setOnRefreshListener(viewModelRefreshUserImagesL);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both follow the one flag: true shows the refresh spinner and the progress bar, false
            // stops refreshing and makes the bar GONE.
            this.swipeRefreshLayout.setRefreshing(modelFetchingUserImagesGet);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-rebind bit sets these, since the callback object never changes and
            // resolves the view model itself on each click.
            this.addBundleButton.setOnClickListener(callback);
            this.recyclerView.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Follows list or model changes only, not the fetching flag, so the list stays visible
            // during a refresh and goes GONE once the list is empty.
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives model.onMineStreamClick, or null when no model is set.
            com.belmeria.app.databinding.BindingAdapters.setItemClickSupport(this.recyclerView, modelOnMineStr);
        }
        // The adapter is rebuilt from the merged list, not from userImages. So a contents
        // change (0x1) alone does not reset it.
        if ((dirtyFlags & 0x32L) != 0) {

            // With setModel(null) the item view, items and factory are all null at this call.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(modelImageView), modelMergeUserImages, modelUserI, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belmeria.app.ui.home.HomeFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onAddBundleClick();
        }
    }
    @NonNull
    public static PartialHomeMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialHomeMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PartialHomeMineBinding)android.databinding.DataBindingUtil.<PartialHomeMineBinding>inflate(inflater, com.belmeria.app.R.layout.partial_home_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartialHomeMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialHomeMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the same tag check as bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.partial_home_mine, null, false), bindingComponent);
    }
    @NonNull
    public static PartialHomeMineBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialHomeMineBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of partial_home_mine. A mismatched or missing
        // tag throws before any field is cast.
        if (!"layout/partial_home_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialHomeMineBinding(bindingComponent, view);
    }
}
