package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.ui.friends.FollowerViewModel;
import com.belmeria.app.ui.friends.FriendsFragment;
import com.belmeria.app.ui.friends.FriendsModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class PartialFriendsImFollowingBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts; views are found through their binding tags, except the one
     * view placed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The "not following" text has no binding expression, so it is found by its id and stored
        // at slot 5 of the six-slot bindings array.
        sViewsWithIds.put(R.id.tv_not_following, 5);
    }

    public final Button btnFindFriends;
    private final FrameLayout mboundView0;
    private final RecyclerView mboundView1;
    private final LinearLayout mboundView2;
    private final View.OnClickListener mCallback2;
    public final ProgressBar progressBar;
    public final TextView tvNotFollowing;
    private FriendsFragment mFragment;
    private FriendsModel mViewModel;
    private long mDirtyFlags = -1L;

    public PartialFriendsImFollowingBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields this binding listens to: the progress flag
        // (local id 0) and the follower list (local id 1).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnFindFriends = (Button) bindings[3];
        // Binding tags are cleared once each view has been mapped; tvNotFollowing was found by id,
        // so it is left alone.
        this.btnFindFriends.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.tvNotFollowing = (TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x10 is part of every mask in executeBindings, so a full refresh recomputes
                // and pushes every view value.
                mDirtyFlags = 0x10L;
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
        // Any id other than these two returns false, which tells the caller the variable does not
        // belong to this layout.
        if (10 == variableId) {
            setFragment((FriendsFragment) variable);
        }
        else if (20 == variableId) {
            setViewModel((FriendsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FriendsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public FriendsModel getViewModel() {
        return mViewModel;
    }

    public void setFragment(FriendsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, so setting the fragment changes no view; the
            // click handler reads mFragment when the click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public FriendsFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeImFollowingP((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeImFollowingV((ObservableArrayList<FollowerViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImFollowingP(ObservableBoolean ImFollowingP, int fieldId) {
        switch (fieldId) {
            // Only property id 0, a change to the whole value, marks the field dirty; returning
            // true lets the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImFollowingV(ObservableArrayList<FollowerViewModel> ImFollowingV, int fieldId) {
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
        // The flags are copied and reset under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendsModel viewModel = mViewModel;
        int imFollowingPViewVISIBLEVISIBLEGONE = 0;
        int emptyViewVisibility = 0;
        boolean imFollowingPGet = false;
        boolean notImFollowingPGet = false;
        boolean emptyViewShown = false;
        ObservableBoolean imFollowingP = null;
        ObservableArrayList<FollowerViewModel> imFollowingV = null;
        ItemView imFollowingViewViewModelImFollowingView = null;
        int imFollowingVIsEmptyViewGONEVISIBLE = 0;
        boolean imFollowingVIsEmpty = false;

        // 0x17 covers the progress flag, the list, the view model and a full refresh, because all
        // of them feed the empty-state decision.
        if ((dirtyFlags & 0x17L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imFollowingProgressVisible
                    imFollowingP = viewModel.imFollowingProgressVisible;
                }
                // Registration is redone on every pass, so the listener follows whichever
                // ObservableBoolean the model currently holds; a null model leaves nothing
                // registered.
                updateRegistration(0, imFollowingP);

                if (imFollowingP != null) {
                    // read viewModel.imFollowingProgressVisible.get()
                    imFollowingPGet = imFollowingP.get();
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(imFollowingPGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x15 covers only the inputs of the progress bar, so a list change alone leaves its
            // visibility as it was.
            if((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.imFollowingProgressVisible.get() ? View.VISIBLE : View.GONE
                    imFollowingPViewVISIBLEVISIBLEGONE = ((imFollowingPGet) ? (View.VISIBLE) : (View.GONE));
            }
            // read !viewModel.imFollowingProgressVisible.get()
            notImFollowingPGet = !imFollowingPGet;
            if((dirtyFlags & 0x17L) != 0) {
                if(notImFollowingPGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // The list and its item layout are read again only when the list, the model or
            // everything changed.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imFollowing
                        imFollowingV = viewModel.imFollowing;
                        // read viewModel.imFollowingView
                        imFollowingViewViewModelImFollowingView = viewModel.imFollowingView;
                    }
                updateRegistration(1, imFollowingV);

                    if (imFollowingV != null) {
                        // read viewModel.imFollowing.isEmpty()
                        imFollowingVIsEmpty = imFollowingV.isEmpty();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(imFollowingVIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.imFollowing.isEmpty() ? View.GONE : View.VISIBLE
                    imFollowingVIsEmptyViewGONEVISIBLE = ((imFollowingVIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
            // When only the progress flag changed, the block above was skipped and
            // imFollowingVIsEmpty is still false. Bit 0x400 is set whenever loading is not
            // showing, so the list is read here and the empty panel can appear as soon as loading
            // ends.
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imFollowing
                    imFollowingV = viewModel.imFollowing;
                }
                // Registering local id 1 again keeps changes to the list reaching
                // onChangeImFollowingV, even on a pass where the list itself did not change.
                updateRegistration(1, imFollowingV);

                if (imFollowingV != null) {
                    // read viewModel.imFollowing.isEmpty()
                    imFollowingVIsEmpty = imFollowingV.isEmpty();
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(imFollowingVIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    // the empty-state view shows only once loading is done and the list is empty
                    emptyViewShown = (notImFollowingPGet) ? (imFollowingVIsEmpty) : (false);
                if((dirtyFlags & 0x17L) != 0) {
                    if(emptyViewShown) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    emptyViewVisibility = ((emptyViewShown) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x10L) != 0) {
                // The listener is attached only on a full refresh, because mCallback2 never
                // changes after construction.
                this.btnFindFriends.setOnClickListener(mCallback2);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                this.mboundView1.setVisibility(imFollowingVIsEmptyViewGONEVISIBLE);
                // No adapter factory, item ids or view-holder factory are passed, and the adapter
                // gets the current list and item layout each time the list or the model changes.
                BindingRecyclerViewAdapters.setAdapter(this.mboundView1, BindingCollectionAdapters.toItemViewArg(imFollowingViewViewModelImFollowingView), imFollowingV, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // The scroll listener depends only on the model, so it is reattached when the
                // model is replaced or everything is refreshed, not on list or progress changes.
                BindingAdapters.setPaginateFriendsImFollowingScrollListener(this.mboundView1, viewModel);
            }
            if ((dirtyFlags & 0x17L) != 0) {
                // The panel holding the "not following" text and the find-friends button shows
                // only in the empty-state case worked out above.
                this.mboundView2.setVisibility(emptyViewVisibility);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                this.progressBar.setVisibility(imFollowingPViewVISIBLEVISIBLEGONE);
            }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        FriendsFragment fragment = mFragment;

        // mFragment is copied to a local once, so a concurrent setFragment cannot make it null
        // between the check and the call; with no fragment the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.onFindFriendsClick();
        }
    }
    public static PartialFriendsImFollowingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsImFollowingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PartialFriendsImFollowingBinding)DataBindingUtil.<PartialFriendsImFollowingBinding>inflate(inflater, R.layout.partial_friends_im_following, root, attachToRoot, bindingComponent);
    }
    public static PartialFriendsImFollowingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsImFollowingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, and then bound through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.partial_friends_im_following, null, false), bindingComponent);
    }
    public static PartialFriendsImFollowingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialFriendsImFollowingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag, so any other view throws before
        // the constructor maps its children.
        if (!"layout/partial_friends_im_following_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialFriendsImFollowingBinding(bindingComponent, view);
    }
}
