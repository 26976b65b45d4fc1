/*
 * Connects a FollowersFragment to the page's RecyclerView. setFragment or setVariable with id 10
 * stores the fragment and flags 0x2. executeBindings then reads the fragment's item view selector,
 * adapter factory and followers list, observes that list in slot 0, and passes all three to
 * setAdapter. A change reported by the list sets 0x1 and reruns the same pass, so a new fragment
 * and a list change both end in setAdapter.
 */
package com.belmeria.app.databinding;

import android.view.View;

/**
 * Binds the Followers page of FollowersFragment: its RecyclerView shows fragment.followers through
 * fragment.followersAdapter, which reads the same list by position.
 */
public class PartialUserAccountFollowersFollowersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The RecyclerView mapped at index 1, the only view that receives data.
     */
    private final android.support.v7.widget.RecyclerView mboundView1;
    // variables
    private com.belmeria.app.ui.useraccount.FollowersFragment mFragment;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PartialUserAccountFollowersFollowersBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed-field slot: slot 0 holds fragment.followers.
        super(bindingComponent, root, 1);
        // Two views: the root FrameLayout at 0 and the RecyclerView at 1.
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
                // Assigned rather than ORed, since 0x4 alone falls inside the 0x7 mask that drives
                // the whole pass.
                mDirtyFlags = 0x4L;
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
        // Only id 10 is accepted. A value that is not a FollowersFragment throws
        // ClassCastException.
        switch (variableId) {
            case 10 :
                setFragment((com.belmeria.app.ui.useraccount.FollowersFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(@android.support.annotation.Nullable com.belmeria.app.ui.useraccount.FollowersFragment fragment) {
        // The field is written before the flag is set under the lock, so the pass the flag
        // triggers reads the new fragment.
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
        // Slot 0 is the only registered slot, and it always holds fragment.followers.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowersFragment((android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowersFragment(android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser> FollowersFragment, int fieldId) {
        // Only field id 0 marks the list dirty. Any other id returns false and requests no rebind.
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
        // Taking and zeroing the flags under the lock means a change during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.belmeria.app.model.EpicsUser> followersFragmentFollowerView = null;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory followersFragmentAdapter = null;
        com.belmeria.app.ui.useraccount.FollowersFragment fragment = mFragment;
        android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsUser> followersFragmentFollowers = null;

        // 0x7 is 0x1 plus 0x2 plus 0x4. For example, a list change sets only 0x1, and 0x1 & 0x7 is
        // 1, so all three values are read again.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null fragment all three stay null, and the registration and setAdapter
                // below receive nulls.
                if (fragment != null) {
                    // read fragment.followerView
                    followersFragmentFollowerView = fragment.followerView;
                    // read fragment.followersAdapter
                    followersFragmentAdapter = fragment.followersAdapter;
                    // read fragment.followers
                    followersFragmentFollowers = fragment.followers;
                }
                // The registration follows the fragment's current list, so after a new fragment is
                // set, only its list can trigger rebinds.
                updateRegistration(0, followersFragmentFollowers);
        }
        // The same mask as above, so even a contents-only change to the list calls setAdapter
        // again with the same list and factory.
        if ((dirtyFlags & 0x7L) != 0) {

            // No item ids and no view-holder factory are supplied, so both are passed as null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(followersFragmentFollowerView), followersFragmentFollowers, followersFragmentAdapter, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PartialUserAccountFollowersFollowersBinding>inflate(inflater, com.belmeria.app.R.layout.partial_user_account_followers_followers, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        return bind(inflater.inflate(com.belmeria.app.R.layout.partial_user_account_followers_followers, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PartialUserAccountFollowersFollowersBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's string, including a root that has
        // already been bound.
        if (!"layout/partial_user_account_followers_followers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialUserAccountFollowersFollowersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.followers
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
