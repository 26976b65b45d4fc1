/*
 * Binds the badge_notification layout, an icon plus a counter inside its own frame, to a
 * UserViewModel's notificationCount and hasNotifications observables. Setting the model, calling
 * invalidateAll, or a change in either observable sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the same lock and recomputes only the
 * views whose inputs are marked. The counter text follows the count. The counter and its frame are
 * visible only when hasNotifications is true and the count is above zero, and the icon is drawn
 * faint unless hasNotifications is true. Instances come from the static inflate and bind helpers.
 */
package com.belmeria.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmeria.app.ui.home.UserViewModel;

public class BadgeNotificationBinding extends android.databinding.ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootFrame;
    public final TextView notificationCounter;
    public final FrameLayout notificationCounterFrame;
    public final ImageView notificationIcon;
    private UserViewModel mUserViewModel;
    // dirty flag
    private  long mDirtyFlags = -1;
    public BadgeNotificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 tells the base class how many observable fields this binding listens to; their
        // local ids 0 and 1 are the ones onFieldChange switches on.
        super(bindingComponent, root, 2
            );
        // mapBindings walks root and returns the layout's 4 views indexed by binding position: 0
        // the root frame, 1 the icon, 2 the counter frame, 3 the counter text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.notificationCounter = (TextView) bindings[3];
        this.notificationCounter.setTag(null);
        this.notificationCounterFrame = (FrameLayout) bindings[2];
        this.notificationCounterFrame.setTag(null);
        this.notificationIcon = (ImageView) bindings[1];
        this.notificationIcon.setTag(null);
        // Storing this binding on the root view lets DataBindingUtil find it again from that view.
        setRootTag(root);
        // Starting with every view marked makes the first executeBindings fill all of them, even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each mask executeBindings tests (0xf, 0xd and 0xe), so all three
                // view updates run. It replaces any pending bits instead of adding to them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 18, the same id setUserViewModel announces, is accepted. Any other id
            // returns false so the caller knows the variable does not belong to this layout.
            switch (variableId) {
                case 18 :
                    setUserViewModel((com.belmeria.app.ui.home.UserViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    /**
     * The field is written before the flag is set, so the rebind reads the new model. 0x4, like
     * 0x8, lies inside all three masks, so a new model refreshes the text, visibility and alpha.
     */
    public void setUserViewModel(UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public UserViewModel getUserViewModel() {
        return mUserViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration calls in executeBindings: 0 for
        // notificationCount, 1 for hasNotifications. Returning true makes the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNotification((ObservableInt) object, fieldId);
            case 1 :
                return onChangeHasNotificat((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotification(ObservableInt Notification, int fieldId) {
        switch (fieldId) {
            // An observable field reports a change to its own value as field id 0. 0x1 then falls
            // only in masks 0xf and 0xd, so the text and visibility refresh but the icon alpha
            // does not.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasNotificat(ObservableBoolean HasNotificat, int fieldId) {
        switch (fieldId) {
            // 0x2 falls in 0xf and 0xe only, so visibility and alpha refresh but the counter text
            // is left as it is.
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
        // The flags are copied and cleared inside one lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int NotificationInt0 = 0;
            java.lang.String javaLangStringValueOfNotification = null;
            boolean androidDatabindingViewDataBindingSafeUnboxHasNotifications = false;
            android.databinding.ObservableInt userViewModelNotification = null;
            android.databinding.ObservableBoolean userViewModelHasNotifications = null;
            boolean NotificationGreaterThan0 = false;
            int androidDatabindingViewDataBindingSafeUnboxNotificationGreaterThan0ViewVISIBLEViewGONENotificatio = 0;
            int counterVisibility = 0;
            int iconAlpha = 0;
            com.belmeria.app.ui.home.UserViewModel userViewModel = mUserViewModel;

        // 0xf is any of the four base bits: count, hasNotifications, model or everything.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8: the count changed, the model changed, or everything is
                // invalid.
                if ((dirtyFlags & 0xdL) != 0) {


                        // read userViewModel.notificationCount
                        userViewModelNotification = (userViewModel != null) ? userViewModel.notificationCount : null;
                        // Registering under local id 0 routes later notificationCount changes to
                        // onChangeNotification. With no model the observable is null, which drops
                        // the old registration, and the count stays 0, so the text becomes "0".
                        updateRegistration(0, userViewModelNotification);
                if (userViewModelNotification != null) {
                    // read userViewModel.notificationCount.get()
                    NotificationInt0 = userViewModelNotification.get();
                }


                        // read String.valueOf(userViewModel.notificationCount.get())
                        javaLangStringValueOfNotification = java.lang.String.valueOf(NotificationInt0);
                }


                    // read userViewModel.hasNotifications
                    userViewModelHasNotifications = (userViewModel != null) ? userViewModel.hasNotifications : null;
                    // hasNotifications is read and registered for any base bit because
                    // counterVisibility below depends on it under every mask.
                    updateRegistration(1, userViewModelHasNotifications);


                    if (userViewModelHasNotifications != null) {
                        // read userViewModel.hasNotifications.get()
                        androidDatabindingViewDataBindingSafeUnboxHasNotifications = userViewModelHasNotifications.get();
                    }
            // Bits from 0x10 upward are set only in this local copy, to record which side a
            // condition took. 0x20 means hasNotifications is true, and it gates the count read
            // below.
            if((dirtyFlags & 0xfL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxHasNotifications) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxHasNotifications) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // 0xe is 0x2|0x4|0x8. For example, hasNotifications true gives 255, fully opaque,
                // and false gives 40.
                if ((dirtyFlags & 0xeL) != 0) {
                    // read userViewModel.hasNotifications.get() ? 255 : 40
                    iconAlpha = ((androidDatabindingViewDataBindingSafeUnboxHasNotifications) ? (255) : (40));
                }
        }
        // The count only matters for visibility when hasNotifications is true, so it is read and
        // registered again here. When the 0xd block already ran, this yields the same field and
        // value.
        if ((dirtyFlags & 0x20L) != 0) {


                if (userViewModel != null) {
                    // read userViewModel.notificationCount
                    userViewModelNotification = userViewModel.notificationCount;
                }
                updateRegistration(0, userViewModelNotification);


                if (userViewModelNotification != null) {
                    // read userViewModel.notificationCount.get()
                    NotificationInt0 = userViewModelNotification.get();
                }


            // read userViewModel.notificationCount.get() > 0
            NotificationGreaterThan0 = (NotificationInt0) > (0);
                if((dirtyFlags & 0x20L) != 0) {
                    if(NotificationGreaterThan0) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read userViewModel.notificationCount.get() > 0 ? View.VISIBLE : View.GONE
                androidDatabindingViewDataBindingSafeUnboxNotificationGreaterThan0ViewVISIBLEViewGONENotificatio = ((NotificationGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // For example, hasNotifications true with count 3 gives VISIBLE, with count 0 gives GONE,
        // and hasNotifications false gives GONE whatever the count.
        if ((dirtyFlags & 0xfL) != 0) {

                // read userViewModel.hasNotifications.get() ? (userViewModel.notificationCount.get() > 0 ? View.VISIBLE : View.GONE) : View.GONE
                counterVisibility = ((androidDatabindingViewDataBindingSafeUnboxHasNotifications) ? (androidDatabindingViewDataBindingSafeUnboxNotificationGreaterThan0ViewVISIBLEViewGONENotificatio) : (android.view.View.GONE));

        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.notificationCounter, javaLangStringValueOfNotification);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.notificationCounter.setVisibility(counterVisibility);
            // The frame and the text take the same value, so they always appear and disappear
            // together.
            this.notificationCounterFrame.setVisibility(counterVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // ImageView.setAlpha(int) takes 0 to 255, so 40 leaves the icon at roughly a sixth of
            // full opacity.
            this.notificationIcon.setAlpha(iconAlpha);
        }
    }
    /**
     * Overloads without a component use the default one. Those taking a parent go through
     * DataBindingUtil with the parent and attach choice.
     */
    public static BadgeNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BadgeNotificationBinding>inflate(inflater, com.belmeria.app.R.layout.badge_notification, root, attachToRoot, bindingComponent);
    }
    public static BadgeNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeNotificationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attached, then passes the result through bind, which
        // checks the root tag.
        return bind(inflater.inflate(com.belmeria.app.R.layout.badge_notification, null, false), bindingComponent);
    }
    public static BadgeNotificationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BadgeNotificationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view throws before
        // the constructor tries to map views.
        if (!"layout/badge_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BadgeNotificationBinding(bindingComponent, view);
    }
}
