/*
 * Binds one list row for a bundle offer to its views, driven by an EpicsBundle and an
 * EpicsBundleViewModel. The setters and the three registered view-model observables only OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, reads
 * only the values whose bits are set, and pushes them into the views. The bundle supplies the
 * name, subtitle, images and tint colour. The view model's downloading, installed and
 * downloadProgress state picks which controls are visible and how far the progress bar is filled.
 * Clicks on five views all come back through _internalCallbackOnClick, keyed by a source id from 1
 * to 5.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.services.BaseBundlesDataService;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

/**
 * Acts as the click target for its own listener objects, so every click in the row lands in
 * _internalCallbackOnClick.
 */
public class DataListItemAddBundleBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final CircularImageView imgIcon;
    @NonNull
    public final android.widget.LinearLayout layoutDownload;
    /**
     * Both variables may be null; executeBindings and the click handlers read them into locals
     * first and check them before use.
     */
    private EpicsBundleViewModel mViewModel;
    private EpicsBundle mBundle;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    /**
     * Each listener carries a fixed source id (56→1, 57→2, 58→3, 59→4, 60→5), and only that id
     * decides which branch of _internalCallbackOnClick runs.
     */
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Bit layout: 0x1 downloadProgress changed, 0x2 downloading changed, 0x4 installed changed,
     * 0x8 view model set, 0x10 bundle set, 0x20 full rebind. The all-ones start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DataListItemAddBundleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves local observable slots 0, 1 and 2, which updateRegistration fills later
        // and onFieldChange routes back.
        super(bindingComponent, root, 3);
        // Gathers the 12 views of the layout into an array indexed by each view's binding
        // position; the casts below depend on those positions matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[5];
        // Clears each view's layout tag so that tag can't be mistaken for a binding marker later.
        this.divider.setTag(null);
        this.imgIcon = (CircularImageView) bindings[2];
        this.imgIcon.setTag(null);
        this.layoutDownload = (android.widget.LinearLayout) bindings[7];
        this.layoutDownload.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view again.
        setRootTag(root);
        // listeners
        mCallback60 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // The source ids 1 to 5 passed here are the case labels in _internalCallbackOnClick.
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback56 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback59 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback58 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Forces a first full bind, because 0x20 is part of every mask tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the full-rebind bit rather than OR-ing, since
                // 0x20 already covers every group.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single observable change, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller knows the variable wasn't taken. A wrong
        // object type for a known id throws ClassCastException at the cast.
        switch (variableId) {
            case 20 :
                setViewModel((EpicsBundleViewModel) variable);
                break;
            case 2 :
                setBundle((EpicsBundle) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Changing the view model marks all three observable groups (masks 0x29, 0x2a, 0x2c contain
     * 0x8), so they are re-read and re-registered on the new object.
     */
    public void setViewModel(@Nullable EpicsBundleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that variable 20 changed before the rebind is scheduled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public EpicsBundleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only the bundle group (mask 0x30) reacts to bit 0x10, so a new bundle does not touch
     * visibility or progress.
     */
    public void setBundle(@Nullable EpicsBundle Bundle) {
        this.mBundle = Bundle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public EpicsBundle getBundle() {
        return mBundle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 downloadProgress, 1 downloading,
        // 2 installed. Other slots are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadProg((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDownloadingV((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeInstalledVie((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadProg(android.databinding.ObservableInt downloadProgressViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the observable's whole value, marks the row dirty; any other
            // property id is ignored.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDownloadingV(android.databinding.ObservableBoolean downloadingViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeInstalledVie(android.databinding.ObservableBoolean installedViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under the lock means a change that arrives during
            // binding sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDownloadProgressGet = 0;
        android.databinding.ObservableBoolean viewModelInstalled = null;
        android.databinding.ObservableInt viewModelDownloadProgress = null;
        com.belmeria.app.model.ImageUrl bundleImage = null;
        com.belmeria.app.model.ImageUrl bundleIcon = null;
        boolean viewModelInstalledGet = false;
        boolean viewModelDownloadingGet = false;
        int viewModelDownloadingViewGONEAndroidVis = 0;
        int viewModelDownloadingViewINVISIBLEAndroi = 0;
        java.lang.String bundleSubtitle = null;
        int bundleTint_colorViewModelBundleTint_c = 0;
        java.lang.String bundleName = null;
        android.databinding.ObservableBoolean viewModelDownloading = null;
        // Local copies keep one consistent view model and bundle for the whole pass even if a
        // setter runs meanwhile.
        com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
        int viewModelInstalledViewGONEAndroidVisi = 0;
        int viewModelInstalledViewINVISIBLEAndroi = 0;
        java.lang.String colorConvertColorToColorStateListColorViewModelBundleTin = null;
        java.lang.String bundleTint_color = null;
        com.belmeria.app.model.EpicsBundle bundle = mBundle;

        // 0x2f is the union of the three view-model groups, so the block is skipped when only the
        // bundle changed (0x10).
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: a downloadProgress tick sets 0x1, and 0x1 & 0x29 is nonzero, so only the
            // progress value is re-read here.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    viewModelDownloadProgress = viewModel.downloadProgress;
                }
                // Registers the observable, or null when the view model is null, in slot 0. The
                // registration is released when null or a different object is passed.
                updateRegistration(0, viewModelDownloadProgress);


                    if (viewModelDownloadProgress != null) {
                        // read viewModel.downloadProgress.get()
                        viewModelDownloadProgressGet = viewModelDownloadProgress.get();
                    }
            }
            // Without a view model, downloading reads as false: the progress bar is GONE and
            // layoutDownload is VISIBLE.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloading
                    viewModelDownloading = viewModel.downloading;
                }
                updateRegistration(1, viewModelDownloading);


                    if (viewModelDownloading != null) {
                        // read viewModel.downloading.get()
                        viewModelDownloadingGet = viewModelDownloading.get();
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelDownloadingGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.downloading.get() ? View.VISIBLE : View.GONE
                    viewModelDownloadingViewGONEAndroidVis = ((viewModelDownloadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.downloading.get() ? View.INVISIBLE : View.VISIBLE
                    viewModelDownloadingViewINVISIBLEAndroi = ((viewModelDownloadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Installed true shows mboundView8 and mboundView9 and hides mboundView10 and
            // mboundView11 with GONE. False does the reverse, so exactly one pair is visible.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.installed
                    viewModelInstalled = viewModel.installed;
                }
                updateRegistration(2, viewModelInstalled);


                    if (viewModelInstalled != null) {
                        // read viewModel.installed.get()
                        viewModelInstalledGet = viewModelInstalled.get();
                    }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelInstalledGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.installed.get() ? View.VISIBLE : View.GONE
                    viewModelInstalledViewGONEAndroidVisi = ((viewModelInstalledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.installed.get() ? View.GONE : View.VISIBLE
                    viewModelInstalledViewINVISIBLEAndroi = ((viewModelInstalledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }


        // 0x30 is bundle set or full rebind; with a null bundle every text and image value stays
        // null and the colour stays 0.
        if ((dirtyFlags & 0x30L) != 0) {



                if (bundle != null) {
                    // read bundle.image
                    bundleImage = bundle.image;
                    // read bundle.name
                    bundleName = bundle.name;
                    // read bundle.icon
                    bundleIcon = bundle.icon;
                    // read bundle.subtitle
                    bundleSubtitle = bundle.subtitle;
                    // read bundle.tint_color
                    bundleTint_color = bundle.tint_color;
                }


                    // read ("#") + (bundle.tint_color)
                    colorConvertColorToColorStateListColorViewModelBundleTin = ("#") + (bundleTint_color);
                    // read Color.parseColor(("#") + (bundle.tint_color))
                    if (bundleTint_color != null) {
                        // For example, tint_color "FF8800" becomes "#FF8800" and parses to
                        // 0xFFFF8800. A null tint leaves 0, a fully transparent colour. Text that
                        // Color.parseColor can't read throws IllegalArgumentException during
                        // binding.
                        bundleTint_colorViewModelBundleTint_c = android.graphics.Color.parseColor(colorConvertColorToColorStateListColorViewModelBundleTin);
                    }
        }
        // The bundle's colour tints the divider background, both text colours and, on newer
        // platforms, the icons and progress bar.
        if ((dirtyFlags & 0x30L) != 0) {


                android.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, android.databinding.adapters.Converters.convertColorToDrawable(bundleTint_colorViewModelBundleTint_c));
                BindingAdapters.setImageUrl(this.imgIcon, bundleIcon);
                BindingAdapters.setImageUrl(this.mboundView1, bundleImage);
                this.mboundView11.setTextColor(bundleTint_colorViewModelBundleTint_c);
                this.mboundView9.setTextColor(bundleTint_colorViewModelBundleTint_c);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bundleName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, bundleSubtitle);
            // setImageTintList and setProgressTintList exist only from API level 21, so on older
            // devices those three views keep their default tint.
            if(getBuildSdkInt() >= 21) {

                    this.mboundView10.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(bundleTint_colorViewModelBundleTint_c));
                    this.mboundView6.setProgressTintList(android.databinding.adapters.Converters.convertColorToColorStateList(bundleTint_colorViewModelBundleTint_c));
                    this.mboundView8.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(bundleTint_colorViewModelBundleTint_c));
            }
        }
        // Only the visibility depends on downloading. Keeping layoutDownload INVISIBLE rather than
        // GONE while downloading preserves its space in the layout.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.layoutDownload.setVisibility(viewModelDownloadingViewINVISIBLEAndroi);
            this.mboundView6.setVisibility(viewModelDownloadingViewGONEAndroidVis);
        }
        // Listeners don't depend on any variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback56);
            this.mboundView10.setOnClickListener(mCallback59);
            this.mboundView11.setOnClickListener(mCallback60);
            this.mboundView8.setOnClickListener(mCallback57);
            this.mboundView9.setOnClickListener(mCallback58);
        }
        // mboundView10 and mboundView11 share one value, and so do mboundView8 and mboundView9,
        // keeping each pair in step.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView10.setVisibility(viewModelInstalledViewINVISIBLEAndroi);
            this.mboundView11.setVisibility(viewModelInstalledViewINVISIBLEAndroi);
            this.mboundView8.setVisibility(viewModelInstalledViewGONEAndroidVisi);
            this.mboundView9.setVisibility(viewModelInstalledViewGONEAndroidVisi);
        }
        // setProgress receives 0 when there is no view model or no downloadProgress observable.
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView6.setProgress(viewModelDownloadProgressGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int mSourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 act without a view model and pass the bundle as is, possibly null. Ids 4
        // and 5 do nothing unless a view model is set.
        switch(mSourceId) {
            case 2: {
                // localize variables for thread safety
                // bundle
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                // getRoot().getContext()
                android.content.Context getRootContext = null;

                // The root view's context is what the activity helpers receive to start their
                // screens or broadcasts.
                getRootContext = getRoot().getContext();

                com.belmeria.app.activity.ActivitySwitcher.camera(getRootContext,bundle);
            }
            break;
            case 1: {
                // localize variables for thread safety
                // bundle
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                // getRoot().getContext()
                android.content.Context getRootContext = null;

                getRootContext = getRoot().getContext();

                com.belmeria.app.activity.BroadcastFactory.bundleDetails(getRootContext,bundle);
            }
            break;
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // bundle
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                // getRoot().getContext()
                android.content.Context getRootContext = null;



                // The null check comes before the context lookup, so a click with no view model
                // does no other work.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    getRootContext = getRoot().getContext();

                    viewModel.onDownloadBundleClick(getRootContext,bundle, BaseBundlesDataService.Services.ADD_BUNDLES);
                }
            }
            break;
            case 3: {
                // localize variables for thread safety
                // bundle
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                // getRoot().getContext()
                android.content.Context getRootContext = null;

                getRootContext = getRoot().getContext();

                com.belmeria.app.activity.ActivitySwitcher.camera(getRootContext,bundle);
            }
            break;
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // bundle
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                // getRoot().getContext()
                android.content.Context getRootContext = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    getRootContext = getRoot().getContext();

                    viewModel.onDownloadBundleClick(getRootContext,bundle, BaseBundlesDataService.Services.ADD_BUNDLES);
                }
            }
            break;
        }
    }
    @NonNull
    public static DataListItemAddBundleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemAddBundleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row layout and returns the binding for it; the cast relies on that layout
        // being mapped to this class.
        return (DataListItemAddBundleBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.data_list_item_add_bundle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataListItemAddBundleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemAddBundleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and then binds, so the caller must add the
        // returned root to a parent.
        return bind(inflater.inflate(R.layout.data_list_item_add_bundle, null, false), bindingComponent);
    }
    @NonNull
    public static DataListItemAddBundleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemAddBundleBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root view of this layout, whose tag marks it; any other view throws
        // RuntimeException showing the tag found.
        if (!"layout/data_list_item_add_bundle_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemAddBundleBinding(bindingComponent, view);
    }
}
