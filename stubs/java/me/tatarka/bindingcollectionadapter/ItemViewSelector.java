// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): chooses the
// ItemView of each row. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {
    /** Sets the variable and layout of the row at position on itemView. */
    void select(ItemView itemView, int position, T item);

    /** The number of different layouts select may choose (the adapters here need no count). */
    int viewTypeCount();
}
