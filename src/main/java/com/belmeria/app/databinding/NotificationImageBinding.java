/*
 * Binds one notification row (a root RelativeLayout, a user image, a message text and a read-dot
 * image) to an EpicsNotification and a NotificationViewModel. The setters and the observed
 * readNotification flag only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and updates just the views whose inputs changed.
 * Taps on the row and on the user image return through _internalCallbackOnClick, which forwards
 * them to the view model or to ActivitySwitcher. Instances come from the static inflate and bind
 * factories, which require the root view to carry this layout's tag.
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
 * Implements the click callback interface so that both OnClickListener instances route into one
 * method, told apart by their source id.
 */
public class NotificationImageBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Either bound variable may be null; every path below that reads them checks for null before
     * dereferencing.
     */
    private EpicsNotification mNotification;
    private NotificationViewModel mViewModel;
    public final ImageView imgReadDot;
    public final ImageView imgUserAccount;
    public final TextView tvMessage;
    private final RelativeLayout mboundView0;
    /**
     * mCallback77 handles taps on imgUserAccount (source id 2) and mCallback76 handles taps on the
     * whole row (source id 1); those ids pick the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback76;

    // dirty flag bits: 0x1 viewModel.readNotification, 0x2 viewModel, 0x4 notification, 0x8 initial bind
    private long mDirtyFlags = -1L;

    public NotificationImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, id 0, which updateRegistration and
        // onFieldChange use for readNotification.
        super(bindingComponent, root, 1);
        // Collects the layout's four bound views by index: [0] root, [1] user image, [2] message,
        // [3] read dot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgReadDot = (ImageView) bindings[3];
        // The tags were only needed by mapBindings to find these views, so each one is cleared
        // once its view is mapped.
        this.imgReadDot.setTag(null);
        this.imgUserAccount = (ImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage = (TextView) bindings[2];
        this.tvMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 2);
        mCallback76 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits; 0x8 alone is enough
                // because every block in executeBindings tests a mask containing it (0xb, 0xc,
                // 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed, including the leftover -1 before
            // construction finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids it does not own; 14 goes to the notification setter and 20 to the
        // view model setter.
        boolean variableSet = true;
            if (14 == variableId) {
                setNotification((EpicsNotification) variable);
            }
            else if (20 == variableId) {
                setViewModel((NotificationViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xb, so the next pass re-reads readNotification from the new
            // view model and moves the observable registration onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public NotificationViewModel getViewModel() {
        return mViewModel;
    }

    public void setNotification(EpicsNotification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Bit 0x4 only falls in mask 0xc, so a new notification refreshes the image and
            // message but leaves the read dot untouched.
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
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeReadNotifica((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReadNotifica(ObservableBoolean ReadNotifica, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the dot dirty; returning true lets the base class schedule a
            // rebind, and bit 0x1 lies inside mask 0xb only.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EpicsNotifiable notificationNotifiable = null;
        NotificationViewModel viewModel = mViewModel;
        EpicsNotification notification = mNotification;
        ObservableBoolean viewModelReadNotification = null;
        ImageUrl imageUrlSmall = null;
        String notificationMessage = null;
        Stream.StreamFile notificationNotifiableImageFile = null;
        boolean viewModelReadNotificationGet = false;
        Stream notificationNotifiableImage = null;
        int readDotVisibility = 0;

        // 0xb is 0x1|0x2|0x8. For example, a readNotification toggle (0x1) lands here, but a
        // notification-only change (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.readNotification
                    viewModelReadNotification = viewModel.readNotification;
                }
                // Runs even when the view model is null, so the slot-0 listener follows whatever
                // observable is current.
                updateRegistration(0, viewModelReadNotification);
                // With no view model or no flag, the value stays false, so the dot is made
                // VISIBLE.
                if (viewModelReadNotification != null) {
                    // read viewModel.readNotification.get()
                    viewModelReadNotificationGet = viewModelReadNotification.get();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelReadNotificationGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the dot is hidden once the notification has been read
                readDotVisibility = viewModelReadNotificationGet ? View.INVISIBLE : View.VISIBLE;
        }
        // 0xc is 0x4|0x8, so this runs after setNotification or on the initial pass.
        if ((dirtyFlags & 0xcL) != 0) {

                if (notification != null) {
                    // read notification.notifiable
                    notificationNotifiable = notification.notifiable;
                    // read notification.message
                    notificationMessage = notification.message;
                }
                // Each hop of notification.notifiable.image.file.small is null-guarded; a null
                // anywhere leaves imageUrlSmall null, and that null is what setImageUrl receives.
                if (notificationNotifiable != null) {
                    // read notification.notifiable.image
                    notificationNotifiableImage = notificationNotifiable.image;
                }
                if (notificationNotifiableImage != null) {
                    // read notification.notifiable.image.file
                    notificationNotifiableImageFile = notificationNotifiableImage.file;
                }
                if (notificationNotifiableImageFile != null) {
                    // read notification.notifiable.image.file.small
                    imageUrlSmall = notificationNotifiableImageFile.small;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            this.imgReadDot.setVisibility(readDotVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on the initial pass, because the callbacks read the
            // current variables at click time rather than capturing them.
            this.imgUserAccount.setOnClickListener(mCallback77);
            this.mboundView0.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Image and message are pushed together; a null notification passes null for both.
            BindingAdapters.setImageUrl(this.imgUserAccount, imageUrlSmall);
            TextViewBindingAdapter.setText(this.tvMessage, notificationMessage);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each branch copies the needed field into a local once, so a concurrent setter cannot
        // change it between the null check and the call.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // notification
                EpicsNotification notification = mNotification;
                // notification?.notifiable
                EpicsNotifiable notificationNotifiable = null;
                // notification != null
                boolean notificationNotNull = false;
                // notification?.notifiable != null
                boolean notificationNotifiableNotNull = false;

                notificationNotNull = (notification) != (null);
                if (notificationNotNull) {

                    notificationNotifiable = notification.notifiable;

                    notificationNotifiableNotNull = (notificationNotifiable) != (null);
                    if (notificationNotifiableNotNull) {

                        // Opens stream details with the notifiable's image; nothing happens when
                        // the notification or its notifiable is null.
                        ActivitySwitcher.toStreamDetailsFragment(notificationNotifiable.image);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                NotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    // Passes the root view's context and the tapped view to the view model;
                    // without a view model the tap is ignored.
                    viewModel.onNotificationClick(getRoot().getContext(), callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated row is added
     * to root.
     */
    public static NotificationImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (NotificationImageBinding) DataBindingUtil.inflate(inflater, R.layout.notification_image, root,
                attachToRoot, bindingComponent);
    }

    public static NotificationImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then goes through bind so the layout tag is checked.
     */
    public static NotificationImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.notification_image, null, false), bindingComponent);
    }

    public static NotificationImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/notification_image_0; a view from any other layout
        // raises a RuntimeException that shows the tag it found.
        if (!"layout/notification_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationImageBinding(bindingComponent, view);
    }
}
