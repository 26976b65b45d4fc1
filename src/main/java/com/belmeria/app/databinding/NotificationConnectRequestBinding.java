/*
 * Binds one connect-request notification row to a bound EpicsNotification and a
 * NotificationViewModel. The row is a RelativeLayout root holding an avatar, a message text, a
 * read dot, and accept and decline buttons. Setting either variable, or a change to the view
 * model's readNotification observable, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the affected values into the
 * views. The four click listeners are built once in the constructor, attached on a full refresh,
 * and all pass through _internalCallbackOnClick, which sends each click to the view model or to
 * ActivitySwitcher by source id.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.belmeria.app.activity.ActivitySwitcher;

public class NotificationConnectRequestBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings resolves only the tagged views and no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button btnAcceptDecline;
    public final android.widget.Button btnAcceptFollow;
    public final android.widget.ImageView imgReadDot;
    public final CircularImageView imgUserAccount;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvMessage;
    // variables
    private com.belmeria.app.model.EpicsNotification mNotification;
    private com.belmeria.app.ui.notifications.NotificationViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mNotificationClickListener;
    private final android.view.View.OnClickListener mUserAccountClickListener;
    private final android.view.View.OnClickListener mDeclineClickListener;
    private final android.view.View.OnClickListener mAcceptClickListener;
    // Dirty flag value
    private long mDirtyFlags = -1;
    /**
     * The 1 passed to super reserves one observable slot, slot 0, which updateRegistration and
     * onFieldChange use for viewModel.readNotification.
     */
    public NotificationConnectRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns the 6 tagged views by index: 0 is the root, 1 the avatar, 2 the
        // message, 3 accept, 4 decline and 5 the read dot, as the casts below show; each tag is
        // cleared once its view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAcceptDecline = (android.widget.Button) bindings[4];
        this.btnAcceptDecline.setTag(null);
        this.btnAcceptFollow = (android.widget.Button) bindings[3];
        this.btnAcceptFollow.setTag(null);
        this.imgReadDot = (android.widget.ImageView) bindings[5];
        this.imgReadDot.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[2];
        this.tvMessage.setTag(null);
        // This ties the binding to its root view, so the view can later be mapped back to this
        // object.
        setRootTag(root);
        // listeners
        mNotificationClickListener = new OnClickListener(this, 1);
        mUserAccountClickListener = new OnClickListener(this, 2);
        mDeclineClickListener = new OnClickListener(this, 4);
        mAcceptClickListener = new OnClickListener(this, 3);
        // This sets the bits the first pass needs; only bit 0x8 attaches the listeners, so without
        // this call they would never be set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit: masks 0xb (0x8|0x2|0x1) and 0xc (0x8|0x4) both
                // contain it, so one pass refreshes the read dot, avatar, message and listeners.
                // Plain assignment drops earlier bits, which the full refresh covers anyway.
                mDirtyFlags = 0x8L;
        }
        // The views are updated on the pass scheduled here, not inside this call.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view still shows a stale value; executeBindings resets
            // the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 14 :
                setNotification((com.belmeria.app.model.EpicsNotification) variable);
                break;
            case 20 :
                setViewModel((com.belmeria.app.ui.notifications.NotificationViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is only in mask 0xb, so a new view model re-registers readNotification and redraws
     * the dot but leaves the message and avatar alone; notifyPropertyChanged(20) tells observers
     * of this binding.
     */
    public void setViewModel(com.belmeria.app.ui.notifications.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.notifications.NotificationViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Bit 0x4 is only in mask 0xc, so a new notification re-reads the message and avatar image
     * without touching the dot; null is accepted and leaves both values null on the next pass.
     */
    public void setNotification(com.belmeria.app.model.EpicsNotification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsNotification getNotification() {
        return mNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReadNotification((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadNotification(android.databinding.ObservableBoolean ReadNotification, int fieldId) {
        // ObservableBoolean.set reports fieldId 0 for a whole-value change. It sets bit 0x1 so the
        // next pass re-reads get() and redraws the dot; other field ids are ignored.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReadNotificationGetViewINVISIBLEViewVISIBLE = 0;
        com.belmeria.app.ui.notifications.NotificationViewModel viewModel = mViewModel;
        com.belmeria.app.model.EpicsNotification notification = mNotification;
        android.databinding.ObservableBoolean viewModelReadNotification = null;
        java.lang.String notificationMessage = null;
        boolean viewModelReadNotificationGet = false;
        com.belmeria.app.model.ImageUrl notificationNotifiableUserImage = null;
        com.belmeria.app.model.EpicsNotifiable notificationNotifiable = null;
        com.belmeria.app.model.EpicsUser notificationNotifiableUser = null;

        // This block runs on a full refresh, a new view model or a readNotification change.
        // Example: after setViewModel alone dirtyFlags is 0x2; 0x2 & 0xb = 0x2 runs this block,
        // while 0x2 & 0xc = 0 skips the message block.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.readNotification
                    viewModelReadNotification = viewModel.readNotification;
                }
            // This runs even when the view model or its field is null, so the listener on a
            // previous ObservableBoolean is replaced or dropped and its later changes stop marking
            // this binding dirty.
            updateRegistration(0, viewModelReadNotification);


            // With no view model or no observable the value stays false, so the dot ends up
            // VISIBLE.
            if (viewModelReadNotification != null) {
                // read viewModel.readNotification.get()
                viewModelReadNotificationGet = viewModelReadNotification.get();
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelReadNotificationGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.readNotification.get() ? View.INVISIBLE : View.VISIBLE
                viewModelReadNotificationGetViewINVISIBLEViewVISIBLE = viewModelReadNotificationGet ? View.INVISIBLE : View.VISIBLE;

        }
        // This runs on a full refresh or a new notification. Each link of
        // notification.notifiable.user.image is null-checked, so a missing link leaves the later
        // values null instead of throwing.
        if ((dirtyFlags & 0xcL) != 0) {




                if (notification != null) {
                    // read notification.message
                    notificationMessage = notification.message;
                    // read notification.notifiable
                    notificationNotifiable = notification.notifiable;
                }


                if (notificationNotifiable != null) {
                    // read notification.notifiable.user
                    notificationNotifiableUser = notificationNotifiable.user;
                }


                if (notificationNotifiableUser != null) {
                    // read notification.notifiable.user.image
                    notificationNotifiableUserImage = notificationNotifiableUser.image;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners attach only under bit 0x8, which invalidateAll sets, so this happens
            // at construction and again on any later invalidateAll.
            this.btnAcceptDecline.setOnClickListener(mDeclineClickListener);
            this.btnAcceptFollow.setOnClickListener(mAcceptClickListener);
            this.imgUserAccount.setOnClickListener(mUserAccountClickListener);
            this.mboundView0.setOnClickListener(mNotificationClickListener);
        }

        if ((dirtyFlags & 0xbL) != 0) {

            // INVISIBLE rather than GONE keeps the dot's space in the layout once the notification
            // is read.
            this.imgReadDot.setVisibility(viewModelReadNotificationGetViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Null values are still passed when a link of the chain is missing, so the avatar and
            // text are overwritten rather than keeping earlier content.
            com.belmeria.app.databinding.BindingAdapters.setUserImage(this.imgUserAccount, notificationNotifiableUserImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, notificationMessage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belmeria.app.ui.notifications.NotificationViewModel viewModel = mViewModel;
        // notification.notifiable.user
        com.belmeria.app.model.EpicsUser notificationNotifiableUser = null;
        // notification.notifiable
        com.belmeria.app.model.EpicsNotifiable notificationNotifiable = null;
        // notification.notifiable != null
        boolean notificationNotifiableJavaLangObjectNull = false;
        // notification != null
        boolean notificationJavaLangObjectNull = false;
        // viewModel.notification
        com.belmeria.app.model.EpicsNotification viewModelNotification = null;
        // notification
        com.belmeria.app.model.EpicsNotification notification = mNotification;



        // Each branch does nothing when the object it reads first is null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The clicked row view is passed along with the root's Context.
                    viewModel.onNotificationClick(getRoot().getContext(), callbackArg_0);
                }
                break;
            }
            case 2: {
                // notification != null
                notificationJavaLangObjectNull = (notification) != (null);
                if (notificationJavaLangObjectNull) {


                    // notification.notifiable
                    notificationNotifiable = notification.notifiable;
                    // notification.notifiable != null
                    notificationNotifiableJavaLangObjectNull = (notificationNotifiable) != (null);
                    if (notificationNotifiableJavaLangObjectNull) {


                        // notification.notifiable.user
                        notificationNotifiableUser = notificationNotifiable.user;

                        // The chain is null-checked only down to notifiable; a null user is still
                        // handed to ActivitySwitcher.userAccount.
                        ActivitySwitcher.userAccount(getRoot().getContext(), notificationNotifiableUser);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.notification
                    viewModelNotification = viewModel.notification;


                    // Accept and decline act on viewModel.notification, the view model's own
                    // field, not on the notification set through setNotification.
                    viewModel.onAcceptFollowClick(getRoot().getContext(), viewModelNotification);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.notification
                    viewModelNotification = viewModel.notification;


                    viewModel.onDeclineFollowClick(getRoot().getContext(), viewModelNotification);
                }
                break;
            }
        }
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads fill in the default DataBindingComponent; the four-argument one lets
        // DataBindingUtil inflate the layout and build this binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.belmeria.app.databinding.NotificationConnectRequestBinding)android.databinding.DataBindingUtil.<com.belmeria.app.databinding.NotificationConnectRequestBinding>inflate(inflater, com.belmeria.app.R.layout.notification_connect_request, root, attachToRoot, bindingComponent);
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked and bound through
        // bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.notification_connect_request, null, false), bindingComponent);
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationConnectRequestBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with no
        // tag, throws RuntimeException instead of being bound to the wrong views.
        if (!"layout/notification_connect_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.belmeria.app.databinding.NotificationConnectRequestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.readNotification
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): notification
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.readNotification.get() ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): viewModel.readNotification.get() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
