/*
 * Binds one selectable bundle row. The icon comes from the bundle model, and a progress bar's
 * value, visibility and colours follow observables on an EpicsBundleViewModel. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates just the views whose inputs changed. The three
 * observables are registered again in slots 0 to 2 on each pass, so swapping the view model moves
 * the listeners to the new object. Clicks on the icon go through one shared callback to whatever
 * view model is set at click time.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataListItemSelectionBundleBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout boundFrame;
    private final android.widget.ImageView boundIcon;
    private final android.widget.ProgressBar boundProgress;
    // variables
    private com.belmeria.app.model.EpicsBundle mBundle;
    private com.belmeria.app.ui.viewmodels.EpicsBundleViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bit map: 0x1 downloadProgress changed, 0x2 progressTintColor changed, 0x4 downloading
     * changed, 0x8 view model set, 0x10 bundle set, 0x20 full rebind. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DataListItemSelectionBundleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves listener slots 0, 1 and 2, which must match the indices used by
        // updateRegistration in executeBindings and by onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings finds the three views by the tags the layout gives them; each tag is then
        // set to null once the view is captured, which frees the view's tag for other use.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.boundFrame = (android.widget.FrameLayout) bindings[0];
        this.boundFrame.setTag(null);
        this.boundIcon = (android.widget.ImageView) bindings[1];
        this.boundIcon.setTag(null);
        this.boundProgress = (android.widget.ProgressBar) bindings[2];
        this.boundProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone falls inside every mask checked in
                // executeBindings, so all views are rebound anyway.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.belmeria.app.ui.viewmodels.EpicsBundleViewModel) variable);
        }
        else if (2 == variableId) {
            setBundle((com.belmeria.app.model.EpicsBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.belmeria.app.ui.viewmodels.EpicsBundleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding itself, then schedules a rebind; the view model's
        // observables are not read until executeBindings runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.viewmodels.EpicsBundleViewModel getViewModel() {
        return mViewModel;
    }
    public void setBundle(com.belmeria.app.model.EpicsBundle Bundle) {
        this.mBundle = Bundle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsBundle getBundle() {
        return mBundle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadProgress((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeProgressTint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDownloading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadProgress(android.databinding.ObservableInt DownloadProgress, int fieldId) {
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
    private boolean onChangeProgressTint(android.databinding.ObservableField<java.lang.String> ProgressTint, int fieldId) {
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
    private boolean onChangeDownloading(android.databinding.ObservableBoolean Downloading, int fieldId) {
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
            // The flags are copied and zeroed under the lock, so a change that lands while views
            // are being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDownloadProgress = 0;
        android.databinding.ObservableInt viewModelDownloadProgress1 = null;
        java.lang.String viewModelProgressTint = null;
        com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelProgressTint1 = null;
        android.databinding.ObservableBoolean viewModelDownloading = null;
        java.lang.String bundleTintColor = null;
        com.belmeria.app.model.EpicsBundle bundle = mBundle;
        com.belmeria.app.model.ImageUrl bundleIcon1 = null;
        int viewModelDownloadingVisibleGone = 0;
        int colorParseColorBundleTintColor = 0;
        java.lang.String colorBundleTintColor = null;
        boolean viewModelDownloading1 = false;

        // 0x2f is the union of the three view-model masks below; the bundle bits are handled
        // separately.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 means full rebind, view model set, or downloadProgress changed. For example, a
            // progress set from 40 to 55 sets only 0x1, so this branch and the setProgress call
            // below run while the icon and tint stay untouched.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    viewModelDownloadProgress1 = viewModel.downloadProgress;
                }
                // Registering even when the field is null drops the listener from the previous
                // view model's observable in this slot.
                updateRegistration(0, viewModelDownloadProgress1);


                if (viewModelDownloadProgress1 != null) {
                    // read viewModel.downloadProgress.get()
                    viewModelDownloadProgress = viewModelDownloadProgress1.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressTintColor
                    viewModelProgressTint1 = viewModel.progressTintColor;
                }
                updateRegistration(1, viewModelProgressTint1);


                if (viewModelProgressTint1 != null) {
                    // read viewModel.progressTintColor.get()
                    viewModelProgressTint = viewModelProgressTint1.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloading
                    viewModelDownloading = viewModel.downloading;
                }
                updateRegistration(2, viewModelDownloading);


                if (viewModelDownloading != null) {
                    // read viewModel.downloading.get()
                    viewModelDownloading1 = viewModelDownloading.get();
                }
            if((dirtyFlags & 0x2cL) != 0) {
                if(viewModelDownloading1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.downloading ? View.VISIBLE : View.GONE
                viewModelDownloadingVisibleGone = ((viewModelDownloading1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x30 means full rebind or bundle set. The bundle fields are plain values, not
        // observables, so calling setBundle again is the only way to push new icon or tint data.
        if ((dirtyFlags & 0x30L) != 0) {



                if (bundle != null) {
                    // read bundle.icon
                    bundleIcon1 = bundle.icon;
                    // read bundle.tint_color
                    bundleTintColor = bundle.tint_color;
                }


                // read ("#") + (bundle.tint_color)
                colorBundleTintColor = ("#") + (bundleTintColor);


                // read Color.parseColor(("#") + (bundle.tint_color))
                if (bundleTintColor != null) {
                    colorParseColorBundleTintColor = android.graphics.Color.parseColor(colorBundleTintColor);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // mCallback never changes, so attaching it on each full rebind is enough.
            this.boundIcon.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            BindingAdapters.setImageUrlCircle(this.boundIcon, bundleIcon1, true);
            // setProgressTintList exists only from API 21, so on older devices the bundle tint is
            // not applied to the bar.
            if(getBuildSdkInt() >= 21) {
                this.boundProgress.setProgressTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorParseColorBundleTintColor));
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.boundProgress.setProgress(viewModelDownloadProgress);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.boundProgress.setVisibility(viewModelDownloadingVisibleGone);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Runs on its own bit 0x2, so a tint change from the view model does not reload the
            // icon.
            BindingAdapters.setIndeterminateProgressColorSrcIn(this.boundProgress, viewModelProgressTint);
        }
    }
    // Listener Stub Implementations

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
        // bundle
        com.belmeria.app.model.EpicsBundle bundle = mBundle;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The fields are read at click time, so the view model and bundle set at that moment are
        // used. sourceId is ignored because this layout has only one callback; with no view model
        // the click does nothing, and a null bundle is passed on as is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSelectionBundleClick(getRoot().getContext(), bundle);
        }
    }
    public static DataListItemSelectionBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemSelectionBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one step, and attachToRoot
        // decides whether the row is added to that parent.
        return android.databinding.DataBindingUtil.<DataListItemSelectionBundleBinding>inflate(inflater, com.belmeria.app.R.layout.data_list_item_selection_bundle, root, attachToRoot, bindingComponent);
    }
    public static DataListItemSelectionBundleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemSelectionBundleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against one;
        // bind then checks the root tag.
        return bind(inflater.inflate(com.belmeria.app.R.layout.data_list_item_selection_bundle, null, false), bindingComponent);
    }
    public static DataListItemSelectionBundleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemSelectionBundleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag marks which layout the view came from; a view from any other layout is
        // rejected with a RuntimeException instead of being bound wrongly.
        if (!"layout/data_list_item_selection_bundle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemSelectionBundleBinding(bindingComponent, view);
    }
}
