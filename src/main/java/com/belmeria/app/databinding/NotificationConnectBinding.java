/*
 * Binds the notification_connect row to an EpicsNotification and a NotificationViewModel with the
 * same dirty-bit scheme: setters set bits and request a rebind, and executeBindings consumes them.
 * The notification's message goes to tvMessage, the notifiable user's image goes to the
 * CircularImageView, and the view model's readNotification observable controls imgReadDot. Tapping
 * the row forwards to the view model and tapping the picture opens the notifiable user's account.
 * Bit 1 is a readNotification change, 2 the view model, 4 the notification and 8 a full
 * invalidation.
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
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.ui.notifications.NotificationViewModel;

/**
 * Both row and picture listeners call back into this class through OnClickListener.Listener,
 * distinguished by their source id.
 */
public class NotificationConnectBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgReadDot;
    public final CircularImageView imgUserAccount;
    private final View.OnClickListener mImageClickListener;
    private final View.OnClickListener mRootClickListener;
    /**
     * Guarded by synchronized(this) on every access.
     */
    private long mDirtyFlags;
    private EpicsNotification mNotification;
    private final RelativeLayout mboundView0;
    private NotificationViewModel mViewModel;
    public final TextView tvMessage;

    public static NotificationConnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationConnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NotificationConnectBinding) DataBindingUtil.inflate(inflater, R.layout.notification_connect, root, attachToRoot, bindingComponent);
    }

    public static NotificationConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then binds, so the layout's root tag check in bind applies.
     */
    public static NotificationConnectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.notification_connect, null, false), bindingComponent);
    }

    public static NotificationConnectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view not tagged for this layout, or with no tag, fails with a RuntimeException showing its
     * actual tag.
     */
    public static NotificationConnectBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/notification_connect_0".equals(view.getTag())) {
            return new NotificationConnectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets bit 2, notifies id 20 and defers the view update to the next binding pass.
     */
    public void setViewModel(NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public NotificationViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Sets bit 4, notifies id 14 and defers the view update likewise.
     */
    public void setNotification(EpicsNotification Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public EpicsNotification getNotification() {
        return this.mNotification;
    }

    /**
     * Ids 14 and 20 reach the typed setters; anything else returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 14:
                setNotification((EpicsNotification) variable);
                break;
            case 20:
                setViewModel((NotificationViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Local field 0 is the readNotification observable registered during executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReadNotification((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and asks for a rebind; any other id returns false.
     */
    private boolean onChangeReadNotification(ObservableBoolean ReadNotification, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        NotificationViewModel viewModel = this.mViewModel;
        EpicsNotification notification = this.mNotification;
        boolean readNotification = false;
        ObservableBoolean readNotification2 = null;
        int readDotVisibility = 0;
        EpicsUser notificationNotifiableUser = null;
        String notificationMessage = null;
        ImageUrl epicsUserImage = null;
        // The snapshot and reset happen together, so updates made during the pass are kept for a
        // later one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With mask 11 (bits 1, 2, 8) the observable is fetched from the view model; a null view
        // model leaves it null.
        if (!((dirtyFlags & 11) == 0 || viewModel == null)) {
            readNotification2 = viewModel.readNotification;
        }
        // With mask 12 (bits 4, 8) the notification, notifiable, user, image chain is followed
        // null-safely; a break anywhere leaves the image null, and a null notification also leaves
        // the message null.
        if ((12 & dirtyFlags) != 0) {
            EpicsNotifiable notificationNotifiable = null;
            if (notification != null) {
                notificationNotifiable = notification.notifiable;
                notificationMessage = notification.message;
            }
            if (notificationNotifiable != null) {
                notificationNotifiableUser = notificationNotifiable.user;
            }
            if (notificationNotifiableUser != null) {
                epicsUserImage = notificationNotifiableUser.image;
            }
        }
        if ((11 & dirtyFlags) != 0) {
            // Points local field 0 at the current observable, or at null when there is no view
            // model.
            this.updateRegistration(0, readNotification2);
            if (readNotification2 != null) {
                readNotification = readNotification2.get();
            }
            // The 16 and 32 bits go only into the local copy.
            if ((11 & dirtyFlags) != 0) {
                if (readNotification) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Example: readNotification true gives 4 (INVISIBLE, space kept); false or missing
            // gives 0 (VISIBLE).
            if (readNotification) {
                readDotVisibility = 4;
            } else {
                readDotVisibility = 0;
            }
        }
        // Listeners never change, so they are attached only during a full invalidation.
        if ((8 & dirtyFlags) != 0) {
            this.imgUserAccount.setOnClickListener(this.mImageClickListener);
            this.mboundView0.setOnClickListener(this.mRootClickListener);
        }
        if ((12 & dirtyFlags) != 0) {
            // The user image, possibly null, is passed to the CircularImageView.
            BindingAdapters.setUserImage(this.imgUserAccount, epicsUserImage);
            TextViewBindingAdapter.setText(this.tvMessage, notificationMessage);
        }
        if ((dirtyFlags & 11) != 0) {
            this.imgReadDot.setVisibility(readDotVisibility);
        }
    }

    /**
     * Source 1 is the row listener and 2 the picture listener, per the constructor.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EpicsNotifiable notificationNotifiable = null;
        EpicsUser notificationNotifiableUser = null;
        EpicsNotification notification;
        boolean objectNotNull;
        switch (sourceId) {
            case 1:
                NotificationViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    objectNotNull = true;
                } else {
                    objectNotNull = false;
                }
                if (objectNotNull) {
                    // The view model gets the root context and the clicked view; with no view
                    // model nothing happens.
                    viewModel.onNotificationClick(getRoot().getContext(), callbackArg_0);
                    return;
                }
                return;
            case 2:
                // Uses whatever notification is set at the moment of the click.
                notification = this.mNotification;
                if (notification != null) {
                    objectNotNull = true;
                } else {
                    objectNotNull = false;
                }
                if (objectNotNull) {
                    notificationNotifiable = notification.notifiable;
                }
                if (notificationNotifiable != null) {
                    objectNotNull = true;
                } else {
                    objectNotNull = false;
                }
                if (objectNotNull) {
                    // The user field is passed on as read from the notifiable; the call is skipped
                    // only when the notification or notifiable is missing.
                    notificationNotifiableUser = notificationNotifiable.user;
                    ActivitySwitcher.userAccount(getRoot().getContext(), notificationNotifiableUser);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public NotificationConnectBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field is tracked, matching local field id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Maps four views: 0 root layout, 1 picture, 2 message, 3 read dot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgReadDot = (ImageView) bindings[3];
        this.imgReadDot.setTag(null);
        // The picture slot is cast to CircularImageView, so the layout must use that view type
        // there.
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage = (TextView) bindings[2];
        this.tvMessage.setTag(null);
        setRootTag(root);
        this.mImageClickListener = new OnClickListener(this, 2);
        this.mRootClickListener = new OnClickListener(this, 1);
        // Forces an initial full pass so all views and listeners are bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls inside masks 11 and 12 (8 & 11 = 8, 8 & 12 = 8), so the next pass
            // rebinds everything.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        // This layout has no includes and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
