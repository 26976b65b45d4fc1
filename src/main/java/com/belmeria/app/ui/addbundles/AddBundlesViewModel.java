/*
 * Fetches and holds the data behind the add-bundles screen: featured, latest and popular bundle
 * lists, search results and categories, exposed as observable fields for data binding. It is a
 * headless fragment: onCreate registers it with a DataReceiver and fires the first requests, and
 * every answer comes back through onReceiveResult, which appends to the matching list. The binding
 * adapters attach endless-scroll listeners that ask for the next page, using the id of the last
 * loaded bundle as cursor. The featured list itself is inserted as row 0 of the latest and popular
 * lists, where bundleView gives it the featured layout.
 */
package com.belmeria.app.ui.addbundles;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.adapter.AddBundlesAdapter;
import com.belmeria.app.adapter.EndlessRecyclerViewScrollListener;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Category;
import com.belmeria.app.model.EpicsBundle;

import java.util.ArrayList;
import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class AddBundlesViewModel extends Fragment implements DataReceiver.Receiver {

    /**
     * Passed to every request as the target for its results; onCreate registers this object with
     * it before the first request.
     */
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    /**
     * Term of the latest submitted search, reused by continueSearchBundles so later pages come
     * from the same query.
     */
    private String mCurrentSearchString;

    public AddBundlesViewModel() {}

    /**
     * Bound from a layout attribute; once the listener reports more than 10 rows, the last row's
     * index is passed so its bundle id becomes the next-page cursor. Example: 11 rows (featured
     * row plus ten bundles) give fetchLatestBundles(10).
     */
    @BindingAdapter("paginateAddBundlesLatestBundlesScrollListener")
    public static void setPaginateAddBundlesLatestBundlesScrollListener(RecyclerView recyclerView,
            final AddBundlesViewModel viewModel) {
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (totalItemsCount > 10) {
                    viewModel.fetchLatestBundles(totalItemsCount - 1);
                }
            }
        });
    }

    /**
     * Same threshold and cursor rule for the popular list, whose row 0 is also the featured list.
     */
    @BindingAdapter("paginateAddBundlesPopularBundlesScrollListener")
    public static void setPaginateAddBundlesPopularBundlesScrollListener(RecyclerView recyclerView,
            final AddBundlesViewModel viewModel) {
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (totalItemsCount > 10) {
                    viewModel.fetchPopularBundles(totalItemsCount - 1);
                }
            }
        });
    }

    /**
     * Search rows have no featured row; the same more-than-10 threshold applies, and paging
     * continues with the stored search term.
     */
    @BindingAdapter("paginateAddBundlesSearchBundlesScrollListener")
    public static void setPaginateAddBundlesSearchBundlesScrollListener(RecyclerView recyclerView,
            final AddBundlesViewModel viewModel) {
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (totalItemsCount > 10) {
                    viewModel.continueSearchBundles(totalItemsCount - 1);
                }
            }
        });
    }

    /**
     * Same threshold; fetchFeaturedBundles then reads the id at that index from featuredBundles.
     */
    @BindingAdapter("paginateAddBundlesFeaturedBundlesScrollListener")
    public static void setPaginateAddBundlesFeaturedBundlesScrollListener(RecyclerView recyclerView,
            final AddBundlesViewModel viewModel) {
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (totalItemsCount > 10) {
                    viewModel.fetchFeaturedBundles(totalItemsCount - 1);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mReceiver.setReceiver(this);
        // Categories are requested only here; the swipe refresh does not request them again.
        IntentFactory.categories(getContext(), mReceiver);
        // Passing null requests the first page of each list.
        fetchFeaturedBundles(null);
        fetchLatestBundles(null);
        fetchPopularBundles(null);
    }

    /**
     * Fetches latest {@link com.belmeria.app.model.EpicsBundle}s from the api. If lastIndex is
     * provided, the bundles following the one at that index are fetched, otherwise the first
     * page is fetched.
     *
     * @param lastIndex index of the last loaded bundle
     */
    public void fetchLatestBundles(@Nullable Integer lastIndex) {
        // A null or negative index means the first page. The list is typed Object because it mixes
        // the featured list with bundles, so the row is cast to read its id.
        Integer page = null;
        if (lastIndex != null && lastIndex >= 0) {
            page = ((EpicsBundle) latestBundles.get(lastIndex)).id;
        }
        IntentFactory.latestBundles(getContext(), mReceiver, page);
    }

    /**
     * Fetches popular {@link com.belmeria.app.model.EpicsBundle}s from the api. If lastIndex is
     * provided, the bundles following the one at that index are fetched, otherwise the first
     * page is fetched.
     *
     * @param lastIndex index of the last loaded bundle
     */
    public void fetchPopularBundles(@Nullable Integer lastIndex) {
        // Same cursor rule as fetchLatestBundles, applied to popularBundles.
        Integer page = null;
        if (lastIndex != null && lastIndex >= 0) {
            page = ((EpicsBundle) popularBundles.get(lastIndex)).id;
        }
        IntentFactory.popularBundles(getContext(), mReceiver, page);
    }

    /**
     * Searches {@link com.belmeria.app.model.EpicsBundle}s from the api. The first page is fetched.
     *
     * @param searchText search term
     */
    public void searchBundles(String searchText) {
        // Storing the term first lets continueSearchBundles page the same query, and clearing
        // drops an earlier search's rows so the new results start at row 0.
        mCurrentSearchString = searchText;
        searchBundles.clear();
        IntentFactory.searchBundles(getContext(), mReceiver, searchText, null);
    }

    /**
     * Continues searching for more {@link com.belmeria.app.model.EpicsBundle}s from the api. If
     * lastIndex is provided, the bundles following the one at that index are fetched, otherwise
     * the first page is fetched.
     *
     * @param lastIndex index of the last loaded bundle
     */
    public void continueSearchBundles(Integer lastIndex) {
        Integer page = null;
        if (lastIndex != null && lastIndex >= 0) {
            // Cursor is the id of the search result at lastIndex; null or negative starts from the
            // first page.
            page = ((EpicsBundle) searchBundles.get(lastIndex)).id;
        }
        IntentFactory.searchBundles(getContext(), mReceiver, mCurrentSearchString, page);
    }

    /**
     * Fetches featured {@link com.belmeria.app.model.EpicsBundle}s from the api. If lastIndex is
     * provided, the bundles following the one at that index are fetched, otherwise the first
     * page is fetched.
     *
     * @param lastIndex index of the last loaded bundle
     */
    public void fetchFeaturedBundles(@Nullable Integer lastIndex) {
        Integer page = null;
        if (lastIndex != null && lastIndex >= 0) {
            // featuredBundles holds EpicsBundle directly, so no cast is needed here.
            page = featuredBundles.get(lastIndex).id;
        }
        IntentFactory.featuredBundles(getContext(), mReceiver, page);
    }

    /**
     * Receives Featured, Latest, Popular, searched Bundles and categories from the API and adds
     * them to their corresponding lists. If an error or failure occurs, the respective toasts are
     * shown and the refresh indicator is cleared.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
        // Only STATUS_FINISHED is handled. Payloads are read only when showErrorsAndFailures returns
        // false.
        switch (resultCode) {
            // Other result codes are ignored, so refreshing keeps its value until a finished
            // result arrives.
            case DataService.STATUS_FINISHED:
                // When showErrorsAndFailures reports a problem, the else branch only clears the
                // refresh indicator and no list changes.
                if (!BundleCodes.showErrorsAndFailures(data)) {
                    // The "response" entry names the request being answered; it is compared by
                    // reference against each code in turn, so at most one branch below runs.
                    if (data.getSerializable("response") == RequestCodes
                            .LATEST_BUNDLES) {
                        EpicsBundle[] newBundles =
                                (EpicsBundle[]) data.getParcelableArray("bundles");

                        if (newBundles != null) {
                            // New rows go after the current end, featured row included. Example:
                            // with 11 rows, ten new bundles fill rows 11 to 20.
                            int startPos = latestBundles.size();
                            for (int i = 0; i < newBundles.length; i++) {
                                latestBundles.add(startPos + i, newBundles[i]);
                            }
                        }

                        // Cleared per response, so after a refresh the indicator stops when the
                        // first of the three replies arrives.
                        refreshing.set(false);
                    }
                    if (data.getSerializable("response") == RequestCodes
                            .POPULAR_BUNDLES) {
                        EpicsBundle[] newBundles =
                                (EpicsBundle[]) data.getParcelableArray("bundles");

                        if (newBundles != null) {
                            int startPos = popularBundles.size();
                            for (int i = 0; i < newBundles.length; i++) {
                                popularBundles.add(startPos + i, newBundles[i]);
                            }
                        }

                        refreshing.set(false);
                    }
                    if (data.getSerializable("response") == RequestCodes
                            .FEATURED_BUNDLES) {
                        EpicsBundle[] newBundles =
                                (EpicsBundle[]) data.getParcelableArray("featured_bundles");

                        if (newBundles != null) {
                            // The featuredBundles list object itself, not a copy, is what gets
                            // placed as row 0 of the latest and popular lists.
                            featuredBundles.addAll(Arrays.asList(newBundles));
                            // Reference comparison: the list is inserted only if row 0 is not
                            // already this same object, so a further featured page adds no second
                            // header, and a latest page that arrived first still ends up below the
                            // header.
                            if (latestBundles.isEmpty() || latestBundles.get(0) != featuredBundles) {
                                latestBundles.add(0, featuredBundles);
                            }
                            if (popularBundles.isEmpty() || popularBundles.get(0) != featuredBundles) {
                                popularBundles.add(0, featuredBundles);
                            }
                        }

                        refreshing.set(false);
                    }
                    if (data.getSerializable("response") == RequestCodes
                            .BUNDLES) {
                        EpicsBundle[] bundles =
                                (EpicsBundle[]) data.getParcelableArray("bundles");

                        // Search responses are appended to the result list, which a new search
                        // clears.
                        setupSearchBundles(bundles);
                    }
                    if (data.getSerializable("response") == RequestCodes
                            .CATEGORIES) {
                        Category[] retrievedCategories =
                                (Category[]) data.getParcelableArray("categories");
                        if (retrievedCategories != null) {
                            // Categories are only ever appended; nothing in this class clears
                            // them.
                            categories.addAll(Arrays.asList(retrievedCategories));
                        }
                        refreshing.set(false);
                    }
                } else {
                    refreshing.set(false);
                }
                break;
        }
    }

    /**
     * Appends to the search results and marks that a search has returned. hasSearchedBundles is
     * never reset to false here.
     */
    private void setupSearchBundles(EpicsBundle[] bundles) {
        searchBundles.addAll(Arrays.asList(bundles));
        hasSearchedBundles.set(true);
    }

    /*
     * Define {@link com.belmeria.app.ui.addbundles.PartialAddBundlesLatestFragment} {@link
     * android.support.v7.widget.RecyclerView.Adapter}
     */
    public final BindingRecyclerViewAdapterFactory latestBundlesAdapter =
            new BindingRecyclerViewAdapterFactory() {
                @Override
                public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView,
                        ItemViewArg<T> itemViewArg) {
                    BindingRecyclerViewAdapter<T> adapter =
                            new AddBundlesAdapter<>(itemViewArg, latestBundles,
                                    getActivity().getSupportFragmentManager(), true);
                    return adapter;
                }
            };

    /*
     * Define {@link com.belmeria.app.ui.addbundles.PartialAddBundlesPopularFragment} {@link
     * android.support.v7.widget.RecyclerView.Adapter}
     */
    public final BindingRecyclerViewAdapterFactory popularBundlesAdapter =
            new BindingRecyclerViewAdapterFactory() {
                @Override
                public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView,
                        ItemViewArg<T> itemViewArg) {
                    BindingRecyclerViewAdapter<T> adapter =
                            new AddBundlesAdapter<>(itemViewArg, popularBundles,
                                    getActivity().getSupportFragmentManager(), true);
                    return adapter;
                }
            };

    /*
     * Define search {@link android.support.v7.widget.SearchView} {@link android.support.v7.widget.RecyclerView.Adapter}
     */
    public final BindingRecyclerViewAdapterFactory searchBundlesAdapter =
            new BindingRecyclerViewAdapterFactory() {
                @Override
                public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView,
                        ItemViewArg<T> itemViewArg) {
                    BindingRecyclerViewAdapter<T> adapter =
                            new AddBundlesAdapter<>(itemViewArg, searchBundles,
                                    getActivity().getSupportFragmentManager(), false);
                    return adapter;
                }
            };

    /**
     * Define {@link com.belmeria.app.ui.addbundles.PartialAddBundlesCategoriesFragment} {@link
     * android.widget.ListView} categories
     */
    public final ObservableArrayList<Category> categories = new ObservableArrayList<>();
    public final ItemView categoryView = ItemView.of(5,
            R.layout.data_simple_expandable_list_item_1);

    public final ObservableArrayList<Object> searchBundles = new ObservableArrayList<>();
    public final ItemView filteredBundleView = ItemView.of(2,
            R.layout.data_list_item_add_bundle);

    // Stores currently retrieved featured Bundles for reuse
    public final ArrayList<EpicsBundle> featuredBundles = new ArrayList<>();

    // Define latest and popular bundles lists
    public final ObservableArrayList<Object> latestBundles = new ObservableArrayList<>();
    public final ObservableArrayList<Object> popularBundles = new ObservableArrayList<>();

    public final ItemViewSelector<Object> bundleView =
            new BaseItemViewSelector<Object>() {
                @Override
                public void select(ItemView item, int position, Object o) {
                    // The layout depends only on position: row 0 gets the featured layout,
                    // matching the featured list being inserted at index 0 of the latest and
                    // popular lists.
                    item.set(2,
                            position == 0 ?
                                    R.layout.data_list_item_featured_bundles :
                                    R.layout.data_list_item_add_bundle);
                }

                @Override
                public int viewTypeCount() {
                    // Featured header and regular bundle rows
                    return 2;
                }
            };

    /**
     * Set by setupSearchBundles on every search response and never cleared in this class.
     */
    public final ObservableBoolean hasSearchedBundles = new ObservableBoolean(false);

    /**
     * Index of the child shown by the screen's view animator: 0 for the tabs, 1 for search
     * results.
     */
    public final ObservableInt fragmentViewAnimator = new ObservableInt(0);

    /**
     * Set true by a swipe refresh; any finished response, error or not, sets it back to false.
     */
    public final ObservableBoolean refreshing = new ObservableBoolean(false);

    public final SwipeRefreshLayout.OnRefreshListener refresh =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // All three bundle lists are emptied together, so responses refill them from
                    // scratch and the featured list can return to row 0; categories and search
                    // results are left untouched.
                    refreshing.set(true);
                    featuredBundles.clear();
                    latestBundles.clear();
                    popularBundles.clear();
                    fetchFeaturedBundles(null);
                    fetchLatestBundles(null);
                    fetchPopularBundles(null);
                }
            };

    public final SearchView.OnQueryTextListener searchListener = new SearchView
            .OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            searchBundles(s);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Returning false leaves the SearchView's default handling of typed text in place.
            return false;
        }
    };

    public final AdapterView.OnItemClickListener onCategoryClick = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Null rows are skipped; a tapped category is handed to ActivitySwitcher to open its
            // screen.
            if (categories.get(position) != null) ActivitySwitcher.toCategoryFragment(categories.get(position));
        }
    };
}
