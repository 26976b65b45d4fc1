/*
 * Shows one EpicsBundle as an ImageView inside a FrameLayout. setEpicsBundle stores the bundle,
 * sets bit 0x1 and requests a rebind. executeBindings then reads the bundle's icon and hands it to
 * BindingAdapters.setImageUrlCircle. No observable is registered, so edits inside a bound bundle
 * show only after setEpicsBundle or invalidateAll runs again.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds one bundle of the camera's bundle list to its round icon. Taps are handled on the list
 * (CameraActivity.onBundleClick through ItemClickSupport), so the row has no click callback.
 * Dirty bits: 0x1 epicsBundle, 0x2 full rebind.
 */
public class ListItemSelectionBundleCameraBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // variables
    private com.belmeria.app.model.EpicsBundle mEpicsBundle;
    private long mDirtyFlags = -1L;

    public ListItemSelectionBundleCameraBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots: the bundle is a plain object.
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the FrameLayout root and index 1 the icon ImageView. Neither needs
        // an id entry, which is why sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, which binds the icon even before any bundle is set. At that point
        // the adapter receives a null icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so the first pass runs the icon binding with
                // whatever mEpicsBundle holds.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is BR.epicsBundle, the id CameraActivity.bundleView binds each row with.
        if (9 == variableId) {
            // A value of another type under id 9 throws ClassCastException here instead of
            // returning false.
            setEpicsBundle((com.belmeria.app.model.EpicsBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEpicsBundle(com.belmeria.app.model.EpicsBundle EpicsBundle) {
        // Setting the same bundle again still marks it dirty and reloads the icon, because no
        // equality check is made.
        this.mEpicsBundle = EpicsBundle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id, 9, that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsBundle getEpicsBundle() {
        return mEpicsBundle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero slots, so no field change is routed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. A setEpicsBundle call during this pass sets 0x1 again
        // and gets its own pass.
        com.belmeria.app.model.EpicsBundle epicsBundle = mEpicsBundle;
        com.belmeria.app.model.ImageUrl epicsBundleIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bundle leaves epicsBundleIcon null, and that null still reaches
                // setImageUrlCircle below.
                if (epicsBundle != null) {
                    // read epicsBundle.icon
                    epicsBundleIcon = epicsBundle.icon;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit, so a new bundle and a full rebind both redraw the icon.
            // Example: dirtyFlags 0x1 gives 0x1 & 0x3 = 1, which is nonzero.
            BindingAdapters.setImageUrlCircle(this.mboundView1, epicsBundleIcon, true);
        }
    }
    public static ListItemSelectionBundleCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSelectionBundleCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and construct this
        // binding.
        return android.databinding.DataBindingUtil.<ListItemSelectionBundleCameraBinding>inflate(inflater, com.belmeria.app.R.layout.list_item_selection_bundle_camera, root, attachToRoot, bindingComponent);
    }
    public static ListItemSelectionBundleCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSelectionBundleCameraBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.list_item_selection_bundle_camera, null, false), bindingComponent);
    }
    public static ListItemSelectionBundleCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSelectionBundleCameraBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor nulls the root's tag, so passing a view that this method already bound
        // throws here.
        if (!"layout/list_item_selection_bundle_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSelectionBundleCameraBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): epicsBundle
        flag 1 (0x2L): null
    flag mapping end*/
}
