/*
 * Binds a layout made of a FrameLayout root and a RecyclerView to a FollowersFragment, passing the
 * fragment's following list, item view selector and adapter factory into the RecyclerView's
 * adapter. Setting the fragment, or a change reported by the observed list, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under the
 * instance lock and applies the adapter again. The static inflate and bind methods check the root
 * view's tag before constructing, and the constructor forces a first full binding through
 * invalidateAll.
 */
package com.belmeria.app.databinding;

import android.view.View;

public class PartialUserAccountFollowersFollowingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.support.v7.widget.RecyclerView mboundView1;
    // variables
    private com.belmeria.app.ui.useraccount.FollowersFragment mFragment;
    /**
     * Bit 0x1 marks the observed list, 0x2 the fragment and 0x4 a full rebind; the initial -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PartialUserAccountFollowersFollowingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observable slots this binding can register; only slot 0 is used,
        // by updateRegistration in executeBindings.
        super(bindingComponent, root, 1);
        // mapBindings walks the root and returns the 2 tagged views by index; clearing each tag
        // afterwards removes the marker used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable behind it, so it acts as "everything dirty"; because
                // executeBindings tests against 0x7, this bit alone runs the whole update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x4 set at construction, means executeBindings has
            // not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        switch (variableId) {
            // Only variable id 10 is accepted, and an object of another type fails the cast; any
            // other id returns false so the caller knows this layout does not declare it.
            case 10 :
                setFragment((com.belmeria.app.ui.useraccount.FollowersFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(@android.support.annotation.Nullable com.belmeria.app.ui.useraccount.FollowersFragment fragment) {
        // The field is written before the flag is set, and requestRebind only schedules
        // executeBindings, so the new fragment is read on the next pass.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.belmeria.app.ui.useraccount.FollowersFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the fragment's following list, so any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowingFragment((android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowingFragment(android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser> FollowingFragment, int fieldId) {
        // Field id 0 marks bit 0x1, and returning true tells the base class that a rebind is
        // needed.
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
        // Copying and clearing the flags in one locked step means a change that arrives while
        // binding runs sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.belmeria.app.model.EpicsUser> followingFragmentFollowerView = null;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory followingFragmentAdapter = null;
        com.belmeria.app.ui.useraccount.FollowersFragment fragment = mFragment;
        android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser> followingFragmentFollowing = null;

        // 0x7 covers all three bits, so a new fragment, a list change and a full invalidate all
        // lead to the same reads; with a null fragment, all three locals stay null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.followerView
                    followingFragmentFollowerView = fragment.followerView;
                    // read fragment.followingAdapter
                    followingFragmentAdapter = fragment.followingAdapter;
                    // read fragment.following
                    followingFragmentFollowing = fragment.following;
                }
                // Moves slot 0 to the current list, or clears it when the list is null, so changes
                // to a list that has been replaced no longer mark this binding dirty.
                updateRegistration(0, followingFragmentFollowing);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as the reads. For example, after setFragment the flags are
            // 0x2, 0x2 & 0x7 is nonzero, and the adapter is set from the new values with null
            // item-id and view-holder factories.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(followingFragmentFollowerView), followingFragmentFollowing, followingFragmentAdapter, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, as do the other one-argument overloads below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PartialUserAccountFollowersFollowingBinding>inflate(inflater, com.belmeria.app.R.layout.partial_user_account_followers_following, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check below still applies.
        return bind(inflater.inflate(com.belmeria.app.R.layout.partial_user_account_followers_following, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowingBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout; the exception message shows the
        // tag that was found.
        if (!"layout/partial_user_account_followers_following_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialUserAccountFollowersFollowingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.following
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
