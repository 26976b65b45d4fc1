/*
 * Binds the login screen's layout to a LoginModel, a LoginFragment and a LoginFragment.Listener.
 * It looks up the views once, keeps the username and password inputs in two-way sync with the
 * model's observable fields, enables the sign-in button only while both values are non-empty, and
 * routes three clicks back to the fragment or listener. Setters and field-change callbacks only
 * record bits in a shared dirty mask under the object lock and request a rebind. executeBindings
 * later takes and clears that mask and applies just the sections whose bits are set. The
 * constructor's call to invalidateAll matters because the click listeners and text watchers are
 * attached only when the full-invalidation bit 0x20 is present.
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
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.ui.login.LoginFragment;
import com.belmeria.app.ui.login.LoginModel;

/**
 * The binding itself is the target of the three OnClickListener wrappers, which call back into
 * _internalCallbackOnClick with the source id each was built with.
 */
public class FragmentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that are only looked up by id get fixed slots 6 through 11 in the array that
        // mapBindings fills; slots 0 to 5 hold the root and the views that receive listeners or
        // values here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 6);
        sViewsWithIds.put(R.id.img_account, 7);
        sViewsWithIds.put(R.id.et_username, 8);
        sViewsWithIds.put(R.id.img_password, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.tv_sign_up, 11);
    }
    // views
    public final Button btnSignIn;
    public final Button btnSignUp;
    public final TextInputLayout etPassword;
    public final TextInputLayout etUsername;
    public final ImageView imgAccount;
    public final ImageView imgLogo;
    public final ImageView imgPassword;
    private final ScrollView scrollView;
    /**
     * The two input fields are written from the model in executeBindings and read back into the
     * model by the watchers below.
     */
    private final TextInputEditText usernameInput;
    private final TextInputEditText passwordInput;
    public final TextView tvForgotPassword;
    public final TextView tvSignUp;
    // variables
    private LoginFragment.Listener mListener;
    private LoginModel mModel;
    private LoginFragment mFragment;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener loginClickListener;
    /**
     * Each wrapper carries a source id (1 login, 3 sign-up, 2 forgot password) that
     * _internalCallbackOnClick switches on, so these numbers must match the cases there.
     */
    private final View.OnClickListener signUpClickListener;
    private final View.OnClickListener forgotPasswordClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener usernameWatcher = new InverseBindingListener() {
        // Runs after the username input's text changes and copies the text into model.username. It
        // does nothing while no model is set or its username field is null, so typing before
        // setModel does not throw. Setting the field fires onChangeUsernameMode, which marks bit
        // 0x1 and schedules a pass that rewrites the input and re-evaluates the button.
        @Override
        public void onChange() {
            // Inverse of model.username.set((String) callbackArg_0)
            //         is model.username.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            // localize variables for thread safety
            // model
            LoginModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.username != null
            boolean modelUsernameJavaLangObjectNull = false;
            // model.username
            android.databinding.ObservableField<String> modelUsername = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelUsername = model.username;

                modelUsernameJavaLangObjectNull = (modelUsername) != (null);
                if (modelUsernameJavaLangObjectNull) {




                    modelUsername.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        // Same pattern for the password input: the text goes into model.password, which sets dirty
        // bit 0x2 and leads to a pass that re-evaluates the sign-in button.
        @Override
        public void onChange() {
            // Inverse of model.password.set((String) callbackArg_0)
            //         is model.password.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // model
            LoginModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.password
            android.databinding.ObservableField<String> modelPassword = null;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.password;

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots this binding watches. Slot 0 holds
        // model.username and slot 1 holds model.password, matching the updateRegistration calls
        // and the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 12-entry array, one slot per view; every cast below depends on the slot numbers
        // matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSignIn = (Button) bindings[3];
        this.btnSignIn.setTag(null);
        this.btnSignUp = (Button) bindings[5];
        this.btnSignUp.setTag(null);
        this.etPassword = (TextInputLayout) bindings[10];
        this.etUsername = (TextInputLayout) bindings[8];
        this.imgAccount = (ImageView) bindings[7];
        this.imgLogo = (ImageView) bindings[6];
        this.imgPassword = (ImageView) bindings[9];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.usernameInput = (TextInputEditText) bindings[1];
        this.usernameInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.tvForgotPassword = (TextView) bindings[4];
        this.tvForgotPassword.setTag(null);
        this.tvSignUp = (TextView) bindings[11];
        setRootTag(root);
        // listeners
        loginClickListener = new OnClickListener(this, 1);
        signUpClickListener = new OnClickListener(this, 3);
        forgotPasswordClickListener = new OnClickListener(this, 2);
        // Marks everything dirty so the first pass attaches the listeners and pushes the model
        // values; without a call to invalidateAll, the 0x20 section of executeBindings does not
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 is part of each of the masks 0x2b,
                // 0x2a, 0x29 and 0x20 tested in executeBindings, so other bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 or 0x10 from setters whose values drive
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes the three ids to their typed setters. Any other id returns false so the caller
        // knows this layout has no such variable. A value of the wrong type for a known id fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (11 == variableId) {
            setListener((LoginFragment.Listener) variable);
        }
        else if (12 == variableId) {
            setModel((LoginModel) variable);
        }
        else if (10 == variableId) {
            setFragment((LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 appears in no mask tested by executeBindings, so setting the listener changes no
     * view; the field is read only when the sign-up view is clicked. The same holds for
     * setFragment with bit 0x10 and the login and forgot-password clicks.
     */
    public void setListener(LoginFragment.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public LoginFragment.Listener getListener() {
        return mListener;
    }
    /**
     * Bit 0x8 is in masks 0x2b, 0x2a and 0x29, so a new model re-registers both observable fields,
     * rewrites both inputs and recomputes the button state.
     */
    public void setModel(LoginModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public LoginModel getModel() {
        return mModel;
    }
    public void setFragment(LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public LoginFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUsernameMode((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePasswordMode((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsernameMode(android.databinding.ObservableField<String> UsernameMode, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its value is set, marks the
        // username dirty with bit 0x1 and returns true; other property ids are ignored.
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
    private boolean onChangePasswordMode(android.databinding.ObservableField<String> PasswordMode, int fieldId) {
        // Mirrors the username case, but for slot 1 and dirty bit 0x2.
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

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, so bits set while this pass runs are kept for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field listener
        LoginFragment.Listener listener = mListener;
        // field model
        LoginModel model = mModel;
        // field model.username
        ObservableField<String> modelUsername = null;
        // field fragment
        LoginFragment fragment = mFragment;
        // field model.password
        ObservableField<String> modelPassword = null;
        // variable model.username.get()
        String modelUsernameGet = null;
        // variable model.username.get().equals("")
        boolean modelUsernameGetEqualsEmpty = false;
        // variable !model.username.get().equals("")
        boolean usernameNotEmpty = false;
        // variable model.password.get()
        String modelPasswordGet = null;
        // variable model.password.get().equals("")
        boolean modelPasswordGetEqualsEmpty = false;
        // variable !model.password.get().equals("")
        boolean passwordNotEmpty = false;
        // variable !model.username.get().equals("") && !model.password.get().equals("")
        boolean bothNotEmpty = false;
        // enabled state of the sign-in button
        boolean signInEnabled = false;

        // Mask 0x2b covers full invalidation, a new model and a change to either field. The
        // username is re-read even for a password-only change because the button depends on both
        // values.
        if ((dirtyFlags & 0x2bL) != 0) {



            if (model != null) {
                // read model.username
                modelUsername = model.username;
            }
            // Called on each pass so that slot 0 follows the current model's username field.
            updateRegistration(0, modelUsername);


            if (modelUsername != null) {
                // read model.username.get()
                modelUsernameGet = modelUsername.get();
            }


            // read model.username.get().equals("")
            modelUsernameGetEqualsEmpty = modelUsernameGet != null ?
                           modelUsernameGet.equals("") :
                           false;
            // read !model.username.get().equals("")
            usernameNotEmpty = !modelUsernameGetEqualsEmpty;



            // Bits 0x100 and 0x200 record which way the username test went. Only 0x200 leads to
            // the password emptiness check below, so an empty username skips that check and leaves
            // the button disabled.
            if ((dirtyFlags & 0x2bL) != 0) {
                if(usernameNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The password is read here whenever its input must be refreshed (mask 0x2a), even if
            // the username is empty. A username-only change (bit 0x1) skips this block.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (model != null) {
                    // read model.password
                    modelPassword = model.password;
                }
                updateRegistration(1, modelPassword);

                if (modelPassword != null) {
                    // read model.password.get()
                    modelPasswordGet = modelPassword.get();
                }
            }
        }
        // Example: username "ann", password "" after a password change. Mask 0x2b matches, the
        // username is non-empty so 0x200 is set, the password is read here, and passwordNotEmpty
        // ends false.
        if ((dirtyFlags & 0x200L) != 0) {



            if (model != null) {
                // read model.password
                modelPassword = model.password;
            }
            updateRegistration(1, modelPassword);


            if (modelPassword != null) {
                // read model.password.get()
                modelPasswordGet = modelPassword.get();
            }


            // read model.password.get().equals("")
            modelPasswordGetEqualsEmpty = modelPasswordGet != null ?
                           modelPasswordGet.equals("") :
                           false;
            // read !model.password.get().equals("")
            passwordNotEmpty = !modelPasswordGetEqualsEmpty;
        }
        // bothNotEmpty follows passwordNotEmpty only when the username passed. With "ann" and "x",
        // both tests pass and the button is enabled; with "" and "x", the password check never ran
        // and the result is false.
        if ((dirtyFlags & 0x2bL) != 0) {
            // read !model.username.get().equals("") && !model.password.get().equals("")
            if(usernameNotEmpty) {
                    bothNotEmpty = passwordNotEmpty;
            }
            else {
                    bothNotEmpty = false;
            }
            if((dirtyFlags & 0x2bL) != 0) {
                if(bothNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // the button is enabled only when both fields are non-empty
            signInEnabled = bothNotEmpty ? true : false;
        }

        if ((dirtyFlags & 0x2bL) != 0) {

                this.btnSignIn.setEnabled(signInEnabled);
        }
        // Listeners and text watchers are attached only on a full invalidation, so later passes
        // triggered by typing do not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSignIn.setOnClickListener(loginClickListener);
            this.btnSignUp.setOnClickListener(signUpClickListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            this.tvForgotPassword.setOnClickListener(forgotPasswordClickListener);
        }
        // The username input is rewritten on a username change (0x1) but not on a password-only
        // change. Mask 0x2a below does the same for the password with bit 0x2.
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.usernameInput, modelUsernameGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, modelPasswordGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Each case reads
        // its target once and does nothing if it is null, so clicks before setFragment or
        // setListener are dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                LoginFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onLoginClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                LoginFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onForgotPasswordClick();
                }
                break;
            }
            // Sign-up is the one click that goes to the listener instead of the fragment.
            case 3: {
                // localize variables for thread safety
                // listener
                LoginFragment.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onToRegisterClick();
                }
                break;
            }
        }
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_login and builds the binding class registered for that
        // layout, which the cast expects to be this one.
        return (FragmentLoginBinding)DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated unattached; bind then checks its tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }
    public static FragmentLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag string. Any other view fails here with a
        // RuntimeException before the constructor casts slots.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
