/*
 * Binds the activity_camera layout to three variables (a camera activity, a camera view and a
 * selected bundle) and keeps its buttons, tabs, pager, bundle list, icon and progress bar in step
 * with their observable fields. Setters and observable-change handlers only set bits in a shared
 * dirty mask and request a rebind. executeBindings later snapshots and clears that mask, and it
 * touches only the views whose input bits are set. The constructor calls invalidateAll after it
 * has created the click listeners, so the first pass can attach them. Clicks arrive in
 * _internalCallbackOnClick with a numeric source id, and each is forwarded to the activity or the
 * camera view when that variable is set.
 */
package com.belmeria.app.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds typed references to the layout's views and implements the click-listener callback, so a
 * single method can dispatch all eight clickable views by source id.
 */
public class ActivityCameraBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included child layouts, so there are no nested bindings to manage.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view IDs to binding slots 15, 16 and 17, so mapBindings can locate those views by
     * their IDs.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmeria.app.R.id.camera_view, 15);
        sViewsWithIds.put(com.belmeria.app.R.id.canvas_container, 16);
        sViewsWithIds.put(com.belmeria.app.R.id.layout_bottom, 17);
    }
    // views
    public final android.widget.Button btnBundles;
    /**
     * Shows the activity's bundle list; the list is shown or hidden by activity.bundlesVisible,
     * and each bundle click goes to activity.onBundleClick.
     */
    public final android.support.v7.widget.RecyclerView bundlesRecyclerView;
    /**
     * Shows the selected bundle's icon and is rotated to follow activity.deviceOrientation.
     */
    private final com.belmeria.app.databinding.CircularImageView mboundView13;
    public final com.belmeria.app.graphics.CameraView cameraView;
    public final android.widget.FrameLayout canvasContainer;
    public final android.support.v4.view.ViewPager filterPager;
    public final android.widget.FrameLayout iconContainer;
    public final android.widget.ImageView imgFlipCamera;
    public final android.widget.ImageView imgPickGallery;
    public final android.widget.ImageView imgToggleFlash;
    public final android.widget.RelativeLayout layoutBottom;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.Button mboundView10;
    private final android.widget.Button mboundView8;
    private final android.widget.Button mboundView9;
    public final android.widget.ProgressBar progressBar3;
    public final android.support.design.widget.TabLayout tabs;
    public final android.widget.TextView textView;
    // variables
    private com.belmeria.app.CameraActivity mActivity;
    /**
     * Bound variables that executeBindings reads into locals once per pass; while one is null, the
     * views that depend on it get default values and its clicks do nothing.
     */
    private com.belmeria.app.model.EpicsBundle mBundle;
    private com.belmeria.app.graphics.CameraView mView;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback73;
    /**
     * Eight click listeners created once in the constructor; each carries the source id that
     * _internalCallbackOnClick switches on, e.g. mCallback67 carries 1 and opens the gallery
     * picker.
     */
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback69;

    /**
     * Wires the view fields from an already inflated root; reach it through bind or inflate, which
     * check the root's tag first.
     */
    public ActivityCameraBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable fields this binding can track, matching local field
        // ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the layout's 18 views into slots; each slot index matches an mboundView number
        // or an sViewsWithIds value, so the casts below depend on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnBundles = (android.widget.Button) bindings[7];
        // The tag is cleared after lookup; the three views found by ID in slots 15 to 17 are not
        // cleared here.
        this.btnBundles.setTag(null);
        this.bundlesRecyclerView = (android.support.v7.widget.RecyclerView) bindings[14];
        this.bundlesRecyclerView.setTag(null);
        this.cameraView = (com.belmeria.app.graphics.CameraView) bindings[15];
        this.canvasContainer = (android.widget.FrameLayout) bindings[16];
        this.filterPager = (android.support.v4.view.ViewPager) bindings[11];
        this.filterPager.setTag(null);
        this.iconContainer = (android.widget.FrameLayout) bindings[12];
        this.iconContainer.setTag(null);
        this.imgFlipCamera = (android.widget.ImageView) bindings[5];
        this.imgFlipCamera.setTag(null);
        this.imgPickGallery = (android.widget.ImageView) bindings[4];
        this.imgPickGallery.setTag(null);
        this.imgToggleFlash = (android.widget.ImageView) bindings[6];
        this.imgToggleFlash.setTag(null);
        this.layoutBottom = (android.widget.RelativeLayout) bindings[17];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (com.belmeria.app.databinding.CircularImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar3 = (android.widget.ProgressBar) bindings[1];
        this.progressBar3.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[3];
        this.tabs.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback73 = new android.databinding.generated.callback.OnClickListener(this, 7);
        // The second argument is the source id; the pairing of listener to view happens only in
        // the full-rebind block of executeBindings.
        mCallback72 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback70 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback67 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback69 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last, so that the first full pass sees every listener field already assigned.
        invalidateAll();
    }

    /**
     * Replaces the mask with only the 0x800 bit. Every top-level test in executeBindings except
     * the derived 0x4000000 one includes that bit, so the next pass recomputes every value. It
     * also attaches the click listeners, and no other bit does that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits, since sIncludes is null and there are no child
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1, 2 and 19 select the activity, the bundle and the view; any other id changes nothing
     * and returns false, telling the caller that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setActivity((com.belmeria.app.CameraActivity) variable);
                break;
            case 2 :
                setBundle((com.belmeria.app.model.EpicsBundle) variable);
                break;
            case 19 :
                setView((com.belmeria.app.graphics.CameraView) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        if (variableSet) {
            return true;
        }
        return false;
    }

    /**
     * Each setter stores its variable, sets its own bit (bundle 0x100, activity 0x200, view
     * 0x400), notifies observers with the id used in setVariable, and requests a rebind; the views
     * themselves change only later, in executeBindings.
     */
    public void setBundle(com.belmeria.app.model.EpicsBundle bundle) {
        this.mBundle = bundle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsBundle getBundle() {
        return mBundle;
    }
    public void setActivity(com.belmeria.app.CameraActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.belmeria.app.CameraActivity getActivity() {
        return mActivity;
    }
    public void setView(com.belmeria.app.graphics.CameraView view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public com.belmeria.app.graphics.CameraView getView() {
        return mView;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. Slots 0 to 7 map,
     * in order, to showProgress, bundles, flashActive, bundlesVisible, photoTaken,
     * unsupportedDevice, frontCamera and deviceOrientation, and each marks one bit from 0x1 to
     * 0x80. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowProgress((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBundlesActiv((android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle>) object, fieldId);
            case 2 :
                return onChangeFlashActiveV((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBundlesVisib((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePhotoTakenVi((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeUnsupportedD((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFrontCameraV((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDeviceOrient((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the observable as a whole, marks the bit and returns true; any
     * other fieldId returns false and causes no rebind.
     */
    private boolean onChangeShowProgress(android.databinding.ObservableBoolean ShowProgress, int fieldId) {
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
     * A change reported with fieldId 0 sets bit 0x2, so the next pass reruns the adapter setup for
     * the bundle list.
     */
    private boolean onChangeBundlesActiv(android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle> BundlesActiv, int fieldId) {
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
    private boolean onChangeFlashActiveV(android.databinding.ObservableBoolean FlashActiveV, int fieldId) {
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
    private boolean onChangeBundlesVisib(android.databinding.ObservableBoolean BundlesVisib, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePhotoTakenVi(android.databinding.ObservableBoolean PhotoTakenVi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnsupportedD(android.databinding.ObservableBoolean UnsupportedD, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFrontCameraV(android.databinding.ObservableBoolean FrontCameraV, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 makes the next pass reread the orientation and re-rotate the bundle icon.
     */
    private boolean onChangeDeviceOrient(android.databinding.ObservableInt DeviceOrient, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases. It first reads each needed observable, registers it in its slot and
     * derives visibility, alpha and color values, but only for the groups whose mask bits are set.
     * It then applies those values to the views under the same masks. Many values depend on more
     * than one variable, so each mask joins a variable bit, its field bit and 0x800.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bit map: 0x1 to 0x80 are the eight observable slots, 0x100 is the bundle, 0x200 the
            // activity, 0x400 the view, and 0x800 a full rebind. Copying and clearing under the
            // lock means a change that arrives during this pass sets a fresh bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewShowProgressGet = false;
        android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsBundle> activityBundles = null;
        java.lang.String bundleTintColor = null;
        int tintColorInt = 0;
        boolean activityBundlesVisibleGet = false;
        boolean viewFlashActiveGet = false;
        // Variables are copied once, so the whole pass works from one set of references even if a
        // setter runs in the meantime.
        com.belmeria.app.model.EpicsBundle bundle = mBundle;
        com.belmeria.app.model.ImageUrl drawableBundleIcon = null;
        android.databinding.ObservableBoolean viewPhotoTaken = null;
        int viewUnsupportedDeviceGet1 = 0;
        int viewPhotoTakenControlsV = 0;
        android.databinding.ObservableBoolean viewFlashActive = null;
        int viewPhotoTakenRetakeVi = 0;
        android.databinding.ObservableBoolean viewUnsupportedDevice = null;
        boolean viewUnsupportedDeviceGet = false;
        int viewPhotoTakenAndroidxSelec = 0;
        com.belmeria.app.CameraActivity activity = mActivity;
        int activityDeviceOrientationGet = 0;
        android.databinding.ObservableBoolean activityBundlesVisible = null;
        com.belmeria.app.graphics.CameraView view = mView;
        boolean viewPhotoTakenGet = false;
        int viewShowProgressGet1 = 0;
        int activityBundlesVisibleRecyc = 0;
        boolean viewFrontCameraGet = false;
        android.databinding.ObservableBoolean viewFrontCamera = null;
        android.databinding.ObservableInt activityDeviceOrientation = null;
        android.databinding.ObservableBoolean viewShowProgress = null;
        int viewFlashActiveAndroidxFlas = 0;
        com.belmeria.app.databinding.ItemClickSupport.OnItemClickListener activityOnBundleClick = null;
        me.tatarka.bindingcollectionadapter.ItemView activityBundleView = null;
        boolean viewPhotoTakenViewFrontCamer = false;
        int viewPhotoTakenViewFrontCamer1 = 0;

        // 0x900 is the bundle bit (0x100) or a full rebind (0x800); the icon and tint depend on
        // nothing else.
        if ((dirtyFlags & 0x900L) != 0) {



                if (bundle != null) {
                    // read bundle.icon
                    drawableBundleIcon = bundle.icon;
                    // read bundle.tint_color
                    bundleTintColor = bundle.tint_color;
                }


                // read Color.parseColor("#"+bundle.tint_color)
                if (bundleTintColor != null) {
                    // Prefixes '#', so a stored "FF8800" becomes "#FF8800"; Color.parseColor
                    // throws IllegalArgumentException on text it cannot parse. When the bundle or
                    // its tint is null, tintColorInt stays 0 (fully transparent), and that value
                    // is still applied to the send button's text.
                    tintColorInt = Color.parseColor("#" + bundleTintColor);
                }
        }
        // 0xa8a joins every activity-derived input: 0x800, activity 0x200, deviceOrientation 0x80,
        // bundlesVisible 0x8 and bundles 0x2. Each inner test narrows this to the bits that one
        // value needs.
        if ((dirtyFlags & 0xa8aL) != 0) {


                if ((dirtyFlags & 0xa02L) != 0) {

                        if (activity != null) {
                            // read activity.bundles
                            activityBundles = activity.bundles;
                            // read activity.bundleView
                            activityBundleView = activity.bundleView;
                        }
                        // Ties slot 1 to the current list object, so that later notifications from
                        // it reach onChangeBundlesActiv.
                        updateRegistration(1, activityBundles);
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                        if (activity != null) {
                            // read activity.deviceOrientation
                            activityDeviceOrientation = activity.deviceOrientation;
                        }
                        updateRegistration(7, activityDeviceOrientation);


                        if (activityDeviceOrientation != null) {
                            // read activity.deviceOrientation.get()
                            activityDeviceOrientationGet = activityDeviceOrientation.get();
                        }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                        if (activity != null) {
                            // read activity.bundlesVisible
                            activityBundlesVisible = activity.bundlesVisible;
                        }
                        updateRegistration(3, activityBundlesVisible);


                        if (activityBundlesVisible != null) {
                            // read activity.bundlesVisible.get()
                            activityBundlesVisibleGet = activityBundlesVisible.get();
                        }
                    // Chooses VISIBLE or GONE for the bundle list; GONE also frees its layout
                    // space. The high bits set here record the chosen branch only in the local
                    // copy of the mask.
                    if((dirtyFlags & 0xa08L) != 0) {
                        if(activityBundlesVisibleGet) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read activity.bundlesVisible.get() ? View.VISIBLE : View.GONE
                        activityBundlesVisibleRecyc = ((activityBundlesVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The click handler is a plain field, not observable, so it is refreshed only when the
            // activity changes or on a full rebind.
            if ((dirtyFlags & 0xa00L) != 0) {

                        if (activity != null) {
                            // read activity.onBundleClick
                            activityOnBundleClick = activity.onBundleClick;
                        }
            }
        }
        // 0xc75 joins the view-derived inputs: 0x800, view 0x400, frontCamera 0x40,
        // unsupportedDevice 0x20, photoTaken 0x10, flashActive 0x4 and showProgress 0x1.
        if ((dirtyFlags & 0xc75L) != 0) {


                // photoTaken is read under 0xc50, not 0xc10, because the flash button's visibility
                // depends on it together with frontCamera.
                if ((dirtyFlags & 0xc50L) != 0) {

                        if (view != null) {
                            // read view.photoTaken
                            viewPhotoTaken = view.photoTaken;
                        }
                        updateRegistration(4, viewPhotoTaken);


                        if (viewPhotoTaken != null) {
                            // read view.photoTaken.get()
                            viewPhotoTakenGet = viewPhotoTaken.get();
                        }
                    if((dirtyFlags & 0xc10L) != 0) {
                        if(viewPhotoTakenGet) {
                                dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x400000L;
                        }
                    }
                    // Bit 0x4000000 is set only when photoTaken is false, and only that bit lets
                    // frontCamera be read below. The OR therefore short-circuits: once a photo is
                    // taken, the front-camera flag is not consulted.
                    if((dirtyFlags & 0xc50L) != 0) {
                        if(viewPhotoTakenGet) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // With a photo taken, the capture controls become INVISIBLE and keep their
                    // space, while the send, retake and more buttons become VISIBLE; otherwise the
                    // controls show and those three buttons are GONE. A null view or field reads
                    // as false.
                    if((dirtyFlags & 0xc10L) != 0) {

                        // read view.photoTaken.get() ? View.INVISIBLE : View.VISIBLE
                        viewPhotoTakenAndroidxSelec = ((viewPhotoTakenGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read view.photoTaken.get() ? View.INVISIBLE : View.VISIBLE
                        viewPhotoTakenControlsV = ((viewPhotoTakenGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read view.photoTaken.get() ? View.VISIBLE : View.GONE
                        viewPhotoTakenRetakeVi = ((viewPhotoTakenGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                        if (view != null) {
                            // read view.flashActive
                            viewFlashActive = view.flashActive;
                        }
                        updateRegistration(2, viewFlashActive);


                        if (viewFlashActive != null) {
                            // read view.flashActive.get()
                            viewFlashActiveGet = viewFlashActive.get();
                        }
                    // Flash on gives the toggle icon alpha 0xFF (255, opaque); flash off gives
                    // 0x7F (127, about half transparent).
                    if((dirtyFlags & 0xc04L) != 0) {
                        if(viewFlashActiveGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read view.flashActive.get() ? 0xFF : 0x7F
                        viewFlashActiveAndroidxFlas = ((viewFlashActiveGet) ? (0xFF) : (0x7F));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                        if (view != null) {
                            // read view.unsupportedDevice
                            viewUnsupportedDevice = view.unsupportedDevice;
                        }
                        updateRegistration(5, viewUnsupportedDevice);


                        if (viewUnsupportedDevice != null) {
                            // read view.unsupportedDevice.get()
                            viewUnsupportedDeviceGet = viewUnsupportedDevice.get();
                        }
                    // An unsupported device shows the message text (VISIBLE); otherwise the text
                    // is INVISIBLE, keeping its space.
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewUnsupportedDeviceGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read view.unsupportedDevice.get() ? View.VISIBLE : View.INVISIBLE
                        viewUnsupportedDeviceGet1 = ((viewUnsupportedDeviceGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                        if (view != null) {
                            // read view.showProgress
                            viewShowProgress = view.showProgress;
                        }
                        updateRegistration(0, viewShowProgress);


                        if (viewShowProgress != null) {
                            // read view.showProgress.get()
                            viewShowProgressGet = viewShowProgress.get();
                        }
                    // The progress bar is VISIBLE while showProgress is true and INVISIBLE
                    // otherwise, including when the view or its field is null.
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(viewShowProgressGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read view.showProgress.get() ? View.VISIBLE : View.INVISIBLE
                        viewShowProgressGet1 = ((viewShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Reached only when photoTaken was read as false in this pass. Otherwise frontCamera is
        // not read and viewFrontCameraGet stays false, which cannot change the OR, because that is
        // already true.
        if ((dirtyFlags & 0x4000000L) != 0) {

                if (view != null) {
                    // read view.frontCamera
                    viewFrontCamera = view.frontCamera;
                }
                updateRegistration(6, viewFrontCamera);


                if (viewFrontCamera != null) {
                    // read view.frontCamera.get()
                    viewFrontCameraGet = viewFrontCamera.get();
                }
        }
        // Example: photoTaken false and frontCamera true gives true, so the flash toggle becomes
        // INVISIBLE; it shows only with no photo taken and the rear camera in use.
        if ((dirtyFlags & 0xc50L) != 0) {


            // read view.photoTaken.get() || view.frontCamera.get()
            viewPhotoTakenViewFrontCamer = (viewPhotoTakenGet) || (viewFrontCameraGet);
                if((dirtyFlags & 0xc50L) != 0) {
                    if(viewPhotoTakenViewFrontCamer) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read view.photoTaken.get() || view.frontCamera.get() ? View.INVISIBLE : View.VISIBLE
                viewPhotoTakenViewFrontCamer1 = ((viewPhotoTakenViewFrontCamer) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Only a full rebind attaches listeners and the fixed-size hint, because these never
        // change after the first pass.
        if ((dirtyFlags & 0x800L) != 0) {

                this.btnBundles.setOnClickListener(mCallback70);
                // Tells the RecyclerView that its size does not depend on the adapter contents, so
                // item changes need not relayout the list itself.
                this.bundlesRecyclerView.setHasFixedSize(true);
                this.iconContainer.setOnClickListener(mCallback74);
                this.imgFlipCamera.setOnClickListener(mCallback68);
                this.imgPickGallery.setOnClickListener(mCallback67);
                this.imgToggleFlash.setOnClickListener(mCallback69);
                this.mboundView8.setOnClickListener(mCallback71);
                this.mboundView9.setOnClickListener(mCallback72);
                this.mboundView10.setOnClickListener(mCallback73);
        }
        // Applies the photo-taken visibilities computed earlier; the gallery picker follows the
        // same rule as the other capture controls.
        if ((dirtyFlags & 0xc10L) != 0) {

                this.btnBundles.setVisibility(viewPhotoTakenControlsV);
                this.filterPager.setVisibility(viewPhotoTakenControlsV);
                this.iconContainer.setVisibility(viewPhotoTakenControlsV);
                this.imgFlipCamera.setVisibility(viewPhotoTakenControlsV);
                this.imgPickGallery.setVisibility(viewPhotoTakenAndroidxSelec);
                this.mboundView8.setVisibility(viewPhotoTakenRetakeVi);
                this.mboundView9.setVisibility(viewPhotoTakenRetakeVi);
                this.mboundView10.setVisibility(viewPhotoTakenRetakeVi);
                this.tabs.setVisibility(viewPhotoTakenControlsV);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

                // Applies the VISIBLE or GONE value derived from activity.bundlesVisible.
                this.bundlesRecyclerView.setVisibility(activityBundlesVisibleRecyc);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

                // Hands the list and the activity's click handler to the app's BindingAdapters
                // helper; a null activity passes a null handler.
                com.belmeria.app.databinding.BindingAdapters.setItemClickSupport(this.bundlesRecyclerView, activityOnBundleClick);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

                // Sets the list adapter from the activity's item view and bundle list; the
                // factory, item-id and view-holder arguments are all passed as null.
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.bundlesRecyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(activityBundleView), activityBundles, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                // Sets the alpha on the 0 to 255 scale, from the flash value computed earlier.
                this.imgToggleFlash.setAlpha(viewFlashActiveAndroidxFlas);
        }
        if ((dirtyFlags & 0xc50L) != 0) {

                // Visibility here uses the combined photo-or-front-camera result, so it is applied
                // separately from the other capture controls.
                this.imgToggleFlash.setVisibility(viewPhotoTakenViewFrontCamer1);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
                // api target 11

            if(getBuildSdkInt() >= 11) {
                // The orientation value is used as degrees of rotation; View.setRotation exists
                // only from API 11, so older versions skip it.
                this.mboundView13.setRotation(activityDeviceOrientationGet);
            }
        }
        if ((dirtyFlags & 0x900L) != 0) {

                // Updates the icon, the send-button text color and both tab colors together; the
                // tab helpers receive the raw tint string rather than the parsed int.
                com.belmeria.app.databinding.BindingAdapters.setImageUrl(this.mboundView13, drawableBundleIcon);
                this.mboundView8.setTextColor(tintColorInt);
                com.belmeria.app.databinding.BindingAdapters.setEpicsTabIndicatorColor(this.tabs, bundleTintColor);
                com.belmeria.app.databinding.BindingAdapters.setEpicsTabSelectedTextColor(this.tabs, bundleTintColor);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                this.progressBar3.setVisibility(viewShowProgressGet1);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // Applies the value computed from view.unsupportedDevice.
                this.textView.setVisibility(viewUnsupportedDeviceGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 (pick from gallery) and 4 (bundles menu) go to the activity; 2 flip, 3
        // flash, 5 send, 6 retake, 7 more and 8 take picture go to the camera view. Each case
        // reads its variable once and ignores the click while it is null.
        switch(sourceId) {
            case 1: {

                com.belmeria.app.CameraActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onPickGalleryClick();
                }
                break;
            }
            case 2: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onFlipCameraClick();
                }
                break;
            }
            case 3: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onToggleFlashClick();
                }
                break;
            }
            case 4: {

                com.belmeria.app.CameraActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.showBundlesMenu();
                }
                break;
            }
            case 5: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onSendPictureClick();
                }
                break;
            }
            case 6: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onRetakeClick();
                }
                break;
            }
            case 7: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onMoreClick();
                }
                break;
            }
            case 8: {

                com.belmeria.app.graphics.CameraView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onTakePictureClick();
                }
                break;
            }
        }
    }
    /**
     * Inflates through DataBindingUtil with the default binding component; attachToRoot decides
     * whether the new views join root.
     */
    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the activity_camera layout and returns it as this binding type,
        // using the given component.
        return android.databinding.DataBindingUtil.<ActivityCameraBinding>inflate(inflater, com.belmeria.app.R.layout.activity_camera, root, attachToRoot, bindingComponent);
    }
    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then binds the new root through the
        // tag-checked bind path.
        return bind(inflater.inflate(com.belmeria.app.R.layout.activity_camera, null, false), bindingComponent);
    }
    public static ActivityCameraBinding bind(android.view.View view) {
        // Binds an existing view hierarchy with the default component; the tag check in the
        // overload below still applies.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the "layout/activity_camera_0" tag; any other tag, or none,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCameraBinding(bindingComponent, view);
    }
}
