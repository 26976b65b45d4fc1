/*
 * Shows one user's profile with their details, a paged list of their streams, follow and unfollow
 * actions, and links to followers, following and boosted that are handed to the host through
 * Listener. onCreate picks between the argument user and the shared account cache's copy by
 * timestamp, then requests the first stream page. Scrolling to the bottom requests more, using the
 * last image's id as the cursor, and imageIDs drops images already shown. A local delete broadcast
 * removes an image and pops back-stack entries named for it. Follow replies write the user to the
 * cache with the current time, which FriendViewModel and later instances read.
 */
package com.belmeria.app.ui.useraccount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentExtras;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.FragmentUserAccountBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.Stream;

import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.ItemView;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public final class UserAccountFragment extends Fragment implements DataReceiver.Receiver {

    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    private FragmentUserAccountBinding mBinding;
    /**
     * This is only set when the host context implements Listener. Otherwise the navigation clicks
     * do nothing.
     */
    private @Nullable Listener mListener;

    public final ObservableField<EpicsUser> user = new ObservableField<>();
    public final ObservableArrayList<Stream> userImages = new ObservableArrayList<>();
    /**
     * Holds the ids already in userImages so that overlapping pages add nothing twice. Refresh
     * clears it together with the list.
     */
    private final Set<Integer> imageIDs = new HashSet<>();

    public final ItemView userImageView = ItemView.of(15, R.layout.list_item_user_account_stream);
    /**
     * Set to true when a stream request is sent, and back to false when its reply or an error
     * arrives.
     */
    public final ObservableBoolean refreshing = new ObservableBoolean(false);

    /**
     * A pull-to-refresh clears both collections and fetches again from the first page, so ids seen
     * before are accepted again.
     */
    public final SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            userImages.clear();
            imageIDs.clear();
            fetchUserStream(null);
        }
    };

    private final BroadcastReceiver mDeletePhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the id defaults to -1.
            int streamId = intent.getIntExtra(IntentExtras.DELETE_IMAGE.extra, -1);
            // The loop walks backwards so that removing an entry never shifts an index that has
            // not been checked yet.
            for (int i = userImages.size() - 1; i >= 0; i--)
                if (userImages.get(i).id == streamId)
                    userImages.remove(i);

            // Counts the back-stack entries named "STREAM_" plus the id, then pops by that name
            // once for each one counted.
            int deleteFragmentCount = 0;
            for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++)
                if (getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName().equals("STREAM_" + String.valueOf(streamId)))
                    deleteFragmentCount++;
            for (int i = 0; i < deleteFragmentCount; i++)
                getActivity().getSupportFragmentManager().popBackStack("STREAM_" + String.valueOf(streamId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    };
    /**
     * Implemented by the host activity to open the followers, following and boosted screens for
     * the given user.
     */
    public interface Listener {
        void showFollowers(EpicsUser user);
        void showFollowing(EpicsUser user);
        void showBoosted(EpicsUser user);
    }

    public static UserAccountFragment newInstance(@NonNull EpicsUser user) {
        UserAccountFragment fragment = new UserAccountFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("USER", user);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) mListener = (Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);
        EpicsUser user = getArguments().getParcelable("USER");
        // When the cached copy was stored after the argument's updated_at, the cached copy is
        // shown; otherwise the argument is used. updated_at must be ISO 8601 text for the parse to
        // succeed.
        Pair<EpicsUser, DateTime> cachedUserPair = epicsApplication.getInstance().userAccountsCache.get(user.id);
        if (cachedUserPair != null) {
            DateTime cachedUserUpdate = cachedUserPair.second;
            DateTime currentUserUpdate = DateTime.parse(user.updated_at, ISODateTimeFormat.dateTimeParser());
            if (currentUserUpdate.isBefore(cachedUserUpdate))
                this.user.set(cachedUserPair.first);
            else this.user.set(user);
        } else this.user.set(user);
        // A null cursor requests the first page.
        fetchUserStream(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentUserAccountBinding.inflate(inflater);
        mBinding.setFragment(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // canScrollVertically(1) is false once the list can no longer scroll down. Every scroll
        // event at the bottom sends another request with the same cursor, and imageIDs absorbs the
        // repeated results.
        mBinding.listUserAccountStream.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) fetchUserStream(userImages.size() - 1);
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Listens, through the local broadcast manager, for the action named by
        // IntentExtras.DELETE_IMAGE.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mDeletePhotoReceiver, new IntentFilter(IntentExtras.DELETE_IMAGE.name()));
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mDeletePhotoReceiver);
        super.onDestroy();
    }


    /**
     * The reply is handled in onReceiveResult, which also writes the user to the cache.
     */
    public void onUnfollowClick(Context context) {
        IntentFactory.followerUnfollow(context, mReceiver, user.get().id);
    }

    public void onFollowClick(Context context) {
        IntentFactory.followerInquire(context, mReceiver, user.get().id);
    }

    /**
     * Position indexes userImages. Null or a negative value sends no cursor, so an empty list at
     * position -1 fetches the first page. Otherwise the id of the image at that position is sent;
     * for example, with 20 images, position 19 sends the last image's id.
     */
    public void fetchUserStream(@Nullable final Integer position){
        // Cleared when a USER_STREAM response or an error arrives.
        refreshing.set(true);
        Integer id = null;
        if (position != null && position >= 0)
            id = userImages.get(position).id;
        IntentFactory.userStream(getContext(), mReceiver, user.get().id, id);
    }

    /**
     * The navigation clicks only reach the host when a listener is attached.
     */
    public void onFollowersClick() {
        if (mListener != null) mListener.showFollowers(user.get());
    }

    public void onFollowingClick() {
        if (mListener != null) mListener.showFollowing(user.get());
    }

    public void onBoostedClick() {
        if (mListener != null) mListener.showBoosted(user.get());
    }

    @Override public void onReceiveResult(int statusCode, Bundle data) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                // Clearing refreshing here stops the indicator even when the failed request was
                // not the stream request.
                if (BundleCodes.showErrorsAndFailures(data)) {
                    refreshing.set(false);
                    return;
                }
                // Images are added in reply order, skipping any id already present.
                if (data.getSerializable("response") == RequestCodes.USER_STREAM) {
                    Stream[] stream = (Stream[]) data.getParcelableArray("stream");
                    if (stream != null) {
                        for (Stream image : stream) {
                            if (!imageIDs.contains(image.id)) {
                                userImages.add(image);
                                imageIDs.add(image.id);
                            }
                        }
                    }
                    // refreshing is cleared even when the reply has no stream array.
                    refreshing.set(false);
                }
                if (data.getSerializable("response") == RequestCodes.FOLLOWER_UNFOLLOW) {
                    EpicsUser user = data.getParcelable("user");
                    if (user != null) {
                        // Stamping the entry with the current time makes it newer than the user's
                        // updated_at, so later readers of the cache prefer this copy.
                        epicsApplication.getInstance().userAccountsCache.put(user.id, new Pair<>(user, new DateTime()));
                        this.user.set(user);
                    }
                }
                if (data.getSerializable("response") == RequestCodes.FOLLOWER_INQUIRE) {
                    EpicsUser user = data.getParcelable("user");
                    if (user != null) {
                        epicsApplication.getInstance().userAccountsCache.put(user.id, new Pair<>(user, new DateTime()));
                        this.user.set(user);
                    }
                }
            // The finished case falls through to this empty default.
            default:
                break;
        }
    }

}
