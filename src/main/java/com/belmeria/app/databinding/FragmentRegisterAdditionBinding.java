/*
 * Binds the extra-details registration screen: a scroll view with a user photo, an add-photo
 * button, name and email text fields and a done button. The two edit texts stay in step with the
 * model's name and email observable fields in both directions. Setters and observable-field
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then reads the model and
 * pushes only what those bits mark. Four click callbacks share one dispatcher that forwards photo
 * taps and the done tap to the current fragment.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;

public class FragmentRegisterAdditionBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions, mapped to slots 7 to 13 of the bindings
        // array; slots 0 to 6 hold the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_photo, 7);
        sViewsWithIds.put(R.id.img_name, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.img_email, 10);
        sViewsWithIds.put(R.id.et_email, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.tv_tos_privacy, 13);
    }
    // views
    @NonNull
    public final android.widget.Button btnAddPhoto;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.Button emailSignInButton;
    @NonNull
    public final android.support.design.widget.TextInputLayout etEmail;
    @NonNull
    public final android.support.design.widget.TextInputLayout etName;
    @NonNull
    public final android.widget.ImageView imgEmail;
    @NonNull
    public final android.widget.ImageView imgName;
    @NonNull
    public final CircularImageView imgUserAccount;
    @NonNull
    public final android.widget.FrameLayout layoutUserPhoto;
    /**
     * Root and photo views that carry bindings but are not exposed, so they stay private.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputEditText nameEditText;
    @NonNull
    private final android.support.design.widget.TextInputEditText emailEditText;
    @NonNull
    public final android.widget.TextView tvTosPrivacy;
    // variables
    @Nullable
    private com.belmeria.app.ui.register.RegisterAdditionFragment mFragment;
    /**
     * Source of the name and email fields; when null, the edit texts are set to null text and
     * typed input is not stored anywhere.
     */
    @Nullable
    private com.belmeria.app.ui.register.RegisterModel mModel;
    // click callbacks
    private final android.view.View.OnClickListener mPhotoCallbackImage;
    /**
     * Three click callbacks for the photo area, with source ids 3, 2 and 1; all three end in the
     * same fragment call.
     */
    private final android.view.View.OnClickListener mPhotoCallbackAddButton;
    private final android.view.View.OnClickListener mPhotoCallbackAvatar;
    private final android.view.View.OnClickListener mDoneCallback;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameEditTextListener = new android.databinding.InverseBindingListener() {
        // Runs when the user edits nameEditText and copies its text back into model.name, the
        // reverse of the model-to-view push in executeBindings.
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            //         is model.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // model.name != null
            boolean modelNameJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.name
            android.databinding.ObservableField<java.lang.String> modelName = null;
            // model
            com.belmeria.app.ui.register.RegisterModel model = mModel;



            // Without a model, or with a null name field, the typed text is dropped.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.name;

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks flag 0x2 through
                    // onChangeNameModel and schedules a rebind of nameEditText.
                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener emailEditTextListener = new android.databinding.InverseBindingListener() {
        // Same path as the name listener, but for emailEditText and model.email, which marks flag
        // 0x1 when set.
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // model.email
            android.databinding.ObservableField<java.lang.String> modelEmail = null;
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;
            // model
            com.belmeria.app.ui.register.RegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.email;

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    modelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Looks up the 14 views once, clears their binding tags and builds the click callbacks, then
     * schedules a first full bind.
     */
    public FragmentRegisterAdditionBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding tracks: slot 0 for model.email and
        // slot 1 for model.name.
        super(bindingComponent, root, 2);
        // Bound views are found by tag and the id-only views through sViewsWithIds, so each index
        // here must match those two sources.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnAddPhoto = (android.widget.Button) bindings[3];
        // The binding tag is only needed to locate the view, so it is cleared afterwards.
        this.btnAddPhoto.setTag(null);
        this.divider = (android.view.View) bindings[12];
        this.emailSignInButton = (android.widget.Button) bindings[6];
        this.emailSignInButton.setTag(null);
        this.etEmail = (android.support.design.widget.TextInputLayout) bindings[11];
        this.etName = (android.support.design.widget.TextInputLayout) bindings[9];
        this.imgEmail = (android.widget.ImageView) bindings[10];
        this.imgName = (android.widget.ImageView) bindings[8];
        this.imgUserAccount = (CircularImageView) bindings[2];
        this.imgUserAccount.setTag(null);
        this.layoutUserPhoto = (android.widget.FrameLayout) bindings[7];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameEditText = (android.support.design.widget.TextInputEditText) bindings[4];
        this.nameEditText.setTag(null);
        this.emailEditText = (android.support.design.widget.TextInputEditText) bindings[5];
        this.emailEditText.setTag(null);
        this.tvTosPrivacy = (android.widget.TextView) bindings[13];
        // Tags the root with this binding so the view can be traced back to it.
        setRootTag(root);
        // listeners
        mPhotoCallbackImage = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Each callback calls _internalCallbackOnClick with its own id, which is the only way the
        // dispatcher tells the four views apart.
        mPhotoCallbackAddButton = new android.databinding.generated.callback.OnClickListener(this, 3);
        mPhotoCallbackAvatar = new android.databinding.generated.callback.OnClickListener(this, 2);
        mDoneCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Must come after the callbacks are built, because the full pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x10 is needed: every mask in executeBindings includes 0x10, so this
                // one bit forces every view to update and every listener to attach.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a write is never half seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its numeric id and returns false for any id not handled here. Passing an
     * object of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 10 :
                setFragment((com.belmeria.app.ui.register.RegisterAdditionFragment) variable);
                break;
            case 12 :
                setModel((com.belmeria.app.ui.register.RegisterModel) variable);
                break;
            // Unknown ids are ignored, so the caller can try other bindings.
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.belmeria.app.ui.register.RegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is part of both the 0x15 and 0x16 masks, so a new model re-reads and
            // re-registers both the email and name fields.
            mDirtyFlags |= 0x4L;
        }
        // The same id as in setVariable, so observers of this binding learn the model changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.register.RegisterModel getModel() {
        return mModel;
    }

    public void setFragment(@Nullable com.belmeria.app.ui.register.RegisterAdditionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is not in any mask used by executeBindings, so no view is updated. The click
            // handlers read mFragment when a click happens, so the new fragment is used from the
            // next click on.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.belmeria.app.ui.register.RegisterAdditionFragment getFragment() {
        return mFragment;
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot that
     * updateRegistration gave it in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNameModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailModel(android.databinding.ObservableField<java.lang.String> EmailModel, int fieldId) {
        switch (fieldId) {
            // A fieldId of 0 is taken as a change to the whole field and marks email dirty with
            // 0x1; any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNameModel(android.databinding.ObservableField<java.lang.String> NameModel, int fieldId) {
        switch (fieldId) {
            // The same check for the name slot, which marks flag 0x2.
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
        synchronized(this) {
            // Takes a copy of the flags and clears them under the lock, so a change that arrives
            // during this pass sets fresh bits and starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element type
        java.lang.String modelEmailModelGet = null;
        // field element type
        java.lang.String modelNameModelGet = null;
        // model.name
        android.databinding.ObservableField<java.lang.String> modelName = null;
        // model.name.get()
        java.lang.String modelNameGet = null;
        // model
        com.belmeria.app.ui.register.RegisterModel model = mModel;
        // fragment
        com.belmeria.app.ui.register.RegisterAdditionFragment fragment = mFragment;
        // model.email.get()
        java.lang.String modelEmailGet = null;
        // model.email
        android.databinding.ObservableField<java.lang.String> modelEmail = null;

        // 0x17 covers email, name, model and the full-pass bit, so this block runs only when a
        // model-side value may have changed.
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: an email change sets only 0x1. Then 0x1 & 0x15 is not 0 but 0x1 & 0x16 is
            // 0, so only email is re-read and only emailEditText gets setText.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.email
                        modelEmail = model.email;
                    }
                    // Registration is renewed on every pass under slot 0, so after setModel the
                    // new model's email field is the one being observed.
                    updateRegistration(0, modelEmail);


                    if (modelEmail != null) {
                        // read model.email.get()
                        modelEmailGet = modelEmail.get();
                    }


                    // read model.email.get()
                    modelEmailModelGet = modelEmailGet;
            }
            // 0x16 is the name counterpart: name change, model change or full pass.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.name;
                    }
                    // Slot 1 is the one onFieldChange sends to onChangeNameModel.
                    updateRegistration(1, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }


                    // read model.name.get()
                    modelNameModelGet = modelNameGet;
            }
        }
        // Listeners and text watchers are attached only on a full pass, that is the first bind or
        // an invalidateAll call, not on each field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAddPhoto.setOnClickListener(mPhotoCallbackAddButton);
            this.emailSignInButton.setOnClickListener(mDoneCallback);
            this.imgUserAccount.setOnClickListener(mPhotoCallbackAvatar);
            this.mboundView1.setOnClickListener(mPhotoCallbackImage);
            // Only the inverse listener is supplied; the before, on and after hooks are null, so
            // each edit just writes the text back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextListener);
        }
        // Pushes the name read above, which is null when the model or its field is null.
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, modelNameModelGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, modelEmailModelGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 3 come from the photo callbacks and 4 from the done button; each case does
        // nothing while no fragment is set.
        switch(sourceId) {
            // Id 1 is the callback on mboundView1; the clicked view is passed to the fragment.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.register.RegisterAdditionFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.register.RegisterAdditionFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.register.RegisterAdditionFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onUserPhotoClick(callbackArg_0);
                }
                break;
            }
            // Unlike the photo cases, the done call does not receive the clicked view.
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belmeria.app.ui.register.RegisterAdditionFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onDoneClick();
                }
                break;
            }
        }
    }

    /**
     * Inflates through DataBindingUtil with the default binding component.
     */
    @NonNull
    public static FragmentRegisterAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegisterAdditionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register_addition, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterAdditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds, so the new view is not attached to anything.
     */
    @NonNull
    public static FragmentRegisterAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_register_addition, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterAdditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterAdditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag and throws RuntimeException
        // before any binding is built.
        if (!"layout/fragment_register_addition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterAdditionBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.email
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
