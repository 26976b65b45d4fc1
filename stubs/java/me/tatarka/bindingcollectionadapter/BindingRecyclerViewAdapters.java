// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): the binding
// adapter the app's binding classes call for RecyclerViews. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class BindingRecyclerViewAdapters {

    /**
     * Puts a binding adapter for items on the RecyclerView the first time (made by factory, or the
     * plain one when it is null), later only hands it the new items. Sets no LayoutManager. Item ids
     * and view holder factories are not supported: the app's callers pass none.
     */
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
            BindingRecyclerViewAdapterFactory factory, BindingRecyclerViewAdapter.ItemIds<T> itemIds,
            BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = (factory == null ? BindingRecyclerViewAdapterFactory.DEFAULT : factory).create(recyclerView, arg);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
