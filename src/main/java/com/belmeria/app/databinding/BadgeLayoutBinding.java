/*
 * Keeps the upload icon's visibility and click handling tied to whichever application object was
 * last set. Setters and the observed uploadError flag only record bits in mDirtyFlags and ask for
 * a rebind. executeBindings then takes and clears those bits under the object's lock and applies
 * only the view updates they call for. The click listener is attached once, on the full invalidate
 * that the constructor triggers, and it looks up the current application only when a tap arrives.
 */
package com.belmeria.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belmeria.app.global.epicsApplication;

/**
 * Binds the badge_layout action view (Background Upload) to the application. The upload icon
 * shows only while epicsApplication.uploadError is true, and a tap on it restarts every pending
 * upload of the current user.
 */
public class BadgeLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootFrame;
    public final ImageView uploadIcon;
    /**
     * Last value given to setEpicsApplication; while it is null the icon stays GONE and taps do
     * nothing.
     */
    private epicsApplication mEpicsApplication;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1;
    public BadgeLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field: local id 0 is epicsApplication.uploadError.
        super(bindingComponent, root, 1);
        // Two slots, the root at 0 and the icon at 1, both found through binding tags; the tags
        // are cleared once resolved.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.uploadIcon = (ImageView) bindings[1];
        this.uploadIcon.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; until it runs the icon has no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id but 8 returns false; a value of the wrong type for id 8 throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                // 8 is BR.epicsApplication.
                case 8 :
                    setEpicsApplication((epicsApplication) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only schedules the work; executePendingBindings applies it at once. The old uploadError
     * stays observed until that pass re-registers.
     */
    public void setEpicsApplication(epicsApplication EpicsApplication) {
        this.mEpicsApplication = EpicsApplication;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public epicsApplication getEpicsApplication() {
        return mEpicsApplication;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadError((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 so the next pass re-reads the flag; a true result makes the base class
     * request that pass.
     */
    private boolean onChangeUploadError(ObservableBoolean UploadError, int fieldId) {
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
     * Dirty bits: 0x1 uploadError changed, 0x2 application replaced, 0x4 full invalidate. Bits 0x8
     * and 0x10 are set only on the local copy and record which branch was taken.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing inside the lock means bits set during this pass get a pass of their
        // own rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.databinding.ObservableBoolean epicsApplicationUploadError = null;
            boolean epicsApplicationUploadErrorGet = false;
            int uploadIconVisibility = 0;
            epicsApplication epicsApplication = mEpicsApplication;

        // Any of the three bits recomputes visibility. Example: after setEpicsApplication with
        // uploadError true the flags are 0x2, get() returns true and the icon becomes VISIBLE; a
        // null application or a null uploadError keeps the default false, so the icon is GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read epicsApplication.uploadError
                    epicsApplicationUploadError = (epicsApplication != null) ? epicsApplication.uploadError : null;
                    // Moves the observer to the current uploadError, or drops it when there is
                    // none, so later set() calls on an old flag no longer reach this binding.
                    updateRegistration(0, epicsApplicationUploadError);


                    if (epicsApplicationUploadError != null) {
                        // read epicsApplication.uploadError.get()
                        epicsApplicationUploadErrorGet = epicsApplicationUploadError.get();
                    }
            if((dirtyFlags & 0x7L) != 0) {
                if(epicsApplicationUploadErrorGet) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read epicsApplication.uploadError.get() ? View.VISIBLE : View.GONE
                    uploadIconVisibility = ((epicsApplicationUploadErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full invalidate because mCallback1 never changes; the tap handler
            // reads mEpicsApplication when it runs.
            this.uploadIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.uploadIcon.setVisibility(uploadIconVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // epicsApplication
        epicsApplication epicsApplication = mEpicsApplication;
        // epicsApplication != null
        boolean epicsApplicationJavaLangObjectNull = false;



        epicsApplicationJavaLangObjectNull = (epicsApplication) != (null);
        // A tap before any setEpicsApplication call, or after null was set, does nothing.
        if (epicsApplicationJavaLangObjectNull) {


            epicsApplication.restartAllUploads();
        }
    }
    public static BadgeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BadgeLayoutBinding>inflate(inflater, com.belmeria.app.R.layout.badge_layout, root, attachToRoot, bindingComponent);
    }
    public static BadgeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.badge_layout, null, false), bindingComponent);
    }
    public static BadgeLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // HomeFragment binds the menu item's action view, which must be this layout's root.
        if (!"layout/badge_layout_0".equals(view.getTag())) {
            // Rejects a view that is not the layout root before the constructor casts its
            // children.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BadgeLayoutBinding(bindingComponent, view);
    }
}
