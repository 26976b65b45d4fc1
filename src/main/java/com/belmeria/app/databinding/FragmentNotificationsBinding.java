/*
 * Binds the notifications screen layout to a NotificationsFragment held as its model. The model's
 * observable progressVisible flag decides whether the progress bar is shown. Its notifications
 * list, item view selector and adapter factory feed the RecyclerView. Changes to the model or to
 * either observable set bits in mDirtyFlags under the lock and request a rebind; executeBindings
 * takes and clears the bits and updates only the affected views.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.ui.notifications.NotificationsFragment;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentNotificationsBinding extends ViewDataBinding {
    /**
     * There are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is found by id into slot 3, while the other views are found by their binding
        // tags.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private NotificationsFragment mModel;
    /**
     * Shown or hidden from model.progressVisible; a null model or flag hides it.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;

    // runtime fields
    private long mDirtyFlags = -1L;

    public FragmentNotificationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are tracked: 0 for model.progressVisible and 1 for
        // model.notifications.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot order differs from field order: the progress bar is slot 2 and the list is slot 1.
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // Bit 0x8 alone falls in both masks in executeBindings, so the first pass binds both
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 12 is the id of the model variable; any other id returns false.
            case 12 :
                setModel((NotificationsFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(@Nullable NotificationsFragment model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model re-reads both the progress flag and the
            // list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public NotificationsFragment getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress flag and slot 1 the notifications list, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelProgressVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelNotifications((android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsNotification>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProgressVisible(android.databinding.ObservableBoolean modelProgressVisible, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; other ids return false, and no rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNotifications(android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsNotification> modelNotifications, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x2 and leads to a rebind of the list.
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
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes made during this pass schedule a
        // new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelProgressVisibleGet = false;
        android.databinding.ObservableArrayList<com.belmeria.app.model.EpicsNotification> modelNotifications = null;
        BindingRecyclerViewAdapterFactory modelAdapter = null;
        int androidViewVisibilityInt0Int8 = 0;
        NotificationsFragment model = mModel;
        android.databinding.ObservableBoolean modelProgressVisible = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.belmeria.app.model.EpicsNotification> modelNotificationView = null;

        // 0xd covers bits 0x1, 0x4 and 0x8: the progress flag, the model, or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.progressVisible
                    modelProgressVisible = model.progressVisible;
                }

            // Re-registers slot 0 on the current flag, or drops it when null, so toggling the flag
            // calls onChangeModelProgressVisible.
            updateRegistration(0, modelProgressVisible);


                // A null flag counts as false and gives GONE; true gives VISIBLE.
                if (modelProgressVisible != null) {
                    // read model.progressVisible.get()
                    modelProgressVisibleGet = modelProgressVisible.get();
                }


                // read model.progressVisible.get() ? View.VISIBLE : View.GONE
                androidViewVisibilityInt0Int8 = (modelProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0xe covers bits 0x2, 0x4 and 0x8, so a change to the progress flag alone leaves the
        // adapter untouched.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                    // read model.notifications
                    modelNotifications = model.notifications;
                    // read model.notificationView
                    modelNotificationView = model.notificationView;
                }
            // Registers slot 1 on the list so its changes reach onChangeModelNotifications.
            updateRegistration(1, modelNotifications);


        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(androidViewVisibilityInt0Int8);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the item view selector, the list and the adapter factory, with no item ids
            // and no view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(modelNotificationView), modelNotifications, modelAdapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNotificationsBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_notifications, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_notifications, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/fragment_notifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.progressVisible
        flag 1 (0x2L): model.notifications
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
