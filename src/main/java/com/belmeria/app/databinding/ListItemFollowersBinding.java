/*
 * Binds one follower row in a list to a FollowerViewModel: it shows the user's picture, account
 * name and real name, and sends taps on the row and on its drop button back to the view model.
 * Callers get an instance from inflate or bind and then call setViewModel. Each change sets bits
 * in mDirtyFlags and requests a rebind, and executeBindings later takes and clears those bits and
 * writes only the affected values into the views. The view model's user field is observed, so
 * replacing the user inside it refreshes the row without another setViewModel call.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.ui.friends.FollowerViewModel;

public class ListItemFollowersBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * layout_user_names has an id but no bound expression; it sits at slot 5 of the bindings
     * array, after the five bound views at slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_names, 5);
    }

    public final Button btnDropFollower;
    public final CircularImageView imgUserAccount;
    public final LinearLayout layoutUserNames;
    private FollowerViewModel mViewModel;
    /**
     * Bit 1 means the observed user field changed, bit 2 means a new view model was set, and bit 4
     * means a full refresh that also attaches the click listeners. The mask 7 in executeBindings
     * tests for any of them. The field starts at -1, but the constructor's invalidateAll replaces
     * that with 4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * Each callback forwards to _internalCallbackOnClick with its source id: 2 for the drop button
     * and 1 for the whole row.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;

    public ListItemFollowersBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields this binding tracks: only the view model's user
        // field, registered under local id 0.
        super(bindingComponent, root, 1);
        // Gathers the layout's 6 views into one array indexed the way the field assignments below
        // expect.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnDropFollower = (Button) bindings[4];
        this.btnDropFollower.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.layoutUserNames = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        this.mCallback21 = new OnClickListener(this, 2);
        this.mCallback20 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits instead of ORing them in, because bit 4 alone passes the mask 7
            // and so recomputes the user values and attaches the listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Only variable id 20 is accepted, the same id that setViewModel announces. Any other id
     * returns false, and a wrong object type for id 20 fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 20:
                setViewModel((FollowerViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(FollowerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public FollowerViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the user field registered in executeBindings; no other id is
                // tracked, so nothing else reports a change.
                return onChangeUserViewMode((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserViewMode(ObservableField<EpicsUser> userViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 is the whole-value change that ObservableField sends when set is called. Other
            // ids return false and leave the bits alone, so no rebind follows.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        long flag;
        int visibility = 8;
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets new bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean realNameIsNull = false;
        FollowerViewModel viewModel = this.mViewModel;
        String realName = null;
        ObservableField<EpicsUser> viewModelUser = null;
        String accountName = null;
        int userRealNameVisibility = 0;
        EpicsUser user = null;
        ImageUrl userImage = null;
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelUser = viewModel.user;
            }
            // Moves the listener to the current user field on every pass. With no view model it
            // registers null, which drops the old listener so the previous view model's user stops
            // causing refreshes.
            updateRegistration(0, viewModelUser);
            if (viewModelUser != null) {
                user = (EpicsUser) viewModelUser.get();
            }
            if (user != null) {
                realName = user.real_name;
                accountName = user.account_name;
                userImage = user.image;
            }
            // Only null hides the name; an empty real_name keeps the view visible but blank.
            if (realName == null) {
                realNameIsNull = true;
            }
            if ((7 & dirtyFlags) != 0) {
                if (realNameIsNull) {
                    flag = 16;
                } else {
                    flag = 8;
                }
                dirtyFlags |= flag;
            }
            // the real name is hidden when the user has none
            if (!realNameIsNull) {
                visibility = 0;
            }
            userRealNameVisibility = visibility;
        }
        // The listeners read mViewModel at tap time, so they are attached once on a full refresh
        // and a later setViewModel (bit 2) does not need to reattach them.
        if ((4 & dirtyFlags) != 0) {
            this.btnDropFollower.setOnClickListener(this.mCallback21);
            this.mboundView0.setOnClickListener(this.mCallback20);
        }
        // With no view model or no user, every value stays null: the image adapter gets null, both
        // texts are cleared and the real name goes GONE (8).
        if ((7 & dirtyFlags) != 0) {
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            TextViewBindingAdapter.setText(this.mboundView2, accountName);
            TextViewBindingAdapter.setText(this.mboundView3, realName);
            this.mboundView3.setVisibility(userRealNameVisibility);
        }
    }

    /**
     * The source ids match the callbacks built in the constructor; a tap while no view model is
     * set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FollowerViewModel viewModel;
        boolean viewModelJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUserAccountClick(getRoot().getContext());
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDropFollowerClick(getRoot().getContext());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static ListItemFollowersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates the layout and creates this binding; attachToRoot
     * has its usual LayoutInflater meaning.
     */
    public static ListItemFollowersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemFollowersBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_followers, root, attachToRoot, bindingComponent);
    }

    public static ListItemFollowersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFollowersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's layout tag is checked.
        return bind(inflater.inflate(R.layout.list_item_followers, null, false), bindingComponent);
    }

    public static ListItemFollowersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFollowersBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag marks a view inflated from this layout; a view from any other layout
        // throws RuntimeException with the tag in the message.
        if ("layout/list_item_followers_0".equals(view.getTag())) {
            return new ListItemFollowersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
