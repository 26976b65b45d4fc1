/*
 * Binds an upload preview layout to two separate variables, an UploadImageViewModel and an
 * EpicsUser. The layout holds the image, a circular avatar, a progress bar and the user name. The
 * view model supplies imagePath for the image and an observable isUploading flag registered in
 * slot 0; its changes come back through onFieldChange and switch the progress bar between VISIBLE
 * and GONE. The user supplies the avatar image and account name. Each dirty bit guards only the
 * views that depend on it, so setting the user does not reload the image path, and the grey
 * placeholder background is chosen only on a full invalidate.
 */
package com.belmeria.app.databinding;

import android.view.View;

public class ViewUploadImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imgStreamFile;
    public final com.belmeria.app.databinding.CircularImageView imgUserAccount;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ProgressBar progressBar2;
    public final android.widget.TextView tvUserName;
    // variables
    private com.belmeria.app.ui.viewmodels.UploadImageViewModel mViewModel;
    private com.belmeria.app.model.EpicsUser mUser;
    /**
     * Bits: 0x1 isUploading, 0x2 view model, 0x4 user, 0x8 full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewUploadImageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observable slot is reserved, used for viewModel.isUploading.
        super(bindingComponent, root, 1);
        // Maps 5 views by index: 0 root, 1 progress bar, 2 avatar, 3 user name, 4 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgStreamFile = (android.widget.ImageView) bindings[4];
        this.imgStreamFile.setTag(null);
        this.imgUserAccount = (com.belmeria.app.databinding.CircularImageView) bindings[2];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar2 = (android.widget.ProgressBar) bindings[1];
        this.progressBar2.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[3];
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask tested in executeBindings, so this bit alone
                // refreshes every view.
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

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Variable ids 20 and 17 select the view model and the user; any other id returns false.
        switch (variableId) {
            case 20 :
                setViewModel((com.belmeria.app.ui.viewmodels.UploadImageViewModel) variable);
                return true;
            case 17 :
                setUser((com.belmeria.app.model.EpicsUser) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@android.support.annotation.Nullable com.belmeria.app.ui.viewmodels.UploadImageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 rereads imagePath and isUploading but leaves the user's views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.viewmodels.UploadImageViewModel getViewModel() {
        return mViewModel;
    }
    public void setUser(@android.support.annotation.Nullable com.belmeria.app.model.EpicsUser user) {
        this.mUser = user;
        synchronized(this) {
            // Bit 0x4 refreshes only the avatar and the user name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the isUploading flag that executeBindings registered.
                return onChangeViewModelIsUploading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUploading(android.databinding.ObservableBoolean ViewModelIsUploading, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1, and returning true requests a rebind that reapplies the
            // progress bar's visibility.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelImagePathImgStreamFileJavaLangObjectNullJavaLangObjectNullFalseFalse = null;
        com.belmeria.app.model.ImageUrl userImage = null;
        java.lang.String viewModelImagePath = null;
        java.lang.String userAccount_name = null;
        int colorUtilsRandomGreyColor16377980 = 0;
        boolean viewModelIsUploadingGet = false;
        com.belmeria.app.ui.viewmodels.UploadImageViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsUploading = null;
        com.belmeria.app.model.EpicsUser user = mUser;
        int viewModelIsUploadingViewVISIBLEViewGONE = 0;

        // 0xb is 0x1, 0x2 and 0x8 together, which excludes the user bit. For example, setUser
        // alone gives 0x4, and 0x4 & 0xb is 0, so the view model is not read.
        if ((dirtyFlags & 0xbL) != 0) {


                // 0xa is 0x2 and 0x8. imagePath is a plain field, so an isUploading change (0x1)
                // alone leaves it null, but setPicassoPath below is under the same mask and is
                // skipped.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imagePath
                        viewModelImagePath = viewModel.imagePath;
                    }
                }
                if (viewModel != null) {
                    // read viewModel.isUploading
                    viewModelIsUploading = viewModel.isUploading;
                }


                // Moves slot 0 to the current view model's flag, or clears it when the flag or
                // view model is null, so a replaced flag stops reporting changes.
                updateRegistration(0, viewModelIsUploading);


                if (viewModelIsUploading != null) {
                    // read viewModel.isUploading.get()
                    viewModelIsUploadingGet = viewModelIsUploading.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelIsUploadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isUploading.get() ? View.VISIBLE : View.GONE
                viewModelIsUploadingViewVISIBLEViewGONE = ((viewModelIsUploadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only a full rebind picks a new random grey, so later updates keep the same placeholder
        // color.
        if ((dirtyFlags & 0x8L) != 0) {


                // read DataBindingHelpers.randomGreyColor()
                colorUtilsRandomGreyColor16377980 = DataBindingHelpers.randomGreyColor();


                // read android.databinding.adapters.Converters.convertColorToDrawable(DataBindingHelpers.randomGreyColor())
                viewModelImagePathImgStreamFileJavaLangObjectNullJavaLangObjectNullFalseFalse = android.databinding.adapters.Converters.convertColorToDrawable(colorUtilsRandomGreyColor16377980);
        }
        // 0xc is 0x4 and 0x8; with a null user, the avatar and the name are applied as null.
        if ((dirtyFlags & 0xcL) != 0) {


                if (user != null) {
                    // read user.image
                    userImage = user.image;
                    // read user.account_name
                    userAccount_name = user.account_name;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // On a full pass, the placeholder background is set before the image path is applied
            // below.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imgStreamFile, viewModelImagePathImgStreamFileJavaLangObjectNullJavaLangObjectNullFalseFalse);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.belmeria.app.databinding.BindingAdapters.setPicassoPath(this.imgStreamFile, viewModelImagePath);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.belmeria.app.databinding.BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            com.belmeria.app.databinding.BindingAdapters.setStreamImageUserName(this.tvUserName, userAccount_name);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // For example, if isUploading becomes true, the flags are 0x1, 0x1 & 0xb is nonzero,
            // and get() returns true, so the bar becomes VISIBLE; false or a null flag gives GONE.
            this.progressBar2.setVisibility(viewModelIsUploadingViewVISIBLEViewGONE);
        }
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type, attaching it to root
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewUploadImageBinding>inflate(inflater, com.belmeria.app.R.layout.view_upload_image, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(com.belmeria.app.R.layout.view_upload_image, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewUploadImageBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, and reports the tag that was found.
        if (!"layout/view_upload_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewUploadImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isUploading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): user
        flag 3 (0x8L): null
        flag 4 (0x10L): android.view.View.GONE
        flag 5 (0x20L): android.view.View.VISIBLE
    flag mapping end*/
}
