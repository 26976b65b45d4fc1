/*
 * Binds one row of a followers list. It reads the user held in a FriendViewModel's observable user
 * field and puts that user's image, account name and real name into the row's views. It shows the
 * follow, pending or unfollow control according to the user's following_state string. Setters and
 * field callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * those bits and updates only the views whose inputs changed. Clicks on the row, the follow button
 * and the unfollow button all arrive in _internalCallbackOnClick, told apart by the source id each
 * listener gets in the constructor.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.belmeria.app.R;

/**
 * Implementing the click Listener lets the three OnClickListener objects call back into
 * _internalCallbackOnClick with their source id.
 */
public class DataListItemFollowersBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the layout_user_names view in slot 7 of the bindings array, so mapBindings finds that
     * view by its id rather than by a binding tag; that is why its field gets no setTag(null)
     * call.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_names, 7);
    }
    // views
    public final android.widget.Button btnPending;
    public final com.belmeria.app.databinding.CircularImageView imgUserAccount;
    public final android.widget.LinearLayout layoutUserNames;
    // variables
    private com.belmeria.app.ui.useraccount.FriendViewModel mViewModel;
    /**
     * Only the row click handler reads this user, passing it to ActivitySwitcher.userAccount; the
     * displayed values come from the view model's user field instead.
     */
    private com.belmeria.app.model.EpicsUser mUser;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView accountNameView;
    private final android.widget.TextView realNameView;
    private final android.widget.Button followButton;
    private final android.widget.Button unfollowButton;
    private final android.view.View.OnClickListener unfollowClickListener;
    private final android.view.View.OnClickListener followClickListener;
    private final android.view.View.OnClickListener rootClickListener;
    /**
     * Pending-change bits: 0x1 the view model's user field changed, 0x2 the view model was
     * replaced, 0x4 the user was replaced, 0x8 full refresh including listeners. Starting at -1
     * sets every bit, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1;

    public DataListItemFollowersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, used as local field id 0 for the view model's
        // user field.
        super(bindingComponent, root, 1);
        // Collects the layout's 8 views by binding position: 0 root, 1 image, 2 account name, 3
        // real name, 4 pending, 5 follow, 6 unfollow, 7 the names container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnPending = (android.widget.Button) bindings[4];
        this.btnPending.setTag(null);
        this.imgUserAccount = (com.belmeria.app.databinding.CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.layoutUserNames = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountNameView = (android.widget.TextView) bindings[2];
        this.accountNameView.setTag(null);
        this.realNameView = (android.widget.TextView) bindings[3];
        this.realNameView.setTag(null);
        this.followButton = (android.widget.Button) bindings[5];
        this.followButton.setTag(null);
        this.unfollowButton = (android.widget.Button) bindings[6];
        this.unfollowButton.setTag(null);
        setRootTag(root);
        // listeners
        unfollowClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        followClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the 0x8 bit, so the first pass binds every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone passes both checks in
                // executeBindings: the 0xb mask for the views and the 0x8 mask for the listeners.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes id 20 to setViewModel and id 17 to setUser, casting without a check, so a value of
     * the wrong type throws ClassCastException. Any other id returns false, telling the caller
     * that the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.belmeria.app.ui.useraccount.FriendViewModel) variable);
        }
        else if (17 == variableId) {
            setUser((com.belmeria.app.model.EpicsUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, which lies inside the 0xb mask, so the next pass re-reads the user field and
     * moves the observer to it.
     */
    public void setViewModel(com.belmeria.app.ui.useraccount.FriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.useraccount.FriendViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Marks 0x4, which neither mask in executeBindings tests, so this call alone changes no view;
     * the new user is read only when the row is clicked.
     */
    public void setUser(com.belmeria.app.model.EpicsUser User) {
        this.mUser = User;
        synchronized(this) {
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
                return onChangeUserViewMode((android.databinding.ObservableField<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the field's whole value changed, marks 0x1 and returns true, which
     * schedules a rebind; other ids return false.
     */
    private boolean onChangeUserViewMode(android.databinding.ObservableField<com.belmeria.app.model.EpicsUser> UserViewMode, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter running during this pass sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int btnPendingVisibility = 0;
        java.lang.String userAccount_account_name = null;
        android.databinding.ObservableField<com.belmeria.app.model.EpicsUser> viewModelUser = null;
        int followButtonVisibility = 0;
        boolean isNoneFollowState = false;
        com.belmeria.app.model.EpicsUser userAccount = mUser;
        java.lang.String userAccount_real_name = null;
        boolean userRealNameEmpty = false;
        java.lang.String followeeState = null;
        int realNameViewVisibility = 0;
        boolean isPendingState = false;
        com.belmeria.app.model.ImageUrl userAccountImgUserAccountImage = null;
        boolean isFollowingState = false;
        int unfollowButtonVisibility = 0;
        com.belmeria.app.model.EpicsUser viewModelUserValue = null;
        com.belmeria.app.ui.useraccount.FriendViewModel ViewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8: the user field changed, the view model changed, or a full
        // refresh is due.
        if ((dirtyFlags & 0xbL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.user
                    viewModelUser = ViewModel.user;
                }
                // Points observation slot 0 at the current user field, or at nothing when it is
                // null, so later set() calls on that field come back through onFieldChange.
                updateRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read ViewModel.user.get()
                    viewModelUserValue = viewModelUser.get();
                }


                if (viewModelUserValue != null) {
                    // read ViewModel.user.get().following_state
                    followeeState = viewModelUserValue.following_state;
                    // read ViewModel.user.get().real_name
                    userAccount_real_name = viewModelUserValue.real_name;
                    // read ViewModel.user.get().account_name
                    userAccount_account_name = viewModelUserValue.account_name;
                    // read ViewModel.user.get().image
                    userAccountImgUserAccountImage = viewModelUserValue.image;
                }

            if((dirtyFlags & 0xbL) != 0) {
                // A null following_state leaves all three flags false, as does any string other
                // than the three tested. Example: null gives follow GONE, pending INVISIBLE and
                // unfollow GONE.
                if(followeeState != null) {
                    // read ViewModel.user.get().following_state.equals("none")
                    isNoneFollowState = followeeState.equals("none");
                    // read ViewModel.user.get().following_state.equals("pending")
                    isPendingState = followeeState.equals("pending");
                    // read ViewModel.user.get().following_state.equals("following")
                    isFollowingState = followeeState.equals("following");
                }
            }
                if((dirtyFlags & 0xbL) != 0) {
                    if(isNoneFollowState) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewModel.user.get().following_state.equals("none") ? View.VISIBLE : View.GONE
                    followButtonVisibility = ((isNoneFollowState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The pending button is hidden with INVISIBLE, which keeps its space in the layout,
            // while follow and unfollow use GONE and collapse. Example: "pending" gives pending
            // VISIBLE, follow GONE and unfollow GONE.
            if((dirtyFlags & 0xbL) != 0) {
                if(isPendingState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read ViewModel.user.get().following_state.equals("pending") ? View.VISIBLE : View.INVISIBLE
                    btnPendingVisibility = ((isPendingState) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            if((dirtyFlags & 0xbL) != 0) {
                if(isFollowingState) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                    // read ViewModel.user.get().following_state.equals("following") ? View.VISIBLE : View.GONE
                    unfollowButtonVisibility = ((isFollowingState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.user.get().real_name == null
                userRealNameEmpty = (userAccount_real_name) == (null);
            // Only a null real_name hides realNameView; an empty string counts as present and
            // leaves the view VISIBLE.
            if((dirtyFlags & 0xbL) != 0) {
                if(userRealNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read ViewModel.user.get().real_name == null ? View.GONE : View.VISIBLE
                    realNameViewVisibility = ((userRealNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Applies all derived values together, passing nulls and defaults when the view model or
        // its user is null.
        if ((dirtyFlags & 0xbL) != 0) {
            this.btnPending.setVisibility(btnPendingVisibility);
            com.belmeria.app.databinding.BindingAdapters.setUserImage(this.imgUserAccount, userAccountImgUserAccountImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameView, userAccount_account_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.realNameView, userAccount_real_name);
            this.realNameView.setVisibility(realNameViewVisibility);
            this.followButton.setVisibility(followButtonVisibility);
            this.unfollowButton.setVisibility(unfollowButtonVisibility);
        }
        // Listeners are attached only on the full-refresh bit, since the listener objects are
        // fixed in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
            this.followButton.setOnClickListener(followClickListener);
            this.unfollowButton.setOnClickListener(unfollowClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the id given to each listener in the constructor: 1 row, 2 follow, 3
        // unfollow.
        switch(sourceId) {
            case 1: {
                com.belmeria.app.model.EpicsUser user = mUser;
                // Uses the context of the row's root view and passes mUser as last given to
                // setUser, which may be null.
                com.belmeria.app.activity.ActivitySwitcher.userAccount(getRoot().getContext(),user);
                break;
            }
            case 2: {
                com.belmeria.app.ui.useraccount.FriendViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // (viewModel) != (null)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model attached, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFollowClick(getRoot().getContext());

                }
                break;
            }
            case 3: {
                com.belmeria.app.ui.useraccount.FriendViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // (viewModel) != (null)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUnfollowClick(getRoot().getContext());

                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; the four-argument form inflates into root through
     * DataBindingUtil.
     */
    public static DataListItemFollowersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DataListItemFollowersBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belmeria.app.R.layout.data_list_item_followers, root, attachToRoot, bindingComponent);
    }
    public static DataListItemFollowersBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then binds the result through bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.data_list_item_followers, null, false), bindingComponent);
    }
    public static DataListItemFollowersBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from any other layout fails here with
        // a RuntimeException rather than later with a bad cast.
        if (!"layout/data_list_item_followers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemFollowersBinding(bindingComponent, view);
    }
}
