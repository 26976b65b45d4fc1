/*
 * Binds bundle rows in a RecyclerView. Each bundle is paired with a view model that lives as a
 * fragment without a view, so it outlives the rebinding of its row.
 */
package com.belmeria.app.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;

import com.belmeria.app.BR;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * Adapter of the Add Bundles lists. Each bundle row gets the EpicsBundleViewModel kept in the
 * fragment manager under "BUNDLE_<id>" as viewModel. With hasFeatured, row 0 holds the featured
 * bundles list and gets no view model.
 */
public class AddBundlesAdapter<T> extends BindingRecyclerViewAdapter<T> {

    /**
     * Indexed by adapter position, so it must be the same list the adapter shows, with the
     * featured entry first when mHasFeatured is set.
     */
    private final List<Object> mItems;
    private final FragmentManager mFragmentManager;
    private final boolean mHasFeatured;

    public AddBundlesAdapter(ItemViewArg<T> arg, List<Object> items, FragmentManager fragmentManager, boolean hasFeatured) {
        super(arg);
        mItems = items;
        mFragmentManager = fragmentManager;
        mHasFeatured = hasFeatured;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        // Every row but the featured row 0 must hold an EpicsBundle, or the cast throws.
        if (!(mHasFeatured && position == 0)) {
            EpicsBundle bundle = (EpicsBundle) mItems.get(position);
            // Reuses the view model already added for this bundle id, so a recycled or rebound row
            // keeps the same one.
            EpicsBundleViewModel model = (EpicsBundleViewModel) mFragmentManager.findFragmentByTag("BUNDLE_" + bundle.id);
            if (model == null) {
                model = EpicsBundleViewModel.newInstance(bundle.id, bundle.tint_color);
                mFragmentManager.beginTransaction().add(model, "BUNDLE_" + bundle.id).commit();
            }
            binding.setVariable(BR.viewModel, model);
        }
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
}
