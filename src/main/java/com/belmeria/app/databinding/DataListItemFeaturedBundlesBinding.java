/*
 * Binds a single ViewFlipper in a featured-bundles list row to a list of EpicsBundle objects.
 * setBundle stores the list, sets a dirty bit and requests a rebind. executeBindings then passes
 * the list to BindingAdapters.setFeaturedBundlesFlipper to fill the flipper. No observables are
 * registered, so the view updates only when the list reference is set again or the binding is
 * invalidated.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsBundle;

import java.util.ArrayList;

public class DataListItemFeaturedBundlesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ViewFlipper mboundView0;
    private ArrayList<EpicsBundle> mBundle;
    /**
     * Bit 0x1 means the list was set and 0x2 means a full rebind. The all-ones start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DataListItemFeaturedBundlesBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observable slots, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ViewFlipper) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind sets only 0x2, which the 0x3 mask in executeBindings still
                // catches.
                mDirtyFlags = 0x2L;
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
            // Only id 2 is accepted. A value that isn't an ArrayList throws ClassCastException,
            // while the element type is not checked at this point.
            switch (variableId) {
                
                case 2 :
                    setBundle((ArrayList<EpicsBundle>) variable);
                    variableSet= true;
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setBundle(@Nullable ArrayList<EpicsBundle> Bundle) {
        this.mBundle = Bundle;
        synchronized(this) {
            // Only the reference is stored. Adding to or removing from the same list later does
            // not mark the binding dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public ArrayList<EpicsBundle> getBundle() {
        return mBundle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.belmeria.app.model.EpicsBundle> bundle = mBundle;

        // 0x3 covers both a new list and a full rebind; a null list is still passed to the
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setFeaturedBundlesFlipper(this.mboundView0, bundle);
        }
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DataListItemFeaturedBundlesBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.data_list_item_featured_bundles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_list_item_featured_bundles, null, false), bindingComponent);
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataListItemFeaturedBundlesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only this layout's root view, identified by its tag; any other view throws
        // RuntimeException.
        if (!"layout/data_list_item_featured_bundles_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemFeaturedBundlesBinding(bindingComponent, view);
    }
}
