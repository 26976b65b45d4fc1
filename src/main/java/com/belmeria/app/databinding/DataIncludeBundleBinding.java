/*
 * Binds one item layout to an EpicsBundle and an EpicsBundleViewModel. The bundle supplies the
 * name, subtitle, images and a hex tint color. The view model's three observables (download
 * progress, installed, downloading) drive a progress bar and decide which group of controls is
 * visible. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs are dirty. Six click listeners, built once in the constructor, route by source id
 * through _internalCallbackOnClick to the view model, ActivitySwitcher or BroadcastFactory.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.BroadcastFactory;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.services.BaseBundlesDataService;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

/**
 * Implements the click Listener interface so each of the six OnClickListener objects can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class DataIncludeBundleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Root RelativeLayout from binding slot 0; a click on it arrives as source id 1.
     */
    private final RelativeLayout mboundView0;
    public final View divider;
    public final CircularImageView imgIcon;
    private final ImageView mboundView1;
    public final LinearLayout layoutDownload;
    private final ImageView mboundView10;
    private final TextView mboundView11;
    private final ProgressBar mboundView6;
    private final ImageView mboundView8;
    private final TextView mboundView9;
    public final ImageView imgBundleInfo;
    public final TextView tvName;
    public final TextView tvSubtitle;
    
    /**
     * With both null, mapBindings gets no included layouts and no id-only views to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private EpicsBundle mBundle;
    private EpicsBundleViewModel mBundleViewModel;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Each callback is built once in the constructor with a fixed source id, from mCallback50 for
     * 1 up to mCallback55 for 6. It is attached in executeBindings only when the full-rebind bit
     * 0x20 is set.
     */
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback55;
    // holder for activeDirtyFlags
    private long mDirtyFlags = -1L;

    public DataIncludeBundleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Collects 13 tagged views into array positions 0 to 12, which the casts below pick out by
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[5];
        // Each view's layout tag is cleared once it is mapped; setRootTag then tags the root with
        // this binding.
        this.divider.setTag(null);
        this.imgBundleInfo = (android.widget.ImageView) bindings[12];
        this.imgBundleInfo.setTag(null);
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
        setRootTag(root);
        // listeners
        mCallback55 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback54 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback50 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback53 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Queues the first full bind, so every view gets its initial values and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20, because every block in executeBindings tests a
                // mask that includes 0x20, so this bit alone recomputes all values and reattaches
                // the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by an observable change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2 and 4 are the ids that setBundle and setBundleViewModel pass to
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException from the
        // cast, and any other id returns false without touching state.
        if (2 == variableId) {
            setBundle((EpicsBundle) variable);
        }
        else if (4 == variableId) {
            setBundleViewModel((EpicsBundleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBundle(EpicsBundle bundle) {
        this.mBundle = bundle;
        synchronized(this) {
            // Bit 0x8 only appears in mask 0x28, so a new bundle recomputes text, images and tint
            // but leaves visibility and progress alone. A null bundle binds null text and images
            // and color 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public EpicsBundle getBundle() {
        return mBundle;
    }
    public void setBundleViewModel(EpicsBundleViewModel bundleViewModel) {
        this.mBundleViewModel = bundleViewModel;
        synchronized(this) {
            // Bit 0x10 appears in masks 0x31, 0x32 and 0x34, so replacing the view model rereads
            // all three observables and moves the listener slots to the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public EpicsBundleViewModel getBundleViewModel() {
        return mBundleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration in executeBindings: 0 is
        // downloadProgress, 1 is installed, 2 is downloading. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadProg((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeInstalledBun((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDownloadingB((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadProg(android.databinding.ObservableInt ObjDownloadProg, int fieldId) {
        // Only field id 0 sets dirty bit 0x1, and returning true tells the base class a rebind is
        // needed; other ids return false and change nothing.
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
    private boolean onChangeInstalledBun(android.databinding.ObservableBoolean ObjInstalledBun, int fieldId) {
        // Same pattern for installed, setting bit 0x2, which feeds the 0x32 block.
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
    private boolean onChangeDownloadingB(android.databinding.ObservableBoolean ObjDownloadingB, int fieldId) {
        // Same pattern for downloading, setting bit 0x4, which feeds the 0x34 block.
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
        // Flags are copied and zeroed in one locked step, so a setter or observable change that
        // arrives during the bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean downloadingBundle = null;
        android.databinding.ObservableInt downloadingBundleProg = null;
        boolean downloadingBundleGet = false;
        int downloadControlsVisibility = 0;
        com.belmeria.app.model.ImageUrl itemImage = null;
        com.belmeria.app.model.ImageUrl imgUrl = null;
        int downloadingBundleProgViewVISIBLEViewGONE = 0;
        java.lang.String itemSubtitle = null;
        int cameraControlsVisibility = 0;
        int downloadingBundleProgGet = 0;
        int stateLayoutDownloadVisibility = 0;
        java.lang.String itemName = null;
        boolean installedBundleGet = false;
        int colorAsInt = 0;
        java.lang.String itemTintColor = null;
        com.belmeria.app.ui.viewmodels.EpicsBundleViewModel BundleViewModel = mBundleViewModel;
        android.databinding.ObservableBoolean installedBundle = null;
        com.belmeria.app.model.EpicsBundle Bundle = mBundle;

        // 0x28 is the bundle bit (0x8) or a full rebind (0x20). Example: after only setBundle,
        // flags 0x8 pass this test, but 0x8 & 0x31, 0x8 & 0x32 and 0x8 & 0x34 are all 0, so the
        // view model blocks are skipped.
        if ((dirtyFlags & 0x28L) != 0) {
                if (Bundle != null) {
                    // read bundle.image
                    itemImage = Bundle.image;
                    // read bundle.name
                    itemName = Bundle.name;
                    // read bundle.icon
                    imgUrl = Bundle.icon;
                    // read bundle.subtitle
                    itemSubtitle = Bundle.subtitle;
                    // read bundle.tint_color
                    itemTintColor = Bundle.tint_color;
                }

            if (itemTintColor != null) {
                // tint_color is stored without the leading hash, so "FF8800" becomes "#FF8800".
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and a null tint leaves colorAsInt at 0, which is fully transparent.
                colorAsInt = android.graphics.Color.parseColor("#" + itemTintColor);
            }
        }
        // 0x31 is a progress change (0x1), a new view model (0x10) or a full rebind (0x20).
        if ((dirtyFlags & 0x31L) != 0) {
                if (BundleViewModel != null) {
                    // read BundleViewModel.downloadProgress
                    downloadingBundleProg = BundleViewModel.downloadProgress;
                }
                // Runs even when the view model is null, so slot 0 always follows the current
                // observable; later changes to it arrive in onFieldChange with local id 0. Without
                // an observable the progress stays 0.
                updateRegistration(0, downloadingBundleProg);


                if (downloadingBundleProg != null) {
                    // read BundleViewModel.downloadProgress.get()
                    downloadingBundleProgGet = downloadingBundleProg.get();
                }
        }
        // With no view model, installedBundleGet stays false. Installed true makes the download
        // controls (mboundView10, mboundView11) GONE and the camera controls (mboundView8,
        // mboundView9) VISIBLE; false does the reverse, so exactly one group shows.
        if ((dirtyFlags & 0x32L) != 0) {
                if (BundleViewModel != null) {
                    // read BundleViewModel.installed
                    installedBundle = BundleViewModel.installed;
                }
                updateRegistration(1, installedBundle);


                if (installedBundle != null) {
                    // read BundleViewModel.installed.get()
                    installedBundleGet = installedBundle.get();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(installedBundleGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read BundleViewModel.installed.get() ? View.GONE : View.VISIBLE
                downloadControlsVisibility = ((installedBundleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read BundleViewModel.installed.get() ? View.VISIBLE : View.GONE
                cameraControlsVisibility = ((installedBundleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Without a view model, downloading counts as false. While downloading, the progress bar
        // mboundView6 is VISIBLE and layoutDownload is INVISIBLE rather than GONE, so it keeps its
        // space; otherwise the bar is GONE and the layout VISIBLE.
        if ((dirtyFlags & 0x34L) != 0) {
                if (BundleViewModel != null) {
                    // read BundleViewModel.downloading
                    downloadingBundle = BundleViewModel.downloading;
                }
                updateRegistration(2, downloadingBundle);


                if (downloadingBundle != null) {
                    // read BundleViewModel.downloading.get()
                    downloadingBundleGet = downloadingBundle.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(downloadingBundleGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read BundleViewModel.downloading.get() ? View.VISIBLE : View.GONE
                downloadingBundleProgViewVISIBLEViewGONE = ((downloadingBundleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read BundleViewModel.downloading.get() ? View.INVISIBLE : View.VISIBLE
                stateLayoutDownloadVisibility = ((downloadingBundleGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // The single colorAsInt colors the divider background, the two text colors and all
            // four tints, so one tint_color styles the whole item.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(colorAsInt));
            BindingAdapters.setImageUrl(this.imgIcon, imgUrl);
            BindingAdapters.setImageUrl(this.mboundView1, itemImage);
            this.mboundView11.setTextColor(colorAsInt);
            this.mboundView9.setTextColor(colorAsInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitle);
            // The tint list setters exist only from API 21, so older devices skip tinting but
            // still get the text colors and the divider background.
            if(getBuildSdkInt() >= 21) {

                this.imgBundleInfo.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorAsInt));
                this.mboundView10.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorAsInt));
                this.mboundView6.setProgressTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorAsInt));
                this.mboundView8.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorAsInt));
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind, which the constructor always triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imgBundleInfo.setOnClickListener(mCallback55);
            this.mboundView0.setOnClickListener(mCallback50);
            this.mboundView10.setOnClickListener(mCallback53);
            this.mboundView11.setOnClickListener(mCallback54);
            this.mboundView8.setOnClickListener(mCallback51);
            this.mboundView9.setOnClickListener(mCallback52);
        }
        // Each view write repeats its block's mask, because the locals hold real values only when
        // that block ran; otherwise they keep defaults that must not reach the views.
        if ((dirtyFlags & 0x34L) != 0) {
            this.layoutDownload.setVisibility(stateLayoutDownloadVisibility);
            this.mboundView6.setVisibility(downloadingBundleProgViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView10.setVisibility(downloadControlsVisibility);
            this.mboundView11.setVisibility(downloadControlsVisibility);
            this.mboundView8.setVisibility(cameraControlsVisibility);
            this.mboundView9.setVisibility(cameraControlsVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Progress and the bar's visibility update independently, each on its own bits.
            this.mboundView6.setProgress(downloadingBundleProgGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 is the root,
        // 2 and 3 are mboundView8 and mboundView9, 4 and 5 are mboundView10 and mboundView11, and
        // 6 is imgBundleInfo.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel bundleViewModel = mBundleViewModel;
                // bundleViewModel != null
                boolean bundleViewModelJavaLangObjectNull = false;



                bundleViewModelJavaLangObjectNull = (bundleViewModel) != (null);
                // Without a view model the click is dropped; the bundle is passed on even when
                // null.
                if (bundleViewModelJavaLangObjectNull) {
                    // bundleViewModel.onBundleClick(getRoot().getContext(), bundle)
                    bundleViewModel.onBundleClick(getRoot().getContext(), bundle);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;

                // No null check here: the current bundle, possibly null, goes straight through
                // with the root view's context.
                ActivitySwitcher.camera(getRoot().getContext(), bundle);
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;

                ActivitySwitcher.camera(getRoot().getContext(), bundle);
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel bundleViewModel = mBundleViewModel;
                // bundleViewModel != null
                boolean bundleViewModelJavaLangObjectNull = false;



                bundleViewModelJavaLangObjectNull = (bundleViewModel) != (null);
                // Both download controls call the same handler with Services.ADD_BUNDLES, so the
                // icon and the text act alike.
                if (bundleViewModelJavaLangObjectNull) {
                    // bundleViewModel.onDownloadBundleClick(getRoot().getContext(), bundle, BaseBundlesDataService.Services.ADD_BUNDLES)
                    bundleViewModel.onDownloadBundleClick(getRoot().getContext(), bundle, BaseBundlesDataService.Services.ADD_BUNDLES);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel bundleViewModel = mBundleViewModel;
                // bundleViewModel != null
                boolean bundleViewModelJavaLangObjectNull = false;



                bundleViewModelJavaLangObjectNull = (bundleViewModel) != (null);
                if (bundleViewModelJavaLangObjectNull) {
                    // bundleViewModel.onDownloadBundleClick(getRoot().getContext(), bundle, BaseBundlesDataService.Services.ADD_BUNDLES)
                    bundleViewModel.onDownloadBundleClick(getRoot().getContext(), bundle, BaseBundlesDataService.Services.ADD_BUNDLES);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.belmeria.app.model.EpicsBundle bundle = mBundle;

                // As with the camera controls, the bundle is passed without a null check.
                BroadcastFactory.bundleInfo(getRoot().getContext(), bundle);
                break;
            }
        }
    }
    public static DataIncludeBundleBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataIncludeBundleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a hierarchy itself.
        return bind(inflater.inflate(R.layout.data_include_bundle, null, false), bindingComponent);
    }
    public static DataIncludeBundleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataIncludeBundleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root as attachToRoot directs and returns its
        // binding.
        return android.databinding.DataBindingUtil.<DataIncludeBundleBinding>inflate(inflater, R.layout.data_include_bundle, root, attachToRoot, bindingComponent);
    }
    public static DataIncludeBundleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataIncludeBundleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/data_include_bundle_0"; any other tag,
        // including null, throws RuntimeException before construction.
        if (!"layout/data_include_bundle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataIncludeBundleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bundleViewModel.downloadProgress
        flag 1 (0x2L): bundleViewModel.installed
        flag 2 (0x4L): bundleViewModel.downloading
        flag 3 (0x8L): bundle
        flag 4 (0x10L): bundleViewModel
        flag 5 (0x20L): all bindings (invalidateAll)
        flag 6 (0x40L): bundleViewModel.installed.get() is false
        flag 7 (0x80L): bundleViewModel.installed.get() is true
        flag 8 (0x100L): bundleViewModel.downloading.get() is false
        flag 9 (0x200L): bundleViewModel.downloading.get() is true
        flag 10 (0x400L): bundleViewModel.downloading.get() is false
        flag 11 (0x800L): bundleViewModel.downloading.get() is true
        flag 12 (0x1000L): bundleViewModel.installed.get() is false
        flag 13 (0x2000L): bundleViewModel.installed.get() is true
    flag mapping end*/
}
