/*
 * Shows the bundles of one category in a paged, swipe-refreshable list. newInstance stores the
 * Category in the arguments, onCreate reads it back and requests the first page, and
 * onReceiveResult appends each page to bundles, which the layout shows through the adapter factory
 * below. The scroll listener asks for further pages with the last row's bundle id as cursor. Each
 * bound row gets an EpicsBundleViewModel fragment, found or added in the activity's fragment
 * manager under a per-bundle tag.
 */
package com.belmeria.app.ui.addbundles;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.BR;
import com.belmeria.app.R;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.adapter.EndlessRecyclerViewScrollListener;
import com.belmeria.app.databinding.FragmentCategoryBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Category;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class CategoryFragment extends Fragment implements DataReceiver.Receiver {

    private final DataReceiver mReceiver = new DataReceiver(new Handler());

    public CategoryFragment() {}

    @BindingAdapter("paginateAddBundlesCategoryBundlesScrollListener")
    public static void setPaginateAddBundlesCategoryBundlesScrollListener(RecyclerView recyclerView,
            final CategoryFragment viewModel) {
        // A full first page (10 rows, no featured row here) is needed before the next page is
        // requested after the last row.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager)
                recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: with 20 rows loaded, the request uses the id of the bundle in row 19 as
                // the cursor.
                if (totalItemsCount >= 10) {
                    viewModel.fetchCategoryBundles(totalItemsCount - 1);
                }
            }
        });
    }

    /**
     * The category travels in the arguments Bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads it from there.
     */
    public static CategoryFragment newInstance(Category category) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("CATEGORY", category);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentCategoryBinding mBinding;
    private Category mCategory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);

        // Precondition: the fragment was built through newInstance, otherwise there are no
        // arguments to read.
        mCategory = getArguments().getParcelable("CATEGORY");

        // The first page is requested before any view exists; results land in bundles, which the
        // binding shows once attached.
        fetchCategoryBundles(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = FragmentCategoryBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title comes from the category passed in, set again on every resume.
        mBinding.toolbar.setTitle(mCategory.name);
    }

    public void fetchCategoryBundles(@Nullable Integer lastIndex) {
        Integer page = null;
        if (lastIndex != null && lastIndex >= 0) {
            // A null or negative index requests the first page; otherwise the id of the bundle at
            // lastIndex is the cursor.
            page = bundles.get(lastIndex).id;
        }
        IntentFactory.categoryBundles(getContext(), mReceiver, mCategory, page);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                // On a reported error or failure nothing is added and only the refresh indicator
                // is cleared.
                if (!BundleCodes.showErrorsAndFailures(data)) {
                    if (data.getSerializable("response") == RequestCodes
                            .CATEGORY_BUNDLES) {
                        EpicsBundle[] bundles =
                                (EpicsBundle[]) data.getParcelableArray("bundles");
                        if (bundles != null) {
                            // Pages are appended in the order their responses arrive.
                            this.bundles.addAll(Arrays.asList(bundles));
                        }
                        refreshing.set(false);
                    }
                } else {
                    refreshing.set(false);
                }
                break;
        }
    }

    public final ObservableArrayList<EpicsBundle> bundles = new ObservableArrayList<>();

    /*
     * Define bundle list items
     */
    public final ItemView bundleView = ItemView.of(2, R.layout.data_list_item_add_bundle);

    public final ObservableBoolean refreshing = new ObservableBoolean(false);

    public final SwipeRefreshLayout.OnRefreshListener refresh =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The list is emptied right after the first-page request starts, so the reply
                    // refills it from row 0.
                    refreshing.set(true);
                    fetchCategoryBundles(null);
                    bundles.clear();
                }
            };

    public final BindingRecyclerViewAdapterFactory adapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T>
                arg) {
            BindingRecyclerViewAdapter<T> adapter = new BindingRecyclerViewAdapter<T>(arg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes
                int layoutRes, int position,
                        T item) {
                    // The bundle is read from bundles by position rather than from item, so the
                    // bound items must match bundles index for index.
                    EpicsBundle bundle = bundles.get(position);

                    // Per-bundle view models live in the activity's fragment manager under
                    // "BUNDLE_" plus the bundle id, so rebinding the same row reuses the existing
                    // instance instead of adding another.
                    EpicsBundleViewModel model = (EpicsBundleViewModel) getActivity()
                            .getSupportFragmentManager().findFragmentByTag(
                                    "BUNDLE_" + bundle.id);

                    if (model == null) {
                        // A missing model is created from the bundle's id and tint colour and
                        // added under the same tag so later binds find it.
                        model = EpicsBundleViewModel.newInstance(bundle.id, bundle.tint_color);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(model, "BUNDLE_" + bundle.id).commit();
                    }

                    // The row's view model is set before the base class binds the item variable.
                    binding.setVariable(BR.viewModel, model);
                    super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
                }
            };
            return adapter;
        }
    };
}
