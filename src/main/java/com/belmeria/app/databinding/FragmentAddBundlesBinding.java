/*
 * Binds the add-bundles layout to an AddBundlesViewModel. The ViewAnimator's displayed child
 * follows fragmentViewAnimator. The empty-state TextView shows only when searchBundles is empty
 * and hasSearchedBundles is true. The RecyclerView gets a scroll listener and an adapter built
 * from searchBundles, filteredBundleView and searchBundlesAdapter. setViewModel and the three
 * observable callbacks only OR a bit into mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates only the views whose inputs are dirty, as named in the
 * flag-mapping comment.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.belmeria.app.R;
import com.belmeria.app.ui.addbundles.AddBundlesViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentAddBundlesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids get binding indices 4 to 6, after the four views found by binding tag (0 to
     * 3), which is why mapBindings is told to expect 7 views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final ViewAnimator animator;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final RecyclerView bundlesRecyclerView;
    private AddBundlesViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces this
     * with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddBundlesBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange:
        // fragmentViewAnimator is 0, searchBundles is 1 and hasSearchedBundles is 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Views located through binding tags get their tags cleared once mapped, while the root
        // gets its tag through setRootTag below.
        this.rootLayout.setTag(null);
        this.animator = (ViewAnimator) bindings[1];
        this.animator.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.bundlesRecyclerView = (RecyclerView) bindings[3];
        this.bundlesRecyclerView.setTag(null);
        this.tabs = (TabLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        this.viewPager = (ViewPager) bindings[6];
        setRootTag(root);
        // Schedules the first full pass, so the views are bound even before any view model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because 0x10 is contained in every mask tested in
                // executeBindings (0x1f, 0x19, 0x1e, 0x1a, 0x18), so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bits set by observable callbacks that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the generic setter used with a variable id; an id other than the one mapped to
        // setViewModel returns false, so the caller learns this binding has no such variable.
        switch (variableId) {
            case 20 :
                setViewModel((com.belmeria.app.ui.addbundles.AddBundlesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddBundlesViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so executeBindings, which reads
        // mViewModel after taking the flags, sees the new object. Bit 0x8 is in every mask, so a
        // new view model refreshes all views and re-registers the observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public AddBundlesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each cast
        // matches the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentView(((ObservableInt) object), fieldId);
            case 1 :
                return onChangeSearchBundle(((ObservableArrayList<Object>) object), fieldId);
            case 2 :
                return onChangeHasSearchedB(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentView(ObservableInt fragmentViewAnimator, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-object change that the observable sends, marks bit 0x1;
            // any other id returns false and triggers no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchBundle(ObservableArrayList<Object> searchBundles, int fieldId) {
        switch (fieldId) {
            // Same rule as above, marking bit 0x2 for the search list.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasSearchedB(ObservableBoolean hasSearchedBundles, int fieldId) {
        switch (fieldId) {
            // Same rule, marking bit 0x4 for hasSearchedBundles.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits and schedules another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmeria.app.ui.addbundles.AddBundlesViewModel viewModel = mViewModel;
        int viewModeloneDisplayedChild0 = 0;
        android.databinding.ObservableInt viewModelfragmentViewAnimator = null;
        android.databinding.ObservableArrayList<Object> viewModelsearchBundles = null;
        android.databinding.ObservableBoolean viewModelhasSearchedBundles = null;
        boolean viewModelhasSearchedBundlesGet0 = false;
        me.tatarka.bindingcollectionadapter.ItemView viewModelfilteredBundleView = null;
        int viewModelsearchBundlesGetSize = 0;
        boolean viewModelsearchBundlesGetSizeEmpty = false;
        boolean viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblije = false;
        int viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblijeEmptyTextVisibility = 0;
        me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory viewModelsearchBundlesAdapter = null;

        // 0x1f covers all five input bits; if none is set, no view model field is read.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is the view model (0x8), full invalidate (0x10) or fragmentViewAnimator
                // (0x1).
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fragmentViewAnimator
                            viewModelfragmentViewAnimator = viewModel.fragmentViewAnimator;
                        }
                        // Re-registering slot 0 moves the listener to the current ObservableInt,
                        // or drops it when the view model or field is null; in that case the
                        // displayed child stays 0.
                        updateRegistration(0, viewModelfragmentViewAnimator);

                        if (viewModelfragmentViewAnimator != null) {
                            // read viewModel.fragmentViewAnimator.get()
                            viewModeloneDisplayedChild0 = viewModelfragmentViewAnimator.get();
                        }
                }
                // 0x1e includes both searchBundles (0x2) and hasSearchedBundles (0x4) because
                // empty-text visibility depends on both. For example, when only 0x4 is set the
                // list size is still read again here.
                if ((dirtyFlags & 0x1eL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.searchBundles
                            viewModelsearchBundles = viewModel.searchBundles;
                        }
                        updateRegistration(1, viewModelsearchBundles);

                        // A null list leaves the size at 0, so a missing list counts as empty and
                        // still sets 0x40.
                        if (viewModelsearchBundles != null) {
                            // read viewModel.searchBundles.size()
                            viewModelsearchBundlesGetSize = viewModelsearchBundles.size();
                        }

                        // read viewModel.searchBundles.size() == 0
                        viewModelsearchBundlesGetSizeEmpty = (viewModelsearchBundlesGetSize) == (0);
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelsearchBundlesGetSizeEmpty) {
                                // Bit 0x40 marks the empty case, which is the only case where
                                // hasSearchedBundles is read below.
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // 0x1a re-reads the adapter inputs on a view model change, an invalidate or a
                // searchBundles change, but not on an animator or hasSearchedBundles change.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.filteredBundleView
                            viewModelfilteredBundleView = viewModel.filteredBundleView;
                            // read viewModel.searchBundlesAdapter
                            viewModelsearchBundlesAdapter = viewModel.searchBundlesAdapter;
                        }
                }
        }

        // This is reached only when the list is empty; with a non-empty list hasSearchedBundles is
        // not read, since the ternary below yields false regardless.
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasSearchedBundles
                    viewModelhasSearchedBundles = viewModel.hasSearchedBundles;
                }
                updateRegistration(2, viewModelhasSearchedBundles);

                if (viewModelhasSearchedBundles != null) {
                    // read viewModel.hasSearchedBundles.get()
                    viewModelhasSearchedBundlesGet0 = viewModelhasSearchedBundles.get();
                }
        }
        // Example: an empty list with hasSearchedBundles true gives VISIBLE; an empty list with it
        // false, or any non-empty list, gives GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false
                viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblije = ((viewModelsearchBundlesGetSizeEmpty) ? (viewModelhasSearchedBundlesGet0) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblije) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false ? View.VISIBLE : View.GONE
                viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblijeEmptyTextVisibility = ((viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblije) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the current index, which is 0 when the view model or field is null, to
            // BindingAdapters.setDisplayedChildAnimated.
            BindingAdapters.setDisplayedChildAnimated(this.animator, viewModeloneDisplayedChild0);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.emptyText.setVisibility(viewModelhasSearchedBundlesGetIfViewModelsearchBundlesGetSizeEmptyViewVisiblijeEmptyTextVisibility);
        }
        // 0x18 is only the view model or a full invalidate, so the scroll listener is re-attached
        // when the view model object changes, not on list updates; viewModel may be null here.
        if ((dirtyFlags & 0x18L) != 0) {
            com.belmeria.app.ui.addbundles.AddBundlesViewModel.setPaginateAddBundlesSearchBundlesScrollListener(this.bundlesRecyclerView, viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The item view, list and factory are applied together, with no item ids or view
            // holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.bundlesRecyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelfilteredBundleView), viewModelsearchBundles, viewModelsearchBundlesAdapter, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.fragmentViewAnimator
        flag 1 (0x2L): viewModel.searchBundles
        flag 2 (0x4L): viewModel.hasSearchedBundles
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false
        flag 6 (0x40L): viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false
        flag 7 (0x80L): viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.searchBundles.size() == 0 ? viewModel.hasSearchedBundles.get() : false ? View.VISIBLE : View.GONE
    flag mapping end*/
    @NonNull
    public static FragmentAddBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAddBundlesBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_add_bundles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddBundlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_add_bundles, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAddBundlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddBundlesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so the binding is never
        // built over a different hierarchy.
        if (!"layout/fragment_add_bundles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddBundlesBinding(bindingComponent, view);
    }
}
