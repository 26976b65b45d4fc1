/*
 * A retained fragment with no view that holds the bundle list and the floating action button state
 * for a bundle menu, filled by BundleMenuViewModel's background service. onCreate and each
 * "UPDATE_BUNDLES_LIST" local broadcast start BundleMenuDataService for a first page of 10.
 * fetchUserBundles asks for the page after a given row's id. Results come back through mReceiver
 * to onReceiveResult, which either appends the page or, when the response is flagged offline,
 * replaces the list with a filtered set. The adapter factory gives each row an
 * EpicsBundleViewModel fragment, looked up or created by tag, as the row is bound.
 */
package com.belmeria.app.ui.bundlemenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.belmeria.app.BR;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.services.BaseBundlesDataService;
import com.belmeria.app.services.BundleMenuDataService;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class BundleMenuViewModel extends Fragment
        implements DataReceiver.Receiver {
    /**
     * Starts true and is applied to the button through the static "showFab" binding adapter below.
     */
    public final
    ObservableBoolean showFab = new ObservableBoolean(true);
    @NonNull
    public ObservableArrayList<EpicsBundle> bundles = new ObservableArrayList<>();
    @NonNull
    public final ItemView bundleView =
            ItemView.of(2, R.layout.data_list_item_selection_bundle);
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs this
     * fragment, so service results are delivered on that thread.
     */
    private final DataReceiver mReceiver =
            new DataReceiver(new Handler());
    private boolean mScrolledToEnd = false;
    /**
     * Set by every finished USER_BUNDLES result that carries an array. While it is true,
     * fetchUserBundles starts no request, so paging stops until a later online result clears it.
     * The first-page requests in onCreate and the broadcast receiver ignore it.
     */
    private boolean mOffline = false;
    public final BindingRecyclerViewAdapterFactory adapter = new BindingRecyclerViewAdapterFactory() {
        @NonNull
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(@NonNull RecyclerView recyclerView, @NonNull ItemViewArg<T> itemViewArg) {
            return new BindingRecyclerViewAdapter<T>(itemViewArg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    // The bundle is taken from the list by position rather than from item, and its
                    // id keys the per-row view model fragment.
                    EpicsBundle bundle = bundles.get(position);
                    // The tag is "BUNDLE_" plus the id; for example, id 7 gives "BUNDLE_7". A row
                    // bound again for the same bundle therefore reuses the fragment added on an
                    // earlier bind instead of creating another.
                    EpicsBundleViewModel viewModel = (EpicsBundleViewModel) getActivity().getSupportFragmentManager().findFragmentByTag("BUNDLE_" + bundle.id);
                    if (viewModel == null) {
                        viewModel = EpicsBundleViewModel.newInstance(bundle.id, bundle.tint_color);
                        getActivity().getSupportFragmentManager().beginTransaction().add(viewModel, "BUNDLE_" + bundle.id).commit();
                    }
                    // viewModel is set before delegating to super, which binds the item
                    // itself.
                    binding.setVariable(BR.viewModel, viewModel);
                    super.onBindBinding(binding, variableId, layoutRes, position, item);
                }
            };
        }
    };

    /**
     * Static binding adapter for the "showFab" attribute. show() and hide() animate the button in
     * and out instead of just toggling its visibility.
     */
    @BindingAdapter("showFab")
    public static void setShowFab(@NonNull FloatingActionButton fab, boolean show) {
        if (show) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, onCreate does not run again on a configuration change.
        // The list, mReceiver and the initial request are kept rather than restarted.
        setRetainInstance(true);
        // The receiver is linked before the service starts, so the first result already has
        // somewhere to go.
        mReceiver.setReceiver(this);
        Intent intent = new Intent(Intent.ACTION_SYNC,
                null,
                getContext(),
                BundleMenuDataService.class);
        intent.putExtra("receiver", mReceiver);
        // "per" is the page size. With no "after_id" extra, the service is asked for the first
        // page.
        intent.putExtra("per", 10);
        intent.putExtra("request", RequestCodes.USER_BUNDLES);
        getContext().startService(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update receiver is registered only between onResume and onPause, so an update
        // broadcast sent while paused triggers no reload.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mUpdateBundlesReceiver,
                        new IntentFilter("UPDATE_BUNDLES_LIST"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mUpdateBundlesReceiver);
        super.onPause();
    }

    private final BroadcastReceiver mUpdateBundlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is emptied before the first page is requested again. The online result then
            // appends into an empty list, which replaces the contents rather than duplicating
            // them.
            bundles.clear();
            Intent intent2 = new Intent(Intent.ACTION_SYNC,
                    null,
                    getContext(),
                    BundleMenuDataService.class);
            intent2.putExtra("receiver", mReceiver);
            intent2.putExtra("per", 10);
            intent2.putExtra("request", RequestCodes.USER_BUNDLES);
            getContext().startService(intent2);
        }
    };

    /**
     * position is the index of the last loaded row. Null or a negative value requests the first
     * page. Otherwise that row's id is sent as "after_id"; for example, position 9 with 10 rows
     * loaded asks for the page after the tenth bundle's id. A non-negative position must be below
     * bundles.size().
     */
    public void fetchUserBundles(@Nullable Integer position) {
        Integer lastId = null;
        if (position != null) {
            if (position >= 0) {
                lastId = bundles.get(position).id;
            }
        }
        if (!mOffline) {
            Intent intent = new Intent(Intent.ACTION_SYNC,
                    null,
                    getContext(),
                    BundleMenuDataService.class);
            intent.putExtra("receiver", mReceiver);
            if (lastId != null) {
                intent.putExtra("after_id", lastId);
            }
            intent.putExtra("per", 10);
            intent.putExtra("request", RequestCodes.USER_BUNDLES);
            getContext().startService(intent);
        }
    }

    public void onFabClick() {
        BundleSelectionDialog bundleMenu = new BundleSelectionDialog();
        bundleMenu.show(getActivity().getSupportFragmentManager(), "BUNDLE_MENU_DIALOG");
    }

    @Override
    public void onReceiveResult(int type, @Nullable Bundle data) {
        switch (type) {
            case BaseBundlesDataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(data)) {
                    //user bundles
                    if (data.getSerializable("response") == RequestCodes.USER_BUNDLES) {
                        // This local array shadows the field, which is why the field is written as
                        // this.bundles below.
                        EpicsBundle[] bundles = (EpicsBundle[]) data.getParcelableArray("bundles");
                        if (bundles != null) {
                            mOffline = data.getBoolean("offline");
                            if (mOffline) {
                                // offline: only keep bundles whose packages are installed
                                this.bundles.clear();
                                for (EpicsBundle bundle : bundles) {
                                    // A bundle is kept when its id, turned into a decimal string,
                                    // is in the installed set; for example, id 42 is kept only if
                                    // "42" is present.
                                    if (ActivityHelpers.getInstalledPackages().contains(String.valueOf(bundle.id))) {
                                        this.bundles.add(bundle);
                                    }
                                }
                            } else {
                                // Online pages are appended, so each fetchUserBundles call grows
                                // the list after its last row.
                                this.bundles.addAll(Arrays.asList(bundles));
                            }
                        }
                    }
                }
                break;
        }
    }
}
