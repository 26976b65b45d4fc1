/*
 * Binds a stream item layout to a StreamImageViewModel. The layout has a RelativeLayout root, the
 * stream image, a "more" icon, a circular avatar and three text views. executeBindings reads
 * viewModel.stream and then its user, bundle and taken_at, null-checking each step, and hands the
 * values to helpers in BindingAdapters and DataBindingHelpers. The grey placeholder background and
 * both click listeners are set only on a full invalidate. Clicks on the avatar and the more icon
 * reach _internalCallbackOnClick through mCallback48 and mCallback49, where the source id selects
 * between opening the user's account and calling viewModel.onMoreClick. No observable fields are
 * watched, so the views change only when setViewModel is called again.
 */
package com.belmeria.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belmeria.app.R;

public class ViewStreamImageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView imgStreamFile;
    @NonNull
    public final android.widget.ImageView imgStreamMore;
    @NonNull
    public final com.belmeria.app.databinding.CircularImageView imgUserAccount;
    @NonNull
    public final android.widget.TextView tvBundleName;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private com.belmeria.app.ui.streamdetails.StreamImageViewModel mViewModel;
    /**
     * Bit 0x1 marks the view model and 0x2 a full rebind; the constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    public ViewStreamImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Maps 7 views by index: 0 root, 1 avatar, 2 user name, 3 bundle name, 4 date, 5 more
        // icon, 6 stream image.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgStreamFile = (android.widget.ImageView) bindings[6];
        this.imgStreamFile.setTag(null);
        this.imgStreamMore = (android.widget.ImageView) bindings[5];
        this.imgStreamMore.setTag(null);
        this.imgUserAccount = (com.belmeria.app.databinding.CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBundleName = (android.widget.TextView) bindings[3];
        this.tvBundleName.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback49 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it is the only bit that sets the background and the
                // listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch (variableId) {
            // Only variable id 20 is accepted; any other id returns false, and an object of the
            // wrong type fails the cast.
            case 20 :
                setViewModel((com.belmeria.app.ui.streamdetails.StreamImageViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.belmeria.app.ui.streamdetails.StreamImageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 refreshes only the text and images; the placeholder color and listeners stay
            // as set by the last full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.streamdetails.StreamImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never requests a rebind.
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
        com.belmeria.app.model.Stream viewModelStream = null;
        android.graphics.drawable.Drawable viewModelStreamImageUrlDrawableJavaLangObjectNullJavaLangObjectNullFalseFalse = null;
        com.belmeria.app.model.ImageUrl viewModelStreamUserImage = null;
        java.lang.String viewModelStreamUserAccount_name = null;
        java.lang.String javaLangStringTvBundleNameAndroidStringAtViewModelStreamBundleName = null;
        java.lang.String viewModelStreamBundleName = null;
        java.lang.String viewModelStreamTaken_at = null;
        com.belmeria.app.model.EpicsUser viewModelStreamUser = null;
        com.belmeria.app.model.EpicsBundle viewModelStreamBundle = null;
        int colorUtilsRandomGreyColor16377980 = 0;
        com.belmeria.app.ui.streamdetails.StreamImageViewModel viewModel = mViewModel;
        java.lang.String stringParseDateViewModelStreamTaken_atTvDateGetContext = null;

        // 0x3 matches either bit. If the view model or its stream is null, every value read here
        // stays null and is applied as null below.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.stream
                    viewModelStream = viewModel.stream;
                }
                if (viewModelStream != null) {
                    // read viewModel.stream.taken_at
                    viewModelStreamTaken_at = viewModelStream.taken_at;
                    // read viewModel.stream.user
                    viewModelStreamUser = viewModelStream.user;
                    // read viewModel.stream.bundle
                    viewModelStreamBundle = viewModelStream.bundle;
                }


                // read DataBindingHelpers.parseDate(viewModel.stream.taken_at, getRoot().getContext())
                stringParseDateViewModelStreamTaken_atTvDateGetContext = DataBindingHelpers.parseDate(viewModelStreamTaken_at, getRoot().getContext());


                if (viewModelStreamUser != null) {
                    // read viewModel.stream.user.image
                    viewModelStreamUserImage = viewModelStreamUser.image;
                    // read viewModel.stream.user.account_name
                    viewModelStreamUserAccount_name = viewModelStreamUser.account_name;
                }
                if (viewModelStreamBundle != null) {
                    // read viewModel.stream.bundle.name
                    viewModelStreamBundleName = viewModelStreamBundle.name;
                }


                // read @ viewModel.stream.bundle.name
                javaLangStringTvBundleNameAndroidStringAtViewModelStreamBundleName = "@ " + viewModelStreamBundleName;
        }
        // Runs only when bit 0x2 is set. For example, setViewModel alone leaves flags at 0x1, and
        // 0x1 & 0x2 is 0, so the grey color is not picked again.
        if ((dirtyFlags & 0x2L) != 0) {

            // read DataBindingHelpers.randomGreyColor()
            colorUtilsRandomGreyColor16377980 = DataBindingHelpers.randomGreyColor();

            viewModelStreamImageUrlDrawableJavaLangObjectNullJavaLangObjectNullFalseFalse = android.databinding.adapters.Converters.convertColorToDrawable(colorUtilsRandomGreyColor16377980);

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imgStreamFile, viewModelStreamImageUrlDrawableJavaLangObjectNullJavaLangObjectNullFalseFalse);
            // The listeners read mViewModel at click time, so attaching them once still follows
            // later setViewModel calls.
            this.imgStreamMore.setOnClickListener(mCallback49);
            this.imgUserAccount.setOnClickListener(mCallback48);
        }
        // Same 0x3 mask as the reads, so these setters always see the values computed in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belmeria.app.databinding.BindingAdapters.setResponsiveStreamImage(this.imgStreamFile, viewModelStream);
            com.belmeria.app.databinding.BindingAdapters.setUserImage(this.imgUserAccount, viewModelStreamUserImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBundleName, javaLangStringTvBundleNameAndroidStringAtViewModelStreamBundleName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, stringParseDateViewModelStreamTaken_atTvDateGetContext);
            com.belmeria.app.databinding.BindingAdapters.setStreamImageUserName(this.tvUserName, viewModelStreamUserAccount_name);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belmeria.app.ui.streamdetails.StreamImageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.stream.user
                com.belmeria.app.model.EpicsUser viewModelStreamUser = null;
                // viewModel.stream
                com.belmeria.app.model.Stream viewModelStream = null;
                // viewModel.stream != null
                boolean viewModelStreamJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelStream = viewModel.stream;

                    viewModelStreamJavaLangObjectNull = (viewModelStream) != (null);
                    if (viewModelStreamJavaLangObjectNull) {


                        viewModelStreamUser = viewModelStream.user;


                        // Runs only when both the view model and the stream are non-null; the
                        // stream's user is passed as read and may itself be null.
                        com.belmeria.app.activity.ActivitySwitcher.userAccount(getRoot().getContext(), viewModelStreamUser);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belmeria.app.ui.streamdetails.StreamImageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Passes the clicked view, the id of the stream image view, and the root's
                    // context.
                    viewModel.onMoreClick(callbackArg_0, R.id.img_stream_file, getRoot().getContext());
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewStreamImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStreamImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type, attaching it to root
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewStreamImageBinding>inflate(inflater, com.belmeria.app.R.layout.view_stream_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewStreamImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStreamImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(com.belmeria.app.R.layout.view_stream_image, null, false), bindingComponent);
    }
    @NonNull
    public static ViewStreamImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStreamImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, and reports the tag that was found.
        if (!"layout/view_stream_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewStreamImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
