/*
 * A retained fragment with no view that holds the friends screen data. It keeps two paged
 * FollowerViewModel lists, followers and following, plus a list of user search results. Each list
 * is filled by IntentFactory requests whose results return through mReceiver to onReceiveResult,
 * which dispatches on the response code and appends rows. The fragment is also the listener for
 * every FollowerViewModel it creates, so unfollow and drop results remove rows here. Each onResume
 * reloads both follower lists from the first page and updates search rows whose cached account is
 * newer.
 */
package com.belmeria.app.ui.friends;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsUser;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class FriendsModel extends Fragment implements DataReceiver.Receiver, FollowerViewModel.Listener {
    private DataReceiver mReceiver = new DataReceiver(new Handler());
    /**
     * The last submitted query, reused by continueSearchUser to fetch later pages of the same
     * search.
     */
    private String mCurrentSearchString;
    //observable fields
    public final ObservableInt viewAnimatorChild = new ObservableInt(0);
    /**
     * Becomes true when the first search result array arrives. Nothing in this class sets it back
     * to false.
     */
    public final ObservableBoolean hasRun = new ObservableBoolean(false);
    @NonNull
    public final ObservableArrayList<SearchUserViewModel> users = new ObservableArrayList<>();
    @NonNull
    public final ItemViewSelector<SearchUserViewModel> userView = new ItemViewSelector<SearchUserViewModel>() {

        @Override
        public void select(@NonNull ItemView itemView, int position, @NonNull SearchUserViewModel item) {
            if (item.user.get().id == ActivityHelpers.getEpicsUserId(getContext())) {
                itemView.set(20, R.layout.list_item_search_user_me);
            } else {
                itemView.set(20, R.layout.list_item_search_user);
            }
        }

        @Override
        public int viewTypeCount() {
            return 2;
        }
    };
    @NonNull
    public final ObservableArrayList<FollowerViewModel> imFollowing = new ObservableArrayList<>();
    @NonNull
    public final ItemView imFollowingView = ItemView.of(20, R.layout.list_item_following);
    @NonNull
    public final ObservableArrayList<FollowerViewModel> followingMe = new ObservableArrayList<>();
    @NonNull
    public final ItemView followingMeView = ItemView.of(20, R.layout.list_item_followers);
    /**
     * Each flag is set true when a page request starts and set false only when a non-null array of
     * that type arrives.
     */
    public final ObservableBoolean followingMeProgressVisible = new ObservableBoolean(false);
    public final ObservableBoolean imFollowingProgressVisible = new ObservableBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the lists and the receiver survive configuration changes along with the
        // activity's fragment manager entry.
        setRetainInstance(true);
        mReceiver.setReceiver(this);
    }

    @Override
    public void onResume() {
        //update viewmodels with info if user account has been updated:
        super.onResume();
        // Both lists are cleared before their first pages are requested. Without this, the
        // appended results would duplicate existing rows on every resume.
        followingMe.clear();
        imFollowing.clear();
        fetchFollowingMe(null);
        fetchImFollowing(null);    //make sure the following/followers list is up to date on resume
        for (SearchUserViewModel vm : users) {
            // The cache is looked up by user id, and a user with no entry is left unchanged.
            Pair<EpicsUser, DateTime> pair = epicsApplication.getInstance().userAccountsCache.get(vm.user.get().id);
            if (pair != null) {
                DateTime epicsUserLastUpdate = pair.second;
                // updated_at is parsed as ISO text. A row is replaced only when its time is
                // strictly before the cached time, so an equal or newer row is kept.
                DateTime vmUserLastUpdate = DateTime.parse(vm.user.get().updated_at, ISODateTimeFormat.dateTimeParser());
                if (vmUserLastUpdate.isBefore(epicsUserLastUpdate)) {
                    vm.user.set(pair.first);
                }
            }
        }
    }

    /**
     * position is the index of the last loaded follower. Null or a negative value requests the
     * first page; for example, 19 sends the id of the twentieth row as the last id.
     */
    public void fetchFollowingMe(@Nullable Integer position) {
        Integer lastId = null;
        if (position != null) {
            if (position >= 0) {
                lastId = followingMe.get(position).user.get().id;
            }
        }
        followingMeProgressVisible.set(true);
        IntentFactory.followerFollowers(getContext(), mReceiver, ActivityHelpers.getEpicsUserId(getContext()), lastId);
    }

    public void fetchImFollowing(@Nullable Integer position) {
        Integer lastId = null;
        if (position != null) {
            if (position >= 0) {
                lastId = imFollowing.get(position).user.get().id;
            }
        }
        imFollowingProgressVisible.set(true);
        IntentFactory.followerFollowing(getContext(), mReceiver, ActivityHelpers.getEpicsUserId(getContext()), lastId);
    }

    /**
     * Clears the old results and records the query, then asks for the first page with a null last
     * id.
     */
    public void searchUser(String searchString) {
        users.clear();
        mCurrentSearchString = searchString;
        IntentFactory.searchUser(getContext(), mReceiver, searchString, null);
    }

    /**
     * lastId here is an index into users, not an id. For example, 4 sends the id of the fifth
     * result. Null or a negative value restarts the current query from the first page.
     */
    public void continueSearchUser(Integer lastId) {
        Integer lastUserId = null;
        if (lastId != null) {
            if (lastId >= 0) {
                lastUserId = users.get(lastId).user.get().id;
            }
        }
        IntentFactory.searchUser(getContext(), mReceiver, mCurrentSearchString, lastUserId);
    }

    @Override
    public void onReceiveResult(int type, @Nullable Bundle data) {
        switch (type) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(data)) {
                    // Each response type appends to its own list, and every new follower row gets
                    // this fragment as its listener.
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_FOLLOWERS) {
                        EpicsUser[] users = (EpicsUser[]) data.getParcelableArray("users");
                        if (users != null) {
                            for (EpicsUser u : users) {
                                FollowerViewModel viewModel = new FollowerViewModel(this, u);
                                followingMe.add(viewModel);
                            }
                            followingMeProgressVisible.set(false);
                        }
                    }
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_FOLLOWING) {
                        EpicsUser[] users = (EpicsUser[]) data.getParcelableArray("users");
                        if (users != null) {
                            for (EpicsUser u : users) {
                                FollowerViewModel viewModel = new FollowerViewModel(this, u);
                                imFollowing.add(viewModel);
                            }
                            imFollowingProgressVisible.set(false);
                        }
                    }
                    if (data.getSerializable("response") == RequestCodes.SEARCH_USER) {
                        EpicsUser[] users = (EpicsUser[]) data.getParcelableArray("users");
                        if (users != null) {
                            for (EpicsUser u : users) {
                                SearchUserViewModel searchUserViewModel = new SearchUserViewModel(u);
                                this.users.add(searchUserViewModel);
                            }
                            hasRun.set(true);
                        }
                    }
                    if (data.getSerializable("response") == RequestCodes.FOLLOWER_INQUIRE) {

                    }
                }
                break;
        }
    }

    @Override
    public void removeFromImFollowing(int id) {
        // The loop stops right after the removal, because continuing a for-each over a list
        // changed inside it would throw ConcurrentModificationException.
        for (FollowerViewModel vm : imFollowing) {
            if (vm.user.get().id == id) {
                imFollowing.remove(vm);
                break;
            }
        }
    }

    @Override
    public void removeFromFollowingMe(int id) {
        for (FollowerViewModel vm : followingMe) {
            if (vm.user.get().id == id) {
                followingMe.remove(vm);
                break;
            }
        }
    }
}
