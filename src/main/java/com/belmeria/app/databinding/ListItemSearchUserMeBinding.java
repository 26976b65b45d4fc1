/*
 * Binds a SearchUserViewModel to a row of one image and two text views, filled from the view
 * model's observable user field. The real-name view is hidden when that name is null. Both
 * setViewModel and a change reported by the user field set a dirty bit and request a rebind.
 * executeBindings then reads the bits, moves observable slot 0 onto the current user field and
 * pushes the values into the views. The image's click listener is attached only on a full rebind,
 * and a click reaches _internalCallbackOnClick.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.ui.friends.SearchUserViewModel;

/**
 * Binds the signed-in user's own row among the user search results: image, account name and real
 * name, without the follow and pending buttons of ListItemSearchUserBinding. A click on the image
 * is forwarded to SearchUserViewModel.
 */
public class ListItemSearchUserMeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the names layout to slot 4, which must stay below the slot count 5 passed to
        // mapBindings. Slots 0 to 3 are the bound views.
        sViewsWithIds.put(R.id.layout_user_names, 4);
    }

    public final CircularImageView imgUserAccount;
    public final LinearLayout layoutUserNames;
    /**
     * Click callback with source id 1. _internalCallbackOnClick ignores the id because this is the
     * only callback.
     */
    private final android.view.View.OnClickListener mCallback1;
    private SearchUserViewModel mViewModel;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * Dirty bits: 0x1 user field changed, 0x2 view model replaced, 0x4 full rebind. Bits 0x8 and
     * 0x10 only record the branch taken for the real name.
     */
    private long mDirtyFlags = -1L;

    public ListItemSearchUserMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, is reserved for viewModel.user. onFieldChange and
        // updateRegistration both use that index.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.layoutUserNames = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is created because the first executeBindings pass attaches that
        // listener to the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x4 alone passes every 0x7 test in executeBindings. All
            // views are refreshed and the click listener is attached.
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
            // 20 is also the id setViewModel notifies with. The two must stay equal, or the
            // layout's variable never reaches setViewModel.
            case 20:
                setViewModel((SearchUserViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SearchUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 makes executeBindings re-read viewModel.user and move the slot 0 registration to
            // the new view model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public SearchUserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot and always holds viewModel.user, so this cast
                // matches what updateRegistration stored.
                return onChangeUserViewMode((ObservableField<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserViewMode(ObservableField<com.belmeria.app.model.EpicsUser> User, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the id ObservableField.set reports for a whole-field change. Any other
            // id returns false, so no rebind is scheduled.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchUserViewModel viewModel = mViewModel;
        java.lang.String userRealName = null;
        ObservableField<com.belmeria.app.model.EpicsUser> viewModelUserViewMode = null;
        java.lang.String userAccountName = null;
        int realNameVisibility = 0;
        com.belmeria.app.model.ImageUrl userImage = null;
        com.belmeria.app.model.EpicsUser userViewModeUserEpicsUser = null;

        // 0x7 covers all three triggers. A user change, a new view model or a full rebind each
        // recompute every value below.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.user
                viewModelUserViewMode = viewModel.user;
            }
            // Runs even with null, which drops the listener left on the previous field. With a
            // field, each later set on it reaches onFieldChange.
            updateRegistration(0, viewModelUserViewMode);

            if (viewModelUserViewMode != null) {
                // read viewModel.user.get()
                userViewModeUserEpicsUser = viewModelUserViewMode.get();
            }
            // A null user leaves all three values null. The texts are cleared, the real name is
            // hidden and setUserImage receives null.
            if (userViewModeUserEpicsUser != null) {
                userRealName = userViewModeUserEpicsUser.real_name;
                userAccountName = userViewModeUserEpicsUser.account_name;
                userImage = userViewModeUserEpicsUser.image;
            }
            boolean userRealNameNull = userRealName == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (userRealNameNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.user.get().real_name == null ? View.GONE : View.VISIBLE
            realNameVisibility = userRealNameNull ? View.GONE : View.VISIBLE;
        }
        // Only the full rebind (0x4) attaches the listener. A new view model needs no reattach
        // because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imgUserAccount.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            TextViewBindingAdapter.setText(this.mboundView2, userAccountName);
            // Example: real_name null gives userRealName null, so this text is cleared and
            // realNameVisibility is View.GONE. A non-null name is shown with View.VISIBLE.
            TextViewBindingAdapter.setText(this.mboundView3, userRealName);
            this.mboundView3.setVisibility(realNameVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        SearchUserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Reads mViewModel at click time. A click after setViewModel reaches the new model, and a
        // click with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Passes the row root's context rather than the clicked image's.
            viewModel.onUserAccountClick(getRoot().getContext());
        }
    }

    public static ListItemSearchUserMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemSearchUserMeBinding) DataBindingUtil.<ListItemSearchUserMeBinding>inflate(inflater, R.layout.list_item_search_user_me, root, attachToRoot, bindingComponent);
    }

    public static ListItemSearchUserMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserMeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the RelativeLayout root gets no parent-derived layout
        // params. The tag is then checked in bind.
        return bind(inflater.inflate(R.layout.list_item_search_user_me, null, false), bindingComponent);
    }

    public static ListItemSearchUserMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserMeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this tag, so passing a view that this method already bound throws
        // here.
        if (!"layout/list_item_search_user_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSearchUserMeBinding(bindingComponent, view);
    }
}
