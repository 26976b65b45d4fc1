/*
 * Holds the state behind the bundle list as a fragment with no view, and loads it from
 * MyBundlesDataService. Each request is a SYNC intent that carries the DataReceiver and a page
 * size of 10, and later pages also carry the id of the last bundle held. Results come back through
 * that receiver's Handler to onReceiveResult. Only bundles whose ids are in the cached set are
 * added: first those in the order saved in preferences, then the rest in the order the service
 * returned them. As each row binds, the adapter factory attaches a per-bundle EpicsBundleViewModel
 * fragment that it finds or adds by tag.
 */
package com.belmeria.app.ui.mybundles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.belmeria.app.BR;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.services.BaseBundlesDataService;
import com.belmeria.app.services.MyBundlesDataService;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

import org.json.JSONArray;
import org.json.JSONException;

public final class MyBundlesViewModel extends Fragment implements DataReceiver.Receiver {

    /**
     * Taken from the "offline" flag of the last successful result. While it is true, fetchNextPage
     * sends nothing.
     */
    public boolean offline = false;
    /**
     * Set true when a request goes out. It is cleared when a finished result arrives, including
     * one that reports errors.
     */
    public final ObservableBoolean fetching = new ObservableBoolean(false);
    public final ObservableBoolean inEditMode = new ObservableBoolean(false);
    public final SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshing starts from an empty list and clears offline so that paging works again
            // after the first page returns.
            bundles.clear();
            offline = false;
            fetchUserBundles();
        }
    };
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    public final ObservableArrayList<EpicsBundle> bundles = new ObservableArrayList<>();
    public final ItemView bundleView = ItemView.of(2, R.layout.data_list_item_my_bundle);
    public final BindingRecyclerViewAdapterFactory adapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg) {
            return new BindingRecyclerViewAdapter<T>(arg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    // Each bundle id gets one EpicsBundleViewModel in the activity's fragment
                    // manager under the tag "BUNDLE_<id>", so rebinding a row or rebuilding this
                    // list reuses that model instead of making a new one.
                    EpicsBundle bundle = bundles.get(position);
                    EpicsBundleViewModel bundleViewModel = (EpicsBundleViewModel) getActivity().getSupportFragmentManager()
                            .findFragmentByTag("BUNDLE_" + bundle.id);
                    if (bundleViewModel == null) {
                        bundleViewModel = EpicsBundleViewModel.newInstance(bundle.id, bundle.tint_color);
                        // commit only schedules the add, so the row is bound to the new model
                        // straight away while the model's own onCreate runs later.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(bundleViewModel, "BUNDLE_" + bundle.id).commit();
                    }
                    binding.setVariable(BR.viewModel, bundleViewModel);
                    // Each row also receives this model, so its layout can reach shared state such
                    // as inEditMode.
                    binding.setVariable(BR.myBundlesViewModel, MyBundlesViewModel.this);
                    super.onBindBinding(binding, variableId, layoutRes, position, item);
                }
            };
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);

        // The first page is requested as soon as the model is created, so loading starts before
        // the list view exists.
        fetchUserBundles();
    }

    public void fetchUserBundles() {
        fetching.set(true);
        final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), MyBundlesDataService.class);
        i.putExtra("receiver", mReceiver);
        i.putExtra("per", 10);
        i.putExtra("request", RequestCodes.USER_BUNDLES);
        getContext().startService(i);
    }

    public void fetchNextPage() {
        // No request is sent while offline or before any bundle is held. after_id is the last
        // bundle's id: holding ids 5, 9 and 12 sends after_id 12.
        if (!offline && !bundles.isEmpty()) {
            fetching.set(true);
            final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), MyBundlesDataService.class);
            i.putExtra("receiver", mReceiver);
            i.putExtra("after_id", bundles.get(bundles.size() - 1).id);
            i.putExtra("per", 10);
            i.putExtra("request", RequestCodes.USER_BUNDLES);
            getContext().startService(i);
        }
    }

    public void deleteBundle(final EpicsBundle bundle) {
        // Only the in-memory list changes; no request is sent to the service.
        bundles.remove(bundle);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case BaseBundlesDataService.STATUS_FINISHED:
                // When the helper returns true, only the fetching flag is cleared and no bundles
                // are read.
                if (BundleCodes.showErrorsAndFailures(resultData)) {
                    fetching.set(false);
                    break;
                }
                // Finished results for other requests fall through and leave fetching set.
                if (resultData.getSerializable("response") == RequestCodes.USER_BUNDLES) {
                    Gson gson = new Gson();
                    SharedPreferences preferences = PreferenceManager
                            .getDefaultSharedPreferences(epicsApplication.getInstance().context);

                    // The saved order is a JSON array of id strings. A missing preference gives
                    // "[]", and an unparsable one leaves the array empty, so only the second pass
                    // below adds bundles.
                    String orderString = preferences.getString("BUNDLES_ORDER", "[]");
                    Set<String> cachedBundles = ActivityHelpers.getCachedBundles();
                    JSONArray bundleOrder = new JSONArray();
                    try {
                        bundleOrder = new JSONArray(orderString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Set<String> bundleOrderSet = new HashSet<>();

                    // The cast succeeds only if the array stored in the bundle has the runtime
                    // type EpicsBundle[]; otherwise it throws ClassCastException.
                    EpicsBundle[] blist = (EpicsBundle[]) (Object[]) resultData.getParcelableArray("bundles");

                    if (blist != null){
                        try {
                            // First pass: every saved id goes into bundleOrderSet, and cached ones
                            // pull the matching bundles from this page. Example: order ["7","3"],
                            // cached {3,7,9} and page ids 3, 7, 9 add 7 and then 3.
                            for (int i = 0; i < bundleOrder.length(); ++i) {
                                bundleOrderSet.add(bundleOrder.getString(i));
                                String id = bundleOrder.getString(i);
                                if (cachedBundles.contains(id)) {
                                    for (EpicsBundle b : blist) {
                                        if (b.id == Integer.valueOf(id)) {
                                            bundles.add(b);
                                        }
                                    }
                                }
                            }


                            // then add cached bundles that are not in the saved order
                            for (EpicsBundle b : blist) {
                                // Continuing the example, 9 is cached but not in the saved order,
                                // so it is appended last, giving 7, 3, 9. Bundles outside the
                                // cached set are never added.
                                if (cachedBundles.contains(String.valueOf(b.id)) &&
                                        !bundleOrderSet.contains(String.valueOf(b.id))) {
                                    bundles.add(b);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // If the result has no "offline" key, this reads false.
                    offline = resultData.getBoolean("offline");
                    fetching.set(false);
                }
                break;
            default:
                break;
        }
    }
}
