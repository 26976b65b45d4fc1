// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): a read-only
// ObservableList that shows the inserted lists one after another and passes on their changes,
// shifted to their place in the whole. Written from this app's callers.
package me.tatarka.bindingcollectionadapter.collections;

import android.databinding.ListChangeRegistry;
import android.databinding.ObservableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Presents the inserted lists end to end as one read-only list: get and size walk them in order.
 * One shared callback on each inner list re-sends its changes to this list's listeners, shifted by
 * the sizes of the lists before it. Inserting a non-empty list reports an insert at the old end.
 */
public class MergeObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    private final List<ObservableList<? extends T>> lists = new ArrayList<>();
    private final ListChangeRegistry registry = new ListChangeRegistry();
    private final OnListChangedCallback callback = new OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            registry.notifyChanged(MergeObservableList.this);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int start, int count) {
            registry.notifyChanged(MergeObservableList.this, offsetOf(sender) + start, count);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int start, int count) {
            registry.notifyInserted(MergeObservableList.this, offsetOf(sender) + start, count);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
            int offset = offsetOf(sender);
            registry.notifyMoved(MergeObservableList.this, offset + from, offset + to, count);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int start, int count) {
            registry.notifyRemoved(MergeObservableList.this, offsetOf(sender) + start, count);
        }
    };

    /** Appends list to the end of this one and follows its changes. */
    public MergeObservableList<T> insertList(ObservableList<? extends T> list) {
        int start = size();
        lists.add(list);
        list.addOnListChangedCallback(callback);
        if (!list.isEmpty()) {
            registry.notifyInserted(this, start, list.size());
        }
        return this;
    }

    private int offsetOf(ObservableList<?> list) {
        int offset = 0;
        for (ObservableList<? extends T> l : lists) {
            if (l == list) {
                break;
            }
            offset += l.size();
        }
        return offset;
    }

    @Override
    public T get(int index) {
        if (index >= 0) {
            for (ObservableList<? extends T> list : lists) {
                if (index < list.size()) {
                    return list.get(index);
                }
                index -= list.size();
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        int size = 0;
        for (ObservableList<? extends T> list : lists) {
            size += list.size();
        }
        return size;
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        registry.remove(callback);
    }
}
