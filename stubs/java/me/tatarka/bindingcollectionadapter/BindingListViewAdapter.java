// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): a ListView
// (AdapterView) adapter that inflates the rows' layout with data binding, binds the item to the
// row's variable and follows the changes of an ObservableList. All rows share one layout: the
// app's only caller passes a fixed ItemView. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BindingListViewAdapter<T> extends BaseAdapter {
    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    private List<T> items;

    public BindingListViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        ViewDataBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemViewArg.layoutRes(), parent, false)
                : DataBindingUtil.getBinding(convertView);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
        return binding.getRoot();
    }

    /** Binds item to the row's variable; override to set more variables before calling super. */
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        BindingCollectionAdapters.bindItem(binding, bindingVariable, layoutRes, item);
    }

    public interface ItemIds<T> {
    }

    public interface ItemIsEnabled<T> {
    }

    /** Redraws the list on any change; holds the adapter weakly, as lists may outlive their views. */
    private static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingListViewAdapter<T>> ref;

        ListCallback(BindingListViewAdapter<T> adapter) {
            ref = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList<T> list) {
            BindingListViewAdapter<T> adapter = ref.get();
            if (adapter == null) {
                list.removeOnListChangedCallback(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> list, int start, int count) {
            onChanged(list);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> list, int start, int count) {
            onChanged(list);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> list, int from, int to, int count) {
            onChanged(list);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> list, int start, int count) {
            onChanged(list);
        }
    }
}
