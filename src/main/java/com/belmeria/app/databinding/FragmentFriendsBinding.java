/*
 * Keeps the views of the fragment_friends layout in step with a FriendsModel: which child a view
 * animator shows, whether an empty-result text is visible, and the user list and paging listener
 * of a RecyclerView. Setting the model, or a change in one of its three observed values (the users
 * list, the animator child index and the hasRun flag), ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values to the views. The static inflate and bind methods build an instance over this
 * layout, and the toolbar, tabs and view pager are exposed as plain fields.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.ui.friends.FriendsFragment;
import com.belmeria.app.ui.friends.FriendsModel;
import com.belmeria.app.ui.friends.SearchUserViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentFriendsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expression to their slots in the array that
     * mapBindings returns, after the four bound views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ViewAnimator mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.support.v7.widget.RecyclerView mboundView3;
    /**
     * Public so the owning code can set up the tabs, toolbar and pager itself; executeBindings
     * never touches them.
     */
    public final android.support.design.widget.TabLayout tabs;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private FriendsModel mModel;

    public FragmentFriendsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves one observable slot each for the users list, the animator child index and
        // the hasRun flag, matching localFieldId 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // 7 is the total view count: the bound views sit at slots 0 to 3 and the id-only views at
        // 4 to 6, taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their marker tags cleared once they have been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewAnimator) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        // Forces a first full pass even before any model is set; with a null model the adapter
        // gets a null list, the animator is given index 0 and the empty text is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes it;
                // assigning rather than ORing discards any other pending bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded that executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 20 is reported as set although nothing is stored, so it has no effect on the
            // views; any id other than 20 or 12 returns false.
            if (20 == variableId) {
                // viewModel is accepted but not used
            } else 
            if (12 == variableId) {
                setModel((FriendsModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(FriendsFragment ViewModel) {
        // not used, ignore
    }

    public FriendsFragment getViewModel() {
        // Always null, because setViewModel stores nothing.
        return null;
    }

    public void setModel(FriendsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 marks the model as replaced; every section of executeBindings tests a mask that
            // contains it, so the new model's list, animator index and hasRun are all re-read and
            // re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Fires id 12, the same id that setVariable routes here, to this binding's property
        // listeners, then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public FriendsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a true result
        // reports that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeUsersModel((android.databinding.ObservableArrayList<com.belmeria.app.ui.friends.SearchUserViewModel>) object, fieldId);
            case 1 :
                return onChangeViewAnimator((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHasRunModel((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsersModel(android.databinding.ObservableArrayList<com.belmeria.app.ui.friends.SearchUserViewModel> UsersModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets 0x1; any other id returns false and
        // leaves the flags alone.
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
     * 0x2 falls only inside masks 0x37 and 0x32, so an index change updates the animator and
     * nothing else.
     */
    private boolean onChangeViewAnimator(android.databinding.ObservableInt ViewAnimator, int fieldId) {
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
     * 0x4 falls inside masks 0x37 and 0x35, so a hasRun change recomputes the empty text but
     * leaves the adapter and animator alone.
     */
    private boolean onChangeHasRunModel(android.databinding.ObservableBoolean HasRunModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change recorded while the views are
        // being updated sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<SearchUserViewModel> usersModel = null;
        FriendsModel model = mModel;
        int usersModelSize = 0;
        boolean hasRun = false;
        ItemViewSelector<SearchUserViewModel> userView = null;
        ObservableInt viewAnimatorChild = null;
        int emptyTextVisibility = 0;
        int viewAnimatorDisplayedChild = 0;
        ObservableBoolean hasRunModel = null;
        boolean usersModelEmpty = false;

        // Bit map: 0x1 users list changed, 0x2 animator index changed, 0x4 hasRun changed, 0x10
        // model replaced, 0x20 invalidateAll; 0x37 is any of these. Bits from 0x40 up are set only
        // on the local copy, to record which branch was taken.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    usersModel = model.users;
                    userView = model.userView;
                }
                // This runs with a null list as well, so slot 0 always follows whatever the
                // current model holds.
                updateRegistration(0, usersModel);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    viewAnimatorChild = model.viewAnimatorChild;
                }
                updateRegistration(1, viewAnimatorChild);
                if (viewAnimatorChild != null) {
                    // With no model or no ObservableInt the index stays 0.
                    viewAnimatorDisplayedChild = viewAnimatorChild.get();
                }
            }
            // Example: a change to the list alone (0x1) still lands here through mask 0x35,
            // because whether the empty text shows depends on both the list and hasRun.
            if ((dirtyFlags & 0x35L) != 0) {
                if (model != null) {
                    hasRunModel = model.hasRun;
                }
                updateRegistration(2, hasRunModel);
                if (hasRunModel != null) {
                    hasRun = hasRunModel.get();
                }
                if ((dirtyFlags & 0x35L) != 0) {
                    if (hasRun) {
                            // 0x200 asks for the list size below; when hasRun is false the size is
                            // never read and usersModelEmpty stays false.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // The list is re-read and re-registered here because the 0x31 branch may not have run; a
        // hasRun change alone (0x4) reaches this point without it.
        if ((dirtyFlags & 0x200L) != 0) {
            if (model != null) {
                usersModel = model.users;
            }
            updateRegistration(0, usersModel);
            if (usersModel != null) {
                usersModelSize = usersModel.size();
            }
            // A null list counts as empty, because usersModelSize stays 0.
            usersModelEmpty = usersModelSize == 0;
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // the empty text is only shown once a search has run and found no users
            boolean showEmptyText = hasRun ? usersModelEmpty : false;
            if ((dirtyFlags & 0x35L) != 0) {
                if (showEmptyText) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            emptyTextVisibility = showEmptyText ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs only under mask 0x32, so list or hasRun changes leave the animator alone.
            BindingAdapters.setDisplayedChildAnimated(this.mboundView1, viewAnimatorDisplayedChild);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.mboundView2.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Mask 0x30 re-attaches the paging listener only when the model is replaced or
            // everything is invalidated; the listener receives the model itself, which may be
            // null.
            BindingAdapters.setPaginateFriendsSearchUserScrollListener(this.mboundView3, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter is set again from userView and the list whenever the list changes or the
            // model is replaced; the three nulls pass no custom factory, item ids or view-holder
            // factory.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, BindingCollectionAdapters.toItemViewArg(userView), usersModel, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    public static FragmentFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component and may attach to root, through
        // DataBindingUtil.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFriendsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_friends, root, attachToRoot, bindingComponent);
    }

    public static FragmentFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFriendsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check applies.
        return bind(inflater.inflate(R.layout.fragment_friends, null, false), bindingComponent);
    }

    public static FragmentFriendsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFriendsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the fragment_friends layout tag; any other view, including one with
        // no tag, is rejected with a RuntimeException that names the tag it found.
        if (!"layout/fragment_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFriendsBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
