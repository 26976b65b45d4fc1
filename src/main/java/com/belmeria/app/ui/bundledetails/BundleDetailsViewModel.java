/*
 * Headless, retained fragment that holds the data for one bundle's details screen.
 * fetchBundleStream asks IntentFactory.bundleStream for a page, and results come back through
 * DataReceiver to onReceiveResult. That method appends streams not seen before to the observable
 * list the layout binds to, and clears the refreshing flag. A local broadcast received while
 * resumed removes a deleted stream. A swipe refresh clears the list and the id set, then reloads
 * with no cursor.
 */
package com.belmeria.app.ui.bundledetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentExtras;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.Stream;

import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.ItemView;

public final class BundleDetailsViewModel extends Fragment implements DataReceiver.Receiver {

    /**
     * A Handler created with no arguments uses the looper of the thread that constructs this
     * fragment, so results are delivered on that thread.
     */
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    public final ObservableField<EpicsBundle> bundle = new ObservableField<>();
    public final ObservableArrayList<Stream> bundleStreams = new ObservableArrayList<>();
    /**
     * Ids of the streams added so far. onReceiveResult skips any incoming stream whose id is
     * already here.
     */
    private final Set<Integer> bundleStreamIds = new HashSet<>();
    // 15 is the data binding variable id the item layout is bound to
    public final ItemView bundleStreamView = ItemView.of(15, R.layout.list_item_stream_image);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Clearing both the list and the id set before fetching with null starts again without a
     * cursor. If only the list were cleared, the id set would reject the reloaded streams as
     * duplicates.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            bundleStreams.clear();
            bundleStreamIds.clear();
            fetchBundleStream(null);
        }
    };

    public static BundleDetailsViewModel newInstance(EpicsBundle epicsBundle) {
        BundleDetailsViewModel fragment = new BundleDetailsViewModel();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", epicsBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the loaded list and the registered receiver across
        // configuration changes.
        setRetainInstance(true);

        bundle.set((EpicsBundle) getArguments().getParcelable("BUNDLE"));

        // The callback target is set before the first fetch so the first result has somewhere to
        // go.
        mReceiver.setReceiver(this);
        fetchBundleStream(null);
    }

    /**
     * position indexes bundleStreams, and that stream's id becomes the cursor passed to
     * IntentFactory.bundleStream. Null or a negative value sends no cursor. A position at or past
     * size() throws from get().
     */
    public void fetchBundleStream(@Nullable Integer position) {
        // Stays true until a STATUS_FINISHED result arrives in onReceiveResult.
        refreshing.set(true);
        Integer id = null;
        if (position != null && position >= 0) {
            id = bundleStreams.get(position).id;
        }
        IntentFactory.bundleStream(getContext(), mReceiver, bundle.get().id, id);
    }

    private final BroadcastReceiver mDeletePhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 is used when the extra is missing. Only the first matching stream
            // is removed, and the loop breaks immediately so iteration does not continue over the
            // list it just changed.
            int streamId = intent.getIntExtra(IntentExtras.DELETE_IMAGE.extra, -1);
            for (Stream s : bundleStreams) {
                if (s.id == streamId) {
                    bundleStreams.remove(s);
                    break;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so deletions broadcast while this fragment
        // is paused do not reach it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDeletePhotoReceiver, new IntentFilter(IntentExtras.DELETE_IMAGE.name()));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDeletePhotoReceiver);
        super.onPause();
    }

    @Override
    public void onReceiveResult(int statusCode, Bundle bundle) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                // Cleared for every STATUS_FINISHED result, errors included, so the spinner never stays
                // on after a failed load.
                refreshing.set(false);
                // The payload is read only when showErrorsAndFailures returns false.
                if (!BundleCodes.showErrorsAndFailures(bundle)) {
                    // Reference comparison against the request code. Any other response type
                    // delivered to this receiver is ignored.
                    if (bundle.getSerializable("response") == RequestCodes.BUNDLE_IMAGES) {
                        Stream[] bundleStream = (Stream[]) bundle.getParcelableArray("stream");
                        if (bundleStream != null) {
                            for (Stream s : bundleStream) {
                                // When pages overlap, for example a first page with ids 1, 2, 3
                                // and a second with 3, 4, only stream 4 is appended from the
                                // second page.
                                if (!bundleStreamIds.contains(s.id)) {
                                    bundleStreams.add(s);
                                    bundleStreamIds.add(s.id);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
