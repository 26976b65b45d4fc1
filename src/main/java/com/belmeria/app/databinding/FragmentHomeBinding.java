/*
 * Shows a greeting for a user in the fragment_home layout's toolbar and exposes the app bar, tabs,
 * pager and toolbar views to the caller as public fields. A UserViewModel, set through
 * setUserViewModel or setVariable, supplies an ObservableField of EpicsUser. Replacing the view
 * model, or a change to that field's value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then picks the real name or, failing that, the account name, builds "Hi <name>!"
 * and makes the text invisible while there is no user. The static inflate and bind methods create
 * the binding over the layout.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.ui.home.HomeFragment;
import com.belmeria.app.ui.home.HomeModel;
import com.belmeria.app.ui.home.UserViewModel;

public class FragmentHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the id-only views to slots 2 to 9; slots 0 and 1 hold the root coordinator layout
        // and the bound user-name text.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.tv_toolbar_app_name, 4);
        sViewsWithIds.put(R.id.tv_toolbar_share_text, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_toolbar_epics, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.support.design.widget.TabLayout tabs;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    public final android.widget.ImageView tvToolbarAppName;
    public final android.widget.FrameLayout tvToolbarEpics;
    public final android.widget.TextView tvToolbarShareText;
    public final android.widget.TextView tvToolbarUserName;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private UserViewModel mUserViewModel;

    public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, localFieldId 0, for the user ObservableField.
        super(bindingComponent, root, 1);
        // 10 slots in all: the eight ids above plus the two bound views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[8];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.toolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[3];
        this.tvToolbarAppName = (android.widget.ImageView) bindings[4];
        this.tvToolbarEpics = (android.widget.FrameLayout) bindings[7];
        this.tvToolbarShareText = (android.widget.TextView) bindings[5];
        this.tvToolbarUserName = (android.widget.TextView) bindings[1];
        // Only the two views with bound expressions have their marker tags cleared.
        this.tvToolbarUserName.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        // Forces a first pass; with no UserViewModel set, the name text becomes INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in mask 0x19, which every view update in executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 20 and 10 are reported as set while nothing is stored; only 18 reaches
            // setUserViewModel, and any other id returns false.
            if (20 == variableId) {
                // viewModel is accepted but not used
            } else 
            if (10 == variableId) {
                // fragment is accepted but not used
            } else 
            if (18 == variableId) {
                setUserViewModel((UserViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(HomeModel ViewModel) {
        // not used, ignore
    }

    public HomeModel getViewModel() {
        // Always null, because setViewModel stores nothing.
        return null;
    }

    public void setFragment(HomeFragment Fragment) {
        // not used, ignore
    }

    public HomeFragment getFragment() {
        // Always null, because setFragment stores nothing.
        return null;
    }

    public void setUserViewModel(UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            // 0x8 marks the view model as replaced, so executeBindings re-reads its user field and
            // moves the slot 0 registration to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public UserViewModel getUserViewModel() {
        return mUserViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that updateRegistration uses for the user field; a true result reports
        // that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeUserUserView((android.databinding.ObservableField<com.belmeria.app.model.EpicsUser>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserUserView(android.databinding.ObservableField<com.belmeria.app.model.EpicsUser> UserUserView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole value, sets 0x1, which re-runs the whole
            // greeting.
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
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // view update sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean useAccountName = false;
        String greeting = null;
        boolean realNameNull = false;
        String realName = null;
        ObservableField<EpicsUser> userField = null;
        EpicsUser user = null;
        UserViewModel userViewModel = mUserViewModel;
        int userNameVisibility = 0;
        String accountName = null;
        boolean realNameEmpty = false;

        // Bit map: 0x1 user value changed, 0x8 view model replaced, 0x10 invalidateAll; 0x19 is
        // any of these. Higher bits record branches on the local copy: 0x80/0x100 for user present
        // or absent, 0x20/0x40 for real name non-empty or empty, and 0x200/0x400 for real name or
        // account name used.
        if ((dirtyFlags & 0x19L) != 0) {
            if (userViewModel != null) {
                userField = userViewModel.user;
            }
            // Registration runs even when the view model is null, keeping slot 0 in step with the
            // current holder.
            updateRegistration(0, userField);
            if (userField != null) {
                user = userField.get();
            }
            boolean userNull = (user) == (null);
            if ((dirtyFlags & 0x19L) != 0) {
                if (userNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (user != null) {
                realName = user.real_name;
            }
            // INVISIBLE rather than GONE keeps the text's space in the layout while there is no
            // user.
            userNameVisibility = userNull ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            // "".equals gives false for a null real name, so null is caught by the null test below
            // instead.
            realNameEmpty = "".equals(realName);
            if ((dirtyFlags & 0x19L) != 0) {
                if (realNameEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The null test runs only when the name was not empty (0x20), the only case in which
        // useAccountName depends on it.
        if ((dirtyFlags & 0x20L) != 0) {
            realNameNull = (realName) == (null);
        }
        // Example: a real_name of "Ann" gives useAccountName false; a real_name of "" or null
        // gives true, and the account name is shown.
        if ((dirtyFlags & 0x19L) != 0) {
            // fall back to the account name when no real name is set
            useAccountName = realNameEmpty ? true : realNameNull;
            if ((dirtyFlags & 0x19L) != 0) {
                if (useAccountName) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The account name is read only when it will be used and a user exists; with no user,
        // displayName stays null.
        if ((dirtyFlags & 0x400L) != 0 && user != null) {
            accountName = user.account_name;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            String displayName = useAccountName ? accountName : realName;
            // String concatenation turns a null name into the text null: with no user the trace
            // runs realNameEmpty false, realNameNull true, accountName null, giving "Hi null!" on
            // a view that is INVISIBLE.
            String stringHiDisplayName = ("Hi ") + (displayName);
            greeting = (stringHiDisplayName) + ("!");
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Visibility and text are both set under mask 0x19, so they always change together.
            this.tvToolbarUserName.setVisibility(userNameVisibility);
            TextViewBindingAdapter.setText(this.tvToolbarUserName, greeting);
        }
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component and may attach to root, through
        // DataBindingUtil.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the root tag check applies.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_home is accepted; otherwise a RuntimeException reports
        // the tag it found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
