/*
 * Binds a profile settings screen to a SettingsMeParentFragment. The name and email inputs are
 * two-way bound to its realName and emailAddress ObservableField<String> values, the account image
 * shows the image of the value in its user field, and three views forward clicks to the fragment.
 * Observable changes, setFragment and invalidateAll only set bits in mDirtyFlags. executeBindings
 * consumes them, moves the observers to the current fields, pushes values into the views and, on a
 * full rebind, attaches click listeners and text watchers. Clicks come back through
 * _internalCallbackOnClick, keyed by the source id each listener was built with.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.ui.settings.SettingsMeParentFragment;

/**
 * Implementing the callback interface lets the three OnClickListener instances route every click
 * into this object with an integer source id.
 */
public class FragmentSettingsMeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * layout_user_photo has an id but no binding tag, so it is found by id and placed at index 6,
     * after the tagged views 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_photo, 6);
    }
    // views
    public final Button btnAddPhoto;
    public final CircularImageView imgUserAccount;
    public final FrameLayout layoutUserPhoto;
    private final ScrollView scrollView;
    private final ImageView userPhotoView;
    private final TextInputEditText realNameInput;
    private final TextInputEditText emailInput;
    // variables
    private SettingsMeParentFragment mFragment;
    /**
     * Built once in the constructor and kept for the binding's lifetime. Each carries the source
     * id that picks its case in _internalCallbackOnClick.
     */
    private final View.OnClickListener userPhotoClickListener;
    private final View.OnClickListener addPhotoClickListener;
    private final View.OnClickListener accountClickListener;
    /**
     * Runs after each edit of the real-name input and copies its text into mFragment.realName.
     * With no fragment, or a null realName, the text is not stored. The set fires local field 1
     * (bit 0x2), which sends the text back into the same input.
     */
    private InverseBindingListener realNameinputTextandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFragment.realName.get()
            //         is mFragment.realName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(realNameInput);
            // mFragment
            SettingsMeParentFragment mFragment = FragmentSettingsMeBinding.this.mFragment;
            // mFragment.realName
            android.databinding.ObservableField<java.lang.String> mFragmentRealName = null;
            // mFragment.realName != null
            boolean mFragmentRealNameJavaLangObjectNull = false;
            // mFragment != null
            boolean mFragmentJavaLangObjectNull = false;

            // A single read of mFragment means both checks and the set use the same object.
            mFragmentJavaLangObjectNull = (mFragment) != (null);
            if (mFragmentJavaLangObjectNull) {
                mFragmentRealName = mFragment.realName;
                mFragmentRealNameJavaLangObjectNull = (mFragmentRealName) != (null);
                if (mFragmentRealNameJavaLangObjectNull) {
                    mFragmentRealName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path for the email input and mFragment.emailAddress (local field 2, dirty bit
     * 0x4).
     */
    private InverseBindingListener emailinputTextandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFragment.emailAddress.get()
            //         is mFragment.emailAddress.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // mFragment.emailAddress
            android.databinding.ObservableField<java.lang.String> mFragmentEmailAddress = null;
            // mFragment != null
            boolean mFragmentJavaLangObjectNull = false;
            // mFragment.emailAddress != null
            boolean mFragmentEmailAddressJavaLangObjectNull = false;
            // mFragment
            SettingsMeParentFragment mFragment = FragmentSettingsMeBinding.this.mFragment;

            mFragmentJavaLangObjectNull = (mFragment) != (null);
            if (mFragmentJavaLangObjectNull) {
                mFragmentEmailAddress = mFragment.emailAddress;
                mFragmentEmailAddressJavaLangObjectNull = (mFragmentEmailAddress) != (null);
                if (mFragmentEmailAddressJavaLangObjectNull) {
                    mFragmentEmailAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: user, 0x2: realName, 0x4: emailAddress, 0x8: fragment, 0x10: full rebind
    private long mDirtyFlags = -1;

    /**
     * The 3 given to super counts the observed local fields: 0 user, 1 realName, 2 emailAddress.
     */
    public FragmentSettingsMeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Fills 7 slots: 0 scroll view, 1 photo view, 2 account image, 3 add-photo button, 4 name
        // input, 5 email input, 6 the frame found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnAddPhoto = ((Button) (bindings[3] ));
        this.btnAddPhoto.setTag(null);
        this.imgUserAccount = ((CircularImageView) (bindings[2] ));
        this.imgUserAccount.setTag(null);
        // No setTag(null) here, because this view was found by id and not by tag.
        this.layoutUserPhoto = ((FrameLayout) (bindings[6] ));
        this.scrollView = ((ScrollView) (bindings[0] ));
        this.scrollView.setTag(null);
        this.userPhotoView = ((ImageView) (bindings[1] ));
        this.userPhotoView.setTag(null);
        this.realNameInput = ((TextInputEditText) (bindings[4] ));
        this.realNameInput.setTag(null);
        this.emailInput = ((TextInputEditText) (bindings[5] ));
        this.emailInput.setTag(null);
        setRootTag(root);
        // listeners
        userPhotoClickListener = new OnClickListener(this, 1);
        addPhotoClickListener = new OnClickListener(this, 3);
        accountClickListener = new OnClickListener(this, 2);
        // Turns the initial -1 into 0x10 alone, so the first pass runs every branch, including the
        // one-time listener setup.
        invalidateAll();
    }
    
    /**
     * Overwrites pending bits with 0x10, which alone selects every update below.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    /**
     * True while any bit is set, until executeBindings consumes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 10, the id setFragment reports, is accepted. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((com.belmeria.app.ui.settings.SettingsMeParentFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass reread user, realName and emailAddress from the new fragment and
     * move the observers to them.
     */
    public void setFragment(SettingsMeParentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public SettingsMeParentFragment getFragment() {
        return mFragment;
    }

    /**
     * Slot 0 is user, 1 realName, 2 emailAddress, matching the updateRegistration calls. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUser((ObservableField<EpicsUser>) object, fieldId);
            case 1 :
                return onChangeFragmentRealName((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentEmailAddress((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change ObservableField reports on set. It marks bit 0x1 so the
     * image is recomputed. Only the field is observed, not the user object it holds.
     */
    private boolean onChangeFragmentUser(ObservableField<EpicsUser> FragmentUser, int fieldId) {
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
     * Marks bit 0x2 for a whole-object change of realName.
     */
    private boolean onChangeFragmentRealName(ObservableField<java.lang.String> FragmentRealName, int fieldId) {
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
    /**
     * Marks bit 0x4 for a whole-object change of emailAddress.
     */
    private boolean onChangeFragmentEmailAddress(ObservableField<java.lang.String> FragmentEmailAddress, int fieldId) {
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

    /**
     * Bits are copied and cleared under the lock, so changes arriving mid-pass schedule another
     * pass. Masks: 0x19 user image, 0x1a real name, 0x1c email. Each includes the fragment bit 0x8
     * and the full bit 0x10.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // user != null ? user.image : null
        ImageUrl userImage = null;
        // mFragment.user
        android.databinding.ObservableField<EpicsUser> mFragmentUser = null;
        // user
        EpicsUser user = null;
        // mFragment.realName
        android.databinding.ObservableField<java.lang.String> mFragmentRealName = null;
        // mFragment
        SettingsMeParentFragment mFragment = FragmentSettingsMeBinding.this.mFragment;
        // mFragment.emailAddress
        android.databinding.ObservableField<java.lang.String> mFragmentEmailAddress = null;
        java.lang.String fragmentEmailAddressJavaLangObjectNullFragmentEmailAddressGet = null;
        java.lang.String fragmentRealNameJavaLangObjectNullFragmentRealNameGet = null;

        if (((dirtyFlags & 0x1fL) != 0)) {

                // The image needs three non-null steps: the fragment, its user field and the user
                // value. A null at any step leaves userImage null, and that null is still passed
                // on to setUserImage.
                if (((dirtyFlags & 0x19L) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.user
                            mFragmentUser = mFragment.user;
                        }
                        // Runs even with a null field, so slot 0 stops observing a previous
                        // fragment's user field.
                        updateRegistration(0, mFragmentUser);

                        if (mFragmentUser != null) {
                            // read mFragment.user.get()
                            user = mFragmentUser.get();
                        }

                        if ((user) != (null)) {
                                // read user.image
                                userImage = user.image;
                        }
                }
                // Example: an edit of the name input sets only 0x2. 0x2 & 0x19 and 0x2 & 0x1c are
                // 0, so only this branch reads and writes back a value.
                if (((dirtyFlags & 0x1aL) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.realName
                            mFragmentRealName = mFragment.realName;
                        }
                        updateRegistration(1, mFragmentRealName);

                        if (mFragmentRealName != null) {
                            // read mFragment.realName.get()
                            fragmentRealNameJavaLangObjectNullFragmentRealNameGet = mFragmentRealName.get();
                        }
                }
                if (((dirtyFlags & 0x1cL) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.emailAddress
                            mFragmentEmailAddress = mFragment.emailAddress;
                        }
                        updateRegistration(2, mFragmentEmailAddress);

                        if (mFragmentEmailAddress != null) {
                            // read mFragment.emailAddress.get()
                            fragmentEmailAddressJavaLangObjectNullFragmentEmailAddressGet = mFragmentEmailAddress.get();
                        }
                }
        }
        // Listeners and watchers are attached only on a full rebind. They look up mFragment when
        // fired, so a later setFragment takes effect without reattaching them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnAddPhoto.setOnClickListener(addPhotoClickListener);
            this.imgUserAccount.setOnClickListener(accountClickListener);
            this.userPhotoView.setOnClickListener(userPhotoClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.realNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, realNameinputTextandroidTextAttr);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailinputTextandroidTextAttr);
        }
        // Runs for a new user value, a new fragment or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.realNameInput, fragmentRealNameJavaLangObjectNullFragmentRealNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, fragmentEmailAddressJavaLangObjectNullFragmentEmailAddressGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and passes the clicked view to it, doing nothing
        // when no fragment is set.
        switch(sourceId) {
            case 1: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                SettingsMeParentFragment Fragment = mFragment;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                SettingsMeParentFragment Fragment = mFragment;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                SettingsMeParentFragment Fragment = mFragment;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Inflates through DataBindingUtil, which may attach the view to root.
     */
    public static FragmentSettingsMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsMeBinding)DataBindingUtil.<FragmentSettingsMeBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_settings_me, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then checks and binds the root directly.
     */
    public static FragmentSettingsMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_settings_me, null, false), bindingComponent);
    }
    public static FragmentSettingsMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag. Any other view raises a RuntimeException before a
     * binding is built.
     */
    public static FragmentSettingsMeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_settings_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsMeBinding(bindingComponent, view);
    }
}
