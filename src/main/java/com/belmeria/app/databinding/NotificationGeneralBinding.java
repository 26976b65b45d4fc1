/*
 * Binds a general notification row, a RelativeLayout root holding a message text and a read dot,
 * to a bound EpicsNotification and a NotificationViewModel. The setters, and changes to the view
 * model's readNotification observable, OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, sets the dot's visibility and the message text, and
 * on a full refresh attaches the single row click listener, which forwards taps to the view model.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

public class NotificationGeneralBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView imgReadDot;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvMessage;
    // variables
    private com.belmeria.app.model.EpicsNotification mNotification;
    private com.belmeria.app.ui.notifications.NotificationViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mNotificationClickListener;
    // Dirty flag value
    private long mDirtyFlags = -1;
    /**
     * super reserves 1 observable slot, slot 0, for viewModel.readNotification. mapBindings finds
     * 3 tagged views: 0 is the root, 1 the message and 2 the dot; each tag is cleared after its
     * cast.
     */
    public NotificationGeneralBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgReadDot = (android.widget.ImageView) bindings[2];
        this.imgReadDot.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[1];
        this.tvMessage.setTag(null);
        setRootTag(root);
        // listeners
        mNotificationClickListener = new OnClickListener(this, 1);
        // Without this first call bit 0x8 is never set and the row click listener is never
        // attached.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because masks 0xb and 0xc both include 0x8, so one pass
                // refreshes the dot, the text and the listener.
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
     * the dot but leaves the message alone.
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
     * Bit 0x4 is only in mask 0xc, so the message is re-read and the dot untouched; a null
     * notification leaves the message null.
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
        // ObservableBoolean.set reports fieldId 0, which marks bit 0x1 so the dot is recomputed on
        // the next pass.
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
        long dirtyFlags = 0;
        // Clearing the flags under the lock means bits set during this pass trigger another pass.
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

        // Example: a readNotification change leaves 0x1; 0x1 & 0xb = 0x1 updates the dot, while
        // 0x1 & 0xc = 0 skips the text.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.readNotification
                    viewModelReadNotification = viewModel.readNotification;
                }
            // This is called even with null, so an earlier view model's observable stops notifying
            // this binding.
            updateRegistration(0, viewModelReadNotification);


            // With no view model or observable the value stays false and the dot is VISIBLE.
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
        if ((dirtyFlags & 0xcL) != 0) {




                if (notification != null) {
                    // read notification.message
                    notificationMessage = notification.message;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // INVISIBLE keeps the dot's space in the layout.
            this.imgReadDot.setVisibility(viewModelReadNotificationGetViewINVISIBLEViewVISIBLE);
        }
        // The listener attaches only on a full refresh, that is, at construction or after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mNotificationClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null message is still passed, so the text is overwritten rather than kept.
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



                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // Every click comes from the root with source id 1; nothing happens while no
                    // view model is set.
                    if (viewModelJavaLangObjectNull) {




                        viewModel.onNotificationClick(getRoot().getContext(), callbackArg_0);
                    }
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for the given parent and
        // attach choice.
        return (com.belmeria.app.databinding.NotificationGeneralBinding)android.databinding.DataBindingUtil.<com.belmeria.app.databinding.NotificationGeneralBinding>inflate(inflater, com.belmeria.app.R.layout.notification_general, root, attachToRoot, bindingComponent);
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked through bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.notification_general, null, false), bindingComponent);
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.belmeria.app.databinding.NotificationGeneralBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's binding tag throws RuntimeException instead of being bound
        // to the wrong views.
        if (!"layout/notification_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.belmeria.app.databinding.NotificationGeneralBinding(bindingComponent, view);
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
