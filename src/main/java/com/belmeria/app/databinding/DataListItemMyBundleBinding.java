/*
 * Binds one row of a bundle list to three variables: an EpicsBundle that supplies the name,
 * subtitle, icon, image and tint color; an EpicsBundleViewModel whose downloadProgress,
 * downloading and installed observables drive the download controls; and a MyBundlesViewModel
 * whose inEditMode observable shows or hides one frame. Setters and observable changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * pushes only the affected values onto the views. Six click listeners pass through
 * _internalCallbackOnClick by source id to view-model or ActivitySwitcher calls, and each reads
 * the current bundle at click time.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;

public class DataListItemMyBundleBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings works with no included layouts and no views mapped only by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final android.view.View divider;
    public final CircularImageView imgIcon;
    public final android.widget.LinearLayout layoutDownload;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.FrameLayout mboundView12;
    private final android.widget.ImageView mboundView13;
    private final android.widget.ProgressBar mboundView6;
    private final android.widget.ImageView mboundView8;
    private final android.widget.TextView mboundView9;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSubtitle;
    /**
     * The three bound variables may each be null. executeBindings then falls back to default
     * values, and click handlers skip view-model calls.
     */
    private com.belmeria.app.ui.viewmodels.EpicsBundleViewModel mViewModel;
    private com.belmeria.app.model.EpicsBundle mBundle;
    private com.belmeria.app.ui.mybundles.MyBundlesViewModel mMyBundlesViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * These are one listener type, each carrying a source id: mCallback12 carries id 1, and so on
     * up to mCallback17 with id 6. _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback16;

    /**
     * The count 4 passed to super is the number of observable slots, matching updateRegistration
     * ids 0 to 3 for downloadProgress, downloading, installed and inEditMode.
     */
    public DataListItemMyBundleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 4);
        // Collects 14 tagged views into slots 0 to 13. Each cast below assumes the layout puts
        // that view type in that slot; otherwise it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[5];
        // Each view's tag is cleared once the view is captured in its field.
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
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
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
        // Stores this binding on the root view, so the binding can later be looked up from the
        // row's root.
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The listeners are created once and reused. executeBindings attaches them only on a pass
        // that has the 0x80 bit.
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so every value is recomputed. Plain assignment drops any partial bits because
                // the full pass covers them.
                mDirtyFlags = 0x80L;
        }
        // Schedules a pass instead of binding now, so several changes in a row merge into one
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first pass clears the flags. It
            // returns true again after any setter or observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 20, 2 and 13 are the same ids the setters announce through notifyPropertyChanged. A
        // value of the wrong type throws ClassCastException from the cast. An unknown id returns
        // false, so the caller knows the variable was not taken.
        switch(variableId) {
            case 20 :
                setViewModel((com.belmeria.app.ui.viewmodels.EpicsBundleViewModel) variable);
                break;
            case 2 :
                setBundle((com.belmeria.app.model.EpicsBundle) variable);
                break;
            case 13 :
                setMyBundlesViewModel((com.belmeria.app.ui.mybundles.MyBundlesViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.belmeria.app.ui.viewmodels.EpicsBundleViewModel ViewModel) {
        // Bit 0x10 is part of masks 0x91, 0x92 and 0x94. A new view model, or null, therefore
        // re-reads progress, downloading and installed, and moves the listeners in slots 0 to 2 to
        // the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit layout of mDirtyFlags: 0x1 downloadProgress, 0x2 downloading, 0x4 installed and
            // 0x8 inEditMode (set by the onChange methods); 0x10 view model, 0x20 bundle and 0x40
            // my-bundles view model (set by the setters).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.viewmodels.EpicsBundleViewModel getViewModel() {
        return mViewModel;
    }

    public void setBundle(com.belmeria.app.model.EpicsBundle Bundle) {
        // Bit 0x20 falls in mask 0xa0, which re-reads every bundle field and re-applies text,
        // images and tint.
        this.mBundle = Bundle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsBundle getBundle() {
        return mBundle;
    }

    public void setMyBundlesViewModel(com.belmeria.app.ui.mybundles.MyBundlesViewModel MyBundlesViewModel) {
        // Bit 0x40 falls in mask 0xc8, so inEditMode is re-read and slot 3 follows the new model's
        // observable.
        this.mMyBundlesViewModel = MyBundlesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public com.belmeria.app.ui.mybundles.MyBundlesViewModel getMyBundlesViewModel() {
        return mMyBundlesViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // marks the binding for a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadProg((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDownloadingV((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeInstalledVie((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeInEditModeMy((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadProg(android.databinding.ObservableInt DownloadProgressViewModel, int fieldId) {
        // Field id 0 means the observable's whole value changed, which is how ObservableInt and
        // ObservableBoolean report set(). Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is tested only in mask 0x91, so just the progress value is re-read
                    // and pushed to the bar.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDownloadingV(android.databinding.ObservableBoolean DownloadingViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 lies in mask 0x92, which recomputes the visibility of layoutDownload
                    // and the progress bar.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInstalledVie(android.databinding.ObservableBoolean InstalledViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4 lies in mask 0x94, which recomputes the visibility of mboundView8
                    // through mboundView11.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInEditModeMy(android.databinding.ObservableBoolean InEditModeMyBundlesViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x8 lies in mask 0xc8, which recomputes the visibility of mboundView12.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null and reach the views unchanged when their source is
        // null. For example, a null view model gives progress 0, downloading false and installed
        // false.
        int viewModelDownloadProgInt1 = 0;
        java.lang.String BundleName = null;
        com.belmeria.app.model.ImageUrl BundleIcon = null;
        java.lang.String BundleSubtitle = null;
        int layoutDownloadAndroidVisibilityView = 0;
        boolean viewModelDownloadingGet = false;
        boolean viewModelInstalledGet = false;
        boolean MyBundlesViewModelInEditModeGet = false;
        int viewModelInstalledAndroidVisibilityGo = 0;
        android.databinding.ObservableBoolean viewModelDownloading = null;
        int MyBundlesViewModelInEditModeAndroidVisibilityView = 0;
        // The fields are read once into locals, so the whole pass works with one consistent set of
        // variables even if a setter runs meanwhile.
        com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
        java.lang.String BundleTintColor = null;
        com.belmeria.app.model.EpicsBundle Bundle = mBundle;
        android.databinding.ObservableInt viewModelDownloadProgress = null;
        int BundleTintColorStringToInt = 0;
        android.databinding.ObservableBoolean MyBundlesViewModelInEditMode = null;
        com.belmeria.app.ui.mybundles.MyBundlesViewModel MyBundlesViewModel = mMyBundlesViewModel;
        int viewModelInstalledAndroidVisibilityView = 0;
        com.belmeria.app.model.ImageUrl BundleImage = null;
        android.databinding.ObservableBoolean viewModelInstalled = null;
        int layoutDownloadAndroidVisibilityGone = 0;

        // 0x97 joins the full bit, the view-model bit and the three view-model observable bits.
        // The nested masks below narrow it down per observable.
        if ((dirtyFlags & 0x97L) != 0) {


                if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.downloadProgress
                            viewModelDownloadProgress = viewModel.downloadProgress;
                        }
                        // This runs even when the observable is null, so a listener left on a
                        // previous model's observable is dropped and slot 0 tracks the current
                        // one.
                        updateRegistration(0, viewModelDownloadProgress);


                        if (viewModelDownloadProgress != null) {
                            // read viewModel.downloadProgress.get()
                            viewModelDownloadProgInt1 = viewModelDownloadProgress.get();
                        }
                }
                // Example: downloading true makes layoutDownload INVISIBLE and the progress bar
                // VISIBLE; false makes them VISIBLE and GONE. Only one of the two shows, and
                // layoutDownload keeps its space while hidden.
                if ((dirtyFlags & 0x92L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.downloading
                            viewModelDownloading = viewModel.downloading;
                        }
                        updateRegistration(1, viewModelDownloading);


                        if (viewModelDownloading != null) {
                            // read viewModel.downloading.get()
                            viewModelDownloadingGet = viewModelDownloading.get();
                        }
                        if((dirtyFlags & 0x92L) != 0) {
                            if(viewModelDownloadingGet) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read viewModel.downloading ? View.INVISIBLE : View.VISIBLE
                        layoutDownloadAndroidVisibilityView = ((viewModelDownloadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.downloading ? View.VISIBLE : View.GONE
                    layoutDownloadAndroidVisibilityGone = ((viewModelDownloadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // installed true hides mboundView10 and mboundView11 (GONE) and shows mboundView8
                // and mboundView9; false swaps them. These four views carry the download listeners
                // (ids 4, 5) and camera listeners (ids 2, 3), so installed decides which pair can
                // be tapped.
                if ((dirtyFlags & 0x94L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.installed
                            viewModelInstalled = viewModel.installed;
                        }
                        updateRegistration(2, viewModelInstalled);


                        if (viewModelInstalled != null) {
                            // read viewModel.installed.get()
                            viewModelInstalledGet = viewModelInstalled.get();
                        }
                        if((dirtyFlags & 0x94L) != 0) {
                            if(viewModelInstalledGet) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read viewModel.installed ? View.GONE : View.VISIBLE
                        viewModelInstalledAndroidVisibilityGo = ((viewModelInstalledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.installed ? View.VISIBLE : View.GONE
                    viewModelInstalledAndroidVisibilityView = ((viewModelInstalledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Mask 0xa0 is the full bit or the bundle bit. A null bundle leaves every field null and
        // the tint at 0, a fully transparent color.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (Bundle != null) {
                    // read Bundle.image
                    BundleImage = Bundle.image;
                    // read Bundle.name
                    BundleName = Bundle.name;
                    // read Bundle.icon
                    BundleIcon = Bundle.icon;
                    // read Bundle.subtitle
                    BundleSubtitle = Bundle.subtitle;
                    // read Bundle.tint_color
                    BundleTintColor = Bundle.tint_color;
                }
                // read Color.parseColor(("#") + (Bundle.tint_color))
                if (BundleTintColor != null) {
                    // tint_color is joined after a '#', so "FF8800" becomes "#FF8800" and parses
                    // to 0xFFFF8800. Color.parseColor throws IllegalArgumentException for text it
                    // cannot parse, which aborts the pass.
                    BundleTintColorStringToInt = android.graphics.Color.parseColor(("#") + (BundleTintColor));
                }
        }
        // Mask 0xc8 is the full bit, the my-bundles view-model bit or an inEditMode change.
        // inEditMode true shows mboundView12; false or a null model hides it with GONE.
        if ((dirtyFlags & 0xc8L) != 0) {
                if (MyBundlesViewModel != null) {
                    // read MyBundlesViewModel.inEditMode
                    MyBundlesViewModelInEditMode = MyBundlesViewModel.inEditMode;
                }
                updateRegistration(3, MyBundlesViewModelInEditMode);


                if (MyBundlesViewModelInEditMode != null) {
                    // read MyBundlesViewModel.inEditMode.get()
                    MyBundlesViewModelInEditModeGet = MyBundlesViewModelInEditMode.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(MyBundlesViewModelInEditModeGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read MyBundlesViewModel.inEditMode ? View.VISIBLE : View.GONE
                MyBundlesViewModelInEditModeAndroidVisibilityView = ((MyBundlesViewModelInEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One tint color feeds the divider background, the text color of mboundView9 and
        // mboundView11, and from API 21 the tints of mboundView8, mboundView10 and the progress
        // bar.
        if ((dirtyFlags & 0xa0L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, android.databinding.adapters.Converters.convertColorToDrawable(BundleTintColorStringToInt));
            BindingAdapters.setImageUrl(this.imgIcon, BundleIcon);
            BindingAdapters.setImageUrl(this.mboundView1, BundleImage);
            this.mboundView11.setTextColor(BundleTintColorStringToInt);
            this.mboundView9.setTextColor(BundleTintColorStringToInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, BundleName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, BundleSubtitle);
        // setImageTintList and setProgressTintList exist only from API 21. On older devices those
        // views keep their default tint while the other bundle values still apply.
        if (getBuildSdkInt() >= 21) {
            this.mboundView10.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(BundleTintColorStringToInt));
            this.mboundView6.setProgressTintList(android.databinding.adapters.Converters.convertColorToColorStateList(BundleTintColorStringToInt));
            this.mboundView8.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(BundleTintColorStringToInt));
        }
        }
        // Both visibilities come from downloading alone. Mask 0x92 matches the one under which
        // they were computed, so stale defaults are never pushed.
        if ((dirtyFlags & 0x92L) != 0) {

            this.layoutDownload.setVisibility(layoutDownloadAndroidVisibilityView);
            this.mboundView6.setVisibility(layoutDownloadAndroidVisibilityGone);
        }
        // Listeners are attached only on a full pass. They read mViewModel and mBundle when
        // clicked, so later variable changes need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
            this.mboundView10.setOnClickListener(mCallback15);
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView13.setOnClickListener(mCallback17);
            this.mboundView8.setOnClickListener(mCallback13);
            this.mboundView9.setOnClickListener(mCallback14);
        }
        // Both visibility values are computed under the same mask 0x94, so the two pairs always
        // switch together.
        if ((dirtyFlags & 0x94L) != 0) {

            this.mboundView10.setVisibility(viewModelInstalledAndroidVisibilityGo);
            this.mboundView11.setVisibility(viewModelInstalledAndroidVisibilityGo);
            this.mboundView8.setVisibility(viewModelInstalledAndroidVisibilityView);
            this.mboundView9.setVisibility(viewModelInstalledAndroidVisibilityView);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView12.setVisibility(MyBundlesViewModelInEditModeAndroidVisibilityView);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Runs for a view-model change or a progress change. With no view model, or no
            // progress observable, the bar is set to 0.
            this.mboundView6.setProgress(viewModelDownloadProgInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 for the root row, 2 for
        // mboundView8, 3 for mboundView9, 4 for mboundView10, 5 for mboundView11 and 6 for
        // mboundView13. An id with no case does nothing.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;



                // The row click is skipped silently when no view model is set. The bundle is
                // passed as it is and may be null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBundleClick(getRoot().getContext(),Bundle);
                }
                break;
            }
            case 2: {
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;


                // Camera actions need no view model, so ids 2 and 3 go straight to
                // ActivitySwitcher with the current bundle, which may be null.
                com.belmeria.app.activity.ActivitySwitcher.camera(getRoot().getContext(),Bundle);
                break;
            }
            case 3: {
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;


                com.belmeria.app.activity.ActivitySwitcher.camera(getRoot().getContext(),Bundle);
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 4 and 5 both request a download of the current bundle, tagged with the
                    // MY_BUNDLES service. Without a view model, nothing happens.
                    viewModel.onDownloadBundleClick(getRoot().getContext(),Bundle,com.belmeria.app.services.BaseBundlesDataService.Services.MY_BUNDLES);
                }
                break;
            }
            case 5: {
                boolean viewModelJavaLangObjectNull = false;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDownloadBundleClick(getRoot().getContext(),Bundle,com.belmeria.app.services.BaseBundlesDataService.Services.MY_BUNDLES);
                }
                break;
            }
            case 6: {
                boolean viewModelJavaLangObjectNull = false;
                com.belmeria.app.ui.viewmodels.EpicsBundleViewModel viewModel = mViewModel;
                com.belmeria.app.model.EpicsBundle Bundle = mBundle;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 6, from mboundView13, asks the view model to delete the current bundle.
                    // Without a view model, the click is ignored.
                    viewModel.onDeleteBundleClick(getRoot().getContext(),Bundle);
                }
                break;
            }
        }
    }
    public static DataListItemMyBundleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true, the inflated row is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemMyBundleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. The cast assumes the layout
        // maps to this class.
        return (DataListItemMyBundleBinding)android.databinding.DataBindingUtil.<DataListItemMyBundleBinding>inflate(inflater, com.belmeria.app.R.layout.data_list_item_my_bundle, root, attachToRoot, bindingComponent);
    }
    public static DataListItemMyBundleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemMyBundleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root tag and
        // binds it through bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.data_list_item_my_bundle, null, false), bindingComponent);
    }
    public static DataListItemMyBundleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemMyBundleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag "layout/data_list_item_my_bundle_0". Any other view, or one
        // with no tag, is rejected with a RuntimeException before any binding is built.
        if (!"layout/data_list_item_my_bundle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemMyBundleBinding(bindingComponent, view);
    }
}
