/*
 * Binds a layout with a FrameLayout root, a RecyclerView, an empty-state LinearLayout and a
 * ProgressBar to a FriendsModel. It watches the model's followingMeProgressVisible flag and
 * followingMe list and derives three visibilities from them. The progress bar shows while the flag
 * is true. The list is hidden when it is empty. The empty view shows only when nothing is loading
 * and the list is empty. Inputs set bits 0x1 to 0x10 in mDirtyFlags. executeBindings also ORs
 * higher bits (0x20 to 0x1000) into its local copy to record which side of each condition was
 * taken, and one of those, 0x100, decides whether the list size is read a second time.
 */
package com.belmeria.app.databinding;

import android.view.View;

import com.belmeria.app.ui.friends.FriendsModel;

public class PartialFriendsFollowingMeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.support.v7.widget.RecyclerView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    public final android.widget.ProgressBar progressBar;
    // variables
    private FriendsModel mViewModel;

    public PartialFriendsFollowingMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: slot 0 for followingMeProgressVisible and slot 1 for followingMe.
        super(bindingComponent, root, 2);
        // Four views are mapped: the root at index 0, the RecyclerView at 1, the empty-state
        // layout at 2 and the progress bar at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the setup bit 0x10, which is inside every mask executeBindings tests
                // (for example 0x10 & 0x14 = 0x10), so every view is written.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                // Id 10 is reported as set (true) but triggers no rebind.
                case 10 :
                    // the fragment variable is not used by this layout
                    break;
                case 20 :
                    setViewModel((FriendsModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setFragment(com.belmeria.app.ui.friends.FriendsFragment Fragment) {
    }
    public com.belmeria.app.ui.friends.FriendsFragment getFragment() {
        return null;
    }
    public void setViewModel(FriendsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sits in masks 0x17, 0x16, 0x15 and 0x14, so a new model refreshes every
            // derived value and the scroll listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public FriendsModel getViewModel() {
        return mViewModel;
    }

    public static PartialFriendsFollowingMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsFollowingMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PartialFriendsFollowingMeBinding)android.databinding.DataBindingUtil.<com.belmeria.app.databinding.PartialFriendsFollowingMeBinding>inflate(inflater, com.belmeria.app.R.layout.partial_friends_following_me, root, attachToRoot, bindingComponent);
    }
    public static PartialFriendsFollowingMeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsFollowingMeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.partial_friends_following_me, null, false), bindingComponent);
    }
    public static PartialFriendsFollowingMeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsFollowingMeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/partial_friends_following_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialFriendsFollowingMeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress flag and slot 1 is the follower list, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowingMeP((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFollowingMeV((android.databinding.ObservableArrayList<com.belmeria.app.ui.friends.FollowerViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowingMeP(android.databinding.ObservableBoolean FollowingMeP, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; any other id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFollowingMeV(android.databinding.ObservableArrayList<com.belmeria.app.ui.friends.FollowerViewModel> FollowingMeV, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps changes that arrive during this pass as bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmeria.app.ui.friends.FriendsModel viewModel = mViewModel;
        int followingMeEmptyVisibility = 0;
        android.databinding.ObservableBoolean viewModelFollowingMeP = null;
        int followingMeViewModelFollowingMeGonelistEmptyProgressVisible = 0;
        boolean followingMeListEmpty = false;
        android.databinding.ObservableArrayList<com.belmeria.app.ui.friends.FollowerViewModel> viewModelFollowingMeV = null;
        boolean viewModelFollowingMeNotVisible = false;
        int viewModelFollowingMeProgressVisibleViewGONEViewVISIBLE = 0;
        int viewModelFollowingMeSize = 0;
        me.tatarka.bindingcollectionadapter.ItemView viewModelFollowingMeView = null;
        boolean viewModelFollowingMeProgressVisibleGet = false;

        // Mask 0x17 covers every input. The progress flag is read even when only the list changed,
        // because the empty view depends on both.
        if ((dirtyFlags & 0x17L) != 0) {

                if (viewModel != null) {
                    // read viewModel.followingMeProgressVisible
                    viewModelFollowingMeP = viewModel.followingMeProgressVisible;
                }
                updateRegistration(0, viewModelFollowingMeP);


                if (viewModelFollowingMeP != null) {
                    // read viewModel.followingMeProgressVisible.get()
                    viewModelFollowingMeProgressVisibleGet = viewModelFollowingMeP.get();
                }
            // The 0x1000 and 0x800 bits go only into the local copy and record whether loading is
            // on. They never reach mDirtyFlags.
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelFollowingMeProgressVisibleGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read !viewModel.followingMeProgressVisible.get()
            viewModelFollowingMeNotVisible = !viewModelFollowingMeProgressVisibleGet;
            // The local bit 0x100 marks the not-loading case. It later forces the list size to be
            // read even when the list block below is skipped.
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelFollowingMeNotVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.followingMeProgressVisible.get() ? View.VISIBLE : View.GONE
                    viewModelFollowingMeProgressVisibleViewGONEViewVISIBLE = ((viewModelFollowingMeProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x16 covers the list, the model and setup. A change to the progress flag alone
            // (0x1 & 0x16 = 0) skips this block.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followingMe
                        viewModelFollowingMeV = viewModel.followingMe;
                        // read viewModel.followingMeView
                        viewModelFollowingMeView = viewModel.followingMeView;
                    }
                    updateRegistration(1, viewModelFollowingMeV);


                    // A null list leaves the size at 0, so it counts as empty and the RecyclerView
                    // is hidden.
                    if (viewModelFollowingMeV != null) {
                        // read viewModel.followingMe.size()
                        viewModelFollowingMeSize = viewModelFollowingMeV.size();
                    }


                    // read viewModel.followingMe.size() == 0
                    followingMeListEmpty = (viewModelFollowingMeSize) == (0);
                if((dirtyFlags & 0x16L) != 0) {
                    if(followingMeListEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.followingMe.size() == 0 ? View.GONE : View.VISIBLE
                    followingMeViewModelFollowingMeGonelistEmptyProgressVisible = ((followingMeListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // For example, when only the progress flag drops to false (dirty 0x1), the block above is
        // skipped, but 0x100 is set. This block then reads the list size so the empty check is not
        // left at false.
        if ((dirtyFlags & 0x100L) != 0) {

                // the list size is also needed for the empty view while not loading
                if (viewModel != null) {
                    // read viewModel.followingMe
                    viewModelFollowingMeV = viewModel.followingMe;
                }
                // Re-registers slot 1 with the same list, so list changes keep reaching
                // onChangeFollowingMeV.
                updateRegistration(1, viewModelFollowingMeV);


                if (viewModelFollowingMeV != null) {
                    // read viewModel.followingMe.size()
                    viewModelFollowingMeSize = viewModelFollowingMeV.size();
                }


                // read viewModel.followingMe.size() == 0
                followingMeListEmpty = (viewModelFollowingMeSize) == (0);
            // Repeats the branch bookkeeping, again only in the local copy.
            if((dirtyFlags & 0x16L) != 0) {
                if(followingMeListEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {

                // read !viewModel.followingMeProgressVisible.get() ? viewModel.followingMe.size() == 0 : false
                boolean followingMeShowEmpty = ((viewModelFollowingMeNotVisible) ? (followingMeListEmpty) : (false));
            // The 0x40 and 0x20 bits record in the local copy whether the empty view is shown.
            if((dirtyFlags & 0x17L) != 0) {
                if(followingMeShowEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // For example, loading true gives GONE even for an empty list, while loading false
                // with size 0 gives VISIBLE.
                followingMeEmptyVisibility = ((followingMeShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The RecyclerView's visibility and adapter are updated together whenever the list or
        // model changes. A null adapter factory is passed, unlike the popular-bundles binding.
        if ((dirtyFlags & 0x16L) != 0) {

            this.mboundView1.setVisibility(followingMeViewModelFollowingMeGonelistEmptyProgressVisible);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelFollowingMeView), viewModelFollowingMeV, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Mask 0x14 covers only the model and setup bits, so the pagination scroll listener is
        // attached again only when a different model is bound, not on list changes.
        if ((dirtyFlags & 0x14L) != 0) {

            com.belmeria.app.databinding.BindingAdapters.setPaginateFriendsFollowingMeScrollListener(this.mboundView1, viewModel);
        }
        // The empty view depends on both observables, so it uses the full input mask 0x17.
        if ((dirtyFlags & 0x17L) != 0) {

            this.mboundView2.setVisibility(followingMeEmptyVisibility);
        }
        // Mask 0x15 excludes the list bit, so list changes alone never touch the progress bar.
        if ((dirtyFlags & 0x15L) != 0) {

            this.progressBar.setVisibility(viewModelFollowingMeProgressVisibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): viewModel.followingMeProgressVisible
        flag 1 (0x2L): viewModel.followingMe
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
