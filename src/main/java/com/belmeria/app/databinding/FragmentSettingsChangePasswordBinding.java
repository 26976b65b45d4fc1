/*
 * Keeps three password inputs in two-way sync with the oldPassword, newPassword and
 * confirmPassword ObservableField<String> values of a SettingsChangePasswordFragment. Changes from
 * any side only set bits in mDirtyFlags: setFragment sets the fragment bit, onFieldChange sets a
 * per-field bit when an observed field fires, and invalidateAll sets the full-rebind bit.
 * executeBindings later takes and clears those bits, moves the observers to the current fields,
 * copies field values into the inputs and, on a full rebind, attaches the text watchers whose
 * InverseBindingListeners write typed text back into the fragment. The static inflate and bind
 * methods create instances.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.belmeria.app.R;
import com.belmeria.app.ui.settings.SettingsChangePasswordFragment;

/**
 * One instance owns one inflated view tree. The fragment variable can be replaced or cleared at
 * any time, so every read of it below is null-checked.
 */
public class FragmentSettingsChangePasswordBinding extends ViewDataBinding {
    
    /**
     * With no included layouts and no id table, mapBindings finds every bound view through the
     * binding tag the layout put on it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView scrollView;
    private final TextInputEditText oldPasswordInput;
    private final TextInputEditText newPasswordInput;
    private final TextInputEditText confirmPasswordInput;
    // variables
    private SettingsChangePasswordFragment mFragment;
    /**
     * Runs after each edit of the old-password input and copies its text into
     * mFragment.oldPassword. If no fragment is set, or its oldPassword is null, the text is not
     * stored. The set fires local field 2 (dirty bit 0x4), so the value flows back through
     * executeBindings into the same input.
     */
    private InverseBindingListener oldPasswordinputTextandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFragment.oldPassword.get()
            //         is mFragment.oldPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPasswordInput);
            // mFragment
            SettingsChangePasswordFragment mFragment = FragmentSettingsChangePasswordBinding.this.mFragment;
            // mFragment.oldPassword != null
            boolean mFragmentOldPasswordJavaLangObjectNull = false;
            // mFragment.oldPassword
            android.databinding.ObservableField<java.lang.String> mFragmentOldPassword = null;
            // mFragment != null
            boolean mFragmentJavaLangObjectNull = false;

