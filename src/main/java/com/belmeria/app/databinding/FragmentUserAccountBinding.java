/*
 * Binds a user-account screen layout to a UserAccountFragment, showing the profile's name, photo,
 * counts and image list and sending taps back to the fragment. Setters and observable callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and refreshes just the views whose inputs changed. The fragment's user, userImages and
 * refreshing observables are watched through registration slots 0, 1 and 2. Click listeners all
 * route through _internalCallbackOnClick, which reads mFragment at tap time.
 */
package com.belmeria.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;

/**
 * Holds the layout's views and the bound fragment, and acts as the shared click receiver for the
 * eight callback listeners, each of which is told apart by its integer source id.
 */
public class FragmentUserAccountBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expressions are found by resource id instead of a layout
        // tag, and each is given a slot in the bindings array, here 14 and 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 14);
        sViewsWithIds.put(R.id.layout_user_photo, 15);
    }
    // views
    @NonNull
    public final com.belmeria.app.databinding.CircularImageView imgUserAccount;
    @NonNull
    public final android.widget.FrameLayout layoutUserPhoto;
    @NonNull
    public final android.support.v7.widget.RecyclerView listUserAccountStream;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.Button btnFollow;
    @NonNull
    private final android.widget.Button btnUnfollow;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.TextView tvFollowingCount;
    @NonNull
    private final android.widget.TextView tvFollowersCount;
    @NonNull
    private final android.widget.TextView tvBoostedCount;
    @NonNull
    private final android.widget.Button btnPending;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final android.widget.TextView tvFollowers;
    @NonNull
    public final android.widget.TextView tvPhotos;
    @NonNull
    public final android.widget.TextView tvUserAccountName;
    @NonNull
    public final android.widget.TextView tvUserFollowing;
    // variables
    @Nullable
    private com.belmeria.app.ui.useraccount.UserAccountFragment mFragment;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mUnfollowClick;
    /**
     * Each listener instance forwards its click to _internalCallbackOnClick with a fixed source id
     * (1 to 8), so one method serves all buttons and counters.
     */
    private final android.view.View.OnClickListener mFollowClick;
    private final android.view.View.OnClickListener mTvUserFollowingClick;
    private final android.view.View.OnClickListener mBoostedCountClick;
    private final android.view.View.OnClickListener mFollowersCountClick;
    private final android.view.View.OnClickListener mFollowingCountClick;
    private final android.view.View.OnClickListener mTvPhotosClick;
    private final android.view.View.OnClickListener mTvFollowersClick;

    /**
     * Called from bind after the root tag has been checked, and ends by scheduling the first full
     * bind.
     */
    public FragmentUserAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots are reserved here, matching the localFieldId values 0, 1 and 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the inflated tree once and fills a 16-entry array, slots 0 to 13 from layout tags
        // and 14 to 15 from sViewsWithIds, so every field below is read by index.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imgUserAccount = (com.belmeria.app.databinding.CircularImageView) bindings[1];
        // Clears the lookup tag set on the view in the layout, once the view has been stored in
        // its field.
        this.imgUserAccount.setTag(null);
        // Found by id through sViewsWithIds, so there is no lookup tag to clear here.
        this.layoutUserPhoto = (android.widget.FrameLayout) bindings[15];
        this.listUserAccountStream = (android.support.v7.widget.RecyclerView) bindings[13];
        this.listUserAccountStream.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnFollow = (android.widget.Button) bindings[10];
        this.btnFollow.setTag(null);
        this.btnUnfollow = (android.widget.Button) bindings[11];
        this.btnUnfollow.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[12];
        this.refreshLayout.setTag(null);
        this.tvFollowingCount = (android.widget.TextView) bindings[6];
        this.tvFollowingCount.setTag(null);
        this.tvFollowersCount = (android.widget.TextView) bindings[7];
        this.tvFollowersCount.setTag(null);
        this.tvBoostedCount = (android.widget.TextView) bindings[8];
        this.tvBoostedCount.setTag(null);
        this.btnPending = (android.widget.Button) bindings[9];
        this.btnPending.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[14];
        this.tvFollowers = (android.widget.TextView) bindings[4];
        this.tvFollowers.setTag(null);
        this.tvPhotos = (android.widget.TextView) bindings[5];
        this.tvPhotos.setTag(null);
        this.tvUserAccountName = (android.widget.TextView) bindings[2];
        this.tvUserAccountName.setTag(null);
        this.tvUserFollowing = (android.widget.TextView) bindings[3];
        this.tvUserFollowing.setTag(null);
        // Associates this binding with the root view so the binding can later be found again from
        // that view.
        setRootTag(root);
        // listeners
        mUnfollowClick = new android.databinding.generated.callback.OnClickListener(this, 8);
        // Source ids here must match the cases in _internalCallbackOnClick, e.g. id 7 reaches
        // onFollowClick and id 8 reaches onUnfollowClick.
        mFollowClick = new android.databinding.generated.callback.OnClickListener(this, 7);
        mTvUserFollowingClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        mBoostedCountClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        mFollowersCountClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        mFollowingCountClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        mTvPhotosClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        mTvFollowersClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Queues a full first bind, so views and listeners are set even if no variable is ever
        // assigned.
        invalidateAll();
    }

    /**
     * Forces every view to be refreshed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending finer bits are replaced by 0x10, which
                // every mask in executeBindings includes anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, i.e. between a change and the next executeBindings that
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable id 10 (the fragment), and false for any other id so the
     * caller can tell the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // The cast throws ClassCastException if the object passed is not a
            // UserAccountFragment.
            case 10 :
                setFragment((com.belmeria.app.ui.useraccount.UserAccountFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which sits inside every per-view mask (0x1a, 0x19, 0x1c, 0x18), so a new
     * fragment re-reads all its fields and re-registers its observables.
     */
    public void setFragment(@Nullable com.belmeria.app.ui.useraccount.UserAccountFragment Fragment) {
        // The field is written outside the lock, and executeBindings reads it once into a local so
        // a single pass sees one fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 10 changed before the rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.useraccount.UserAccountFragment getFragment() {
        return mFragment;
    }

    /**
     * Maps a change on a registered observable to its dirty bit by slot: 0 user (0x1), 1
     * userImages (0x2), 2 refreshing (0x4); an unknown slot returns false and queues nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserFragment((android.databinding.ObservableField<com.belmeria.app.model.EpicsUser>) object, fieldId);
            case 1 :
                return onChangeUserImagesFr((android.databinding.ObservableArrayList<com.belmeria.app.model.Stream>) object, fieldId);
            case 2 :
                return onChangeRefreshingFr((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the user dirty and returns true; any other field id is ignored.
     */
    private boolean onChangeUserFragment(android.databinding.ObservableField<com.belmeria.app.model.EpicsUser> UserFragment, int fieldId) {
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
    /**
     * Same rule as for the user, with bit 0x2, so list changes refresh the list's visibility and
     * adapter.
     */
    private boolean onChangeUserImagesFr(android.databinding.ObservableArrayList<com.belmeria.app.model.Stream> UserImagesFr, int fieldId) {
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
    /**
     * Same rule with bit 0x4, which makes the next pass re-read the refreshing value.
     */
    private boolean onChangeRefreshingFr(android.databinding.ObservableBoolean RefreshingFr, int fieldId) {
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

    /**
     * Runs one bind pass by reading inputs under masks built from the dirty bits, working out
     * visibility from them, and then writing only the affected views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmeria.app.model.ImageUrl userFragmentImage = null;
        me.tatarka.bindingcollectionadapter.ItemView listUserAccountStreamListUserAccountStreamItemViewBinding = null;
        android.databinding.ObservableField<com.belmeria.app.model.EpicsUser> userFragment = null;
        int userFragmentId = 0;
        java.lang.String userFragmentFollowing_state = null;
        java.lang.String tvBoostedCountTvBoostedCount = null;
        java.lang.String userFragmentAccount_name = null;
        java.lang.String tvFollowersCountTvFollowersCount = null;
        int btnFollowVisibility = 0;
        android.databinding.ObservableArrayList<com.belmeria.app.model.Stream> userImagesFragment = null;
        boolean refreshingFragment = false;
        com.belmeria.app.model.EpicsUser userFragment1 = null;
        java.lang.String tvFollowingCountTvFollowingCount = null;
        int userFragmentBoosted_images_count = 0;
        boolean isNotCurrentUser = false;
        int listUserAccountStreamVisibility = 0;
        boolean UserFragmentFollowing_state_following = false;
        int userImagesFragmentSize = 0;
        com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;
        int btnPendingVisibility = 0;
        int userFragmentFollowing_count = 0;
        android.databinding.ObservableBoolean refreshingFragment1 = null;
        boolean userFragmentFollowing_state_none = false;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener Refreshrefresh = null;
        int userFragmentFollowers_count = 0;
        int btnUnfollowVisibility = 0;
        boolean userFragmentFollowing_state_pending = false;

        // 0x1f covers every input bit; with nothing dirty the whole read phase is skipped and the
        // values stay at their defaults.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1a is images, fragment or full invalidate; for example, a list change alone (0x2)
            // enters here but skips the user and refresh blocks.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (fragment != null) {
                    // read fragment.userImageView
                    listUserAccountStreamListUserAccountStreamItemViewBinding = fragment.userImageView;
                    // read fragment.userImages
                    userImagesFragment = fragment.userImages;
                }
                // Moves the slot 1 listener onto the current list, or drops it when the list is
                // null, so later list edits call onChangeUserImagesFr.
                updateRegistration(1, userImagesFragment);
                if (userImagesFragment != null) {
                    // read userImagesFragment.size()
                    userImagesFragmentSize = userImagesFragment.size();
                }
                // A null list counts as empty too, since its size stays 0, so the list view is
                // hidden in both cases.
                boolean userImagesFragmentEmpty = userImagesFragmentSize == 0;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (userImagesFragmentEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // hide the list when there are no images
                listUserAccountStreamVisibility = userImagesFragmentEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x19 is user, fragment or full invalidate; the name, photo, counts and follow
            // buttons all depend on these reads.
            if ((dirtyFlags & 0x19L) != 0) {
                if (fragment != null) {
                    // read fragment.user
                    userFragment = fragment.user;
                }
                // Re-points slot 0 at the fragment's current user field so a later set on it marks
                // bit 0x1.
                updateRegistration(0, userFragment);
                if (userFragment != null) {
                    // read userFragment
                    userFragment1 = userFragment.get();
                }
                // With no user loaded, the id and counts keep their zero defaults and the name and
                // image stay null.
                if (userFragment1 != null) {
                    // read userFragment.image
                    userFragmentImage = userFragment1.image;
                    // read userFragment.id
                    userFragmentId = userFragment1.id;
                    // read userFragment.account_name
                    userFragmentAccount_name = userFragment1.account_name;
                    // read userFragment.boosted_images_count
                    userFragmentBoosted_images_count = userFragment1.boosted_images_count;
                    // read userFragment.following_count
                    userFragmentFollowing_count = userFragment1.following_count;
                    // read userFragment.followers_count
                    userFragmentFollowers_count = userFragment1.followers_count;
                }
                // read userFragment.id != signed-in user id
                isNotCurrentUser = userFragmentId != ActivityHelpers.getEpicsUserId(getRoot().getContext());
                // read String.valueOf(userFragment.boosted_images_count)
                tvBoostedCountTvBoostedCount = String.valueOf(userFragmentBoosted_images_count);
                // read String.valueOf(userFragment.following_count)
                tvFollowingCountTvFollowingCount = String.valueOf(userFragmentFollowing_count);
                // read String.valueOf(userFragment.followers_count)
                tvFollowersCountTvFollowersCount = String.valueOf(userFragmentFollowers_count);
                // These bits choose which following_state comparisons below are worked out, and
                // those are needed only for another user's account.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isNotCurrentUser) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x1c is refreshing, fragment or full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (fragment != null) {
                    // read fragment.refreshing
                    refreshingFragment1 = fragment.refreshing;
                }
                // Watches the refreshing flag so toggling it updates the spinner without a new
                // fragment being set.
                updateRegistration(2, refreshingFragment1);
                if (refreshingFragment1 != null) {
                    // read fragment.refreshing.get()
                    refreshingFragment = refreshingFragment1.get();
                }
            }
            // The refresh listener is a plain field with no change tracking, so it is read again
            // only on a new fragment or a full invalidate.
            if ((dirtyFlags & 0x18L) != 0) {
                if (fragment != null) {
                    // read fragment.refresh
                    Refreshrefresh = fragment.refresh;
                }
            }
        }

        // The combined mask is 0x400 | 0x4000 | 0x40000, the bits set above only when the account
        // is not the signed-in user.
        if ((dirtyFlags & 0x44400L) != 0) {
                if (userFragment1 != null) {
                    // read userFragment.following_state
                    userFragmentFollowing_state = userFragment1.following_state;
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    // A null following_state leaves all three results false, so every
                    // follow-related button ends up hidden.
                    if (userFragmentFollowing_state != null) {
                        // read userFragment.following_state.equals("following")
                        UserFragmentFollowing_state_following = userFragmentFollowing_state.equals("following");
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (userFragmentFollowing_state != null) {
                        // read userFragment.following_state.equals("none")
                        userFragmentFollowing_state_none = userFragmentFollowing_state.equals("none");
                    }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (userFragmentFollowing_state != null) {
                        // read userFragment.following_state.equals("pending")
                        userFragmentFollowing_state_pending = userFragmentFollowing_state.equals("pending");
                    }
                }
        }

        // At most one of the three buttons is shown, since following_state can equal only one of
        // "following", "none" or "pending".
        if ((dirtyFlags & 0x19L) != 0) {
                // the follow buttons are only shown on other users' accounts
                boolean showUnfollow = isNotCurrentUser ? UserFragmentFollowing_state_following : false;
                boolean showFollow = isNotCurrentUser ? userFragmentFollowing_state_none : false;
                boolean showPending = isNotCurrentUser ? userFragmentFollowing_state_pending : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (showUnfollow) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (showFollow) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (showPending) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Hidden buttons use GONE, so they take no layout space, e.g. state "pending" on
                // another user shows only the pending button.
                btnUnfollowVisibility = showUnfollow ? android.view.View.VISIBLE : android.view.View.GONE;
                btnFollowVisibility = showFollow ? android.view.View.VISIBLE : android.view.View.GONE;
                btnPendingVisibility = showPending ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The user-derived views are written together so name, photo, counts and buttons stay in
        // step with one user snapshot.
        if ((dirtyFlags & 0x19L) != 0) {
            // The photo is set through the project's own binding adapter, which is given whatever
            // image the user holds, null included.
            com.belmeria.app.databinding.BindingAdapters.setUserImageWithoutPlaceholder(this.imgUserAccount, userFragmentImage);
            this.btnFollow.setVisibility(btnFollowVisibility);
            this.btnUnfollow.setVisibility(btnUnfollowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowingCount, tvFollowingCountTvFollowingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowersCount, tvFollowersCountTvFollowersCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoostedCount, tvBoostedCountTvBoostedCount);
            this.btnPending.setVisibility(btnPendingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserAccountName, userFragmentAccount_name);
        }
        // The list visibility and adapter are written together, so an empty or null list is hidden
        // at the same pass it is bound.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.listUserAccountStream.setVisibility(listUserAccountStreamVisibility);
            // The library adapter is given the fragment's item view and its list, with null for
            // the factory, item ids and view-holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.listUserAccountStream, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(listUserAccountStreamListUserAccountStreamItemViewBinding), userImagesFragment, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Listener objects never change, so they are attached only on a full invalidate such as
        // the first bind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.listUserAccountStream.setHasFixedSize(false);
            this.btnFollow.setOnClickListener(mFollowClick);
            this.btnUnfollow.setOnClickListener(mUnfollowClick);
            this.tvFollowersCount.setOnClickListener(mFollowersCountClick);
            this.tvUserFollowing.setOnClickListener(mTvUserFollowingClick);
            this.tvFollowingCount.setOnClickListener(mFollowingCountClick);
            this.tvFollowers.setOnClickListener(mTvFollowersClick);
            this.tvBoostedCount.setOnClickListener(mBoostedCountClick);
            this.tvPhotos.setOnClickListener(mTvPhotosClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.refreshLayout.setOnRefreshListener(Refreshrefresh);
        }
        // Runs on its own mask so a refreshing change alone updates the spinner without touching
        // other views.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.refreshLayout.setRefreshing(refreshingFragment);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at tap time and does nothing if it is null, so a tap before
        // any fragment is set is ignored.
        switch(sourceId) {
            case 8: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // The follow and unfollow handlers get the root view's context, while the
                    // other handlers take no arguments.
                    fragment.onUnfollowClick(getRoot().getContext());
                }
                break;
            }
            case 7: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onFollowClick(getRoot().getContext());
                }
                break;
            }
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onFollowingClick();
                }
                break;
            }
            case 6: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onBoostedClick();
                }
                break;
            }
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onFollowersClick();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onFollowingClick();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onBoostedClick();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.useraccount.UserAccountFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onFollowersClick();
                }
                break;
            }
        }
    }
    /**
     * Inflates with the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets it pick the binding class for this layout and
        // construct it.
        return android.databinding.DataBindingUtil.<FragmentUserAccountBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_user_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and unattached, then binds, so the caller must add the root view
     * themselves.
     */
    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_user_account, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default binding component.
     */
    @NonNull
    public static FragmentUserAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserAccountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag string; a view from any other layout, or one with
        // no tag, throws with the tag it found.
        if (!"layout/fragment_user_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserAccountBinding(bindingComponent, view);
    }
}
