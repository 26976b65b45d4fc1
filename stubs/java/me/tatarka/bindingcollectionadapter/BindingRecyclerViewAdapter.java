// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): a
// RecyclerView adapter that inflates each row's layout with data binding, binds the item to the
// row's variable and follows the changes of an ObservableList. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Keeps a list of items and shows each as a data-bound row. The view type is the layout id that
 * the ItemViewArg picks for the row; onCreateViewHolder inflates that layout with DataBindingUtil,
 * and onBindViewHolder selects again and hands the binding to BindingCollectionAdapters.bindItem.
 * An ObservableList gets the weakly held callback only while the adapter is attached, and setItems
 * moves it between lists. The callback turns each change into the matching notify call, and drops
 * itself from a list that changes after the adapter is gone.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    private List<T> items;
    private RecyclerView recyclerView;

    public BindingRecyclerViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (recyclerView != null) {
            listen(this.items, false);
            listen(items, true);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        listen(items, true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        listen(items, false);
        this.recyclerView = null;
    }

    private void listen(List<T> list, boolean on) {
        if (list instanceof ObservableList) {
            if (on) {
                ((ObservableList<T>) list).addOnListChangedCallback(callback);
            } else {
                ((ObservableList<T>) list).removeOnListChangedCallback(callback);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The view type is the row's layout. */
    @Override
    public final int getItemViewType(int position) {
        itemViewArg.select(position, items.get(position));
        return itemViewArg.layoutRes();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) { };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
    }

    /** Binds item to the row's variable; override to set more variables before calling super. */
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        BindingCollectionAdapters.bindItem(binding, bindingVariable, layoutRes, item);
    }

    public interface ItemIds<T> {
    }

    public interface ViewHolderFactory {
    }

    /** Passes list changes on to the adapter; holds it weakly, as lists may outlive their views. */
    private static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> ref;

        ListCallback(BindingRecyclerViewAdapter<T> adapter) {
            ref = new WeakReference<>(adapter);
        }

        private BindingRecyclerViewAdapter<T> adapter(ObservableList<T> list) {
            BindingRecyclerViewAdapter<T> adapter = ref.get();
            if (adapter == null) {
                list.removeOnListChangedCallback(this);
            }
            return adapter;
        }

        @Override
        public void onChanged(ObservableList<T> list) {
            BindingRecyclerViewAdapter<T> adapter = adapter(list);
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> list, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapter(list);
            if (adapter != null) adapter.notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> list, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapter(list);
            if (adapter != null) adapter.notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> list, int from, int to, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapter(list);
            if (adapter != null) {
                for (int i = 0; i < count; i++) {
                    adapter.notifyItemMoved(from + i, to + i);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> list, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapter(list);
            if (adapter != null) adapter.notifyItemRangeRemoved(start, count);
        }
    }
}
