/*
 * Connects the home screen's views to its activity and bundle menu view model. Setters and
 * observable changes only set dirty bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock and updates just the views those bits reach. The fab's visibility
 * tracks the view model's showFab observable, which is registered again whenever the view model
 * changes or a full rebind runs. Its click goes through mCallback1 back to the current view model,
 * and the click listener and nav header are set only on a full rebind.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmeria.app.R;
import com.belmeria.app.ui.HomeActivity;
import com.belmeria.app.ui.bundlemenu.BundleMenuViewModel;

/**
 * Binds activity_home: the drawer, its navigation view with the nav_header_home header, the
 * fragment container and the bundle menu button. The button follows bundleMenuViewModel.showFab
 * and opens the bundle selection on a tap. Dirty bits: 0x1 showFab, 0x2 activity, 0x4 bundle
 * menu view model, 0x8 everything.
 */
public class ActivityHomeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only fragment_container is looked up by id, at slot 3; the other three views are found
     * through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final NavigationView navView;
    // variables
    @Nullable
    private HomeActivity mActivity;
    @Nullable
    private BundleMenuViewModel mBundleMenuViewModel;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: 0 is bundleMenuViewModel.showFab.
        super(bindingComponent, root, 1);
        // Four view slots: 0 drawer, 1 fab, 2 nav view, 3 fragment container.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the binding tag used to find this view; fragmentContainer, found by id, is left
        // untouched.
        this.drawerLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.navView = (NavigationView) bindings[2];
        this.navView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the listener, header and fab state get applied once
        // bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 lies inside the 0xd mask, so a full rebind also
                // rereads showFab.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 1 and 3 match the ids notifyPropertyChanged reports for activity and
            // bundleMenuViewModel; any other id returns false, so the caller learns the variable
            // is not in this layout.
            case 1 :
                setActivity((HomeActivity) variable);
                break;
            case 3 :
                setBundleMenuViewModel((BundleMenuViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Kept for the layout's activity variable; no view reads from it, the activity wires its own
     * handlers.
     */
    public void setActivity(@Nullable HomeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is outside both masks in executeBindings, so a new activity changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public HomeActivity getActivity() {
        return mActivity;
    }
    public void setBundleMenuViewModel(@Nullable BundleMenuViewModel BundleMenuViewModel) {
        this.mBundleMenuViewModel = BundleMenuViewModel;
        synchronized(this) {
            // 0x4 falls inside 0xd, so the next pass reads the new model's showFab and moves the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public BundleMenuViewModel getBundleMenuViewModel() {
        return mBundleMenuViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowFabBundle((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowFabBundle(ObservableBoolean ShowFabBundleMenu, int fieldId) {
        switch (fieldId) {
            // Field 0 is the whole-value change an ObservableBoolean sends from set(); returning
            // true makes the base class request a rebind.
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
            // Taking and clearing the bits in one locked step means a change that lands during the
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BundleMenuViewModel bundleMenuViewModel = mBundleMenuViewModel;
        ObservableBoolean bundleMenuViewModelShowFab = null;
        // Stays false when the view model or its showFab is null, so the fab is then given false.
        boolean bundleMenuViewModelShowFabGet = false;

        // 0xd is 0x1|0x4|0x8. Example: only setActivity ran, so flags are 0x2, 0x2 & 0xd is 0, and
        // nothing is read or updated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (bundleMenuViewModel != null) {
                    // read bundleMenuViewModel.showFab
                    bundleMenuViewModelShowFab = bundleMenuViewModel.showFab;
                }
                // Passing null drops the previous registration, so the binding only ever listens
                // to the current model's showFab.
                updateRegistration(0, bundleMenuViewModelShowFab);


                if (bundleMenuViewModelShowFab != null) {
                    // read bundleMenuViewModel.showFab.get()
                    bundleMenuViewModelShowFabGet = bundleMenuViewModelShowFab.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Set once per full rebind; mCallback1 reads mBundleMenuViewModel at click time, so
            // swapping the model needs no new listener.
            this.fab.setOnClickListener(mCallback1);
            // Each call adds one more header, so it belongs to the full rebind only.
            BindingAdapters.setHeaderLayoutBinding(this.navView, R.layout.nav_header_home);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BundleMenuViewModel.setShowFab(this.fab, bundleMenuViewModelShowFabGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // bundleMenuViewModel
        BundleMenuViewModel bundleMenuViewModel = mBundleMenuViewModel;
        // bundleMenuViewModel != null
        boolean bundleMenuViewModelJavaLangObjectNull = false;



        bundleMenuViewModelJavaLangObjectNull = (bundleMenuViewModel) != (null);
        // A tap while no view model is set does nothing.
        if (bundleMenuViewModelJavaLangObjectNull) {


            bundleMenuViewModel.onFabClick();
        }
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag was not inflated from activity_home, so binding it
        // throws.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bundleMenuViewModel.showFab
        flag 1 (0x2L): activity
        flag 2 (0x4L): bundleMenuViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
