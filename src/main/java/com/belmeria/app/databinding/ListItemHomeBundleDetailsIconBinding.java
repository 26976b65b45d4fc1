/*
 * Binds a small icon in a home bundle list item to an EpicsBundle so that tapping the image opens
 * the bundle details through ActivitySwitcher. setBundle stores the bundle and requests a rebind,
 * but executeBindings writes no bundle data into any view. Its only work is to attach the click
 * listener after a full invalidation. The click handler reads mBundle at tap time, so it always
 * uses the most recent setBundle value.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.EpicsBundle;

public class ListItemHomeBundleDetailsIconBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views and no included layouts; the two bound views are the root and the
     * image.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private EpicsBundle mBundle;
    /**
     * Bit 1 means a bundle was set, and bit 2 means a full refresh. The field starts at -1, and
     * the constructor's invalidateAll replaces that with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final android.view.View.OnClickListener mCallback63;

    public ListItemHomeBundleDetailsIconBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, so changes made inside a bundle after setBundle are
        // not watched.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback63 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the bit executeBindings tests before attaching the listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Variable id 2 maps to the bundle. Any other id returns false, and a non-EpicsBundle object
     * fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setBundle((EpicsBundle) variable);
                return true;
            default:
                return false;
        }
    }

    public void setBundle(EpicsBundle bundle) {
        this.mBundle = bundle;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public EpicsBundle getBundle() {
        return this.mBundle;
    }

    /**
     * Nothing is observed, so no field change can ever call for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EpicsBundle epicsBundle = this.mBundle;
        // Bit 1 alone, meaning a new bundle, changes no view, because the listener reads mBundle
        // when tapped.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback63);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because mCallback63 is the only callback. If no bundle was set,
        // null is passed on unchanged.
        ActivitySwitcher.toBundleDetailsFragment(this.mBundle);
    }

    public static ListItemHomeBundleDetailsIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundleDetailsIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemHomeBundleDetailsIconBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_home_bundle_details_icon, root, attachToRoot, bindingComponent);
    }

    public static ListItemHomeBundleDetailsIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundleDetailsIconBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.list_item_home_bundle_details_icon, null, false), bindingComponent);
    }

    public static ListItemHomeBundleDetailsIconBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBundleDetailsIconBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout throws RuntimeException with its tag in the message.
        if ("layout/list_item_home_bundle_details_icon_0".equals(view.getTag())) {
            return new ListItemHomeBundleDetailsIconBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
