/*
 * Connects a dialog layout's RecyclerView to a BundleMenuViewModel, whose adapter factory, item
 * view and observable bundle list are handed to a binding-collection adapter. Setting the view
 * model, or a change reported by its bundle list, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock and re-applies the
 * adapter. The bits are 1 for the bundle list, 2 for the view model and 4 for a full refresh from
 * invalidateAll. The static inflate and bind methods create instances once the root view's tag has
 * been checked.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.bundlemenu.BundleMenuViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class DialogBundleMenuBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  public final RecyclerView recyclerViewBundles;

  private BundleMenuViewModel mViewModel;

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 4L before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  public DialogBundleMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 tells the base class how many observable slots exist; only slot 0, the bundle list, is
    // ever registered.
    super(bindingComponent, root, 1);
    // Returns two views: index 0 is the root FrameLayout and index 1 is the RecyclerView.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerViewBundles = (RecyclerView) bindings[1];
    this.recyclerViewBundles.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, so only the full-refresh bit remains; 4 lies inside the 7L
        // mask, so every view model field is still re-read.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set means executeBindings has not run since the last change.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      // Id 20 is the only id accepted; any other id returns false and leaves the binding
      // untouched.
      case 20 :
        setViewModel((BundleMenuViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BundleMenuViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed so that bits already pending are kept until the next executeBindings clears them.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  public BundleMenuViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the bundle list registered by updateRegistration(0, ...) in executeBindings.
        return onChangeBundlesViewM((ObservableArrayList<EpicsBundle>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBundlesViewM(ObservableArrayList<EpicsBundle> BundlesViewModel, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks bit 1 and returns true; any other id returns false and causes no
      // rebind.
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
      // Copying and clearing under the lock means a change arriving during binding sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingRecyclerViewAdapterFactory adapterViewModel = null;
    ItemView bundleViewViewModel = null;
    ObservableArrayList<EpicsBundle> bundlesViewModel = null;
    BundleMenuViewModel viewModel = mViewModel;

    if ((dirtyFlags & 7L) != 0) {



        // With a null view model all three values stay null and are still passed on, so the list
        // registration is dropped and the adapter is given null items.
        if (viewModel != null) {
          // read viewModel.adapter
          adapterViewModel = viewModel.adapter;
          // read viewModel.bundleView
          bundleViewViewModel = viewModel.bundleView;
          // read viewModel.bundles
          bundlesViewModel = viewModel.bundles;
        }
        // Re-registering slot 0 stops listening to a previous list, so a replaced list no longer
        // triggers rebinds.
        updateRegistration(0, bundlesViewModel);
    }
    if ((dirtyFlags & 4L) != 0) {

      // This runs only on a full refresh, because the fixed-size setting does not depend on the
      // view model.
      this.recyclerViewBundles.setHasFixedSize(true);
    }
    if ((dirtyFlags & 7L) != 0) {

      // Example: setViewModel alone leaves dirtyFlags at 2; 2 & 7 is nonzero, so this call runs,
      // but 2 & 4 is 0, so setHasFixedSize is skipped.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerViewBundles, BindingCollectionAdapters.toItemViewArg(bundleViewViewModel), bundlesViewModel, adapterViewModel, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }
  @NonNull
  public static DialogBundleMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogBundleMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogBundleMenuBinding)DataBindingUtil.<DialogBundleMenuBinding>inflate(inflater, com.belmeria.app.R.layout.dialog_bundle_menu, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogBundleMenuBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogBundleMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the tag check still applies.
    return bind(inflater.inflate(com.belmeria.app.R.layout.dialog_bundle_menu, null, false), bindingComponent);
  }
  @NonNull
  public static DialogBundleMenuBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogBundleMenuBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // A view with any other tag, including a null tag, throws a RuntimeException instead of being
    // bound.
    if (!"layout/dialog_bundle_menu_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogBundleMenuBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): bundlesViewModel
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
