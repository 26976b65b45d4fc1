/*
 * Two-way binds the text box of a sticker-text dialog to that dialog's observable text string.
 * Changes to the string are pushed into mboundView1 during executeBindings. Edits made in the box
 * go back into the string through an inverse-binding listener that the text watcher invokes.
 * mDirtyFlags holds bit 1 for the text field, 2 for the dialog and 4 for a full refresh, and is
 * read and cleared at the start of each binding pass. The static inflate and bind methods create
 * instances after checking the root view's tag.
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
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belmeria.app.ui.camera.StickerTextDialog;

public class DialogStickerTextBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final EditText mboundView1;

  private StickerTextDialog mDialog;

  // Inverse Binding Event Handlers
  private android.databinding.InverseBindingListener mboundView1androidTe = new android.databinding.InverseBindingListener() {
    // Called when the box's text changes. It copies the text into dialog.text and stops silently
    // when the dialog or its text field is null.
    @Override
    public void onChange() {
      // Inverse of dialog.text.get()
      //         is dialog.text.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
      // localize variables for thread safety
      // dialog.text
      android.databinding.ObservableField<java.lang.String> dialogText = null;
      // dialog
      com.belmeria.app.ui.camera.StickerTextDialog dialog = mDialog;
      // dialog.text != null
      boolean dialogTextJavaLangObjectNull = false;
      // dialog != null
      boolean dialogJavaLangObjectNull = false;



      dialogJavaLangObjectNull = (dialog) != (null);
      if (dialogJavaLangObjectNull) {



        dialogText = dialog.text;

        dialogTextJavaLangObjectNull = (dialogText) != (null);
        if (dialogTextJavaLangObjectNull) {




            // This set can notify the slot-0 registration, marking bit 1 and scheduling a rebind.
            // setText then finds the same text and leaves the box unchanged, so edits do not
            // bounce back.
            dialogText.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Every bit is set at first; the constructor's invalidateAll call narrows it to 4L.
   */
  private long mDirtyFlags = -1L;

  public DialogStickerTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Two slots: 0 is the root FrameLayout and 1 is the EditText.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (EditText) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed, so earlier bits are discarded; bit 4 still falls within the 7L mask,
        // so the text is re-read too.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a change is still waiting for executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      // Only id 7 is handled; other ids return false without touching the binding.
      case 7 :
        setDialog((StickerTextDialog) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable StickerTextDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // ORed so that a pending text-field change is kept alongside this one.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public StickerTextDialog getDialog() {
    return mDialog;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds dialog.text as registered by updateRegistration in executeBindings.
        return onChangeDialogText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDialogText(android.databinding.ObservableField<java.lang.String> DialogText, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks bit 1 and returns true; any other id returns false.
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
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets changes made during this pass set new bits rather than be
      // overwritten.
      mDirtyFlags = 0;
    }
    java.lang.String dialogTextGet = null;
    android.databinding.ObservableField<java.lang.String> dialogText = null;
    com.belmeria.app.ui.camera.StickerTextDialog dialog = mDialog;

    if ((dirtyFlags & 7L) != 0) {



        if (dialog != null) {
          // read dialog.text
          dialogText = dialog.text;
        }
        // Moves the slot-0 listener to the current text field, or removes it when the field is
        // null.
        updateRegistration(0, dialogText);


        // When the dialog or its field is null, dialogTextGet stays null and null is passed to
        // setText.
        if (dialogText != null) {
          // read dialog.text.get()
          dialogTextGet = dialogText.get();
        }
    }
    if ((dirtyFlags & 7L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dialogTextGet);
    }
    // Example: after construction dirtyFlags is 4, so the text is read and set and the watcher is
    // attached. A later setDialog gives 2, and 2 & 4 is 0, so the watcher is not attached again.
    if ((dirtyFlags & 4L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTe);
    }
  }
  @NonNull
  public static DialogStickerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogStickerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogStickerTextBinding)DataBindingUtil.<DialogStickerTextBinding>inflate(inflater, com.belmeria.app.R.layout.dialog_sticker_text, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogStickerTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogStickerTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.belmeria.app.R.layout.dialog_sticker_text, null, false), bindingComponent);
  }
  @NonNull
  public static DialogStickerTextBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogStickerTextBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // Any other tag, including a null tag, makes bind throw a RuntimeException.
    if (!"layout/dialog_sticker_text_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogStickerTextBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): dialogText
      flag 1 (0x2L): dialog
      flag 2 (0x4L): null
    flag mapping end*/
}
