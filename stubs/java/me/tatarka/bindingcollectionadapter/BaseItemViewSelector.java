// Stand-in for me.tatarka.bindingcollectionadapter 1.x (not served by any registry): the base
// class of an ItemViewSelector (the app's subclasses give select and viewTypeCount). Written from
// this app's callers.
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {
}
