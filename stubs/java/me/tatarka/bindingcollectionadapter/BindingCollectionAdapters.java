// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): the binding
// adapters the app's binding classes call for AdapterViews and item views. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.widget.AdapterView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory;

public class BindingCollectionAdapters {

    /**
     * Puts a binding adapter for items on the AdapterView the first time, later only hands it the
     * new items. Drop-down rows, item ids and enabled checks are not supported: the app's only
     * caller passes no dropDownItemView, itemIds or itemIsEnabled.
     */
    public static <T> void setAdapter(AdapterView adapterView, ItemViewArg<T> arg, List<T> items,
            BindingAdapterViewFactory factory, ItemView dropDownItemView,
            BindingListViewAdapter.ItemIds<T> itemIds, BindingListViewAdapter.ItemIsEnabled<T> itemIsEnabled) {
        BindingListViewAdapter<T> adapter = (BindingListViewAdapter<T>) adapterView.getAdapter();
        if (adapter == null) {
            adapter = (factory == null ? BindingAdapterViewFactory.DEFAULT : factory).create(adapterView, arg);
            adapter.setItems(items);
            adapterView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    public static ItemViewArg toItemViewArg(ItemView itemView) {
        return ItemViewArg.of(itemView);
    }

    public static ItemViewArg toItemViewArg(ItemViewSelector selector) {
        return ItemViewArg.of(selector);
    }

    /** Sets item as the row's variable and binds the row at once. */
    static void bindItem(ViewDataBinding binding, int bindingVariable, int layoutRes, Object item) {
        if (!binding.setVariable(bindingVariable, item)) {
            throw new IllegalStateException("Could not bind variable '"
                    + DataBindingUtil.convertBrIdToString(bindingVariable) + "' in layout '"
                    + binding.getRoot().getResources().getResourceName(layoutRes) + "'");
        }
        binding.executePendingBindings();
    }
}
