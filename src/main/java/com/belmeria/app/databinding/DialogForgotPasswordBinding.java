/*
 * Two-way binds the email box of a forgot-password dialog. The dialog object's observable email
 * string is written into etEmail, and text typed into etEmail is written back into that string by
 * an inverse-binding listener. mDirtyFlags records what changed (1 for the email field, 2 for the
 * dialog, 4 for a full refresh), and executeBindings applies those bits and clears them.
 * etPassword is only found by its id and is never bound here. The static inflate and bind methods
 * create instances once the root view's tag has been checked.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmeria.app.R;
import com.belmeria.app.ui.login.ForgotPasswordDialog;

public class DialogForgotPasswordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have an id but no binding expression are mapped to fixed slots of the bindings
    // array; et_password gets slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_password, 2);
  }
  // views
  @NonNull
  public final TextInputEditText etEmail;
  @NonNull
  public final TextInputLayout etPassword;
  @NonNull
  private final FrameLayout mboundView0;
  // variables
  private ForgotPasswordDialog mDialog;
  // Inverse Binding Event Handlers
  private android.databinding.InverseBindingListener etEmailandroidTextAt = new android.databinding.InverseBindingListener() {
    // Runs when etEmail's text changes. It stores the current text into dialog.email and does
    // nothing when the dialog or its email field is null.
    @Override
    public void onChange() {
      // Inverse of dialog.email.get()
      //         is dialog.email.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
      // localize variables for thread safety
      // dialog
      com.belmeria.app.ui.login.ForgotPasswordDialog dialog = mDialog;
      // dialog != null
      boolean dialogJavaLangObjectNull = false;
      // dialog.email
      android.databinding.ObservableField<java.lang.String> dialogEmail = null;
      // dialog.email != null
      boolean dialogEmailJavaLangObjectNull = false;



      dialogJavaLangObjectNull = (dialog) != (null);
      if (dialogJavaLangObjectNull) {



        dialogEmail = dialog.email;

        dialogEmailJavaLangObjectNull = (dialogEmail) != (null);
        if (dialogEmailJavaLangObjectNull) {




            // Setting the field can notify the slot-0 registration and mark bit 1.
            // TextViewBindingAdapter.setText skips text that already matches, which keeps the two
            // directions from looping.
            dialogEmail.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 4L.
   */
  private long mDirtyFlags = -1L;

  public DialogForgotPasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Three slots: 0 is the root FrameLayout, 1 is etEmail, and 2 is etPassword, which comes from
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.etEmail = (TextInputEditText) bindings[1];
    this.etEmail.setTag(null);
    // Found through its id, so its tag is not cleared like those of the bound views.
    this.etPassword = (TextInputLayout) bindings[2];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with the full-refresh bit, which both the 7L and 4L masks in
        // executeBindings match.
        mDirtyFlags = 4L;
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
      // Id 7 is the only id accepted; any other id returns false.
      case 7 :
        setDialog((ForgotPasswordDialog) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable ForgotPasswordDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // ORed so that bits already pending survive until the next executeBindings.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public ForgotPasswordDialog getDialog() {
    return mDialog;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is dialog.email, registered in executeBindings.
        return onChangeDialogEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDialogEmail(android.databinding.ObservableField<java.lang.String> DialogEmail, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks bit 1 and returns true; other ids are ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 1L;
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
      // Read and cleared under the lock so that changes arriving during binding set bits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dialogEmailGet = null;
    com.belmeria.app.ui.login.ForgotPasswordDialog dialog = mDialog;
    android.databinding.ObservableField<java.lang.String> dialogEmail = null;

    if ((dirtyFlags & 7L) != 0) {



        if (dialog != null) {
          // read dialog.email
          dialogEmail = dialog.email;
        }
        // Re-registering slot 0 drops the listener on a previous email field when the dialog or
        // its field has changed.
        updateRegistration(0, dialogEmail);


        // With a null dialog or a null field, dialogEmailGet stays null and setText receives null.
        if (dialogEmail != null) {
          // read dialog.email.get()
          dialogEmailGet = dialogEmail.get();
        }
    }
    if ((dirtyFlags & 7L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, dialogEmailGet);
    }
    if ((dirtyFlags & 4L) != 0) {

      // Attached only on a full refresh. Because the listener reads mDialog at each change,
      // swapping the dialog with setDialog needs no new watcher.
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAt);
    }
  }
  @NonNull
  public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogForgotPasswordBinding)DataBindingUtil.<DialogForgotPasswordBinding>inflate(inflater, R.layout.dialog_forgot_password, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogForgotPasswordBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_forgot_password, null, false), bindingComponent);
  }
  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // A view with any other tag, including a null tag, throws a RuntimeException.
    if (!"layout/dialog_forgot_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogForgotPasswordBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): dialogEmail
      flag 1 (0x2L): dialog
      flag 2 (0x4L): null
    flag mapping end*/
}
