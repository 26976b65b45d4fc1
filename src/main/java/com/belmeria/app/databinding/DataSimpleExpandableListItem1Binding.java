/*
 * Shows a Category's name in a single TextView. setCategory marks bit 0x1 and requests a rebind;
 * executeBindings, run later, copies and clears the dirty bits and writes the name when the
 * category bit or the full-rebind bit 0x2 is set. No observables are watched, so a change to the
 * category's name after it is set does not show until setCategory or invalidateAll runs again.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataSimpleExpandableListItem1Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView text1;
    // variables
    private com.belmeria.app.model.Category mCategory;

    private long mDirtyFlags = -1L;

    public DataSimpleExpandableListItem1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: nothing here is registered for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // One view is mapped, the TextView at index 0, and its tag is cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text1 = (android.widget.TextView) bindings[0];
        this.text1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces any pending 0x1 because the 0x3 mask
                // below covers both.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false so the caller knows this layout has no such variable; a
        // non-Category value for this id fails the cast.
        if (5 == variableId) {
            setCategory((com.belmeria.app.model.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(com.belmeria.app.model.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.belmeria.app.model.Category getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps a setCategory that arrives mid-pass from being
            // lost, since it sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        com.belmeria.app.model.Category category = mCategory;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null category leaves categoryName null, and that null is handed to the text
                // view.
                if (category != null) {
                    // read category.name
                    categoryName = category.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, categoryName);
        }
    }
    public static DataSimpleExpandableListItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DataSimpleExpandableListItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DataSimpleExpandableListItem1Binding>inflate(inflater, com.belmeria.app.R.layout.data_simple_expandable_list_item_1, root, attachToRoot, bindingComponent);
    }
    public static DataSimpleExpandableListItem1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent; bind then checks that the root carries this layout's tag.
     */
    public static DataSimpleExpandableListItem1Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.belmeria.app.R.layout.data_simple_expandable_list_item_1, null, false), bindingComponent);
    }
    public static DataSimpleExpandableListItem1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DataSimpleExpandableListItem1Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, rather than casting its children
        // wrongly.
        if (!"layout/data_simple_expandable_list_item_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataSimpleExpandableListItem1Binding(bindingComponent, view);
    }
}
