/*
 * Holds typed references to a LinearLayout root and its toolbar, tabs and view pager once the
 * layout is inflated or bound, and binds no data. The layout has no variables, so setVariable
 * rejects every id and executeBindings only clears the dirty flag. Every static inflate and bind
 * method ends in bind or DataBindingUtil.inflate, and either one leads to the constructor. The
 * constructor fills the view fields from the mapped slots and then calls invalidateAll, which
 * queues one pass that changes nothing in the views.
 */
package com.belmeria.app.databinding;

import android.view.View;

/**
 * Binds fragment_user_account_followers: toolbar, tabs and pager that FollowersFragment sets up
 * itself. The pages are bound by FollowersPagerAdapter.
 */
public class FragmentUserAccountFollowersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root,
     * and the toolbar, tabs and pager take slots 1 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmeria.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.belmeria.app.R.id.tabs, 2);
        sViewsWithIds.put(com.belmeria.app.R.id.view_pager, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tabs;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentUserAccountFollowersBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count: the root plus the three ids above. Every index put into
        // sViewsWithIds must stay below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. With nothing to rebind, it just keeps
                // hasPendingBindings true until the next executeBindings pass.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable slots, so no field change is routed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock ends the pending state that invalidateAll set. No view
            // depends on the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is the one set app-wide through DataBindingUtil, and it is null
        // when none was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and construct this
        // binding.
        return android.databinding.DataBindingUtil.<FragmentUserAccountFollowersBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_user_account_followers, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent-derived layout params are applied to the root. The
        // view then goes through bind and its tag check.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_user_account_followers, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentUserAccountFollowersBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root carries this tag until the constructor clears it. A view from another layout,
        // or a view already bound by this method once, fails here.
        if (!"layout/fragment_user_account_followers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserAccountFollowersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
