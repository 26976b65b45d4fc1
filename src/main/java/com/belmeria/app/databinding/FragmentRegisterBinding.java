/*
 * Ties the registration screen's three text inputs, sign-up button and terms text to a
 * RegisterModel and a RegisterFragment. Typing in an input runs one of three inverse listeners,
 * which writes the text into the matching observable field of the model. A change to that field,
 * to the model or fragment variable, or a full invalidation sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits, re-reads only the affected fields,
 * writes them back into the inputs and enables the button only when all three count as filled. A
 * button click reaches the fragment through _internalCallbackOnClick, and instances come from the
 * static inflate and bind methods.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.belmeria.app.ui.register.RegisterFragment;
import com.belmeria.app.ui.register.RegisterModel;

public class FragmentRegisterBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps layout ids of views that have no binding expression to slots 6 to 13 of the array
    // filled by mapBindings. Slots 0 to 5 hold the tagged views bound in the constructor, so the
    // two ranges must not overlap.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_user_account, 6);
    sViewsWithIds.put(R.id.img_account, 7);
    sViewsWithIds.put(R.id.et_username, 8);
    sViewsWithIds.put(R.id.img_password, 9);
    sViewsWithIds.put(R.id.et_password, 10);
    sViewsWithIds.put(R.id.img_password_2, 11);
    sViewsWithIds.put(R.id.et_password_2, 12);
    sViewsWithIds.put(R.id.divider, 13);
  }
  // views
  @NonNull
  public final View divider;
  @NonNull
  public final Button emailSignInButton;
  @NonNull
  public final TextInputLayout etPassword;
  @NonNull
  public final TextInputLayout etPassword2;
  @NonNull
  public final TextInputLayout etUsername;
  @NonNull
  public final ImageView imgAccount;
  @NonNull
  public final ImageView imgPassword;
  @NonNull
  public final ImageView imgPassword2;
  @NonNull
  public final ImageView imgUserAccount;
  // variables
  private RegisterModel mModel;
  /**
   * Read only when the sign-up button is clicked, never during executeBindings.
   */
  private RegisterFragment mFragment;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Runs when the username input's text changes and copies it into model.username. If no model is
   * set, or the model has no username field, the text is dropped. Setting the field notifies its
   * observer when the value differs, so the change comes back through onFieldChange and
   * executeBindings.
   */
  private InverseBindingListener usernameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.username.set((java.lang.String) callbackArg_0)
      //         is model.username.set((java.lang.String) ((android.widget.TextView) view).getText())
      java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInput);
      // model
      RegisterModel model = mModel;
      // model.username != null
      boolean bModelUsernameJavaLangObjectNull = false;
      // model != null
      boolean bModelJavaLangObjectNull = false;
      // model.username
      android.databinding.ObservableField<java.lang.String> modelUsername = null;
      bModelJavaLangObjectNull = (model) != (null);
      if (bModelJavaLangObjectNull) {
        modelUsername = model.username;
        bModelUsernameJavaLangObjectNull = (modelUsername) != (null);
        if (bModelUsernameJavaLangObjectNull) {
          modelUsername.set(text);
        }
      }
    }
  };
  /**
   * Same as usernameWatcher, but copies the password input into model.password.
   */
  private InverseBindingListener passwordWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.password.set((java.lang.String) callbackArg_0)
      //         is model.password.set((java.lang.String) ((android.widget.TextView) view).getText())
      java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
      // model
      RegisterModel model = mModel;
      // model.password != null
      boolean bModelPasswordJavaLangObjectNull = false;
      // model != null
      boolean bModelJavaLangObjectNull = false;
      // model.password
      android.databinding.ObservableField<java.lang.String> modelPassword = null;
      bModelJavaLangObjectNull = (model) != (null);
      if (bModelJavaLangObjectNull) {
        modelPassword = model.password;
        bModelPasswordJavaLangObjectNull = (modelPassword) != (null);
        if (bModelPasswordJavaLangObjectNull) {
          modelPassword.set(text);
        }
      }
    }
  };
  /**
   * Same as usernameWatcher, but copies the repeated password input into model.passwordAgain.
   */
  private InverseBindingListener passwordAgainWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.passwordAgain.set((java.lang.String) callbackArg_0)
      //         is model.passwordAgain.set((java.lang.String) ((android.widget.TextView) view).getText())
      java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordAgainInput);
      // model
      RegisterModel model = mModel;
      // model.passwordAgain != null
      boolean bModelPasswordAgainJavaLangObjectNull = false;
      // model != null
      boolean bModelJavaLangObjectNull = false;
      // model.passwordAgain
      android.databinding.ObservableField<java.lang.String> modelPasswordAgain = null;
      bModelJavaLangObjectNull = (model) != (null);
      if (bModelJavaLangObjectNull) {
        modelPasswordAgain = model.passwordAgain;
        bModelPasswordAgainJavaLangObjectNull = (modelPasswordAgain) != (null);
        if (bModelPasswordAgainJavaLangObjectNull) {
          modelPasswordAgain.set(text);
        }
      }
    }
  };
  /**
   * Bit set of pending work, guarded by synchronized(this). 0x1, 0x2 and 0x4 mark the
   * passwordAgain, username and password fields as changed, 0x8 and 0x10 mark a new model or
   * fragment, and 0x20 asks for everything. Starting at -1 makes hasPendingBindings true until the
   * constructor's invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final TextInputEditText usernameInput;
  @NonNull
  private final TextInputEditText passwordInput;
  @NonNull
  private final TextInputEditText passwordAgainInput;
  @NonNull
  public final TextView tvTosPrivacy;
  @NonNull
  private final ScrollView rootScroll;

  public FragmentRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of observable fields this binding can register through
    // updateRegistration, matching local ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3);
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.divider = (android.view.View) bindings[13];
    this.emailSignInButton = (android.widget.Button) bindings[4];
    // The tag only served to find this view during mapping, so clearing it leaves the tag free.
    this.emailSignInButton.setTag(null);
    this.etPassword = (android.support.design.widget.TextInputLayout) bindings[10];
    this.etPassword2 = (android.support.design.widget.TextInputLayout) bindings[12];
    this.etUsername = (android.support.design.widget.TextInputLayout) bindings[8];
    this.imgAccount = (android.widget.ImageView) bindings[7];
    this.imgPassword = (android.widget.ImageView) bindings[9];
    this.imgPassword2 = (android.widget.ImageView) bindings[11];
    this.imgUserAccount = (android.widget.ImageView) bindings[6];
    this.rootScroll = (android.widget.ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    this.usernameInput = (android.support.design.widget.TextInputEditText) bindings[1];
    this.usernameInput.setTag(null);
    this.passwordInput = (android.support.design.widget.TextInputEditText) bindings[2];
    this.passwordInput.setTag(null);
    this.passwordAgainInput = (android.support.design.widget.TextInputEditText) bindings[3];
    this.passwordAgainInput.setTag(null);
    this.tvTosPrivacy = (android.widget.TextView) bindings[5];
    this.tvTosPrivacy.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Runs last, after every view and mCallback1 are assigned, because the first pass attaches the
    // listener and reads all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x20 rather than ORing it in. Every mask tested in executeBindings contains
        // 0x20, so this one bit makes the next pass redo all bindings.
        mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 12 and 10 are the same ids that setModel and setFragment pass to notifyPropertyChanged.
    // Any other id is ignored and reported by returning false, and a value of the wrong type fails
    // the cast.
    boolean variableSet = true;
    switch (variableId) {
      case 12: {
          setModel((RegisterModel) variable);
          break;
      }
      case 10: {
          setFragment((RegisterFragment) variable);
          break;
      }
      default: {
          variableSet = false;
      }
    }
    return variableSet;
  }

  public void setModel(@Nullable RegisterModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x8 makes the next pass re-read all three fields from the new model and move the field
      // registrations to it. A null model leaves every value null.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Nullable
  public RegisterModel getModel() {
    return mModel;
  }
  public void setFragment(@Nullable RegisterFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // No mask in executeBindings contains 0x10, so a new fragment schedules a pass that rebinds
      // nothing; the fragment only matters at click time.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Nullable
  public RegisterFragment getFragment() {
    return mFragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for passwordAgain, 1 for username, 2
    // for password. Returning true tells the base class that this change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangePasswordAgai((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeUsernameMode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangePasswordMode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePasswordAgai(android.databinding.ObservableField<java.lang.String> PasswordAgai, int fieldId) {
    // Only fieldId 0 marks the field dirty. Any other id returns false and causes no rebind.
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
   * Sets bit 0x2 for username on fieldId 0, the same way as onChangePasswordAgai.
   */
  private boolean onChangeUsernameMode(android.databinding.ObservableField<java.lang.String> UsernameMode, int fieldId) {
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
   * Sets bit 0x4 for password on fieldId 0, the same way as onChangePasswordAgai.
   */
  private boolean onChangePasswordMode(android.databinding.ObservableField<java.lang.String> PasswordMode, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. Changes that arrive during this pass then set
    // fresh bits and schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // model
    RegisterModel model = mModel;
    // fragment
    RegisterFragment fragment = mFragment;

    // read model.passwordAgain
    ObservableField<String> modelPasswordAgain = null;
    // read model.passwordAgain.get()
    String modelPasswordAgainGet = null;
    // read (model.passwordAgain.get()).equals("")
    boolean modelPasswordAgainGetEmpty = false;
    // read !(model.passwordAgain.get()).equals("")
    boolean passwordAgainFilled = false;
    // read model.username
    ObservableField<String> modelUsername = null;
    // read model.username.get()
    String modelUsernameGet = null;
    // read (model.username.get()).equals("")
    boolean modelUsernameGetEmpty = false;
    // read !(model.username.get()).equals("")
    boolean usernameFilled = false;
    // read model.password
    ObservableField<String> modelPassword = null;
    // read model.password.get()
    String modelPasswordGet = null;
    // read (model.password.get()).equals("")
    boolean modelPasswordGetEmpty = false;
    // read !(model.password.get()).equals("")
    boolean passwordFilled = false;
    // username and password both filled
    boolean usernameAndPasswordFilled = false;
    // sign-up button is enabled only when all three fields are filled
    boolean signInEnabled = false;

    // Mask 0x2f covers any field change, a new model or a full invalidation. Each input's own mask
    // (0x29, 0x2a, 0x2c) is 0x28, meaning model or everything, plus that input's field bit.
    if ((dirtyFlags & 0x2fL) != 0) {
      if ((dirtyFlags & 0x29L) != 0) {
        if (model != null) {
          modelPasswordAgain = model.passwordAgain;
        }
        updateRegistration(0, modelPasswordAgain);
        if (modelPasswordAgain != null) {
          modelPasswordAgainGet = modelPasswordAgain.get();
        }
      }
      if (model != null) {
        modelUsername = model.username;
      }
      // Slot 1 moves the observer from any earlier username field to this one, so later set calls
      // reach onChangeUsernameMode. Passing null drops the registration.
      updateRegistration(1, modelUsername);
      if (modelUsername != null) {
        modelUsernameGet = modelUsername.get();
      }
      // Emptiness is tested only on non-null text, so a null value counts as filled. With no model
      // set, all three checks pass and the button ends up enabled.
      if (modelUsernameGet != null) {
        modelUsernameGetEmpty = modelUsernameGet.equals("");
      }
      usernameFilled = !modelUsernameGetEmpty;
      // Bits 0x800 and 0x400 record usernameFilled as true or false for the rest of this pass.
      // They live only in the local copy and never reach mDirtyFlags.
      if ((dirtyFlags & 0x2fL) != 0) {
        if (usernameFilled) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }
      if ((dirtyFlags & 0x2cL) != 0) {
        if (model != null) {
          modelPassword = model.password;
        }
        updateRegistration(2, modelPassword);
        if (modelPassword != null) {
          modelPasswordGet = modelPassword.get();
        }
      }
    }
    // The password is checked only when the username is filled; otherwise passwordFilled stays
    // false. It is read even when mask 0x2c did not fire, for example after only the username
    // changed, so the button state always uses the current password.
    if ((dirtyFlags & 0x800L) != 0) {
      if (model != null) {
        modelPassword = model.password;
      }
      updateRegistration(2, modelPassword);
      if (modelPassword != null) {
        modelPasswordGet = modelPassword.get();
      }
      if (modelPasswordGet != null) {
        modelPasswordGetEmpty = modelPasswordGet.equals("");
      }
      passwordFilled = !modelPasswordGetEmpty;
    }
    if ((dirtyFlags & 0x2fL) != 0) {
      // Example: username "a" and password "" give usernameFilled true and passwordFilled false.
      // The result is false, so bit 0x100 is set and passwordAgain is not checked.
      usernameAndPasswordFilled = usernameFilled ? passwordFilled : false;
      if ((dirtyFlags & 0x2fL) != 0) {
        if (usernameAndPasswordFilled) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
    }
    // passwordAgain is checked only when both earlier fields are filled. It is re-read and
    // re-registered in slot 0 even if mask 0x29 did not fire, so its emptiness is current.
    if ((dirtyFlags & 0x200L) != 0) {
      if (model != null) {
        modelPasswordAgain = model.passwordAgain;
      }
      updateRegistration(0, modelPasswordAgain);
      if (modelPasswordAgain != null) {
        modelPasswordAgainGet = modelPasswordAgain.get();
      }
      if (modelPasswordAgainGet != null) {
        modelPasswordAgainGetEmpty = modelPasswordAgainGet.equals("");
      }
      passwordAgainFilled = !modelPasswordAgainGetEmpty;
    }
    if ((dirtyFlags & 0x2fL) != 0) {
      // Example: "a", "b" and "" give false, so the button is disabled. "a", "b" and "c" give
      // true.
      boolean allFilled = usernameAndPasswordFilled ? passwordAgainFilled : false;
      if ((dirtyFlags & 0x2fL) != 0) {
        if (allFilled) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      signInEnabled = allFilled;
    }
    if ((dirtyFlags & 0x2fL) != 0) {
      this.emailSignInButton.setEnabled(signInEnabled);
    }
    // Only a full invalidation attaches the click callback, the three text watchers and the
    // BindingAdapters setting on tvTosPrivacy. None of these depends on a model value, so they are
    // set after construction and again after each invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {
      this.emailSignInButton.setOnClickListener(mCallback1);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameWatcher);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordAgainInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordAgainWatcher);
      BindingAdapters.setMovementMethod(this.tvTosPrivacy, true);
    }
    // Each input is written only when its own field, the model or everything changed. Typing in
    // one input therefore never rewrites the other two.
    if ((dirtyFlags & 0x2aL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, modelUsernameGet);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, modelPasswordGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordAgainInput, modelPasswordAgainGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    RegisterFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;

    // sourceId is not checked because mCallback1, created with id 1, is the only click callback.
    // With no fragment set, the click does nothing.
    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {
        fragment.onSignUpClick();
    }
  }
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. DataBindingUtil inflates the layout, honouring attachToRoot, and
    // returns the binding for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentRegisterBinding)DataBindingUtil.<FragmentRegisterBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_register, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and hands the root view to bind, which checks its layout tag.
    return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_register, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root of the inflated layout must carry this tag. Any other view, including one with no
    // tag, is rejected with a RuntimeException before any views are mapped.
    if (!"layout/fragment_register_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRegisterBinding(bindingComponent, view);
  }
}
