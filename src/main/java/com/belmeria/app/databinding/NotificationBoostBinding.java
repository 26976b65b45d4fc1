/*
 * Binds one notification row, made of an avatar image, a message text and a read dot, to an
 * EpicsNotification and a NotificationViewModel. Setting either object, or a change to the view
 * model's readNotification flag, sets a dirty bit and requests a rebind. executeBindings then
 * updates only the views whose mask overlaps those bits. The read dot is hidden once the flag is
 * true, and the avatar shows the notifiable's small image. Row clicks go to the view model, and
 * avatar clicks open stream details for the notifiable's image. All access to mDirtyFlags is
 * synchronized on this.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.EpicsNotifiable;
import com.belmeria.app.model.EpicsNotification;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.notifications.NotificationViewModel;

/**
 * Dirty bits: 0x1 means the readNotification value changed, 0x2 the view model was replaced, 0x4
 * the notification was replaced, and 0x8 a full rebind. Bits 0x10/0x20 only record the read branch
 * inside executeBindings.
 */
public class NotificationBoostBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView imgReadDot;

    public final ImageView imgUserAccount;

    private final RelativeLayout rootLayout;

    public final TextView tvMessage;

    /**
     * The view model object itself is not observed; only its readNotification field is, through
     * slot 0.
     */
    private NotificationViewModel mViewModel;

    private EpicsNotification mNotification;

    private final View.OnClickListener mStreamCallback;

    private final View.OnClickListener mNotificationCallback;

    private long mDirtyFlags = -1L;

    public NotificationBoostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgReadDot = (ImageView) bindings[3] ;
        this.imgReadDot.setTag(null);
        this.imgUserAccount = (ImageView) bindings[1] ;
        this.imgUserAccount.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.tvMessage = (TextView) bindings[2] ;
        this.tvMessage.setTag(null);
        setRootTag(root);
        // listeners
        mStreamCallback = new OnClickListener(this, 2);
        mNotificationCallback = new OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of mask 0xb, mask 0xc and the listener mask, so this bit alone
                // forces every view to update.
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
        // Ids 20 and 14 select the view model and the notification. Any other id returns false.
        switch(variableId) {
            case 20 :
                setViewModel((NotificationViewModel) variable);
        
                return true;
            case 14 :
                setNotification((EpicsNotification) variable);
        
                return true;
        }
        return false;
    }

    public void setViewModel(NotificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public NotificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A new notification marks only 0x4, so the read dot, which is gated by mask 0xb, is left as
     * it is.
     */
    public void setNotification(EpicsNotification notification) {
        this.mNotification = notification;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public EpicsNotification getNotification() {
        return mNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReadNotifica((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadNotifica(ObservableBoolean readNotificationViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change to the flag; other ids are ignored.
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
        // Bits are copied and cleared under the lock, so a change that arrives mid-pass schedules
        // another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            EpicsNotifiable notificationNotifiable = null;
            NotificationViewModel viewModel = mViewModel;
            EpicsNotification notification = mNotification;
            ObservableBoolean viewModelReadNotification = null;
            ImageUrl notificationNotifiableImageFileSmall = null;
            String notificationMessage = null;
            Stream.StreamFile notificationNotifiableImageFile = null;
            boolean viewModelReadNotificationGet = false;
            Stream notificationNotifiableImage = null;
            int readDotVisibility = 0;

        // 0xb covers a flag change, a new view model or a full rebind, which are the only events
        // that can alter the read dot.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.readNotification
                    viewModelReadNotification = viewModel.readNotification;
                }
                // Runs even when the field is null. The registration is refreshed on every such
                // pass, so slot 0 always follows the current view model's field.
                updateRegistration(0, viewModelReadNotification);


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


                // read (viewModel.readNotification.get()) ? (View.INVISIBLE) : (View.VISIBLE)
                readDotVisibility = (viewModelReadNotificationGet) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        // 0xc covers a new notification or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


                if (notification != null) {
                    // read notification.notifiable
                    notificationNotifiable = notification.notifiable;
                    // read notification.message
                    notificationMessage = notification.message;
                }

                if (notificationNotifiable != null) {
                    // read notification.notifiable.image
                    notificationNotifiableImage = notificationNotifiable.image;
                }

                // Each step of notifiable.image.file.small is null-checked, so a missing link
                // leaves a null ImageUrl for the adapter instead of throwing.
                if (notificationNotifiableImage != null) {
                    // read notification.notifiable.image.file
                    notificationNotifiableImageFile = notificationNotifiableImage.file;
                }

                if (notificationNotifiableImageFile != null) {
                    // read notification.notifiable.image.file.small
                    notificationNotifiableImageFileSmall = notificationNotifiableImageFile.small;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.imgReadDot.setVisibility(readDotVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Listeners are attached only on a full rebind, because the callback objects are
                // fixed for the life of the binding.
                this.imgUserAccount.setOnClickListener(mStreamCallback);
                this.rootLayout.setOnClickListener(mNotificationCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                BindingAdapters.setImageUrl(this.imgUserAccount, notificationNotifiableImageFileSmall);
                // A null notification or message clears the text.
                TextViewBindingAdapter.setText(this.tvMessage, notificationMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Row click: passes the context and the clicked view to the view model, or does
            // nothing when no view model is set.
            case 1: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                NotificationViewModel viewModel = null;
                viewModel = mViewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onNotificationClick(getRoot().getContext(), callbackArg_0);
                }
            }
            break;
            // Avatar click: needs both a notification and its notifiable. The image passed on may
            // itself be null.
            case 2: {
                // localize variables for thread safety
                boolean notificationNotNull = false;
                EpicsNotification notification = null;
                notification = mNotification;

                notificationNotNull = (notification) != (null);
                if (notificationNotNull) {
                    // read notification.notifiable
                    EpicsNotifiable notificationNotifiable = notification.notifiable;
                    boolean notificationNotifiableNotNull = false;

                    notificationNotifiableNotNull = (notificationNotifiable) != (null);
                    if (notificationNotifiableNotNull) {
                        // read notification.notifiable.image
                        ActivitySwitcher.toStreamDetailsFragment(notificationNotifiable.image);
                    }
                }
            }
            break;
        }
    }
    // Inflate

    public static NotificationBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NotificationBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NotificationBoostBinding)DataBindingUtil.<NotificationBoostBinding>inflate(inflater, R.layout.notification_boost, root, attachToRoot, bindingComponent);
    }
    public static NotificationBoostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NotificationBoostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the tag check still runs.
        return bind(inflater.inflate(R.layout.notification_boost, null, false), bindingComponent);
    }
    public static NotificationBoostBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NotificationBoostBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view not inflated from notification_boost lacks this tag. Binding it fails at once
        // with a RuntimeException that shows the tag it found.
        if (!"layout/notification_boost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationBoostBinding(bindingComponent, view);
    }
}
