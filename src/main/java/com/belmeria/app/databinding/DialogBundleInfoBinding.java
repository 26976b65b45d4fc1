/*
 * Fills a bundle info dialog. Five text views show the description, email, imprint, GTC and phone
 * from an EpicsBundleInfo held in an observable on the BundleInfoDialog set as view model. Setting
 * the view model or replacing the observable's value only marks dirty bits and requests a rebind;
 * executeBindings then reads the current value and writes all five texts in one go. The observable
 * is registered in slot 0 on every pass, so a new view model moves the listener to its field.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogBundleInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ScrollView descriptionListContainer;
    private final android.widget.TextView descriptionView;
    private final android.widget.TextView emailView;
    private final android.widget.TextView imprintView;
    private final android.widget.TextView gtcView;
    private final android.widget.TextView phoneView;
    // variables
    private com.belmeria.app.ui.bundledetails.BundleInfoDialog mViewModel;

    /**
     * Bits: 0x1 epicsBundleInfo value changed, 0x2 view model set, 0x4 full rebind. All bits are
     * set at start until the constructor's invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;

    public DialogBundleInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One listener slot, index 0, shared by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Six views are mapped, the root and five text views, in the order the fields below take
        // them.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.descriptionListContainer = (android.widget.ScrollView) bindings[0];
        this.descriptionListContainer.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.emailView = (android.widget.TextView) bindings[2];
        this.emailView.setTag(null);
        this.imprintView = (android.widget.TextView) bindings[3];
        this.imprintView.setTag(null);
        this.gtcView = (android.widget.TextView) bindings[4];
        this.gtcView.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[5];
        this.phoneView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough because the only mask used, 0x7, includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id; a value of another type for this id fails the cast with
        // ClassCastException.
        if (20 == variableId) {
            setViewModel((com.belmeria.app.ui.bundledetails.BundleInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.belmeria.app.ui.bundledetails.BundleInfoDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Signals the binding's own listeners; the dialog's fields are read only later in
        // executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.belmeria.app.ui.bundledetails.BundleInfoDialog getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the epicsBundleInfo field, and no other slot is registered.
                return onChangeViewModelEpicsBundleInfo((android.databinding.ObservableField<com.belmeria.app.model.EpicsBundleInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEpicsBundleInfo(android.databinding.ObservableField<com.belmeria.app.model.EpicsBundleInfo> ViewModelEpicsBundleInfo, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change an ObservableField reports from set, which is
            // how a newly loaded info object reaches this binding; edits made inside the
            // EpicsBundleInfo object itself raise no notice here.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy then zero under the lock, so a set on the observable during the pass leaves a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String bundleInfoImprint = null;
        java.lang.String bundleInfoEmail = null;
        com.belmeria.app.ui.bundledetails.BundleInfoDialog viewModel = mViewModel;
        android.databinding.ObservableField<com.belmeria.app.model.EpicsBundleInfo> viewModelEpicsBundleInfo = null;
        java.lang.String bundleInfoDescription = null;
        java.lang.String bundleInfoPhone = null;
        com.belmeria.app.model.EpicsBundleInfo bundleInfo = null;
        java.lang.String bundleInfoGtc = null;

        // Any of the three bits leads to all five texts being rewritten; there is no mask for a
        // single field.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.epicsBundleInfo
                    viewModelEpicsBundleInfo = viewModel.epicsBundleInfo;
                }
                // Registering null when the view model is absent removes any listener left from an
                // earlier one.
                updateRegistration(0, viewModelEpicsBundleInfo);


                if (viewModelEpicsBundleInfo != null) {
                    // read viewModel.epicsBundleInfo.get()
                    bundleInfo = viewModelEpicsBundleInfo.get();
                }


                // A null view model, a null observable or an empty observable all leave the five
                // strings null, so each text view is given null.
                if (bundleInfo != null) {
                    // read bundleInfo.imprint
                    bundleInfoImprint = bundleInfo.imprint;
                    // read bundleInfo.email
                    bundleInfoEmail = bundleInfo.email;
                    // read bundleInfo.description
                    bundleInfoDescription = bundleInfo.description;
                    // read bundleInfo.phone
                    bundleInfoPhone = bundleInfo.phone;
                    // read bundleInfo.gtc
                    bundleInfoGtc = bundleInfo.gtc;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so rewriting unchanged fields does not trigger needless layout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, bundleInfoDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, bundleInfoEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imprintView, bundleInfoImprint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gtcView, bundleInfoGtc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, bundleInfoPhone);
        }
    }
    public static DialogBundleInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBundleInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogBundleInfoBinding>inflate(inflater, com.belmeria.app.R.layout.dialog_bundle_info, root, attachToRoot, bindingComponent);
    }
    public static DialogBundleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBundleInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.belmeria.app.R.layout.dialog_bundle_info, null, false), bindingComponent);
    }
    public static DialogBundleInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBundleInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from the dialog layout with a RuntimeException instead of
        // binding the wrong views.
        if (!"layout/dialog_bundle_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBundleInfoBinding(bindingComponent, view);
    }
}
