/*
 * Binds a navigation header made of an avatar image, a name text and a settings button to a user
 * held in an ObservableField. Calling setUser, or changing the value inside that field, sets a
 * dirty bit and requests a rebind. executeBindings then reads the EpicsUser, chooses which name to
 * show and which image to load, and pushes both to the views. Click callbacks 1 (avatar) and 2
 * (settings) read the current user and pass it to ActivitySwitcher. mDirtyFlags is shared by the
 * setter, the field listener and the binding pass, so every access to it is synchronized on this.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;

/**
 * Dirty bits: 0x1 means the user reference or its value changed, and 0x2 asks for a full rebind
 * that also wires the click listeners. Bits 0x4/0x8 and 0x10/0x20 are set only on the local copy
 * inside executeBindings, to record which branch each conditional took.
 */
public class NavHeaderHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final Button btnSettings;

    public final TextView etUsername;

    public final CircularImageView imageView;

    private final LinearLayout rootLayout;

    /**
     * Its get() result is cast to EpicsUser wherever it is read, so the field must hold an
     * EpicsUser or null.
     */
    private ObservableField mUser;

    private final View.OnClickListener mSettingsCallback;

    private final View.OnClickListener mAccountCallback;

    /**
     * Starts as -1, so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NavHeaderHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns the 4 tagged views by index. Each view's tag is then cleared,
        // because the tag was only needed to locate that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSettings = (Button) bindings[3] ;
        this.btnSettings.setTag(null);
        this.etUsername = (TextView) bindings[2] ;
        this.etUsername.setTag(null);
        this.imageView = (CircularImageView) bindings[1] ;
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mSettingsCallback = new OnClickListener(this, 2);
        mAccountCallback = new OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }


    /**
     * Setting only 0x2 is enough for a full pass: the listener block tests 0x2, and the text and
     * image block tests mask 0x3, which contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 17 :
                setUser((ObservableField) variable);
        
                return true;
        }
        return false;
    }

    public void setUser(ObservableField user) {

        // Registers the new field in slot 0, which is the slot onFieldChange switches on, so later
        // set() calls on the field mark the binding dirty.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public ObservableField getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(ObservableField user, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the user as changed; any other id is ignored.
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
        // Bits are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Object userGet = null;
            boolean useAccountName = false;
            String accountName = null;
            String displayName = null;
            boolean realNameEmpty = false;
            String realName = null;
            ObservableField user = mUser;
            boolean realNameNull = false;
            ImageUrl userImage = null;
            EpicsUser epicsUser = null;

        // Example: a real_name of "" gives realNameEmpty true and sets bit 0x8. A null real_name
        // leaves realNameEmpty false and sets bit 0x4, so the null test below then runs.
        if ((dirtyFlags & 0x3L) != 0) {


                if (user != null) {
                    // read user.get()
                    userGet = user.get();
                }

                // read ((EpicsUser)(user.get()))
                epicsUser = (EpicsUser) userGet;

                if (epicsUser != null) {
                    // read ((EpicsUser)(user.get())).real_name
                    realName = epicsUser.real_name;
                    // read ((EpicsUser)(user.get())).image
                    userImage = epicsUser.image;
                }

                if (realName != null) {
                    // read ((EpicsUser)(user.get())).real_name.equals("")
                    realNameEmpty = realName.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(realNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The null test runs only when the empty test failed (bit 0x4). After an empty match,
        // realNameNull stays false and is never needed.
        if ((dirtyFlags & 0x4L) != 0) {

                // read ((EpicsUser)(user.get())).real_name == null
                realNameNull = (realName) == (null);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // fall back to the account name when the real name is empty or missing
                useAccountName = (realNameEmpty) ? (true) : (realNameNull);
            if((dirtyFlags & 0x3L) != 0) {
                if(useAccountName) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // account_name is read only when the fallback branch (0x20) was taken. With no user at all
        // it stays null, so the name text is cleared.
        if (((dirtyFlags & 0x20L) != 0) && (epicsUser != null)) {
            // read ((EpicsUser)(user.get())).account_name
            accountName = epicsUser.account_name;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a real_name of "x" shows "x". A real_name that is "" or null shows
                // account_name instead.
                displayName = (useAccountName) ? (accountName) : (realName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Listeners are attached only on a full rebind, since the callback objects never
                // change.
                this.btnSettings.setOnClickListener(mSettingsCallback);
                this.imageView.setOnClickListener(mAccountCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.etUsername, displayName);
                // The image uses the same mask, so a missing user passes a null ImageUrl to the
                // adapter.
                BindingAdapters.setUserImage(this.imageView, userImage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the avatar and 2 is the settings button. Both do nothing when mUser is null,
        // but a field that holds null still forwards a null user.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ObservableField user = mUser;
                boolean userNotNull = (user) != (null);
                if (userNotNull) {
                    // read ((EpicsUser)(user.get()))
                    EpicsUser userGet = (EpicsUser) user.get();
                    ActivitySwitcher.userAccount(getRoot().getContext(), userGet);
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                ObservableField user = mUser;
                boolean userNotNull = (user) != (null);
                if (userNotNull) {
                    // read ((EpicsUser)(user.get()))
                    EpicsUser userGet = (EpicsUser) user.get();
                    ActivitySwitcher.settings(getRoot().getContext(), userGet);
                }
            }
            break;
        }
    }
    // Inflate

    public static NavHeaderHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NavHeaderHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NavHeaderHomeBinding)DataBindingUtil.<NavHeaderHomeBinding>inflate(inflater, R.layout.nav_header_home, root, attachToRoot, bindingComponent);
    }
    public static NavHeaderHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NavHeaderHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the tag check still runs.
        return bind(inflater.inflate(R.layout.nav_header_home, null, false), bindingComponent);
    }
    public static NavHeaderHomeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NavHeaderHomeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view not inflated from nav_header_home lacks this tag. Binding it fails at once with a
        // RuntimeException that shows the tag it found.
        if (!"layout/nav_header_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderHomeBinding(bindingComponent, view);
    }
}
