/*
 * Binds a categories panel, a root LinearLayout holding a ViewFlipper of featured bundles and a
 * ListView of categories, all fed from one AddBundlesViewModel. setViewModel and changes to the
 * observed categories list only set bits in mDirtyFlags. executeBindings then takes a snapshot of
 * the bits and refreshes the flipper, the list's click listener and its adapter as those bits
 * require. Instances come from the inflate and bind factories, which require the view to carry
 * this layout's tag.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.belmeria.app.R;
import com.belmeria.app.model.Category;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.addbundles.AddBundlesViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory;

public class PartialAddBundlesCategoriesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * May be null; every view then receives null inputs.
     */
    private AddBundlesViewModel mViewModel;
    public final ListView listViewCategories;
    private final LinearLayout mboundView0;
    private final ViewFlipper mboundView1;

    // dirty flag bits: 0x1 viewModel.categories, 0x2 viewModel, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public PartialAddBundlesCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, reserved for the categories list.
        super(bindingComponent, root, 1);
        // Maps the three bound views by index: [0] root, [1] flipper, [2] list.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listViewCategories = (ListView) bindings[2];
        this.listViewCategories.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewFlipper) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass; every mask in executeBindings contains 0x4, so that pass sets all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only id 20 is accepted; any other id returns false and changes nothing.
            if (20 == variableId) {
                setViewModel((AddBundlesViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(AddBundlesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reaches both blocks, so every view-model field is re-read and the categories
            // list is re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public AddBundlesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 holding the categories list registered in
                // executeBindings.
                return onChangeCategoriesVi((ObservableArrayList<Category>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCategoriesVi(ObservableArrayList<Category> CategoriesVi, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 lies only in mask 0x7, so a list change rebuilds the adapter but leaves the
            // click listener and flipper alone.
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
        // Snapshot and reset under the lock, so updates that arrive during the pass trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddBundlesViewModel viewModel = mViewModel;
        AdapterView.OnItemClickListener viewModelOnCategoryClick = null;
        ItemView viewModelCategoryView = null;
        ArrayList<EpicsBundle> viewModelFeaturedBundles = null;
        ObservableArrayList<Category> viewModelCategories = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // These fields are read only for 0x6 (view-model change or first pass). A
                // list-only change (0x1) leaves them null, which is harmless because their setters
                // below are also gated by 0x6.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.onCategoryClick
                    viewModelOnCategoryClick = viewModel.onCategoryClick;
                    // read viewModel.featuredBundles
                    viewModelFeaturedBundles = viewModel.featuredBundles;
                }
                // The item view and the list are read for any dirty bit, because the adapter call
                // below needs both even when only the list changed.
                if (viewModel != null) {
                    // read viewModel.categoryView
                    viewModelCategoryView = viewModel.categoryView;
                    // read viewModel.categories
                    viewModelCategories = viewModel.categories;
                }
                // Re-registers slot 0 on the current list, so later list mutations reach
                // onChangeCategoriesVi.
                updateRegistration(0, viewModelCategories);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.listViewCategories.setOnItemClickListener(viewModelOnCategoryClick);
            // The flipper gets the featured bundles, or null when there is no view model.
            BindingAdapters.setFeaturedBundlesFlipper(this.mboundView1, viewModelFeaturedBundles);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rebuilds the list adapter from the category item view and the observed list, passing
            // null for the factory, dropdown view, item ids and enabled check.
            BindingCollectionAdapters.setAdapter(this.listViewCategories,
                    BindingCollectionAdapters.toItemViewArg(viewModelCategoryView), viewModelCategories,
                    (BindingAdapterViewFactory) null, (ItemView) null, (BindingListViewAdapter.ItemIds) null,
                    (BindingListViewAdapter.ItemIsEnabled) null);
        }
    }

    public static PartialAddBundlesCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PartialAddBundlesCategoriesBinding) DataBindingUtil.inflate(inflater,
                R.layout.partial_add_bundles_categories, root, attachToRoot, bindingComponent);
    }

    public static PartialAddBundlesCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesCategoriesBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is verified.
        return bind(inflater.inflate(R.layout.partial_add_bundles_categories, null, false), bindingComponent);
    }

    public static PartialAddBundlesCategoriesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PartialAddBundlesCategoriesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged layout/partial_add_bundles_categories_0 raises a RuntimeException
        // that shows the tag it found.
        if (!"layout/partial_add_bundles_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialAddBundlesCategoriesBinding(bindingComponent, view);
    }
}
