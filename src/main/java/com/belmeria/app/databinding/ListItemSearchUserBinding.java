/*
 * Binds one user-search result row (avatar, account name, optional real name, a follow button and
 * a pending button) to a SearchUserViewModel whose user is an ObservableField. That field is
 * registered as observable slot 0, so setting a new user on it sets bit 0x1 and reruns
 * executeBindings. executeBindings reads the user and turns its following_state and real_name into
 * view visibilities. The constructor creates two click callbacks once, and full rebinds attach
 * them. Both route through _internalCallbackOnClick, which fetches the current view model at click
 * time and forwards the click along with the root view's context.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.ui.friends.SearchUserViewModel;

public class ListItemSearchUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The names container has an ID but no binding expression, so mapBindings finds it by view
        // ID and stores it at index 6.
        sViewsWithIds.put(R.id.layout_user_names, 6);
    }

    public final Button btnFollow;
    public final CircularImageView imgUserAccount;
    public final LinearLayout layoutUserNames;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    private SearchUserViewModel mViewModel;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final Button mboundView5;
    /**
     * 0x1 means the user field changed, 0x2 the view model was replaced, and 0x4 a full rebind;
     * higher bits appear only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ListItemSearchUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnFollow = (Button) bindings[4];
        this.btnFollow.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        // No setTag(null) here, since this view was found through sViewsWithIds rather than a
        // binding tag.
        this.layoutUserNames = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ID 2 here and 1 above are the values _internalCallbackOnClick switches on;
        // executeBindings attaches them to the follow button and the avatar respectively.
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 satisfies both the 0x4 and 0x7 masks in executeBindings, so replacing
            // pending bits loses nothing.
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
            // ID 20 maps to the view model and matches notifyPropertyChanged(20) in setViewModel;
            // other IDs report false.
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
        // Written before the flag, so the following bind pass reads the new model and re-registers
        // its user field.
        this.mViewModel = ViewModel;
        synchronized (this) {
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
                // Slot 0 is the view model's user field registered in executeBindings; no other
                // slot exists.
                return onChangeUserViewMode((ObservableField<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserViewMode(ObservableField<com.belmeria.app.model.EpicsUser> User, int fieldId) {
        switch (fieldId) {
            // Only field ID 0 sets bit 0x1; any other ID is ignored and returns false.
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
        // Snapshot and clear under the lock, so a change arriving during this pass triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmeria.app.ui.friends.SearchUserViewModel viewModel = mViewModel;
        java.lang.String userFollowingState = null;
        int btnFollowVisibility = 0;
        java.lang.String userRealName = null;
        ObservableField<com.belmeria.app.model.EpicsUser> viewModelUserViewMode = null;
        java.lang.String userAccountName = null;
        int realNameVisibility = 0;
        boolean userFollowingStateStateNoneValue = false;
        int pendingVisibility = 0;
        boolean userFollowingStateStatePending = false;
        com.belmeria.app.model.ImageUrl userImage = null;
        com.belmeria.app.model.EpicsUser userViewModeUserEpicsUser = null;

        // Any of the three bits recomputes every derived value, whether a new user was set, the
        // model was replaced or a full rebind was requested.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelUserViewMode = viewModel.user;
            }
            // Re-registering on each pass moves the listener to the user field of whichever view
            // model is current, or drops it when there is none.
            updateRegistration(0, viewModelUserViewMode);

            if (viewModelUserViewMode != null) {
                userViewModeUserEpicsUser = viewModelUserViewMode.get();
            }
            if (userViewModeUserEpicsUser != null) {
                userFollowingState = userViewModeUserEpicsUser.following_state;
                userRealName = userViewModeUserEpicsUser.real_name;
                userAccountName = userViewModeUserEpicsUser.account_name;
                userImage = userViewModeUserEpicsUser.image;
            }
            // A null user or null state leaves both flags false, so the follow button ends up
            // INVISIBLE and the pending button GONE.
            if (userFollowingState != null) {
                // read userFollowingState.equals("none")
                userFollowingStateStateNoneValue = userFollowingState.equals("none");
                // read userFollowingState.equals("pending")
                userFollowingStateStatePending = userFollowingState.equals("pending");
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (userFollowingStateStateNoneValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (userFollowingStateStatePending) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            boolean userRealNameNull = userRealName == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (userRealNameNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // follow button only for users not yet followed, pending label only for pending requests
            btnFollowVisibility = userFollowingStateStateNoneValue ? View.VISIBLE : View.INVISIBLE;
            // Example: following_state "pending" gives follow INVISIBLE and pending VISIBLE,
            // "none" gives follow VISIBLE and pending GONE, and any other value hides both;
            // INVISIBLE keeps the button's space in the layout while GONE removes it.
            pendingVisibility = userFollowingStateStatePending ? View.VISIBLE : View.GONE;
            // The real-name line collapses entirely when real_name is null.
            realNameVisibility = userRealNameNull ? View.GONE : View.VISIBLE;
        }
        // Listeners are attached only on full rebinds because the callback objects never change;
        // they read mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFollow.setOnClickListener(mCallback38);
            this.imgUserAccount.setOnClickListener(mCallback37);
        }
        // Any bit rewrites every visibility, the avatar and both texts: mboundView2 shows the
        // account name, mboundView3 the real name, and mboundView5 is the pending button.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnFollow.setVisibility(btnFollowVisibility);
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            TextViewBindingAdapter.setText(this.mboundView2, userAccountName);
            TextViewBindingAdapter.setText(this.mboundView3, userRealName);
            this.mboundView3.setVisibility(realNameVisibility);
            this.mboundView5.setVisibility(pendingVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read at click time, so clicks reach whichever model is bound now; with no model the
        // click does nothing.
        com.belmeria.app.ui.friends.SearchUserViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 1 is the avatar click.
                    viewModel.onUserAccountClick(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 2 is the follow button click.
                    viewModel.onFollowClick(getRoot().getContext());
                }
                break;
            }
        }
    }

    public static ListItemSearchUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemSearchUserBinding) DataBindingUtil.<ListItemSearchUserBinding>inflate(inflater, R.layout.list_item_search_user, root, attachToRoot, bindingComponent);
    }

    public static ListItemSearchUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.list_item_search_user, null, false), bindingComponent);
    }

    public static ListItemSearchUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSearchUserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or a RuntimeException quoting the actual tag is
        // thrown.
        if (!"layout/list_item_search_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSearchUserBinding(bindingComponent, view);
    }
}
