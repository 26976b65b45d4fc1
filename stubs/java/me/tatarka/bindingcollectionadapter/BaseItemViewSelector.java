// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): an
// ItemViewSelector with one view type unless overridden. Written from this app's callers.
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {
    @Override
    public int viewTypeCount() {
        return 1;
    }
}