            // mFragment is read once into a local, so both null checks and the set act on the same
            // object.
            mFragmentJavaLangObjectNull = (mFragment) != (null);
            if (mFragmentJavaLangObjectNull) {
                mFragmentOldPassword = mFragment.oldPassword;
                mFragmentOldPasswordJavaLangObjectNull = (mFragmentOldPassword) != (null);
                if (mFragmentOldPasswordJavaLangObjectNull) {
                    mFragmentOldPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path as the old-password listener, for the new-password input and
     * mFragment.newPassword (local field 1, dirty bit 0x2).
     */
    private InverseBindingListener newPasswordinputTextandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFragment.newPassword.get()
            //         is mFragment.newPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordInput);
            // mFragment.newPassword
            android.databinding.ObservableField<java.lang.String> mFragmentNewPassword = null;
            // mFragment
            SettingsChangePasswordFragment mFragment = FragmentSettingsChangePasswordBinding.this.mFragment;
            // mFragment.newPassword != null
            boolean mFragmentNewPasswordJavaLangObjectNull = false;
            // mFragment != null
            boolean mFragmentJavaLangObjectNull = false;

            mFragmentJavaLangObjectNull = (mFragment) != (null);
            if (mFragmentJavaLangObjectNull) {
                mFragmentNewPassword = mFragment.newPassword;
                mFragmentNewPasswordJavaLangObjectNull = (mFragmentNewPassword) != (null);
                if (mFragmentNewPasswordJavaLangObjectNull) {
                    mFragmentNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path for the confirm-password input and mFragment.confirmPassword (local field
     * 0, dirty bit 0x1).
     */
    private InverseBindingListener confirmPasswordinputTextandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFragment.confirmPassword.get()
            //         is mFragment.confirmPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // mFragment
            SettingsChangePasswordFragment mFragment = FragmentSettingsChangePasswordBinding.this.mFragment;
            // mFragment.confirmPassword != null
            boolean mFragmentConfirmPasswordJavaLangObjectNull = false;
            // mFragment != null
            boolean mFragmentJavaLangObjectNull = false;
            // mFragment.confirmPassword
            android.databinding.ObservableField<java.lang.String> mFragmentConfirmPassword = null;

            mFragmentJavaLangObjectNull = (mFragment) != (null);
            if (mFragmentJavaLangObjectNull) {
                mFragmentConfirmPassword = mFragment.confirmPassword;
                mFragmentConfirmPasswordJavaLangObjectNull = (mFragmentConfirmPassword) != (null);
                if (mFragmentConfirmPasswordJavaLangObjectNull) {
                    mFragmentConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: confirmPassword, 0x2: newPassword, 0x4: oldPassword, 0x8: fragment, 0x10: full rebind
    private long mDirtyFlags = -1;

    /**
     * The 3 passed to super is the number of observed local fields, ids 0 to 2, shared by
     * updateRegistration and onFieldChange.
     */
    public FragmentSettingsChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Returns 4 slots, one per tagged view: 0 scroll view, 1 old, 2 new and 3 confirm password
        // input.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollView = ((ScrollView) (bindings[0] ));
        // The tag is only needed for the lookup above, so it is cleared once the view is held in a
        // field.
        this.scrollView.setTag(null);
        this.oldPasswordInput = ((TextInputEditText) (bindings[1] ));
        this.oldPasswordInput.setTag(null);
        this.newPasswordInput = ((TextInputEditText) (bindings[2] ));
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput = ((TextInputEditText) (bindings[3] ));
        this.confirmPasswordInput.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x10 alone. Every mask in
        // executeBindings includes 0x10, so the first pass still runs every branch.
        invalidateAll();
    }
    
    /**
     * Assigns rather than ORs: pending per-field bits can be dropped because 0x10 already selects
     * every branch of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    /**
     * True from the moment a change is recorded until executeBindings clears the flags.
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
     * Id 10 is the id setFragment reports through notifyPropertyChanged. Any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((com.belmeria.app.ui.settings.SettingsChangePasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and sets bit 0x8, which makes the next pass reread all three fields from
     * it and move the observer registrations to its ObservableFields. With a null fragment all
     * three values read as null and are passed to setText as null.
     */
    public void setFragment(SettingsChangePasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public SettingsChangePasswordFragment getFragment() {
        return mFragment;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 confirm, 1 new, 2 old. Returning
     * true tells the base class a rebind is needed. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentConfirmPassword((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentNewPassword((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentOldPassword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableField reports from set, marks bit 0x1.
     * Any other property id is ignored.
     */
    private boolean onChangeFragmentConfirmPassword(ObservableField<java.lang.String> FragmentConfirmPassword, int fieldId) {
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
     * Marks bit 0x2 for a whole-object change of newPassword.
     */
    private boolean onChangeFragmentNewPassword(ObservableField<java.lang.String> FragmentNewPassword, int fieldId) {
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
     * Marks bit 0x4 for a whole-object change of oldPassword.
     */
    private boolean onChangeFragmentOldPassword(ObservableField<java.lang.String> FragmentOldPassword, int fieldId) {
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
     * The bits are copied and cleared under the lock, so a change recorded while this runs sets
     * fresh bits and causes another pass instead of being lost. Each mask joins one field bit with
     * the fragment bit 0x8 and the full bit 0x10: 0x19 for confirm, 0x1a for new, 0x1c for old.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentOldPasswordJavaLangObjectNullFragmentOldPasswordGet = null;
        java.lang.String fragmentNewPasswordJavaLangObjectNullFragmentNewPasswordGet = null;
        java.lang.String fragmentConfirmPasswordJavaLangObjectNullFragmentConfirmPasswordGet = null;
        // mFragment.newPassword
        android.databinding.ObservableField<java.lang.String> mFragmentNewPassword = null;
        // mFragment
        SettingsChangePasswordFragment mFragment = FragmentSettingsChangePasswordBinding.this.mFragment;
        // mFragment.confirmPassword
        android.databinding.ObservableField<java.lang.String> mFragmentConfirmPassword = null;
        // mFragment.oldPassword
        android.databinding.ObservableField<java.lang.String> mFragmentOldPassword = null;

        // 0x1f is all five bits; with none set, no field is read.
        if (((dirtyFlags & 0x1fL) != 0)) {

                // Example: after an edit of the old-password input only 0x4 is set. 0x4 & 0x19 and
                // 0x4 & 0x1a are 0, so only the 0x1c branch rereads and rewrites a value.
                if (((dirtyFlags & 0x19L) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.confirmPassword
                            mFragmentConfirmPassword = mFragment.confirmPassword;
                        }
                        // Runs even when the field is null, so slot 0 drops the observer of a
                        // previous fragment's field and tracks only the current one.
                        updateRegistration(0, mFragmentConfirmPassword);

                        if (mFragmentConfirmPassword != null) {
                            // read mFragment.confirmPassword.get()
                            fragmentConfirmPasswordJavaLangObjectNullFragmentConfirmPasswordGet = mFragmentConfirmPassword.get();
                        }
                }
                if (((dirtyFlags & 0x1aL) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.newPassword
                            mFragmentNewPassword = mFragment.newPassword;
                        }
                        updateRegistration(1, mFragmentNewPassword);

                        if (mFragmentNewPassword != null) {
                            // read mFragment.newPassword.get()
                            fragmentNewPasswordJavaLangObjectNullFragmentNewPasswordGet = mFragmentNewPassword.get();
                        }
                }
                if (((dirtyFlags & 0x1cL) != 0)) {
                        if ((mFragment) != (null)) {
                            // read mFragment.oldPassword
                            mFragmentOldPassword = mFragment.oldPassword;
                        }
                        updateRegistration(2, mFragmentOldPassword);

                        if (mFragmentOldPassword != null) {
                            // read mFragment.oldPassword.get()
                            fragmentOldPasswordJavaLangObjectNullFragmentOldPasswordGet = mFragmentOldPassword.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.oldPasswordInput, fragmentOldPasswordJavaLangObjectNullFragmentOldPasswordGet);
        }
        // Watchers go on only when 0x10 is set, that is after construction or invalidateAll. They
        // read mFragment when text changes, so replacing the fragment needs no new watcher.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, oldPasswordinputTextandroidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPasswordinputTextandroidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordinputTextandroidTextAttr);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordInput, fragmentNewPasswordJavaLangObjectNullFragmentNewPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, fragmentConfirmPasswordJavaLangObjectNullFragmentConfirmPasswordGet);
        }
    }
    /**
     * Inflates through DataBindingUtil, which can attach the view to root and builds the binding
     * from the inflated view.
     */
    public static FragmentSettingsChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsChangePasswordBinding)DataBindingUtil.<FragmentSettingsChangePasswordBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_settings_change_password, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then checks and binds the root directly.
     */
    public static FragmentSettingsChangePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_settings_change_password, null, false), bindingComponent);
    }
    public static FragmentSettingsChangePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag. Any other view, including the root of a different
     * layout, raises a RuntimeException before a binding is built.
     */
    public static FragmentSettingsChangePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_settings_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsChangePasswordBinding(bindingComponent, view);
    }
}
