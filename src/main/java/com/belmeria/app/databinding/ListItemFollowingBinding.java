/*
 * Binds one row of a following list to a FollowerViewModel: it shows the user's picture, account
 * name and real name, and uses the user's following_state string to choose which of three buttons
 * to show. Taps on the row, on the follow button and on the unfollow button call into the view
 * model. setViewModel and changes to the view model's observed user field set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes those bits, derives every visibility from the
 * current user and writes the values into the views. Click listeners are attached only on a full
 * invalidation.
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

public class ListItemFollowingBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // layout_user_names has an id but no binding expression; it is found at slot 7, after the
        // seven bound views at slots 0 to 6.
        sViewsWithIds.put(R.id.layout_user_names, 7);
    }

    public final Button btnPending;
    public final CircularImageView imgUserAccount;
    public final LinearLayout layoutUserNames;
    private FollowerViewModel mViewModel;
    /**
     * Bit 1 means the observed user field changed, bit 2 means a new view model, and bit 4 means a
     * full refresh that also attaches the listeners. The field starts at -1, and the constructor's
     * invalidateAll replaces that with 4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * mboundView5 is the follow button and mboundView6 the unfollow button, as the click routing
     * in _internalCallbackOnClick shows.
     */
    private final Button mboundView5;
    private final Button mboundView6;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Source ids are 1 for mCallback22 (row), 2 for mCallback23 (follow) and 3 for mCallback24
     * (unfollow); the field numbers do not follow the id order.
     */
    private final android.view.View.OnClickListener mCallback23;

    public ListItemFollowingBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field is tracked: the view model's user, under local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnPending = (Button) bindings[4];
        this.btnPending.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.layoutUserNames = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        this.mCallback22 = new OnClickListener(this, 1);
        this.mCallback24 = new OnClickListener(this, 3);
        this.mCallback23 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4, which passes the mask 7 and so forces a full recompute
            // plus the listener setup.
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
     * Only variable id 20 is accepted, the same id setViewModel announces; other ids return false,
     * and a wrong type fails the cast.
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
                // Local id 0 is the user field registered in executeBindings.
                return onChangeUserViewMode((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserViewMode(ObservableField<EpicsUser> userViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 is the whole-value change that ObservableField sends on set; other ids return
            // false and schedule nothing.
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
        // The bits are taken and cleared under the lock, so a change made during this pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FollowerViewModel viewModel = this.mViewModel;
        int userFollowingStateIsPendingViewMBtnPendingGONE = 0;
        ImageUrl userImage = null;
        int userFollowingStateIsNoneViewMbo = 0;
        String accountName = null;
        int followingStateIsFollowingViewMBo = 0;
        int userRealNameVisibility = 0;
        String realName = null;
        ObservableField<EpicsUser> viewModelUser = null;
        String userFollowingState = null;
        int followingStateIsPendingViewMbo = 0;
        EpicsUser user = null;
        boolean realNameIsNull = false;
        boolean followingStateIsPendingIsFollowingIsNone = false;
        boolean userFollowingStateIsNone = false;
        boolean followingStateIsPendingIsFollowing = false;
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelUser = viewModel.user;
            }
            // Moves the listener to the current user field, or drops it when there is no view
            // model.
            updateRegistration(0, viewModelUser);
            if (viewModelUser != null) {
                user = (EpicsUser) viewModelUser.get();
            }
            if (user != null) {
                userFollowingState = user.following_state;
                realName = user.real_name;
                accountName = user.account_name;
                userImage = user.image;
            }
            // A null state leaves all three tests false. The matches are exact and case-sensitive,
            // so for example "Pending" matches none of them.
            if (userFollowingState != null) {
                userFollowingStateIsNone = userFollowingState.equals("none");
                followingStateIsPendingIsFollowingIsNone = userFollowingState.equals("pending");
                followingStateIsPendingIsFollowing = userFollowingState.equals("following");
            }
            if ((7 & dirtyFlags) != 0) {
                if (userFollowingStateIsNone) {
                    flag = 16;
                } else {
                    flag = 8;
                }
                dirtyFlags |= flag;
            }
            if ((7 & dirtyFlags) != 0) {
                if (followingStateIsPendingIsFollowingIsNone) {
                    flag = 256;
                } else {
                    flag = 128;
                }
                dirtyFlags |= flag;
            }
            if ((7 & dirtyFlags) != 0) {
                if (followingStateIsPendingIsFollowing) {
                    flag = 1024;
                } else {
                    flag = 512;
                }
                dirtyFlags |= flag;
            }
            // Only null hides the real name; an empty string keeps the view visible and blank.
            if (realName == null) {
                realNameIsNull = true;
            }
            if ((7 & dirtyFlags) != 0) {
                if (realNameIsNull) {
                    flag = 64;
                } else {
                    flag = 32;
                }
                dirtyFlags |= flag;
            }
            // A "pending" state shows btnPending. Any other state makes it INVISIBLE (4), which
            // keeps its space in the layout, unlike the GONE (8) used for the follow and unfollow
            // buttons.
            if (followingStateIsPendingIsFollowingIsNone) {
                followingStateIsPendingViewMbo = 0;
            } else {
                followingStateIsPendingViewMbo = 4;
            }
            userFollowingStateIsPendingViewMBtnPendingGONE = followingStateIsPendingViewMbo;
            // A "none" state shows the follow button mboundView5; any other state removes it with
            // GONE.
            if (userFollowingStateIsNone) {
                userFollowingStateIsNoneViewMbo = 0;
            } else {
                userFollowingStateIsNoneViewMbo = 8;
            }
            // A "following" state shows the unfollow button mboundView6; any other state removes
            // it with GONE.
            if (followingStateIsPendingIsFollowing) {
                followingStateIsFollowingViewMBo = 0;
            } else {
                followingStateIsFollowingViewMBo = 8;
            }
            // the real name is hidden when the user has none
            if (!realNameIsNull) {
                visibility = 0;
            }
            userRealNameVisibility = visibility;
        }
        // Worked case: for "following", btnPending is INVISIBLE, follow is GONE and unfollow is
        // VISIBLE. For a null or unknown state, btnPending is INVISIBLE and both other buttons are
        // GONE.
        if ((7 & dirtyFlags) != 0) {
            this.btnPending.setVisibility(userFollowingStateIsPendingViewMBtnPendingGONE);
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            TextViewBindingAdapter.setText(this.mboundView2, accountName);
            TextViewBindingAdapter.setText(this.mboundView3, realName);
            this.mboundView3.setVisibility(userRealNameVisibility);
            this.mboundView5.setVisibility(userFollowingStateIsNoneViewMbo);
            this.mboundView6.setVisibility(followingStateIsFollowingViewMBo);
        }
        // The listeners read mViewModel when tapped, so they are set only on the full refresh and
        // stay valid across later setViewModel calls.
        if ((4 & dirtyFlags) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback22);
            this.mboundView5.setOnClickListener(this.mCallback23);
            this.mboundView6.setOnClickListener(this.mCallback24);
        }
    }

    /**
     * Each case checks for a view model first, so a tap with none set does nothing. Every call
     * receives the root view's context.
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
                    viewModel.onFollowClick(getRoot().getContext());
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUnfollowClick(getRoot().getContext());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static ListItemFollowingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates the layout and creates this binding itself.
     */
    public static ListItemFollowingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemFollowingBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_following, root, attachToRoot, bindingComponent);
    }

    public static ListItemFollowingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFollowingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then uses bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.list_item_following, null, false), bindingComponent);
    }

    public static ListItemFollowingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFollowingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag does not mark this layout throws RuntimeException naming the tag.
        if ("layout/list_item_following_0".equals(view.getTag())) {
            return new ListItemFollowingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
