/*
 * Keeps the home screen's stream lists in a retained fragment with no view of its own and fills
 * them from data-service results. HomeFragment starts requests with this object's receiver;
 * onReceiveResult appends converted items to the list matching the response's request code and
 * clears that list's loading flag. The first two streams are shown through merge lists that place
 * the application's upload items ahead of the fetched images, and the adapters and click listeners
 * read positions in those merged lists. A local deletion broadcast removes an image from every
 * list and pops its detail screens, and an OK result from settings reloads the lists already
 * loaded.
 */
package com.belmeria.app.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmeria.app.BR;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentExtras;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.ItemClickSupport;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsBundleStream;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.streamdetails.StreamImageViewModel;
import com.belmeria.app.ui.viewmodels.UploadImageViewModel;

import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class HomeModel extends Fragment implements DataReceiver.Receiver {

    /**
     * Created with the fragment, so its Handler posts results to the thread that constructs
     * HomeModel; it starts routing them here once onCreate sets this as the receiver.
     */
    public final DataReceiver receiver = new DataReceiver(new Handler());
    public final ObservableArrayList<StreamImageViewModel> userImages = new ObservableArrayList<>();
    public final ObservableArrayList<StreamImageViewModel> userFriendsImages = new ObservableArrayList<>();
    public final ObservableArrayList<EpicsBundleStreamViewModel> bundlesStream = new ObservableArrayList<>();
    /**
     * Ids of every bundle currently in bundlesStream, checked so a bundle id arriving again is not
     * added twice; it must be cleared whenever bundlesStream is.
     */
    public final Set<Integer> bundlesStreamIds = new HashSet<>();

    public final MergeObservableList<Object> mergeUserImages = new MergeObservableList<>();
    public final MergeObservableList<Object> mergeUserFriendsImages = new MergeObservableList<>();
    /**
     * Upload items get the upload layout and all other items the stream-image layout, hence two
     * view types.
     */
    public final ItemViewSelector<Object> imageView = new ItemViewSelector<Object>() {
        @Override
        public void select(ItemView itemView, int position, Object item) {
            itemView.set(20, item instanceof UploadImageViewModel ? R.layout.view_upload_image : R.layout.view_stream_image);
        }

        @Override
        public int viewTypeCount() {
            return 2;
        }
    };

    public final BindingRecyclerViewAdapterFactory userImagesAdapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> itemViewArg) {
            return new BindingRecyclerViewAdapter<T>(itemViewArg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    // For an upload row the current user and the upload at the same position in
                    // the application's upload list are bound as well; the position matches
                    // because uploads are inserted first in the merge list, so merged position 2
                    // is upload index 2. A UserViewModel fragment tagged USER_VIEW_MODEL must
                    // exist, or this throws.
                    if (item instanceof UploadImageViewModel) {
                        UserViewModel viewModel = (UserViewModel) getActivity().getSupportFragmentManager().findFragmentByTag("USER_VIEW_MODEL");
                        binding.setVariable(BR.user, viewModel.user.get());
                        binding.setVariable(BR.viewModel, epicsApplication.getInstance().uploadImages.get(position));
                    }
                    // super then binds the item itself, as for any other row.
                    super.onBindBinding(binding, variableId, layoutRes, position, item);
                }
            };

        }
    };

    /**
     * Binds the friends merge list exactly as userImagesAdapter binds the user's own list.
     */
    public final BindingRecyclerViewAdapterFactory userFriendsImagesAdapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> itemViewArg) {
            return new BindingRecyclerViewAdapter<T>(itemViewArg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    if (item instanceof UploadImageViewModel) {
                        UserViewModel viewModel = (UserViewModel) getActivity().getSupportFragmentManager().findFragmentByTag("USER_VIEW_MODEL");
                        binding.setVariable(BR.user, viewModel.user.get());
                        binding.setVariable(BR.viewModel, epicsApplication.getInstance().uploadImages.get(position));
                    }
                    super.onBindBinding(binding, variableId, layoutRes, position, item);
                }
            };

        }
    };

    public final ItemView bundleView = ItemView.of(20, R.layout.list_item_home_bundles);

    /**
     * Set to true by HomeFragment's fetch methods and back to false in onReceiveResult once a
     * result of that kind carrying a list arrives.
     */
    public ObservableBoolean fetchingUserImages = new ObservableBoolean(false);
    public ObservableBoolean fetchingUserFriendsImages = new ObservableBoolean(false);
    public ObservableBoolean fetchingBundlesStream = new ObservableBoolean(false);

    public final ItemClickSupport.OnItemClickListener onMineStreamClick = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            // A negative position such as RecyclerView.NO_POSITION is ignored. Positions index the
            // merged list, so upload entries come first and fail the type check, opening nothing.
            if (position >= 0) {

                Object item = mergeUserImages.get(position);
                if (item instanceof StreamImageViewModel) {
                    ActivitySwitcher.toStreamDetailsFragment(((StreamImageViewModel) item).stream);
                }

            }
        }
    };

    public final ItemClickSupport.OnItemClickListener onMineFriendsStreamClick = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            if (position >= 0) {

                Object item = mergeUserFriendsImages.get(position);
                if (item instanceof StreamImageViewModel) {
                    ActivitySwitcher.toStreamDetailsFragment(((StreamImageViewModel) item).stream);
                }

            }
        }
    };

    private final BroadcastReceiver mDeletePhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which then matches only a stream whose id is -1.
            int streamId = intent.getIntExtra(IntentExtras.DELETE_IMAGE.extra, -1);
            removeImageFromStreams(streamId);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the lists, flags and receiver across activity recreation,
        // which is why HomeFragment looks this fragment up by tag.
        setRetainInstance(true);

        receiver.setReceiver(this);

        // Uploads are inserted before the fetched list in both merge lists; the upload binding in
        // the adapters depends on this order.
        mergeUserImages.insertList(epicsApplication.getInstance().uploadImages);
        mergeUserImages.insertList(this.userImages);

        mergeUserFriendsImages.insertList(epicsApplication.getInstance().uploadImages);
        mergeUserFriendsImages.insertList(this.userFriendsImages);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Deletions are received only between onStart and onStop, so one broadcast while stopped
        // does not reach these lists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDeletePhotoReceiver,
                new IntentFilter(IntentExtras.DELETE_IMAGE.name()));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDeletePhotoReceiver);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only lists that were already loaded are emptied and refetched from the newest. Lists
        // never loaded stay empty and load when their page is shown.
        if (requestCode == ActivitySwitcher.SETTINGS && resultCode == Activity.RESULT_OK) {
            if (userImages.size() != 0) {
                userImages.clear();
                IntentFactory.userStream(getContext(), receiver, ActivityHelpers.getEpicsUserId(getContext()), null);
            }
            if (userFriendsImages.size() != 0) {
                userFriendsImages.clear();
                IntentFactory.userAndFriendsStream(getContext(), receiver, null);
            }
            if (bundlesStream.size() != 0) {
                bundlesStream.clear();
                // The id set is cleared with the list so refetched bundles are not skipped as
                // duplicates.
                bundlesStreamIds.clear();
                IntentFactory.userBundlesStream(getContext(), receiver, null);
            }
        }
    }

    /**
     * Walks each list from its end so that removing an index never shifts an entry still to be
     * checked, and every match is removed, not only the first.
     */
    public void removeImageFromStreams(int streamId) {
        for (int i = this.userImages.size() - 1; i >= 0; i--) {
            if (this.userImages.get(i).stream.id == streamId) this.userImages.remove(i);
        }
        for (int i = this.userFriendsImages.size() - 1; i >= 0; i--) {
            if (this.userFriendsImages.get(i).stream.id == streamId) this.userFriendsImages.remove(i);
        }

        // The last entry of each bundle list is the bundle itself, so it is skipped.
        for (EpicsBundleStreamViewModel s : this.bundlesStream) {
            // Indices before the last entry are cast to Stream, so they must all hold Stream
            // objects; a bundle with three images has four entries and indices 2, 1 and 0 are
            // checked.
            for (int i = s.bundleImages.size() - 2; i >= 0; i--) {

                Stream ss = (Stream) s.bundleImages.get(i);
                if (ss.id == streamId) s.bundleImages.remove(i);

            }
        }

        int i;
        int streamFragmentCount = 0;

        // Counts back-stack entries named STREAM_ plus the id, for example STREAM_42, then issues
        // one inclusive pop by that name per match so that each detail screen for the deleted
        // image leaves the stack; these pops run asynchronously.
        for (i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName().equals("STREAM_" + String.valueOf(streamId))) {
                streamFragmentCount++;
            }
        }

        for (i = 0; i < streamFragmentCount; i++) {
            getActivity().getSupportFragmentManager().popBackStack("STREAM_" + String.valueOf(streamId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }


    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only STATUS_FINISHED is handled. The "response" request code tells the three stream types
        // apart.
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    if (resultData.getSerializable("response") == RequestCodes.USER_STREAM) {
                        final Stream[] userStream = (Stream[]) resultData.getParcelableArray("stream");
                        // A result without the array breaks out of the switch before the loading
                        // flag is reset.
                        if (userStream == null) break;

                        for (final Stream s : userStream) {
                            final StreamImageViewModel vm = new StreamImageViewModel(s, true);
                            // Items are appended, so each older page extends the end of the list.
                            this.userImages.add(vm);
                        }

                        fetchingUserImages.set(false);

                    } else if (resultData.getSerializable("response") == RequestCodes.USER_AND_FRIENDS_STREAM) {
                        final Stream[] userFriendsStream = (Stream[]) resultData.getParcelableArray("stream");
                        if (userFriendsStream == null) break;

                        for (final Stream s : userFriendsStream) {
                            final StreamImageViewModel vm = new StreamImageViewModel(s, true);
                            this.userFriendsImages.add(vm);
                        }

                        fetchingUserFriendsImages.set(false);
                    } else if (resultData.getSerializable("response") == RequestCodes.USER_BUNDLES_STREAM) {
                        final EpicsBundleStream[] bundleStreams = (EpicsBundleStream[]) resultData.getParcelableArray("user_bundles");
                        if (bundleStreams == null) break;

                        for (final EpicsBundleStream s : bundleStreams) {
                            // A bundle id already present is skipped, so repeated ids never make a
                            // second row.
                            if (!this.bundlesStreamIds.contains(s.id)) {
                                final EpicsBundleStreamViewModel vm = new EpicsBundleStreamViewModel(s);
                                this.bundlesStream.add(vm);
                                this.bundlesStreamIds.add(s.id);
                            }
                        }

                        fetchingBundlesStream.set(false);
                    }
                }
                break;
        }
    }
}
